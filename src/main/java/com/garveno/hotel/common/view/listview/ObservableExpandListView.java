/*
 * Feeds an ExpandableListView's scroll and touch events into a ScrollTracker, which turns them
 * into offsets and drag directions for the callbacks set through setScrollViewCallbacks. Until
 * callbacks are set, the tracker ignores every event.
 */
package com.garveno.hotel.common.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * Expandable list that reports its scroll offset to ObservableScrollViewCallbacks.
 */
public class ObservableExpandListView extends ExpandableListView implements Scrollable {
    private final ScrollTracker tracker = new ScrollTracker(this);

    public ObservableExpandListView(Context context) {
        this(context, null);
    }

    public ObservableExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is installed as the list's only scroll listener. A later setOnScrollListener call
        // replaces it, and offsets then stop being reported.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                tracker.onScroll();
            }
        });
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        tracker.callbacks = callbacks;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN goes to the tracker here because intercept sees it even when a child row
        // takes the touch. onTouchEvent skips it, so each down is counted once.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            tracker.onTouch(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            tracker.onTouch(ev);
        }
        return super.onTouchEvent(ev);
    }
}
