/*
 * Supplies image rows to a list with a header and footer. Each item row is inflated from the image
 * item layout and wrapped in an ImageViewHolder. Binding then has Glide load a picture into that
 * holder's image view. Header and footer binding leave their views as they are.
 */
package com.garveno.hotel.user.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.view.recyclerview.HeaderFooterAdapter;

import java.util.List;

class ImageListAdapter extends HeaderFooterAdapter<String> {

    public ImageListAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_image_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    protected void bindHeader(View view) {
        // do nothing
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, String obj, int position) {
        // The cast relies on item holders coming from createItemViewHolder, which returns an
        // ImageViewHolder.
        ImageView imageView = ((ImageViewHolder) holder).imageView;

        // The default image shows until the load completes, and the result is center-cropped to
        // fill the view.
        Glide.with(context)
                .load("http://images.ctrip.com/i/hotel/64000/63797/9BB3B751-95E4-4DE6-9A77-C81257B3426C.jpg")
                .placeholder(R.drawable.default_image)
                .centerCrop()
                .into(imageView);

    }

    @Override
    protected void bindFooter(View view) {
        // do nothing
    }
}
