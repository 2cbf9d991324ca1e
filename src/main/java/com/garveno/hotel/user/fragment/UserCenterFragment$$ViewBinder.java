package com.garveno.hotel.user.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624039, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, 2131624039, "field 'mScrollView'");
    view = finder.findRequiredView(source, 2131624242, "field 'mSettingView'");
    target.mSettingView = view;
    view = finder.findRequiredView(source, 2131624181, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, 2131624181, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, 2131624141, "field 'mLoginTextView'");
    target.mLoginTextView = finder.castView(view, 2131624141, "field 'mLoginTextView'");
    view = finder.findRequiredView(source, 2131624244, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, 2131624244, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, 2131624245, "field 'mPhoneTextView'");
    target.mPhoneTextView = finder.castView(view, 2131624245, "field 'mPhoneTextView'");
    view = finder.findRequiredView(source, 2131624239, "field 'mAvailableCouponTextView'");
    target.mAvailableCouponTextView = finder.castView(view, 2131624239, "field 'mAvailableCouponTextView'");
    view = finder.findRequiredView(source, 2131624238, "field 'mAvailableCouponLayout'");
    target.mAvailableCouponLayout = view;
    view = finder.findRequiredView(source, 2131624241, "field 'mCollectionNumTextView'");
    target.mCollectionNumTextView = finder.castView(view, 2131624241, "field 'mCollectionNumTextView'");
    view = finder.findRequiredView(source, 2131624240, "field 'mCollectionLayout'");
    target.mCollectionLayout = view;
    view = finder.findRequiredView(source, 2131624246, "field 'mContactsLayout'");
    target.mContactsLayout = view;
    view = finder.findRequiredView(source, 2131624247, "field 'mRecommendLayout'");
    target.mRecommendLayout = view;
    view = finder.findRequiredView(source, 2131624248, "field 'mGoodCommentLayout'");
    target.mGoodCommentLayout = view;
  }

  /**
   * Nulls every bound field. showUserInfo checks each one because network callbacks can arrive
   * after this has run.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mSettingView = null;
    target.mAvatarImageView = null;
    target.mLoginTextView = null;
    target.mUserNameTextView = null;
    target.mPhoneTextView = null;
    target.mAvailableCouponTextView = null;
    target.mAvailableCouponLayout = null;
    target.mCollectionNumTextView = null;
    target.mCollectionLayout = null;
    target.mContactsLayout = null;
    target.mRecommendLayout = null;
    target.mGoodCommentLayout = null;
  }
}
