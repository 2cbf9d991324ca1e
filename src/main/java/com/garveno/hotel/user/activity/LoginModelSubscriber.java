/*
 * First step of LoginActivity's login. It receives the LoginModel and, when the model carries an
 * access token, calls activity.fetchUserInfo with that token. Every path dismisses the progress
 * dialog first.
 */
package com.garveno.hotel.user.activity;

import android.text.TextUtils;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.user.model.LoginModel;

class LoginModelSubscriber extends BaseSubscriber {
    final LoginActivity activity;

    LoginModelSubscriber(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.activity.progressHelper.dismissDialog();
        ToastUtil.show(this.activity, "登录失败");
    }

    public void handleLoginResult(LoginModel model) {
        super.onNext(model);
        this.activity.progressHelper.dismissDialog();
        if (model != null) {
            String accessToken = model.getAccessToken();
            // A reply with an empty token shows the server's message. Only a null reply or an
            // error shows the fixed failure text.
            if (!TextUtils.isEmpty(accessToken)) {
                this.activity.fetchUserInfo(accessToken);
                return;
            } else {
                ToastUtil.show(this.activity, model.getMessage());
                return;
            }
        }
        ToastUtil.show(this.activity, "登录失败");
    }

    @Override
    public void onNext(Object o) {
        handleLoginResult((LoginModel) o);
    }
}
