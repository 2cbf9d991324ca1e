package com.garveno.hotel.common.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SwipeViewHolder extends RecyclerView.ViewHolder{
	public SwipeMenuViewHolder swipeMenu;
	final SwipeMenuViewHolder owner;
	public SwipeViewHolder(SwipeMenuViewHolder own,SwipeMenuViewHolder swipeMenu, View itemView) {
		super(itemView);
        this.owner = own;
		this.swipeMenu = swipeMenu;
        // Called during construction, after owner and swipeMenu are both assigned.
        owner.initItemView(itemView);
	}
}
