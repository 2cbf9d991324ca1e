/*
 * Handles the result of the logout request for the settings screen. Each outcome first dismisses
 * the progress dialog. A model with code 1 clears the stored session, hides the logout row,
 * broadcasts a LogoutEvent and closes the screen. Any other code shows the server's message. A
 * null model or a stream error shows a generic failure toast. onNext casts each emitted item and
 * passes it to onLogoutResult.
 */
package com.garveno.hotel.setting;

import android.view.View;

import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.setting.model.LoginOutModel;
import com.garveno.hotel.usercenter.user.event.LogoutEvent;

import de.greenrobot.event.EventBus;

/**
 * 注销登录观察者
 */
class LogoutSubscriber extends BaseSubscriber {

    private final SettingActivity activity;

    LogoutSubscriber(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public void onLogoutResult(LoginOutModel model) {
        super.onNext(model);
        activity.progressHelper.dismissDialog();
        if (model == null) {
            ToastUtil.show(activity, "注销登录失败");
        } else if (model.getCode() == 1) {
            // The session is cleared before the event is posted, so LogoutEvent subscribers
            // already see the logged-out state.
            UserSession.clearSession(activity);
            ToastUtil.show(activity, "注销登录成功");
            activity.mLogoutLayout.setVisibility(View.GONE);
            EventBus.getDefault().post(new LogoutEvent());
            activity.finish();
        } else {
            ToastUtil.show(activity, model.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.progressHelper.dismissDialog();
        ToastUtil.show(activity, "注销登录失败");
    }

    @Override
    public void onNext(Object object) {
        // Any emitted item that is not a LoginOutModel fails here with a ClassCastException.
        onLogoutResult((LoginOutModel) object);
    }
}
