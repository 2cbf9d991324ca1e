/*
 * Binds the three views that WFCancelOrderActivity marks with @Bind to its fields by id, and
 * clears those fields in unbind. findRequiredView reports a view missing from the layout as an
 * error naming the field. ButterKnife.bind in the activity's onCreate triggers bind, so the fields
 * are usable only after that call.
 */
package com.garveno.hotel.usercenter.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class WFCancelOrderActivity$$ViewBinder<T extends WFCancelOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rg_cancel_reason, "field 'mCancelReasonRadioGroup'");
        // castView converts the view to the field's type; the description string names the field
        // in the error if the cast fails.
        target.mCancelReasonRadioGroup = finder.castView(view, R.id.rg_cancel_reason, "field 'mCancelReasonRadioGroup'");
        view = finder.findRequiredView(source, R.id.ibt_top_navigation_right, "field 'mCancelButton'");
        target.mCancelButton = finder.castView(view, R.id.ibt_top_navigation_right, "field 'mCancelButton'");
        view = finder.findRequiredView(source, R.id.et_self_reason, "field 'mSelfReasonEditText'");
        target.mSelfReasonEditText = finder.castView(view, R.id.et_self_reason, "field 'mSelfReasonEditText'");
    }

    @Override
    public void unbind(T target) {
        target.mCancelReasonRadioGroup = null;
        target.mCancelButton = null;
        target.mSelfReasonEditText = null;
    }
}
