/*
 * Handles the result of an avatar upload for UserProfileActivity. The error path and the result
 * path both dismiss the activity's loading dialog before showing a toast. onNext casts the item to
 * ModifyAvatarModel and hands it to handleUploadResult, which counts the upload as done only when
 * the first data entry carries a head picture.
 */
package com.garveno.hotel.user.activity;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.glide.CircleCropTransformation;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.user.event.ConfigFlags;
import com.garveno.hotel.user.model.ModifyAvatarModel;

import java.io.File;

class AvatarUploadSubscriber extends BaseSubscriber {
    final UserProfileActivity activity;

    AvatarUploadSubscriber(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.activity.loadingHelper.dismissDialog();
        ToastUtil.show(this.activity, "上传头像失败");
    }

    public void handleUploadResult(ModifyAvatarModel model) {
        super.onNext(model);
        this.activity.loadingHelper.dismissDialog();
        // A null model, null first data or null head picture each count as a failure and leave the
        // avatar view unchanged.
        if (model == null || model.getFirstData() == null || model.getFirstData().getHeadPic() == null) {
            ToastUtil.show(this.activity, "上传头像失败");
            return;
        }
        ToastUtil.show(this.activity, "上传成功");
        // The image shown comes from the local file at activity.avatarPath, not from the returned
        // head picture. It is cut to a circle, with ic_user2 as placeholder.
        Glide.with(this.activity).load(new File(this.activity.avatarPath))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(this.activity)})
                .placeholder(R.mipmap.ic_user2).into(this.activity.mAvatarImageView);
        // The ConfigFlags event is posted only on success, after the avatar view has been updated.
        de.greenrobot.event.EventBus.getDefault().post(new ConfigFlags());
    }

    @Override
    public void onNext(Object o) {
        handleUploadResult((ModifyAvatarModel) o);
    }
}
