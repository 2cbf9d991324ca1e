package com.garveno.hotel.common.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The load-more list of BaseListFragment. With over-scroll enabled, a drag past the end of the
 * list is reported once per gesture through OnScrollOverEvent.
 */
public class LoadMoreListView extends SwipeLoadMoreListView {
    private boolean enableOverScroll;
    private boolean scrollOverSent;
    private OnScrollOverEvent scrollOverEvent;
    private boolean showCompleteFooter = true;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
        // The list only over-scrolls a short content in ALWAYS mode.
        setOverScrollMode(enableOverScroll ? OVER_SCROLL_ALWAYS : OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    public void setOnScrollOverEvent(OnScrollOverEvent scrollOverEvent) {
        this.scrollOverEvent = scrollOverEvent;
    }

    /**
     * With false, the footer stays blank instead of showing its end text once loading is over.
     */
    public void setShowCompleteFooter(boolean showCompleteFooter) {
        this.showCompleteFooter = showCompleteFooter;
        if (!showCompleteFooter) {
            footerText.setVisibility(GONE);
        }
    }

    @Override
    public void disableLoadMore() {
        super.disableLoadMore();
        if (!showCompleteFooter) {
            footerText.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scrollOverSent = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A positive deltaY while dragging means the finger pulls the list up past its last row.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (enableOverScroll && isTouchEvent && deltaY > 0 && !scrollOverSent && scrollOverEvent != null) {
            scrollOverSent = true;
            scrollOverEvent.onScrollOver();
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public interface OnScrollOverEvent {
        void onScrollOver();
    }
}
