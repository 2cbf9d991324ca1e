/*
 * Copies three views found in the source into the activity's annotated fields, and clears them
 * again on unbind; findRequiredView fails when an id is missing, and the quoted field name labels
 * that error.
 */
package com.garveno.hotel.order.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.R;

public class CancelOrderActivity$$ViewBinder<T extends CancelOrderActivity> implements ViewBinder<T> {

  /**
   * Each view is looked up by id, then castView converts it to the field's declared type.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_order_reason_radio_group, "field 'mCancelReasonRadioGroup'");
    target.mCancelReasonRadioGroup = finder.castView(view, R.id.cancel_order_reason_radio_group, "field 'mCancelReasonRadioGroup'");
    view = finder.findRequiredView(source, R.id.top_bar_button_right, "field 'mCancelButton'");
    target.mCancelButton = finder.castView(view, R.id.top_bar_button_right, "field 'mCancelButton'");
    view = finder.findRequiredView(source, R.id.cancel_order_reason_content_edittext, "field 'mSelfReasonEditText'");
    target.mSelfReasonEditText = finder.castView(view, R.id.cancel_order_reason_content_edittext, "field 'mSelfReasonEditText'");
  }

  /**
   * Nulling the fields drops the activity's references once the views are no longer needed.
   */
  @Override public void unbind(T target) {
    target.mCancelReasonRadioGroup = null;
    target.mCancelButton = null;
    target.mSelfReasonEditText = null;
  }
}
