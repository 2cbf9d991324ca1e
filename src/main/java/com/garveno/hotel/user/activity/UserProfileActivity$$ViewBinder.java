package com.garveno.hotel.user.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.common.view.ItemViewLayout;

public class UserProfileActivity$$ViewBinder<T extends UserProfileActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    target.mAvatarImageView = finder.castView((View) finder.findRequiredView(source, 2131624181, "field 'mAvatarImageView'"), 2131624181, "field 'mAvatarImageView'");
    target.mAvatarLayout = finder.castView((View) finder.findRequiredView(source, 2131624180, "field 'mAvatarLayout'"), 2131624180, "field 'mAvatarLayout'");
    target.mNickNameLayout = finder.castView((View) finder.findRequiredView(source, 2131624182, "field 'mNickNameLayout'"), 2131624182, "field 'mNickNameLayout'");
    target.mPhoneLayout = finder.castView((View) finder.findRequiredView(source, 2131624183, "field 'mPhoneLayout'"), 2131624183, "field 'mPhoneLayout'");

  }

  @Override public void unbind(T target) {
    target.mAvatarImageView = null;
    target.mAvatarLayout = null;
    target.mNickNameLayout = null;
    target.mPhoneLayout = null;
  }
}
