/*
 * Binds three required views, two reminder texts and the load-more list, from the view hierarchy
 * into the fragment's package-visible fields, and clears them again on unbind. The fragment's
 * ButterKnife.bind and ButterKnife.unbind calls dispatch here.
 */
package com.garveno.hotel.usercenter.order.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class EndRoomOrderListFragment$$ViewBinder<T extends EndRoomOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted field name identifies
    // the failed binding; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_empty_remind01, "field 'mRemindTv01'");
    target.mRemindTv01 = finder.castView(view, R.id.tv_empty_remind01, "field 'mRemindTv01'");
    view = finder.findRequiredView(source, R.id.tv_empty_remind02, "field 'mRemindTv02'");
    target.mRemindTv02 = finder.castView(view, R.id.tv_empty_remind02, "field 'mRemindTv02'");
    view = finder.findRequiredView(source, R.id.lv_load_more, "field 'swipeMenuLoadMoreListView'");
    target.swipeMenuLoadMoreListView = finder.castView(view, R.id.lv_load_more, "field 'swipeMenuLoadMoreListView'");
  }

  @Override
  public void unbind(T target) {
    // Unbind nulls every bound field, so after the fragment's onDestroyView any code touching
    // these views must check for null first.
    target.mRemindTv01 = null;
    target.mRemindTv02 = null;
    target.swipeMenuLoadMoreListView = null;
  }
}
