/*
 * Looks up the views of one item_user_collection row once, so that CollectAdapter.bindItem can
 * fill them on every bind without searching again.
 */
package com.garveno.hotel.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveno.hotel.R;

class CollectViewHolder extends RecyclerView.ViewHolder {
    ImageView hotelImage;
    TextView infoText;
    LinearLayout tagLayout;
    TextView titleText;
    ImageButton deleteButton;
    TextView priceText;
    View selectView;
    TextView dateText;

    public CollectViewHolder(View itemView) {
        super(itemView);
        this.hotelImage = (ImageView) itemView.findViewById(R.id.iv_picture);
        this.priceText = (TextView) itemView.findViewById(R.id.tv_price);
        this.titleText = (TextView) itemView.findViewById(R.id.tv_hotel_name);
        // This is the tv_hotel_type view; CollectAdapter writes the joined type-and-region line
        // into it.
        this.infoText = (TextView) itemView.findViewById(R.id.tv_hotel_type);
        this.tagLayout = (LinearLayout) itemView.findViewById(R.id.layout_label);
        this.deleteButton = (ImageButton) itemView.findViewById(R.id.ibt_delete);
        // The layout_delete container, which the adapter shows only while it is in edit mode.
        this.selectView = itemView.findViewById(R.id.layout_delete);
        // The tv_collection_num view, which receives the collect count.
        this.dateText = (TextView) itemView.findViewById(R.id.tv_collection_num);
    }
}
