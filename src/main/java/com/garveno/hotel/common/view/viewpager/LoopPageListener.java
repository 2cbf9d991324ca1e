/*
 * Listener that LoopViewPager registers with the base ViewPager. Scroll events go unchanged to the
 * single user listener. Selected positions are turned into real item indexes through the adapter,
 * and a selection repeating the last real index is dropped.
 */
package com.garveno.hotel.common.view.viewpager;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class LoopPageListener implements OnPageChangeListener {
    /**
     * Starts at -1 so the first selection is always reported.
     */
    private float lastPosition;
    final LoopViewPager pager;

    LoopPageListener(LoopViewPager pager) {
        this.pager = pager;
        lastPosition = -1;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        if (pager.userPageListener != null) {
            pager.userPageListener.onPageScrollStateChanged(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.userPageListener != null) {
            pager.userPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pager.userPageListener != null) {
            // Without a LoopPagerAdapter, the raw page position is passed on.
            if (pager.adapter == null) {
                pager.userPageListener.onPageSelected(position);
            } else {
                // e.g. 3 items, page 301 gives real index 1.
                int realPosition = pager.adapter.toRealPosition(position);
                // Two pages with the same real index report once, e.g.
                // LoopViewPager.setCanLoop(false) jumping from page 301 to page 1 with 3 items.
                if (lastPosition != realPosition) {
                    lastPosition = realPosition;
                    if (pager.userPageListener != null) {
                        pager.userPageListener.onPageSelected(realPosition);
                    }
                }
            }

        }
    }
}
