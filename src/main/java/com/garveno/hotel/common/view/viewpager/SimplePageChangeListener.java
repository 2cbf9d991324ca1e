/*
 * No-op OnPageChangeListener, so a subclass overrides only the callbacks it needs, e.g. as the
 * user listener given to LoopViewPager.
 */
package com.garveno.hotel.common.view.viewpager;

import android.support.v4.view.ViewPager.OnPageChangeListener;

public class SimplePageChangeListener implements OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
