/*
 * Completes a login once the user profile for a new access token arrives. It extends the plain rx
 * Subscriber rather than BaseSubscriber, so it handles errors on its own. On success it stores the
 * token, the user id and the profile in UserSession, posts a LoginEvent and closes LoginActivity.
 */
package com.garveno.hotel.user.activity;

import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.usercenter.user.event.LoginEvent;
import com.garveno.hotel.user.model.UserInfoModel;
import com.garveno.hotel.user.model.entity.UserInfoEntity;

import rx.Subscriber;

class LoginUserInfoSubscriber extends Subscriber {
    final LoginActivity activity;
    /**
     * The token from the earlier login reply. It is saved only after profile data arrives, so a
     * failed profile fetch leaves no token stored.
     */
    final String accessToken;

    LoginUserInfoSubscriber(LoginActivity activity, String accessToken) {
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this.activity.progressHelper.dismissDialog();
        ToastUtil.show(this.activity, "登录失败");
    }

    public void handleLogin(UserInfoModel model) {
        this.activity.progressHelper.dismissDialog();
        LogUtil.logError("UserInfoModel", model.toString());
        UserInfoEntity user = model.getFirstData();
        // A missing first data entry counts as a failure, and nothing is saved.
        if (model == null || user == null) {
            ToastUtil.show(this.activity, "登录失败");
            return;
        }
        UserSession.saveAccessToken(this.activity, this.accessToken);
        UserSession.saveUserId(this.activity, user.getUserId());
        UserSession.saveUserInfo(this.activity, user);
        ToastUtil.show(this.activity, "登录成功");
        // The event is posted after the session has been saved, so receivers that read UserSession
        // see the new user.
        de.greenrobot.event.EventBus.getDefault().post(new LoginEvent());
        this.activity.finish();
    }

    @Override
    public void onNext(Object o) {
        handleLogin((UserInfoModel) o);
    }
}
