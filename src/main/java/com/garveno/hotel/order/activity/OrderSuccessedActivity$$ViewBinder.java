/*
 * Binds the six views of OrderSuccessedActivity by resource id and clears them again, as
 * ButterKnife's ViewBinder expects. bind looks up each id with findRequiredView, which fails with
 * the given field description when a view is missing, and casts the five TextViews. unbind sets
 * every one of these fields back to null.
 */
package com.garveno.hotel.order.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.R;

public class OrderSuccessedActivity$$ViewBinder<T extends OrderSuccessedActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.remind, "field 'mRemindTextView'");
    target.mRemindTextView = finder.castView(view, R.id.remind, "field 'mRemindTextView'");
    view = finder.findRequiredView(source, R.id.vcode, "field 'mVCodeTextView'");
    target.mVCodeTextView = finder.castView(view, R.id.vcode, "field 'mVCodeTextView'");
    view = finder.findRequiredView(source, R.id.hotel_name, "field 'mHotelNameTextView'");
    target.mHotelNameTextView = finder.castView(view, R.id.hotel_name, "field 'mHotelNameTextView'");
    view = finder.findRequiredView(source, R.id.room_name, "field 'mRoomNameTextView'");
    target.mRoomNameTextView = finder.castView(view, R.id.room_name, "field 'mRoomNameTextView'");
    view = finder.findRequiredView(source, R.id.come_time, "field 'mComeTimeTextView'");
    target.mComeTimeTextView = finder.castView(view, R.id.come_time, "field 'mComeTimeTextView'");
    // mHongBaoView is a plain View, so it needs no castView step.
    view = finder.findRequiredView(source, R.id.hong_bao, "field 'mHongBaoView'");
    target.mHongBaoView = view;
  }

  /**
   * After this, the activity's fields are null; showOrderSuccess checks each of them before use.
   */
  @Override public void unbind(T target) {
    target.mRemindTextView = null;
    target.mVCodeTextView = null;
    target.mHotelNameTextView = null;
    target.mRoomNameTextView = null;
    target.mComeTimeTextView = null;
    target.mHongBaoView = null;
  }
}
