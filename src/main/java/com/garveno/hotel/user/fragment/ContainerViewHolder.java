/*
 * Holds the row layout's container view group, found once by id, so the string adapter can show or
 * hide it by position without looking it up again.
 */
package com.garveno.hotel.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garveno.hotel.R;

class ContainerViewHolder extends RecyclerView.ViewHolder {

    ViewGroup container;

    public ContainerViewHolder(View itemView) {
        super(itemView);
        container = (ViewGroup) itemView.findViewById(R.id.container);
    }
}
