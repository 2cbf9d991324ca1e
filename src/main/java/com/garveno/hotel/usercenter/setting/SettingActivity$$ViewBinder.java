/*
 * Copies views from the inflated layout into five SettingActivity fields when bind runs, and sets
 * the same five fields back to null on unbind. Each lookup goes through findRequiredView, so a
 * layout missing any of these ids fails during bind, with the quoted field name in the error,
 * instead of leaving a field null.
 */
package com.garveno.hotel.usercenter.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class SettingActivity$$ViewBinder<T extends com.garveno.hotel.usercenter.setting.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_logout, "field 'mLogoutLayout'");
    target.mLogoutLayout = view;
    view = finder.findRequiredView(source, R.id.protect_private, "field 'mProtectPrivate'");
    // castView converts the found view to the field's declared type, ItemViewLayout here; the
    // logout and about fields are plain View and take the found view unchanged.
    target.mProtectPrivate = finder.castView(view, R.id.protect_private, "field 'mProtectPrivate'");
    view = finder.findRequiredView(source, R.id.layout_about, "field 'mAboutLayout'");
    target.mAboutLayout = view;
    view = finder.findRequiredView(source, R.id.updata, "field 'mUpdataLayout'");
    target.mUpdataLayout = finder.castView(view, R.id.updata, "field 'mUpdataLayout'");
    view = finder.findRequiredView(source, R.id.clearCache, "field 'mClearCacheLayout'");
    target.mClearCacheLayout = finder.castView(view, R.id.clearCache, "field 'mClearCacheLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mLogoutLayout = null;
    target.mProtectPrivate = null;
    target.mAboutLayout = null;
    target.mUpdataLayout = null;
    target.mClearCacheLayout = null;
  }
}
