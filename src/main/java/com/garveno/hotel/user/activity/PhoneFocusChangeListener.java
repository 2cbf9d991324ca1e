/*
 * Shows EditProfileActivity's clear button only while the phone field has focus and holds text;
 * losing focus hides it.
 */
package com.garveno.hotel.user.activity;

import android.text.TextUtils;
import android.view.View;

class PhoneFocusChangeListener implements View.OnFocusChangeListener {
  final EditProfileActivity activity;

  PhoneFocusChangeListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus && !TextUtils.isEmpty(activity.et_phone.getText())) {
      activity.ibt_clear.setVisibility(View.VISIBLE);
    } else {
      activity.ibt_clear.setVisibility(View.GONE);
    }
  }
}
