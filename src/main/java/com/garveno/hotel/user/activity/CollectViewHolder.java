package com.garveno.hotel.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a favourite's row views, looked up once at creation so binding doesn't search the tree.
 */
class CollectViewHolder extends RecyclerView.ViewHolder {
    ImageView hotelImage;
    TextView infoText;
    LinearLayout tagLayout;
    TextView titleText;
    ImageButton deleteButton;
    TextView priceText;
    /**
     * Shown only in edit mode.
     */
    View selectView;
    /**
     * Set from the collect count, not from a date.
     */
    TextView dateText;

    public CollectViewHolder(View itemView) {
        super(itemView);
        this.hotelImage = (ImageView) itemView.findViewById(2131624210);
        this.priceText = (TextView) itemView.findViewById(2131624153);
        this.titleText = (TextView) itemView.findViewById(2131624089);
        this.infoText = (TextView) itemView.findViewById(2131624259);
        this.tagLayout = (LinearLayout) itemView.findViewById(2131624260);
        this.deleteButton = (ImageButton) itemView.findViewById(2131624257);
        this.selectView = itemView.findViewById(2131624256);
        this.dateText = (TextView) itemView.findViewById(2131624241);
    }
}
