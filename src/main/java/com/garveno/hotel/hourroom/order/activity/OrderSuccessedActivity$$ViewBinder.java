/*
 * Binds and releases the six views that OrderSuccessedActivity uses through ButterKnife. bind
 * looks up each id in the given source and assigns the view to the matching package-private field,
 * and unbind sets them all back to null. findRequiredView fails with the quoted field description
 * when an id is missing, and castView does the same when the view's type does not fit the field.
 */
package com.garveno.hotel.hourroom.order.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class OrderSuccessedActivity$$ViewBinder<T extends OrderSuccessedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRemindTextView = finder.castView((View) finder.findRequiredView(source, R.id.tv_remind, "field 'mRemindTextView'"), R.id.tv_remind, "field 'mRemindTextView'");
    target.mVCodeTextView = finder.castView((View) finder.findRequiredView(source, R.id.tv_verify_code, "field 'mVCodeTextView'"), R.id.tv_verify_code, "field 'mVCodeTextView'");
    target.mHotelNameTextView = finder.castView((View) finder.findRequiredView(source, R.id.tv_hotel_name, "field 'mHotelNameTextView'"), R.id.tv_hotel_name, "field 'mHotelNameTextView'");
    target.mRoomNameTextView = finder.castView((View) finder.findRequiredView(source, R.id.tv_room_name, "field 'mRoomNameTextView'"), R.id.tv_room_name, "field 'mRoomNameTextView'");
    target.mComeTimeTextView = finder.castView((View) finder.findRequiredView(source, R.id.tv_come_time, "field 'mComeTimeTextView'"), R.id.tv_come_time, "field 'mComeTimeTextView'");
    // The envelope icon field is declared as a plain View, so it is assigned without castView.
    target.mHongBaoView = (View) finder.findRequiredView(source, R.id.iv_hongbao, "field 'mHongBaoView'");
  }

  @Override
  public void unbind(T target) {
    target.mRemindTextView = null;
    target.mVCodeTextView = null;
    target.mHotelNameTextView = null;
    target.mRoomNameTextView = null;
    target.mComeTimeTextView = null;
    target.mHongBaoView = null;
  }
}
