/*
 * Connects the fragment's list view field to its layout: bind finds the required view by id, casts
 * it and assigns the field, and unbind clears it again.
 */
package com.garveno.hotel.usercenter.collection;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.listview.SwipeLoadMoreListView;

public class WFCollectionFragment$$ViewBinder<T extends WFCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_load_more, "field 'swipeMenuLoadMoreListView'");
    target.swipeMenuLoadMoreListView = finder.castView(view, R.id.lv_load_more, "field 'swipeMenuLoadMoreListView'");
  }

  @Override
  public void unbind(T target) {
    // Drops the fragment's reference so the view is no longer held after unbinding.
    target.swipeMenuLoadMoreListView = null;
  }
}
