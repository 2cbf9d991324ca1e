/*
 * Looks up the four views the profile screen uses by id: the avatar image and the avatar, nickname
 * and phone rows. It casts each view to its field's type and stores it on the activity, and unbind
 * sets all four fields back to null. Every lookup is required, so a layout that lacks any of these
 * ids makes bind throw, naming the field in its message.
 */
package com.garveno.hotel.usercenter.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class UserProfileActivity$$ViewBinder<T extends com.garveno.hotel.usercenter.user.activity.UserProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, R.id.iv_avatar, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, R.id.layout_avatar, "field 'mAvatarLayout'");
    target.mAvatarLayout = finder.castView(view, R.id.layout_avatar, "field 'mAvatarLayout'");
    view = finder.findRequiredView(source, R.id.layout_nickname, "field 'mNickNameLayout'");
    target.mNickNameLayout = finder.castView(view, R.id.layout_nickname, "field 'mNickNameLayout'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mPhoneLayout'");
    target.mPhoneLayout = finder.castView(view, R.id.layout_phone, "field 'mPhoneLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mAvatarImageView = null;
    target.mAvatarLayout = null;
    target.mNickNameLayout = null;
    target.mPhoneLayout = null;
  }
}
