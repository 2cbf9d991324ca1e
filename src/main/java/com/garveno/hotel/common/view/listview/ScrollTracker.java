package com.garveno.hotel.common.view.listview;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * Works out the scroll offset of a list from the heights of the rows seen so far, and reports it
 * with the drag start and the direction of each gesture to ObservableScrollViewCallbacks.
 */
class ScrollTracker {
    private final AbsListView listView;
    private final SparseIntArray rowHeights = new SparseIntArray();
    ObservableScrollViewCallbacks callbacks;
    private int scrollY;
    private int downScrollY;
    private boolean firstScroll;
    private boolean dragging;

    ScrollTracker(AbsListView listView) {
        this.listView = listView;
    }

    void onScroll() {
        if (callbacks == null || listView.getChildCount() == 0) {
            return;
        }
        int first = listView.getFirstVisiblePosition();
        for (int i = 0; i < listView.getChildCount(); i++) {
            rowHeights.put(first + i, listView.getChildAt(i).getHeight());
        }
        View firstChild = listView.getChildAt(0);
        int skipped = 0;
        for (int p = 0; p < first; p++) {
            // Rows never laid out count with the height of the first visible one.
            skipped += rowHeights.get(p, firstChild.getHeight());
        }
        scrollY = skipped - firstChild.getTop() + listView.getPaddingTop();
        callbacks.onScrollChanged(scrollY, firstScroll, dragging);
        firstScroll = false;
    }

    void onTouch(MotionEvent ev) {
        if (callbacks == null) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstScroll = true;
                dragging = true;
                downScrollY = scrollY;
                callbacks.onDragStart();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    ScrollState state = ScrollState.STOP;
                    if (scrollY > downScrollY) {
                        state = ScrollState.UP;
                    } else if (scrollY < downScrollY) {
                        state = ScrollState.DOWN;
                    }
                    callbacks.onScrollStateChange(state);
                }
                break;
        }
    }
}
