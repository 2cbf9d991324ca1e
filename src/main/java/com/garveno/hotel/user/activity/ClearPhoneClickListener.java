/*
 * Debounced click listener that calls EditProfileActivity.clearPhone; the
 * DebouncingOnClickListener base drops quick repeat clicks before doClick is reached.
 */
package com.garveno.hotel.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearPhoneClickListener extends DebouncingOnClickListener {
  final EditProfileActivity$$ViewBinder binder;
  final EditProfileActivity activity;

  ClearPhoneClickListener(EditProfileActivity$$ViewBinder binder, EditProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.clearPhone();
  }
}
