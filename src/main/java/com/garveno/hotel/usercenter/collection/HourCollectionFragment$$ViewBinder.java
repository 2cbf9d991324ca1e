/*
 * Fills and clears HourCollectionFragment's list field for ButterKnife. bind finds the required
 * view lv_load_more in source and casts it, naming the field in the error if it is missing or of
 * the wrong type; unbind sets the field to null.
 */
package com.garveno.hotel.usercenter.collection;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.listview.SwipeLoadMoreListView;

public class HourCollectionFragment$$ViewBinder<T extends HourCollectionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.swipeMenuLoadMoreListView = ((SwipeLoadMoreListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.lv_load_more, "field 'swipeMenuLoadMoreListView'"),
                R.id.lv_load_more, "field 'swipeMenuLoadMoreListView'"));
    }

    @Override
    public void unbind(T target) {
        target.swipeMenuLoadMoreListView = null;
    }
}
