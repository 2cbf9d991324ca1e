/*
 * Binds MainActivity's bottom tab bar: bind looks up the required ll_bottom view and casts it into
 * mBottomLayout, and unbind clears that field again.
 */
package com.garveno.hotel.main.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.R;

public class MainActivity$$ViewBinder<T extends com.garveno.hotel.main.activity.MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.ll_bottom, "field 'mBottomLayout'");
  }

  @Override public void unbind(T target) {
    target.mBottomLayout = null;
  }
}
