/*
 * Focus listener for LoginActivity. When the view gains focus it is cast to EditText and its text
 * is checked for being non-empty, so the listener must be attached to an EditText.
 */
package com.garveno.hotel.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class LoginFocusChangeListener implements View.OnFocusChangeListener {
  final LoginActivity activity;

  LoginFocusChangeListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus && !TextUtils.isEmpty(((EditText) view).getText())) {
    }
  }
}
