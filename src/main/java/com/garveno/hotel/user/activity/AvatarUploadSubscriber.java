package com.garveno.hotel.user.activity;

import com.bumptech.glide.f_2;
import com.garveno.hotel.common.glide.CircleCropTransformation;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.user.event.ConfigFlags;
import com.garveno.hotel.user.model.ModifyAvatarModel;

import java.io.File;

/**
 * Handles the avatar upload result on UserProfileActivity.
 */
class AvatarUploadSubscriber extends BaseSubscriber {
    final UserProfileActivity activity;

    AvatarUploadSubscriber(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.activity.loadingHelper.dismiss();
        ToastUtil.show(this.activity, "上传头像失败");
    }

    public void handleUploadResult(ModifyAvatarModel model) {
        super.onNext(model);
        this.activity.loadingHelper.dismiss();
        // Success needs a model, its first data and an avatar URL. If any is missing, the upload
        // counts as failed.
        if (model == null || model.getFirstData() == null || model.getFirstData().getAvatarUrl() == null) {
            ToastUtil.show(this.activity, "上传头像失败");
            return;
        }
        ToastUtil.show(this.activity, "上传成功");
        // The avatar shown is the local file at avatarPath, circle-cropped, not the returned URL.
        f_2.a(this.activity).a(new File(this.activity.avatarPath))
                .a(new com.bumptech.glide.load.resource.bitmap.d[]{new CircleCropTransformation(this.activity)})
                .a(2130903179).a(this.activity.mAvatarImageView);
        // Posted only after a successful upload.
        de.greenrobot.event.c.a().c(new ConfigFlags());
    }

    @Override
    public void onNext(Object o) {
        handleUploadResult((ModifyAvatarModel) o);
    }
}
