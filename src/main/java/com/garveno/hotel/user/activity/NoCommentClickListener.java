/*
 * Debounced click listener that calls CommentListActivity.noComment; the DebouncingOnClickListener
 * base drops rapid repeat clicks before doClick is reached.
 */
package com.garveno.hotel.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoCommentClickListener extends DebouncingOnClickListener {
  final CommentListActivity$$ViewBinder binder;
  final CommentListActivity activity;

  NoCommentClickListener(CommentListActivity$$ViewBinder binder, CommentListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.noComment();
  }
}
