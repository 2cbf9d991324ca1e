package com.garveno.hotel.setting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SettingActivity$$ViewBinder<T extends com.garveno.hotel.setting.SettingActivity> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.mLogoutLayout = (View) finder.findRequiredView(source, 2131624172, "field 'mLogoutLayout'");
    target.mAboutLayout = (View) finder.findRequiredView(source, 2131624171, "field 'mAboutLayout'");
    target.mUpdataLayout = (com.garveno.hotel.common.view.ItemViewLayout) finder.castView((View) finder.findRequiredView(source, 2131624170, "field 'mUpdataLayout'"), 2131624170, "field 'mUpdataLayout'");
    target.mClearCacheLayout = (com.garveno.hotel.common.view.ItemViewLayout) finder.castView((View) finder.findRequiredView(source, 2131624169, "field 'mClearCacheLayout'"), 2131624169, "field 'mClearCacheLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mLogoutLayout = null;
    target.mAboutLayout = null;
    target.mUpdataLayout = null;
    target.mClearCacheLayout = null;
  }
}
