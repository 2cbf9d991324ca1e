/*
 * Keeps HomeFragment's page indicator in step with the banner pager: once the base listener has
 * handled a selected page, its index is passed to pageIndicator.setSelect.
 */
package com.garveno.hotel.main.fragment;

import com.garveno.hotel.common.view.viewpager.SimplePageChangeListener;

class PageSelectListener extends SimplePageChangeListener {
    final HomeFragment fragment;

    PageSelectListener(HomeFragment homeFragment) {
        super();
        this.fragment = homeFragment;
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        fragment.pageIndicator.setSelect(i);
    }
}
