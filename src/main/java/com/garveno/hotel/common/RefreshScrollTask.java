/*
 * Posted by postAutoRefresh. It starts the frame's automatic refresh with arguments true and 500,
 * and jumps the list back to the top when the adapter has rows.
 */
package com.garveno.hotel.common;

class RefreshScrollTask implements Runnable {
    final BaseListFragment fragment;

    RefreshScrollTask(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh(true, 500);
        if (!fragment.adapter.isEmpty()) {
            fragment.listView.setSelection(0);
        }
    }
}
