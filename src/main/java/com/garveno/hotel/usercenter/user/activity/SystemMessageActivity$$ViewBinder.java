/*
 * Finds the view with id recycleview in the source, casts it to the type of the activity's
 * recyclerView field and stores it there, throwing if the view is absent. Unbind clears that field
 * again.
 */
package com.garveno.hotel.usercenter.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class SystemMessageActivity$$ViewBinder<T extends com.garveno.hotel.usercenter.user.activity.SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
