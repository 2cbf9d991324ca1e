/*
 * Applies a loaded user profile to the fragment. A non-null first entry is shown, saved to
 * UserSession, and clears ConfigFlags.needRefresh. A null model, a null entry or an error falls
 * back to showing the profile stored in UserSession. The entry is written to fragment.userInfo
 * even when it is null, so the next onRetry reads the cache again.
 */
package com.garveno.hotel.user.fragment;

import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.user.event.ConfigFlags;
import com.garveno.hotel.user.model.UserInfoModel;

class UserInfoSubscriber extends BaseSubscriber<UserInfoModel> {

    final UserCenterFragment fragment;

    UserInfoSubscriber(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public void onNext(UserInfoModel userInfoModel) {
        LogUtil.logError(fragment.simpleName + "UserInfoModel", String.valueOf(userInfoModel));
        if (userInfoModel == null) {
            fragment.showUserInfo(UserSession.getUserInfo(fragment.getContext()));
            return;
        }

        fragment.userInfo = userInfoModel.getFirstData();
        if (fragment.userInfo != null) {
            fragment.showUserInfo(fragment.userInfo);
            UserSession.saveUserInfo(fragment.getContext(), fragment.userInfo);
            ConfigFlags.needRefresh = false;
        } else {
            fragment.showUserInfo(UserSession.getUserInfo(fragment.getContext()));
        }

    }

    @Override
    public void onError(Throwable throwable) {
        fragment.showUserInfo(UserSession.getUserInfo(fragment.getContext()));
    }

}
