package com.garveno.hotel.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click binding that asks LoginActivity2 for a verification code. The debounce base ignores rapid
 * repeat taps.
 */
class GetCodeClickListener extends DebouncingOnClickListener {
    final LoginActivity2$$ViewBinder binder;
    final LoginActivity2 target;

    GetCodeClickListener(LoginActivity2$$ViewBinder loginActivity2$$ViewBinder, LoginActivity2 loginActivity2) {
        this.binder = loginActivity2$$ViewBinder;
        this.target = loginActivity2;
    }

    @Override
    public void doClick(View p0) {
        this.target.getVcode();
    }
}
