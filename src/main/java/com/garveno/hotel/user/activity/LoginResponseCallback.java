package com.garveno.hotel.user.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.garveno.hotel.common.util.ToastUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * OkHttp callback for the login request; it is invoked off the main thread. A failure dismisses
 * the progress dialog and shows a failure toast.
 */
class LoginResponseCallback implements Callback {
  final LoginActivity activity;
  final String phone;

  LoginResponseCallback(LoginActivity activity, String phone) {
    this.activity = activity;
    this.phone = phone;
  }

  @Override
  public void onFailure(Request request, IOException e) {
    activity.progressHelper.dismissDialog();
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ToastUtil.show(activity, "获取验证码失败", Toast.LENGTH_SHORT);
      }
    });
  }

  @Override
  public void onResponse(Response response) {
    activity.progressHelper.dismissDialog();
    if (response != null) {
      // 200 takes the URL of the request that produced this response and shows a dialog on the UI
      // thread. 204 asks for the SMS code with an empty captcha, also on the UI thread. Other codes
      // do nothing.
      if (response.code() == 200) {
        String url = response.request().urlString();
        if (!TextUtils.isEmpty(url)) {
          activity.runOnUiThread(new RedirectRunnable(this, url));
        }
      } else if (response.code() == 204) {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            activity.loginByVerifyCode(phone, "");
          }
        });
      }
      try {
        response.body().close();
      } catch (Exception ignored) {
      }
    }
  }
}
