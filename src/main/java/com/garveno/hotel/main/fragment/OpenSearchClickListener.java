/*
 * Debounced click handler that opens the search screen through HomeFragment.openSearchActivity, so
 * rapid repeat taps are dropped; the binder is only stored.
 */
package com.garveno.hotel.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 搜索点击
 */
class OpenSearchClickListener extends DebouncingOnClickListener {
    final HomeFragment$$ViewBinder binder;
    final HomeFragment fragment;

    OpenSearchClickListener(HomeFragment$$ViewBinder binder, HomeFragment homeFragment) {
        super();
        this.binder = binder;
        this.fragment = homeFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.openSearchActivity();
    }
}
