/*
 * Gives every RecyclerView item the same fixed left, right, top and bottom offsets, set once in a
 * constructor.
 */
package com.garveno.hotel.common.view.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int left,right,top,bottom;

    /**
     *
     * @param space 所有的左右上下的间距都相等
     */
    public SpacesItemDecoration(int space) {
        this.left = space;
        this.right = space;
        this.top = space;
        this.bottom = space;
    }

    public SpacesItemDecoration(int left,int right,int top,int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // The offsets apply to each item, header and footer rows included, so two stacked items
        // with space 10 end up 20 apart while the list edges get 10.
        outRect.top = top;
        outRect.bottom = bottom;
        outRect.left = left;
        outRect.right = right;
    }
}
