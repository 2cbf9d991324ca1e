/*
 * Connects BookOrderActivity's view fields to the views of its layout through ButterKnife. bind
 * looks up each required ID in source and casts the view to the field's type, and unbind sets the
 * same fourteen fields back to null. The assignments are direct, so the target fields must be
 * non-private. Every ID listed here has to exist in whatever source is bound.
 */
package com.garveno.hotel.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class BookOrderActivity$$ViewBinder<T extends BookOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the field description, when an ID is not found, and castView
   * throws when the view has the wrong class. A layout change therefore fails here at bind time
   * rather than later as a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_remind, "field 'mRemindTextView'");
    target.mRemindTextView = finder.castView(view, R.id.tv_remind, "field 'mRemindTextView'");
    view = finder.findRequiredView(source, R.id.tv_room_name, "field 'mRoomNameTextView'");
    target.mRoomNameTextView = finder.castView(view, R.id.tv_room_name, "field 'mRoomNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mPayTypeTextView'");
    target.mPayTypeTextView = finder.castView(view, R.id.tv_pay_type, "field 'mPayTypeTextView'");
    view = finder.findRequiredView(source, R.id.tv_room_price, "field 'mRoomPriceTextView'");
    target.mRoomPriceTextView = finder.castView(view, R.id.tv_room_price, "field 'mRoomPriceTextView'");
    view = finder.findRequiredView(source, R.id.tv_last_hour, "field 'mLastHourTextView'");
    target.mLastHourTextView = finder.castView(view, R.id.tv_last_hour, "field 'mLastHourTextView'");
    view = finder.findRequiredView(source, R.id.tv_hotel_name, "field 'mHotelNameTextView'");
    target.mHotelNameTextView = finder.castView(view, R.id.tv_hotel_name, "field 'mHotelNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_book_date, "field 'mBookDateTextView'");
    target.mBookDateTextView = finder.castView(view, R.id.tv_book_date, "field 'mBookDateTextView'");
    view = finder.findRequiredView(source, R.id.tv_come_time, "field 'mComeTimeTextView'");
    target.mComeTimeTextView = finder.castView(view, R.id.tv_come_time, "field 'mComeTimeTextView'");
    view = finder.findRequiredView(source, R.id.tv_come_people, "field 'mComePeopleTextView'");
    target.mComePeopleTextView = finder.castView(view, R.id.tv_come_people, "field 'mComePeopleTextView'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mCouponTextView'");
    target.mCouponTextView = finder.castView(view, R.id.tv_coupon, "field 'mCouponTextView'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'mPayWayTextView'");
    target.mPayWayTextView = finder.castView(view, R.id.tv_pay_way, "field 'mPayWayTextView'");
    view = finder.findRequiredView(source, R.id.tv_pay_way_title, "field 'mPayWayTitleView'");
    // mPayWayTitleView is declared as a plain View, so it is assigned without a cast.
    target.mPayWayTitleView = view;
    view = finder.findRequiredView(source, R.id.tv_final_price, "field 'mFinalPriceTextView'");
    target.mFinalPriceTextView = finder.castView(view, R.id.tv_final_price, "field 'mFinalPriceTextView'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mCommitTextView'");
    target.mCommitTextView = finder.castView(view, R.id.tv_commit, "field 'mCommitTextView'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity must not touch them after unbinding
   * unless it binds again.
   */
  @Override public void unbind(T target) {
    target.mRemindTextView = null;
    target.mRoomNameTextView = null;
    target.mPayTypeTextView = null;
    target.mRoomPriceTextView = null;
    target.mLastHourTextView = null;
    target.mHotelNameTextView = null;
    target.mBookDateTextView = null;
    target.mComeTimeTextView = null;
    target.mComePeopleTextView = null;
    target.mCouponTextView = null;
    target.mPayWayTextView = null;
    target.mPayWayTitleView = null;
    target.mFinalPriceTextView = null;
    target.mCommitTextView = null;
  }
}
