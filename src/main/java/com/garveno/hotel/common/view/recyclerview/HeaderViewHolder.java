/*
 * Holds the inflated header view so the adapter can cast header rows to this type.
 */
package com.garveno.hotel.common.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderViewHolder extends RecyclerView.ViewHolder {


    public HeaderViewHolder(View view) {
        super(view);
    }
}
