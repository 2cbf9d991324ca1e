/*
 * Adds ScrollTracker reporting to LoadMoreListView. Scroll passes reach the tracker through
 * handleScroll, the down of each gesture through onInterceptTouchEvent, and every other action
 * through onTouchEvent. No offsets are reported until setScrollViewCallbacks gives the tracker its
 * callbacks.
 */
package com.garveno.hotel.common.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

/**
 * Load-more list that reports its scroll offset, e.g. to fade a toolbar in over a banner header.
 */
public class ObservabledLoadMoreListView extends LoadMoreListView implements Scrollable {
    private final ScrollTracker tracker = new ScrollTracker(this);

    public ObservabledLoadMoreListView(Context context) {
        this(context, null);
    }

    public ObservabledLoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservabledLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        tracker.callbacks = callbacks;
    }

    @Override
    public void handleScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The inherited handling runs first, and the tracker then measures the visible rows as
        // they stand after it.
        super.handleScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        tracker.onScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Downs are taken here, where they arrive even when a child row consumes the touch. They
        // are left out of onTouchEvent so none is reported twice.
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
