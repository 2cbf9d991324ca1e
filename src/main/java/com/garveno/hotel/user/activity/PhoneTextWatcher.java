/*
 * Watches the phone field on the edit-profile screen. Any text shows the clear button, and the
 * code button is enabled only at exactly 11 characters.
 */
package com.garveno.hotel.user.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {
  final EditProfileActivity activity;

  PhoneTextWatcher(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Unlike PhoneFocusChangeListener, typing shows the clear button without checking focus. An
    // empty field hides the button and disables the code button.
    if (!TextUtils.isEmpty(s)) {
      activity.ibt_clear.setVisibility(View.VISIBLE);
      if (s.length() == 11) {
        EditProfileActivity.tvVcode.setEnabled(true);
      } else {
        EditProfileActivity.tvVcode.setEnabled(false);
      }
    } else {
      activity.ibt_clear.setVisibility(View.GONE);
      EditProfileActivity.tvVcode.setEnabled(false);
    }
  }
}
