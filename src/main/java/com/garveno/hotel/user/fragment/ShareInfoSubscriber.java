/*
 * Receives share info loaded for the fragment and stores its first entry in fragment.shareInfo. It
 * opens the share dialog only when the loading dialog is visible, which is the case after a
 * recommend tap made while shareInfo was still null. A null model, a null entry, success and error
 * all end by dismissing the loading dialog.
 */
package com.garveno.hotel.user.fragment;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.user.model.ShareInfoModel;
import com.garveno.hotel.user.model.entity.ShareInfoEntity;

class ShareInfoSubscriber extends BaseSubscriber<ShareInfoModel> {

    final UserCenterFragment fragment;

    ShareInfoSubscriber(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public void onNext(ShareInfoModel shareInfoModel) {
        super.onNext(shareInfoModel);
        LogUtil.logError("main", "onnext-------getShareInfoInteractor---");
        if (shareInfoModel == null) {
            fragment.loadingDialog.dismissDialog();
            return;
        }
        ShareInfoEntity shareInfoEntity = shareInfoModel.getFirstData();
        if (shareInfoModel == null || shareInfoEntity == null) {
            fragment.loadingDialog.dismissDialog();
            return;
        }
        // Stored even when no dialog opens, so the next recommend tap finds it non-null and shows
        // the share dialog at once, without loading again.
        fragment.shareInfo = shareInfoEntity;
        if (fragment.loadingDialog.isShowing()) {
            /**
             *  No data if shareInfo is null ,show dialog
             */
            fragment.showShareDialog(shareInfoEntity);
        }
        fragment.loadingDialog.dismissDialog();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        fragment.loadingDialog.dismissDialog();
        LogUtil.logError("main", "onnext-------getShareInfoInteractor---");
    }

}
