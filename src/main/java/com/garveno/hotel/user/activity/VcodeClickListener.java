/*
 * Debounced click listener that calls EditProfileActivity.getVcode; the DebouncingOnClickListener
 * base drops rapid repeat clicks before doClick runs.
 */
package com.garveno.hotel.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VcodeClickListener extends DebouncingOnClickListener {
  final EditProfileActivity$$ViewBinder binder;
  final EditProfileActivity activity;

  VcodeClickListener(EditProfileActivity$$ViewBinder binder, EditProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.getVcode();
  }
}
