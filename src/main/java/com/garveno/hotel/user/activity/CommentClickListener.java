/*
 * Routes clicks to CommentListActivity.onCommented. DebouncingOnClickListener drops repeat clicks
 * that arrive too close together; the binder is only stored.
 */
package com.garveno.hotel.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentClickListener extends DebouncingOnClickListener {
    final CommentListActivity$$ViewBinder binder;
    final CommentListActivity target;

    CommentClickListener(CommentListActivity$$ViewBinder binder, CommentListActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onCommented();
    }
}
