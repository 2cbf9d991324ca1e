/*
 * Binds the user center fragment's views to its fields and clears them again. bind looks up each
 * view by id in the given source, and findRequiredView fails, quoting the field description, when
 * a view is missing. A layout lacking any of these ids therefore cannot be bound. Typed fields go
 * through castView, while plain View fields take the found view as it is. unbind sets every field
 * back to null, and after that the null checks in showUserInfo skip the views when a late result
 * arrives.
 */
package com.garveno.hotel.user.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.R;

public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in the fragment's createContentView, which runs it before
   * setClickListeners, since that method dereferences these fields.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears only in the error raised for a missing or wrongly typed view.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mSettingView'");
    target.mSettingView = view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, R.id.iv_avatar, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mLoginTextView'");
    target.mLoginTextView = finder.castView(view, R.id.tv_login, "field 'mLoginTextView'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.tv_username, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTextView'");
    target.mPhoneTextView = finder.castView(view, R.id.tv_phone, "field 'mPhoneTextView'");
    view = finder.findRequiredView(source, R.id.tv_available_coupon_num, "field 'mAvailableCouponTextView'");
    target.mAvailableCouponTextView = finder.castView(view, R.id.tv_available_coupon_num, "field 'mAvailableCouponTextView'");
    view = finder.findRequiredView(source, R.id.layout_coupon, "field 'mAvailableCouponLayout'");
    target.mAvailableCouponLayout = view;
    view = finder.findRequiredView(source, R.id.tv_collection_num, "field 'mCollectionNumTextView'");
    target.mCollectionNumTextView = finder.castView(view, R.id.tv_collection_num, "field 'mCollectionNumTextView'");
    view = finder.findRequiredView(source, R.id.layout_collection, "field 'mCollectionLayout'");
    target.mCollectionLayout = view;
    view = finder.findRequiredView(source, R.id.layout_contacts, "field 'mContactsLayout'");
    target.mContactsLayout = view;
    view = finder.findRequiredView(source, R.id.layout_recommend, "field 'mRecommendLayout'");
    target.mRecommendLayout = view;
    view = finder.findRequiredView(source, R.id.layout_good_comment, "field 'mGoodCommentLayout'");
    target.mGoodCommentLayout = view;
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView after the scroll offset has been read,
   * because mScrollView is null once this runs.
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
