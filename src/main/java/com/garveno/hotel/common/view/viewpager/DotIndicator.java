/*
 * Shows a row of dots for a pager: inflates its own container, then one item layout per count into
 * a LinearLayout, and marks the dot at the selected index as selected so item drawables can
 * reflect it. Count, selected index and item layout come from XML attributes and can be changed
 * later. Changing the count rebuilds every dot, while setSelect only toggles selection states.
 */
package com.garveno.hotel.common.view.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garveno.hotel.R;

/**
 * viewpager的水滴图标
 */
public class DotIndicator extends FrameLayout {
    private final int itemLayoutRes;
    private final LinearLayout indicatorContainer;
    private int count = 0;
    private int selected = 0;

    public DotIndicator(Context context) {
        this(context, null, 0);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout, so the container can be found by id
        // right after.
        inflate(context, R.layout.view_dot_indicator, this);

        indicatorContainer = ((LinearLayout) findViewById(R.id.containerIndicator));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotIndicator, defStyleAttr, 0);
        // A missing count gives 0, so no dots are built until setCount is called.
        count = a.getInt(1, 0);
        selected = a.getInt(2, 0);

        itemLayoutRes = a.getResourceId(0, R.layout
                .view_dot_indicator_item);
        a.recycle();
        refresh();
    }

    private void refresh() {
        rebuildDots();
        updateSelection();
    }

    private void rebuildDots() {
        indicatorContainer.removeAllViews();

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // Passing the container as root attaches each inflated item to it.
                inflate(getContext(), itemLayoutRes, indicatorContainer);
            }
        }
    }

    private void updateSelection() {
        int totalItem = indicatorContainer.getChildCount();
        // An out-of-range index leaves every state untouched, e.g. with 3 dots, index 3 or -1
        // changes nothing.
        if (selected >= totalItem || selected < 0 || totalItem < 1) {
            return;
        }
        // Clearing all dots first keeps exactly one selected after the next line.
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            indicatorContainer.getChildAt(i).setSelected(false);
        }

        indicatorContainer.getChildAt(selected).setSelected(true);
    }

    public void setCountAndSelect(int count, int selectIndex) {
        this.count = count;
        this.selected = selectIndex;
        rebuildDots();
        updateSelection();
    }

    public void setCount(int count) {
        // Setting only the count moves the selection back to the first dot.
        this.setCountAndSelect(count, 0);
    }

    public void setSelect(int index) {
        this.selected = index;
        updateSelection();
    }
}
