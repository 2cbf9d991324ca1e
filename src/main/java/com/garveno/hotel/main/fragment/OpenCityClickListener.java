/*
 * Debounced click handler that opens the city screen through HomeFragment.openCityActivity, so
 * rapid repeat taps are dropped; the binder is only stored.
 */
package com.garveno.hotel.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 城市点击
 */
class OpenCityClickListener extends DebouncingOnClickListener {
    final HomeFragment$$ViewBinder binder;
    final HomeFragment fragment;

    OpenCityClickListener(HomeFragment$$ViewBinder binder, HomeFragment homeFragment) {
        super();
        this.binder = binder;
        this.fragment = homeFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.openCityActivity();
    }
}
