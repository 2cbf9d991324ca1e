/*
 * Watches the password field on the login screen. It enables the login button only for a
 * 4-character password together with an 11-character phone, the same rule LoginInputWatcher
 * applies from the phone side.
 */
package com.garveno.hotel.user.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
  final LoginActivity activity;

  PasswordTextWatcher(LoginActivity activity) {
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

    String mobile = activity.mPhoneEditText.getText().toString();
    // The get-code button is not changed here.
    if (!TextUtils.isEmpty(s) && s.length() == 4 && !TextUtils.isEmpty(mobile) && mobile.length() == 11) {
      activity.mLoginTextView.setEnabled(true);
    } else {
      activity.mLoginTextView.setEnabled(false);
    }
  }
}
