package com.garveno.hotel.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that calls EditProfileActivity.commitPhoneChange; the base class drops rapid
 * repeat clicks.
 */
class CommitClickListener extends DebouncingOnClickListener {
  final EditProfileActivity$$ViewBinder binder;
  final EditProfileActivity activity;

  CommitClickListener(EditProfileActivity$$ViewBinder binder, EditProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.commitPhoneChange();
  }
}
