/*
 * Routes clicks to LoginActivity2.getVcode; the debounce drops rapid repeat taps before they reach
 * it.
 */
package com.garveno.hotel.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetCodeClickListener extends DebouncingOnClickListener {
    final LoginActivity2$$ViewBinder binder;
    final LoginActivity2 target;

    GetCodeClickListener(LoginActivity2$$ViewBinder binder, LoginActivity2 target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.getVcode();
    }
}
