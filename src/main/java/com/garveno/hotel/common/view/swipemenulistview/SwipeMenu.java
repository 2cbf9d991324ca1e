package com.garveno.hotel.common.view.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of one row. getPosition gives the adapter's view type of that row, so a creator can
 * build different menus for different kinds of rows.
 */
public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();
    private int position;
    SwipeMenuLayout layout;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    /**
     * Slides the row back over its menu.
     */
    public void closeMenu() {
        if (layout != null) {
            layout.closeMenu();
        }
    }
}
