/*
 * Caches the row's image view, found once by id, so each rebind of a recycled row reuses it
 * instead of searching again.
 */
package com.garveno.hotel.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garveno.hotel.R;

class ImageViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.list_image);
    }
}
