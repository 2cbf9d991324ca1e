/*
 * While the pager's autoScrolling flag is set, advances one page when there is more than one real
 * item and reposts itself after intervalMillis; clearing the flag ends the chain.
 */
package com.garveno.hotel.common.view.viewpager;

class AutoScrollTask implements Runnable {
    final LoopViewPager pager;

    AutoScrollTask(LoopViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        if (pager.autoScrolling) {
            if (pager.getRealCount() > 1) {
                int currentItem = pager.getCurrentItem();
                currentItem++;
                pager.setCurrentItem(currentItem);
            }
            pager.postDelayed(this, pager.intervalMillis);
        }
    }
}
