/*
 * Links UserProfileActivity's avatar image and its avatar, nickname and phone rows to views found
 * by id in the given source, and nulls all four on unbind.
 */
package com.garveno.hotel.user.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.ItemViewLayout;

public class UserProfileActivity$$ViewBinder<T extends UserProfileActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if an id is missing. castView converts each
   * view to the field's declared type, ImageView or ItemViewLayout.
   */
  @Override public void bind(final Finder finder, T target, Object source) {
    target.mAvatarImageView = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarImageView'"), R.id.iv_avatar, "field 'mAvatarImageView'");
    target.mAvatarLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_avatar, "field 'mAvatarLayout'"), R.id.layout_avatar, "field 'mAvatarLayout'");
    target.mNickNameLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_nickname, "field 'mNickNameLayout'"), R.id.layout_nickname, "field 'mNickNameLayout'");
    target.mPhoneLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_phone, "field 'mPhoneLayout'"), R.id.layout_phone, "field 'mPhoneLayout'");

  }

  /**
   * Clearing the fields stops the activity from holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mAvatarImageView = null;
    target.mAvatarLayout = null;
    target.mNickNameLayout = null;
    target.mPhoneLayout = null;
  }
}
