package com.garveno.hotel.order.activity;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds each field to its required view by resource ID. A missing view fails at bind time, and the
 * field name appears in the message.
 */
public class BookOrderActivity$$ViewBinder<T extends BookOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624084, "field 'mRemindTextView'");
    target.mRemindTextView = finder.castView(view, 2131624084, "field 'mRemindTextView'");
    view = finder.findRequiredView(source, 2131624085, "field 'mRoomNameTextView'");
    target.mRoomNameTextView = finder.castView(view, 2131624085, "field 'mRoomNameTextView'");
    view = finder.findRequiredView(source, 2131624086, "field 'mPayTypeTextView'");
    target.mPayTypeTextView = finder.castView(view, 2131624086, "field 'mPayTypeTextView'");
    view = finder.findRequiredView(source, 2131624087, "field 'mRoomPriceTextView'");
    target.mRoomPriceTextView = finder.castView(view, 2131624087, "field 'mRoomPriceTextView'");
    view = finder.findRequiredView(source, 2131624088, "field 'mLastHourTextView'");
    target.mLastHourTextView = finder.castView(view, 2131624088, "field 'mLastHourTextView'");
    view = finder.findRequiredView(source, 2131624089, "field 'mHotelNameTextView'");
    target.mHotelNameTextView = finder.castView(view, 2131624089, "field 'mHotelNameTextView'");
    view = finder.findRequiredView(source, 2131624090, "field 'mBookDateTextView'");
    target.mBookDateTextView = finder.castView(view, 2131624090, "field 'mBookDateTextView'");
    view = finder.findRequiredView(source, 2131624091, "field 'mComeTimeTextView'");
    target.mComeTimeTextView = finder.castView(view, 2131624091, "field 'mComeTimeTextView'");
    view = finder.findRequiredView(source, 2131624092, "field 'mComePeopleTextView'");
    target.mComePeopleTextView = finder.castView(view, 2131624092, "field 'mComePeopleTextView'");
    view = finder.findRequiredView(source, 2131624093, "field 'mCouponTextView'");
    target.mCouponTextView = finder.castView(view, 2131624093, "field 'mCouponTextView'");
    view = finder.findRequiredView(source, 2131624095, "field 'mPayWayTextView'");
    target.mPayWayTextView = finder.castView(view, 2131624095, "field 'mPayWayTextView'");
    view = finder.findRequiredView(source, 2131624094, "field 'mPayWayTitleView'");
    // The title row is a plain View field, so no cast is needed.
    target.mPayWayTitleView = view;
    view = finder.findRequiredView(source, 2131624080, "field 'mFinalPriceTextView'");
    target.mFinalPriceTextView = finder.castView(view, 2131624080, "field 'mFinalPriceTextView'");
    view = finder.findRequiredView(source, 2131624083, "field 'mCommitTextView'");
    target.mCommitTextView = finder.castView(view, 2131624083, "field 'mCommitTextView'");
  }

  /**
   * Clears every bound field so the views are no longer referenced after unbind.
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
