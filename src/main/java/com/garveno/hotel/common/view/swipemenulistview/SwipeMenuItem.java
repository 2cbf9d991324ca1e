/*
 * Holds the settings of one swipe-menu button; SwipeMenuLayout reads them once, when it builds the
 * row's views, so setting a value after that leaves the built button unchanged.
 */
package com.garveno.hotel.common.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: an icon above a title on a background. Width and margin are in
 * pixels, the title size in sp.
 */
public class SwipeMenuItem {
    private final Context context;
    private String title;
    private Drawable icon;
    private Drawable background;
    /**
     * Left unset it stays 0, which as an ARGB colour int is fully transparent, so the title would
     * not show.
     */
    private int titleColor;
    private int titleSize;
    /**
     * Left at 0, the button is laid out zero pixels wide.
     */
    private int width;
    private int iconMargin;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getIconMargin() {
        return iconMargin;
    }

    /**
     * Space between the icon and the title.
     */
    public void setIconMargin(int iconMargin) {
        // Used as the title's top margin only when the item also has an icon.
        this.iconMargin = iconMargin;
    }
}
