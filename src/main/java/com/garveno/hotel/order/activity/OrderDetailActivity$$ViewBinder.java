/*
 * Binds the order-detail screen's views into the fields of an OrderDetailActivity and clears them
 * again, following ButterKnife's ViewBinder contract. bind looks up each view by its resource id
 * in the given source and stores it on the target. unbind sets the same 23 fields back to null.
 * Both methods must name the same fields, so a field added to one must be added to the other, and
 * bind has to run before any code reads these fields.
 */
package com.garveno.hotel.order.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.p2refresh.DFBPtrFrameLayout;

/**
 * The type parameter lets a subclass of OrderDetailActivity reuse this binder. The fields are
 * written directly through the target reference, which works because they are package-private and
 * this class is in the activity's package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids makes binding fail at
   * once rather than leaving a null field. The quoted text names the field in that failure's
   * message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // This field and mHotelLayout are declared as plain View, so they are stored without castView.
    // The others go through castView, which fails with the same field description if the found
    // view does not have the field's declared type.
    target.mVcodeLayout = (View) finder.findRequiredView(source, R.id.vcodeLayout, "field 'mVcodeLayout'");
    target.mVcodeTextView = finder.castView((View) finder.findRequiredView(source, R.id.vcodeTextView, "field 'mVcodeTextView'"), R.id.vcodeTextView, "field 'mVcodeTextView'");
    target.mHotelNameTextView = finder.castView((View) finder.findRequiredView(source, R.id.hotelNameTextView, "field 'mHotelNameTextView'"), R.id.hotelNameTextView, "field 'mHotelNameTextView'");
    target.mOrderDateTextView = finder.castView((View) finder.findRequiredView(source, R.id.orderDateTextView, "field 'mOrderDateTextView'"), R.id.orderDateTextView, "field 'mOrderDateTextView'");
    target.mHotelLayout = (View) finder.findRequiredView(source, R.id.orderDetailHotel, "field 'mHotelLayout'");
    target.mHotelLogo = finder.castView((View) finder.findRequiredView(source, R.id.hotelLogo, "field 'mHotelLogo'"), R.id.hotelLogo, "field 'mHotelLogo'");
    target.mRoomNameTextView = finder.castView((View) finder.findRequiredView(source, R.id.roomNameTextView, "field 'mRoomNameTextView'"), R.id.roomNameTextView, "field 'mRoomNameTextView'");
    target.mBedTypeTextView = finder.castView((View) finder.findRequiredView(source, R.id.bedTypeTextView, "field 'mBedTypeTextView'"), R.id.bedTypeTextView, "field 'mBedTypeTextView'");
    target.mPriceTextView = finder.castView((View) finder.findRequiredView(source, R.id.priceTextView, "field 'mPriceTextView'"), R.id.priceTextView, "field 'mPriceTextView'");
    target.mLastHourView = finder.castView((View) finder.findRequiredView(source, R.id.lastHourView, "field 'mLastHourView'"), R.id.lastHourView, "field 'mLastHourView'");
    target.mHotelAddressLayout = finder.castView((View) finder.findRequiredView(source, R.id.hotelAddressLayout, "field 'mHotelAddressLayout'"), R.id.hotelAddressLayout, "field 'mHotelAddressLayout'");
    target.mHotelPhoneLayout = finder.castView((View) finder.findRequiredView(source, R.id.hotelPhoneLayout, "field 'mHotelPhoneLayout'"), R.id.hotelPhoneLayout, "field 'mHotelPhoneLayout'");
    target.mContactPhoneTextView = finder.castView((View) finder.findRequiredView(source, R.id.contactPhoneTextView, "field 'mContactPhoneTextView'"), R.id.contactPhoneTextView, "field 'mContactPhoneTextView'");
    target.mContactNameTextView = finder.castView((View) finder.findRequiredView(source, R.id.contactNameTextView, "field 'mContactNameTextView'"), R.id.contactNameTextView, "field 'mContactNameTextView'");
    target.mComeTimeTextView = finder.castView((View) finder.findRequiredView(source, R.id.comeTimeTextView, "field 'mComeTimeTextView'"), R.id.comeTimeTextView, "field 'mComeTimeTextView'");
    target.mCouponTextView = finder.castView((View) finder.findRequiredView(source, R.id.couponTextView, "field 'mCouponTextView'"), R.id.couponTextView, "field 'mCouponTextView'");
    target.mFinalPriceTextView = finder.castView((View) finder.findRequiredView(source, R.id.finalPriceTextView, "field 'mFinalPriceTextView'"), R.id.finalPriceTextView, "field 'mFinalPriceTextView'");
    target.mPayTypeTextView = finder.castView((View) finder.findRequiredView(source, R.id.payTypeTextView, "field 'mPayTypeTextView'"), R.id.payTypeTextView, "field 'mPayTypeTextView'");
    target.mOrderStatusTextView = finder.castView((View) finder.findRequiredView(source, R.id.orderStatusTextView, "field 'mOrderStatusTextView'"), R.id.orderStatusTextView, "field 'mOrderStatusTextView'");
    target.mOrderCodeTextView = finder.castView((View) finder.findRequiredView(source, R.id.orderCodeTextView, "field 'mOrderCodeTextView'"), R.id.orderCodeTextView, "field 'mOrderCodeTextView'");
    target.mBottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.bottomLayout, "field 'mBottomLayout'"), R.id.bottomLayout, "field 'mBottomLayout'");
    target.mDeleteButton = finder.castView((View) finder.findRequiredView(source, R.id.deleteButton, "field 'mDeleteButton'"), R.id.deleteButton, "field 'mDeleteButton'");
    // This must resolve to a DFBPtrFrameLayout, because onCreate installs the pull-to-refresh
    // handler on it right after binding.
    target.ptrFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'"), R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
  }

  /**
   * Releases every view reference so the target no longer holds the view tree. After this the
   * activity's bound fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mVcodeLayout = null;
    target.mVcodeTextView = null;
    target.mHotelNameTextView = null;
    target.mOrderDateTextView = null;
    target.mHotelLayout = null;
    target.mHotelLogo = null;
    target.mRoomNameTextView = null;
    target.mBedTypeTextView = null;
    target.mPriceTextView = null;
    target.mLastHourView = null;
    target.mHotelAddressLayout = null;
    target.mHotelPhoneLayout = null;
    target.mContactPhoneTextView = null;
    target.mContactNameTextView = null;
    target.mComeTimeTextView = null;
    target.mCouponTextView = null;
    target.mFinalPriceTextView = null;
    target.mPayTypeTextView = null;
    target.mOrderStatusTextView = null;
    target.mOrderCodeTextView = null;
    target.mBottomLayout = null;
    target.mDeleteButton = null;
    target.ptrFrameLayout = null;
  }
}
