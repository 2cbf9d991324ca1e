/*
 * ButterKnife binder for OrderListFragment. bind looks up the two reminder TextViews by id and
 * assigns them to the fragment's fields, failing with the field name if a view is missing. unbind
 * clears both fields after the fragment's view is destroyed.
 */
package com.garveno.hotel.order.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRemindTv01 = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_remind01, "field \'mRemindTv01\'"), R.id.tv_remind01, "field \'mRemindTv01\'");
        target.mRemindTv02 = (TextView) finder.castView((View) finder.findRequiredView(source ,R.id.tv_remind02, "field \'mRemindTv02\'" ), R.id.tv_remind02, "field \'mRemindTv02\'");
    }

    @Override
    public void unbind(final T target) {
        target.mRemindTv01 = null;
        target.mRemindTv02 = null;
    }
}
