/*
 * Pager that loops through a LoopPagerAdapter and can scroll by itself. At construction it
 * registers LoopPageListener with the base ViewPager; the overridden addOnPageChangeListener only
 * stores one user listener, and a later call replaces it. setAdapter keeps the adapter and jumps
 * to page itemCount * 100 so the user can swipe back. startAutoScroll posts AutoScrollTask on the
 * view's message queue every intervalMillis until stopAutoScroll.
 */
package com.garveno.hotel.common.view.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;

public class LoopViewPager extends DecoratorViewPager {
    public LoopViewPager(Context context) {
        super(context);
        initInternalListener();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInternalListener();
    }

    /**
     * 自动轮播时间间隔
     */
    long intervalMillis = 6 * 1000;
    LoopPagerAdapter adapter;
    boolean autoScrolling;
    OnPageChangeListener userPageListener;//自己设置的回调函数

    /**
     * Field initializers run before the constructor body, so this listener exists when
     * initInternalListener registers it.
     */
    private OnPageChangeListener internalListener = new LoopPageListener(this);
    private Runnable autoScrollTask = new AutoScrollTask(this);

    private int getFristItem() {
        // e.g. 5 items give page 500, which maps to item 0 and leaves 500 pages to swipe back
        // through.
        return adapter != null && adapter.canLoop ? adapter.getItemCount() * 100 : 0;
    }

    /**
     * 初始化回调监测器
     */
    public void initInternalListener() {
        // Goes to super because this class's override would only store the user listener.
        super.addOnPageChangeListener(internalListener);
    }

    /**
     * 开始自动轮播
     */
    public void startAutoScroll(long interval) {
        if (autoScrolling) {
            // Removing the queued task first keeps a single task pending.
            stopAutoScroll();
        }
        autoScrolling = true;
        intervalMillis = interval;
        postDelayed(autoScrollTask, intervalMillis);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        userPageListener = listener;
    }

    /**
     * 将当前item定位在最开始
     */
    public void resetToFirstItem() {
        if (adapter != null)
            setCurrentItem(getFristItem(), false);
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoScroll() {
        autoScrolling = false;
        removeCallbacks(autoScrollTask);
    }

    public int getRealCount() {
        // Returns 0 when looping is off, so AutoScrollTask does not advance then.
        return adapter != null && adapter.canLoop ? adapter.getItemCount() : 0;
    }

    public int getRealItem() {
        return adapter != null ? adapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter instanceof LoopPagerAdapter)
            this.adapter = (LoopPagerAdapter) adapter;
        super.setAdapter(adapter);
        resetToFirstItem();
    }

    public void setCanLoop(boolean canLoop) {
        if (adapter != null) {
            if (!canLoop) {
                // Must run before looping is turned off, since the page count then shrinks to the
                // item count; e.g. 3 items at page 301 move to page 1.
                setCurrentItem(getRealItem(), false);
            }
            adapter.setCanLoop(canLoop);
            adapter.notifyDataSetChanged();
        }
    }
}
