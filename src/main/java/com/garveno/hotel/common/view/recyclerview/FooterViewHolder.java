/*
 * Holds the inflated footer view so the adapter can cast footer rows to this type.
 */
package com.garveno.hotel.common.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FooterViewHolder extends RecyclerView.ViewHolder{
    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
