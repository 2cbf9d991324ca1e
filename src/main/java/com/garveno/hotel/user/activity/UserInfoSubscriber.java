/*
 * Loads the profile for UserProfileActivity and shows it. It falls back to the copy kept in
 * UserSession when the network call fails, when the reply is null, or when the reply has no first
 * data entry.
 */
package com.garveno.hotel.user.activity;

import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ModelResultUtil;
import com.garveno.hotel.user.model.UserInfoModel;

class UserInfoSubscriber extends BaseSubscriber {
    final UserProfileActivity activity;

    UserInfoSubscriber(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.activity.showUserInfo(UserSession.getUserInfo(this.activity));
    }

    public void handleUserInfo(UserInfoModel model) {
        super.onNext(model);
        if (model == null) {
            this.activity.showUserInfo(UserSession.getUserInfo(this.activity));
            return;
        }
        // May show an error toast, but the display continues either way.
        ModelResultUtil.showErrorToast(this.activity, model);
        // activity.userInfo is overwritten even when the reply has no data, so it can end up null
        // while the cached profile is shown.
        this.activity.userInfo = model.getFirstData();
        if (this.activity.userInfo == null) {
            this.activity.showUserInfo(UserSession.getUserInfo(this.activity));
        } else {
            this.activity.showUserInfo(this.activity.userInfo);
        }
    }

    @Override
    public void onNext(Object o) {
        handleUserInfo((UserInfoModel) o);
    }
}
