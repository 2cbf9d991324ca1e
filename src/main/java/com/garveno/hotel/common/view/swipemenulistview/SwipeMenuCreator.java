package com.garveno.hotel.common.view.swipemenulistview;

/**
 * Fills the menu of one row; called once for each new row view.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
