/*
 * Links SystemMessageActivity's recyclerView field to the view with id recycleview in the given
 * source, and clears the field again on unbind. findRequiredView fails, quoting the field name,
 * when that view is absent.
 */
package com.garveno.hotel.user.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.recyclerview.LoadMoreRecyclerView;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'"), R.id.recycleview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
