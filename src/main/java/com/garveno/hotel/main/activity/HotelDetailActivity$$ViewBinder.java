/*
 * Binds HotelDetailActivity's list and pull-to-refresh fields for ButterKnife. bind finds each
 * view by id in the source and casts it into the target field, and unbind sets both fields back to
 * null.
 */
package com.garveno.hotel.main.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.p2refresh.DFBPtrFrameLayout;

public class HotelDetailActivity$$ViewBinder<T extends HotelDetailActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, so both views
        // must exist in the layout.
        view = finder.findRequiredView(source, R.id.id_elv, "field 'hotelListView'");
        target.hotelListView = finder.castView(view, R.id.id_elv, "field 'hotelListView'");
        view = finder.findRequiredView(source, R.id.id_ptr, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.id_ptr, "field 'ptrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        target.hotelListView = null;
        target.ptrFrameLayout = null;
    }
}
