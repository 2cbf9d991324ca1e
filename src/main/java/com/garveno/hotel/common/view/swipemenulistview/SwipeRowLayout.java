/*
 * Lays out two children side by side and slides them together by one clamped offset. The content
 * fills the measured width and the menu starts past its right edge, so only translation brings the
 * menu into view. The menu's last measured width bounds the offset, so a setOffset call before the
 * first measure clamps to 0.
 */
package com.garveno.hotel.common.view.swipemenulistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A swipeable row: the content laid out over the full width, the menu just past its right edge.
 * Swiping moves both left by the offset, from 0 (closed) up to the menu's width (open).
 */
public class SwipeRowLayout extends ViewGroup {
    protected final View contentView;
    protected final View menuView;
    private int offset;

    public SwipeRowLayout(Context context, View menuView, View contentView) {
        super(context);
        this.menuView = menuView;
        this.contentView = contentView;
        addView(menuView);
        addView(contentView);
    }

    public int getMenuWidth() {
        return menuView.getMeasuredWidth();
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        // Clamped to 0..menu width: with a 150 px menu, 200 becomes 150 and -30 becomes 0.
        this.offset = Math.max(0, Math.min(offset, getMenuWidth()));
        contentView.setTranslationX(-this.offset);
        menuView.setTranslationX(-this.offset);
    }

    public boolean isOpen() {
        return offset > 0;
    }

    public void openMenu() {
        setOffset(getMenuWidth());
    }

    public void closeMenu() {
        setOffset(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = contentView.getLayoutParams();
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0,
                lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        int height = contentView.getMeasuredHeight();
        // An UNSPECIFIED width lets the menu take its natural width, the sum of its buttons. Its
        // height is forced to the content's height so the buttons fill the row.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        contentView.layout(0, 0, width, height);
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
    }
}
