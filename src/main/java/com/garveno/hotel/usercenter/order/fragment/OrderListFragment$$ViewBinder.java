/*
 * Binds the three views OrderListFragment marks with @Bind to the views found by id in the given
 * source, and nulls them again on unbind.
 */
package com.garveno.hotel.usercenter.order.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.listview.SwipeLoadMoreListView;

public class OrderListFragment$$ViewBinder<T extends com.garveno.hotel.usercenter.order.fragment.OrderListFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when an id is missing and castView fails on a wrong type; the quoted
   * field name only labels that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_empty_remind01, "field 'mRemindTv01'");
    target.mRemindTv01 = (TextView) finder.castView(view, R.id.tv_empty_remind01, "field 'mRemindTv01'");
    view = (View) finder.findRequiredView(source, R.id.tv_empty_remind02, "field 'mRemindTv02'");
    target.mRemindTv02 = (TextView) finder.castView(view, R.id.tv_empty_remind02, "field 'mRemindTv02'");
    view = (View) finder.findRequiredView(source, R.id.lv_load_more, "field 'swipeMenuLoadMoreListView'");
    target.swipeMenuLoadMoreListView = (SwipeLoadMoreListView) finder.castView(view, R.id.lv_load_more, "field 'swipeMenuLoadMoreListView'");
  }

  /**
   * Run from ButterKnife.unbind, so views that are still in use after the fragment's view is gone
   * read as null.
   */
  @Override public void unbind(T target) {
    target.mRemindTv01 = null;
    target.mRemindTv02 = null;
    target.swipeMenuLoadMoreListView = null;
  }
}
