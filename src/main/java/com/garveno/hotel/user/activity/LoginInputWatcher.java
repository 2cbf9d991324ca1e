/*
 * Watches the phone field on the login screen and keeps the get-code and login buttons in step
 * with input length.
 */
package com.garveno.hotel.user.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LoginInputWatcher implements TextWatcher {
  final LoginActivity activity;

  LoginInputWatcher(LoginActivity activity) {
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
    // Exactly 11 characters enable the get-code button. Login also needs a 4-character password,
    // so a 10-character phone or a 3-character password leaves login disabled.
    if (!TextUtils.isEmpty(s) && s.length() == 11) {
      LoginActivity.tvGetVcode.setEnabled(true);
      String password = activity.mPasswordEditText.getText().toString();
      if (!TextUtils.isEmpty(password) && password.length() == 4) {
        activity.mLoginTextView.setEnabled(true);
      } else {
        activity.mLoginTextView.setEnabled(false);
      }
    } else {
      LoginActivity.tvGetVcode.setEnabled(false);
      activity.mLoginTextView.setEnabled(false);
    }
  }
}
