/*
 * ButterKnife binder for PrivateProtectActivity: bind looks up the tip and the two change rows by
 * id, failing when a required view is absent, and casts the rows to their field type; unbind
 * clears the same three fields.
 */
package com.garveno.hotel.usercenter.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.ItemViewLayout;

public class PrivateProtectActivity$$ViewBinder<T extends PrivateProtectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.private_tip, "field 'mPrivateTip'");
    // The tip field is a plain View, so no cast is needed.
    target.mPrivateTip = view;
    view = finder.findRequiredView(source, R.id.private_change_safepass, "field 'mChangeSafePassWord'");
    target.mChangeSafePassWord = finder.castView(view, R.id.private_change_safepass, "field 'mChangeSafePassWord'");
    view = finder.findRequiredView(source, R.id.private_change_gesturepass, "field 'mChangeGesturePassWord'");
    target.mChangeGesturePassWord = finder.castView(view, R.id.private_change_gesturepass, "field 'mChangeGesturePassWord'");
  }

  @Override public void unbind(T target) {
    target.mPrivateTip = null;
    target.mChangeSafePassWord = null;
    target.mChangeGesturePassWord = null;
  }
}
