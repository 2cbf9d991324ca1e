/*
 * Binds three view fields of CancelOrderActivity from its layout and clears them again. bind looks
 * each view up by id and casts it to the field's type, and unbind sets all three fields back to
 * null.
 */
package com.garveno.hotel.usercenter.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class CancelOrderActivity$$ViewBinder<T extends com.garveno.hotel.usercenter.order.activity.CancelOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the layout,
    // so a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.rg_cancel_reason, "field 'mCancelReasonRadioGroup'");
    target.mCancelReasonRadioGroup = finder.castView(view, R.id.rg_cancel_reason, "field 'mCancelReasonRadioGroup'");
    view = finder.findRequiredView(source, R.id.ibt_top_navigation_right, "field 'mCancelButton'");
    target.mCancelButton = finder.castView(view, R.id.ibt_top_navigation_right, "field 'mCancelButton'");
    view = finder.findRequiredView(source, R.id.et_self_reason, "field 'mSelfReasonEditText'");
    target.mSelfReasonEditText = finder.castView(view, R.id.et_self_reason, "field 'mSelfReasonEditText'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.mCancelReasonRadioGroup = null;
    target.mCancelButton = null;
    target.mSelfReasonEditText = null;
  }
}
