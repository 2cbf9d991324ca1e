package com.garveno.hotel.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click binding for CommentListActivity. The debounce base drops rapid repeat taps before
 * onCommented runs.
 */
class CommentClickListener extends DebouncingOnClickListener {
    final CommentListActivity$$ViewBinder binder;
    final CommentListActivity target;

    CommentClickListener(CommentListActivity$$ViewBinder commentListActivity$$ViewBinder, CommentListActivity commentListActivity) {
        this.binder = commentListActivity$$ViewBinder;
        this.target = commentListActivity;
    }

    @Override
    public void doClick(View p0) {
        this.target.onCommented();
    }
}
