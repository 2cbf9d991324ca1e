/*
 * Row holder that keeps its owning swipe menu and a second menu reference, and lets the owner set
 * up the item view on construction.
 */
package com.garveno.hotel.common.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SwipeViewHolder extends RecyclerView.ViewHolder{
	public SwipeMenuViewHolder swipeMenu;
	final SwipeMenuViewHolder owner;
	public SwipeViewHolder(SwipeMenuViewHolder owner,SwipeMenuViewHolder swipeMenu, View itemView) {
		super(itemView);
        this.owner = owner;
		this.swipeMenu = swipeMenu;
        owner.initItemView(itemView);
	}
}
