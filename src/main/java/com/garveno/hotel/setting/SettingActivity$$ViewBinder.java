package com.garveno.hotel.setting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.R;

/**
 * Butter Knife binder that ButterKnife.bind runs for the settings activity. bind finds each
 * required view by its ID in the source and assigns it to the activity's package-private field. It
 * casts the update and cache rows to ItemViewLayout. The quoted field names are used in the error
 * raised when a view is missing or has the wrong type. unbind clears the four references again.
 */
public class SettingActivity$$ViewBinder<T extends com.garveno.hotel.setting.SettingActivity> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.mLogoutLayout = (View) finder.findRequiredView(source, R.id.layout_logout, "field 'mLogoutLayout'");
    target.mAboutLayout = (View) finder.findRequiredView(source, R.id.layout_about, "field 'mAboutLayout'");
    target.mUpdataLayout = (com.garveno.hotel.common.view.ItemViewLayout) finder.castView((View) finder.findRequiredView(source, R.id.updata, "field 'mUpdataLayout'"), R.id.updata, "field 'mUpdataLayout'");
    target.mClearCacheLayout = (com.garveno.hotel.common.view.ItemViewLayout) finder.castView((View) finder.findRequiredView(source, R.id.clearCache, "field 'mClearCacheLayout'"), R.id.clearCache, "field 'mClearCacheLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mLogoutLayout = null;
    target.mAboutLayout = null;
    target.mUpdataLayout = null;
    target.mClearCacheLayout = null;
  }
}
