/*
 * Triggers an animated auto-refresh of the fragment's list and, when it has items, scrolls back to
 * the first row.
 */
package com.garveno.hotel.common;

// 自动刷新并滚动到第一项
class ScrollToTopRunnable implements Runnable {
    /**
     * Must be assigned before run is posted, since run dereferences it directly.
     */
    BaseSwipeFragment fragment;

    @Override
    public void run() {
        this.fragment.ptrLayout.autoRefresh(true, 500);
        if(!this.fragment.adapter.isEmpty()) {
            this.fragment.listView.setSelection(0);
        }

    }
}
