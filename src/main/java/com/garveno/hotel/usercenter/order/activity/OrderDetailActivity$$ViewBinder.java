/*
 * Copies view references from an inflated layout into OrderDetailActivity's fields, and clears
 * them again, using ButterKnife's Finder to look up each view by resource id. bind looks up 23 ids
 * in source and assigns each result, casting it first when the field type is narrower than View.
 * unbind sets the same 23 fields to null. Both methods must name the same fields and ids as the
 * @Bind annotations on the activity, or a field is left unset or keeps a stale view.
 */
package com.garveno.hotel.usercenter.order.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.p2refresh.DFBPtrFrameLayout;

/**
 * T is bounded by OrderDetailActivity, so the binder accepts that activity or any subclass, and
 * each assignment writes straight into the activity's package-visible fields.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs through ButterKnife.bind(this) in the activity's onCreate, after setContentView, so every
   * id must exist in the inflated content view. findRequiredView fails for an absent id and names
   * the quoted field text in its error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Fields typed as plain View skip the castView step; this one and mHotelLayout are the only
    // two such fields.
    target.mVcodeLayout = (View) finder.findRequiredView(source, R.id.layout_verify_code, "field 'mVcodeLayout'");
    // castView converts the found view to the field's type, reusing the id and the field text to
    // describe the mismatch if the layout element has another type.
    target.mVcodeTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_verify_code, "field 'mVcodeTextView'"), R.id.tv_verify_code, "field 'mVcodeTextView'");
    target.mHotelNameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hotel_name, "field 'mHotelNameTextView'"), R.id.tv_hotel_name, "field 'mHotelNameTextView'");
    target.mOrderDateTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_date, "field 'mOrderDateTextView'"), R.id.tv_order_date, "field 'mOrderDateTextView'");
    target.mHotelLayout = (View) finder.findRequiredView(source, R.id.layout_hotel, "field 'mHotelLayout'");
    target.mHotelLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_logo, "field 'mHotelLogo'"), R.id.iv_logo, "field 'mHotelLogo'");
    target.mRoomNameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_room_name, "field 'mRoomNameTextView'"), R.id.tv_room_name, "field 'mRoomNameTextView'");
    target.mBedTypeTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bed_type, "field 'mBedTypeTextView'"), R.id.tv_bed_type, "field 'mBedTypeTextView'");
    target.mPriceTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTextView'"), R.id.tv_price, "field 'mPriceTextView'");
    target.mLastHourView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_last_hour, "field 'mLastHourView'"), R.id.tv_last_hour, "field 'mLastHourView'");
    target.mHotelAddressLayout = (ItemViewLayout) finder.castView((View) finder.findRequiredView(source, R.id.itemlayout_address, "field 'mHotelAddressLayout'"), R.id.itemlayout_address, "field 'mHotelAddressLayout'");
    target.mHotelPhoneLayout = (ItemViewLayout) finder.castView((View) finder.findRequiredView(source, R.id.itemlayout_phone, "field 'mHotelPhoneLayout'"), R.id.itemlayout_phone, "field 'mHotelPhoneLayout'");
    // Despite the tv_ prefix, this id and every id down to tv_order_code must be an ItemViewLayout
    // in the layout, because each cast targets that type.
    target.mContactPhoneTextView = (ItemViewLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_contact_phone, "field 'mContactPhoneTextView'"), R.id.tv_contact_phone, "field 'mContactPhoneTextView'");
    target.mContactNameTextView = (ItemViewLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_contact_name, "field 'mContactNameTextView'"), R.id.tv_contact_name, "field 'mContactNameTextView'");
    target.mComeTimeTextView = (ItemViewLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_come_time, "field 'mComeTimeTextView'"), R.id.tv_come_time, "field 'mComeTimeTextView'");
    target.mCouponTextView = (ItemViewLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon, "field 'mCouponTextView'"), R.id.tv_coupon, "field 'mCouponTextView'");
    target.mFinalPriceTextView = (ItemViewLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_final_price, "field 'mFinalPriceTextView'"), R.id.tv_final_price, "field 'mFinalPriceTextView'");
    target.mPayTypeTextView = (ItemViewLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'mPayTypeTextView'"), R.id.tv_pay_type, "field 'mPayTypeTextView'");
    target.mOrderStatusTextView = (ItemViewLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_status, "field 'mOrderStatusTextView'"), R.id.tv_order_status, "field 'mOrderStatusTextView'");
    target.mOrderCodeTextView = (ItemViewLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_code, "field 'mOrderCodeTextView'"), R.id.tv_order_code, "field 'mOrderCodeTextView'");
    target.mBottomLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bottom, "field 'mBottomLayout'"), R.id.layout_bottom, "field 'mBottomLayout'");
    // The lookup goes by id only, so the top navigation's right-hand button must sit inside the
    // same view hierarchy as the rest of the content layout.
    target.mDeleteButton = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ibt_top_navigation_right, "field 'mDeleteButton'"), R.id.ibt_top_navigation_right, "field 'mDeleteButton'");
    // The pull-to-refresh container is cast to the project's own frame layout subtype, which the
    // activity relies on for its refresh handler and its d() calls.
    target.ptrFrameLayout = (DFBPtrFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_ptr, "field 'ptrFrameLayout'"), R.id.layout_ptr, "field 'ptrFrameLayout'");
  }

  /**
   * Drops every view reference, so the activity no longer holds the layout's views. After this
   * runs, the null checks in fillOrderDetail skip those views, but fields the activity uses
   * without a check must not be touched.
   */
  @Override
  public void unbind(T target) {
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
