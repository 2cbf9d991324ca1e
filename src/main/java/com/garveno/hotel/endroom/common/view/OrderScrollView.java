package com.garveno.hotel.endroom.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Description：订单页的scrollview
 */
public class OrderScrollView extends ScrollView {
    public OnScrollChangeListener scrollChangeListener;
    public View contentView;
    public OrderScrollView(Context context) {
        super(context);
    }

    public OrderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is the content whose height is compared against the scroll offset.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // onScrolled fires on every change, before the edge checks.
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrolled(this, l, t, oldl, oldt);
        }
        // The bottom is reached when viewport height plus offset reaches the content height, for
        // example 800 + 1200 >= 2000.
        if (getHeight() + t >= contentView.getHeight()) {
            if (scrollChangeListener != null) {
                scrollChangeListener.onReachBottom();
            }
        }
        // Fires at offset 0.
        if (t == 0) {
            if (scrollChangeListener != null) {
                scrollChangeListener.onReachTop();
            }
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    public interface OnScrollChangeListener {
        /**
         * Called when the scroll position of View changes.
         * @param v The view whose scroll position has changed.
         * @param scrollX Current horizontal scroll origin.
         * @param scrollY Current vertical scroll origin.
         * @param oldScrollX Previous horizontal scroll origin.
         * @param oldScrollY Previous vertical scroll origin.
         */
        void onScrolled(OrderScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onReachTop();
        void onReachBottom();
    }
}
