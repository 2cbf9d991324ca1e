/*
 * Tracks a single open swipe menu in a static field shared by every list and closes it on request.
 * closeMenuIfOpen closes it only when asked about that same row, while closeOtherMenus closes it
 * when a different drag layout is involved. Both clear the field and return true only if they
 * closed something.
 */
package com.garveno.hotel.common.view.recyclerview;

import android.support.v7.widget.RecyclerView;

public class SwipeMenuManager {
    public static SwipeMenuViewHolder openHolder;

    public static boolean closeMenuIfOpen(RecyclerView.ViewHolder holder) {
        if(openHolder != null){
            SwipeViewHolder swipeHolder = openHolder.getViewHolder();
            if(swipeHolder != null && holder instanceof SwipeViewHolder) {
                if(holder == swipeHolder) {
                    // The row's itemView must be a DragLayout, otherwise this cast fails.
                    SwipeMenuViewHolder.DragLayout dragLayout = (SwipeMenuViewHolder.DragLayout) swipeHolder.itemView;
                    dragLayout.close();
                    openHolder = null;
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean closeOtherMenus(SwipeMenuViewHolder.DragLayout dragLayout) {
        if(openHolder == null) {
            return false;
        }else {
            SwipeViewHolder openViewHolder = openHolder.getViewHolder();
            if(openViewHolder == null) {
                return false;
            }else {
                SwipeMenuViewHolder.DragLayout openMenu = (SwipeMenuViewHolder.DragLayout) openViewHolder.itemView;
                // state 1: menu is open
                if(openMenu.getState() == 1 && openMenu != dragLayout) {
                    openMenu.close();
                    openHolder = null;
                    return true;
                }
            }
        }
        return false;
    }
}
