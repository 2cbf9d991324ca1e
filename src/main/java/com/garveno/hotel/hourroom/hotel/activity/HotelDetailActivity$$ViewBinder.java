/*
 * Looks up the list view and the pull-to-refresh frame by resource id in the given source and
 * stores them in the activity's package-visible fields. Unbind nulls both, so the target stops
 * holding those views.
 */
package com.garveno.hotel.hourroom.hotel.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.listview.ObservableExpandListView;
import com.garveno.hotel.common.view.p2refresh.DFBPtrFrameLayout;

public class HotelDetailActivity$$ViewBinder<T extends HotelDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the field if the id is absent from the
        // layout, so a layout lacking either id fails at bind time.
        view = finder.findRequiredView(source, R.id.lv_expandable, "field 'hotelListView'");
        target.hotelListView = (ObservableExpandListView) finder.castView(view, R.id.lv_expandable, "field 'hotelListView'");
        view = finder.findRequiredView(source, R.id.layout_ptr, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = (DFBPtrFrameLayout) finder.castView(view, R.id.layout_ptr, "field 'ptrFrameLayout'");
    }

    @Override public void unbind(T target) {
        target.hotelListView = null;
        target.ptrFrameLayout = null;
    }
}
