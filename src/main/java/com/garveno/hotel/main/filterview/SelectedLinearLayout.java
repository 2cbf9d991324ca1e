/*
 * A LinearLayout that tracks one chosen child through each view's selected state, with no stored
 * index. Selecting a child also selects that child's own direct children, so color states and
 * backgrounds inside a wrapper cell react; clearing undoes both levels.
 */
package com.garveno.hotel.main.filterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SelectedLinearLayout extends LinearLayout {
    public SelectedLinearLayout(Context context) {
        super(context);
    }

    public SelectedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unselects every selected child together with that child's direct children.
     */
    public void clearSelection() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.isSelected()) {
                if (child instanceof ViewGroup) {
                    int innerCount = ((ViewGroup) child).getChildCount();
                    for (int j = 0; j < innerCount; j++) {
                        ((ViewGroup) child).getChildAt(j).setSelected(false);
                    }
                }
                child.setSelected(false);
            }
        }
    }

    /**
     * Returns the first selected child's index, or -1 when none is selected, for example right
     * after clearSelection or removeAllViews.
     */
    public int getSelected() {
        int result = -1;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.isSelected()) {
                return i;
            }
        }
        return result;
    }

    /**
     * Positions at or beyond the child count are ignored, and re-selecting the current child is a
     * no-op. Otherwise the old selection is cleared first, so only one child is ever selected.
     */
    public void setSelection(int position) {
        if (position < getChildCount()) {
            View child = getChildAt(position);
            if (!child.isSelected()) {
                clearSelection();
                // The inner views are marked too, so a TextView inside a wrapper cell shows its
                // selected color.
                if (child instanceof ViewGroup) {
                    int innerCount = ((ViewGroup) child).getChildCount();
                    for (int i = 0; i < innerCount; i++) {
                        ((ViewGroup) child).getChildAt(i).setSelected(true);
                    }
                }
                child.setSelected(true);
            }
        }
    }
}
