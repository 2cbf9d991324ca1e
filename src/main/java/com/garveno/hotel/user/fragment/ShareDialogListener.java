/*
 * Maps the first two buttons of the social share dialog to WeChatShare's chat and circle calls.
 * Each call passes the title, content, link and picture of the share entity given at construction.
 * Because the fragment builds its dialog and listener only once, the dialog keeps sharing that
 * first entity even if newer share info is loaded later.
 */
package com.garveno.hotel.user.fragment;

import android.app.Dialog;

import com.garveno.hotel.common.share.WeChatShare;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.dialog.ShareListener;
import com.garveno.hotel.user.model.entity.ShareInfoEntity;

class ShareDialogListener implements ShareListener {

    final UserCenterFragment fragment;
    final ShareInfoEntity shareInfo;

    ShareDialogListener(UserCenterFragment fragment, ShareInfoEntity shareInfo) {
        this.fragment = fragment;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onFirstAction(Dialog dialog) {
        WeChatShare.shareToWeChat(fragment.getActivity(), shareInfo.getShareTitle(),
                shareInfo.getShareContent(), shareInfo.getShareUrl(), shareInfo.getPicUrl());
    }

    @Override
    public void onSecondAction(Dialog dialog) {
        WeChatShare.shareToCircle(fragment.getActivity(), shareInfo.getShareTitle(),
                shareInfo.getShareContent(), shareInfo.getShareUrl(), shareInfo.getPicUrl());
    }

    @Override
    public void onThirdAction(Dialog dialog) {
        ToastUtil.show(fragment.getActivity(), "QQzore");
    }
}
