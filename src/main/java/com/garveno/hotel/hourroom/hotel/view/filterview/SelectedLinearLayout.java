/*
 * Works as a single-choice group of direct children, where a selected child and its own direct
 * children are marked together. setSelection first clears any selected child and then marks the
 * target and its direct children. getSelected reports the index of the first selected child, and
 * clearSelection removes the marks without touching deeper descendants.
 */
package com.garveno.hotel.hourroom.hotel.view.filterview;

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
     * Only children that are already selected are visited, and for those only one level of
     * grandchildren is cleared; groups nested deeper keep their state.
     */
    public void clearSelection() {
        // 取消所有已选中子视图及其直接子视图的选中状态
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.isSelected()) {
                if (child instanceof ViewGroup) {
                    int children = ((ViewGroup) child).getChildCount();
                    for (int j = 0; j < children; j++) {
                        ((ViewGroup) child).getChildAt(j).setSelected(false);
                    }
                }
                child.setSelected(false);
            }
        }

    }

    /**
     * Returns the index of the first selected child, or -1 when no child is selected or the layout
     * has no children.
     */
    public int getSelected() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public void setSelection(int position) {
        // A position at or beyond the child count is ignored, so the current selection stays in
        // place.
        if (position < getChildCount()) {
            View child = getChildAt(position);
            // Reselecting the current child does nothing. Otherwise clearing must come first,
            // because clearSelection deselects every selected child and would also undo the new
            // marks if it ran after them.
            if (!child.isSelected()) {
                // 顺序不可以变
                clearSelection();
                if (child instanceof ViewGroup) {
                    int children = ((ViewGroup) child).getChildCount();
                    for (int i = 0; i < children; i++) {
                        ((ViewGroup) child).getChildAt(i).setSelected(true);
                    }
                }
                child.setSelected(true);
            }
        }
    }
}
