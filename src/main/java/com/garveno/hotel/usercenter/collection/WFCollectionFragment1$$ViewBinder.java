/*
 * Binds the collection fragment's views by resource id. bind looks up each required view in the
 * source and stores it on the target, cast to the field's type. unbind nulls the same five fields,
 * so the fragment keeps no view references after its layout is torn down.
 */
package com.garveno.hotel.usercenter.collection;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class WFCollectionFragment1$$ViewBinder<T extends WFCollectionFragment1> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ibt_top_navigation_right, "field 'mDeleteIbt'");
        target.mDeleteIbt = finder.castView(view, R.id.ibt_top_navigation_right, "field 'mDeleteIbt'");
        // The empty-state container is stored as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.layout_empty, "field 'mEmptyLayout'");
        target.mEmptyLayout = view;
        view = finder.findRequiredView(source, R.id.iv_empty_remind, "field 'iv_empty_remind'");
        target.iv_empty_remind = finder.castView(view, R.id.iv_empty_remind, "field 'iv_empty_remind'");
        view = finder.findRequiredView(source, R.id.tv_empty_remind, "field 'mEmptyTv'");
        target.mEmptyTv = finder.castView(view, R.id.tv_empty_remind, "field 'mEmptyTv'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind assigns is reset here, in the same order.
        target.recyclerView = null;
        target.mDeleteIbt = null;
        target.mEmptyLayout = null;
        target.iv_empty_remind = null;
        target.mEmptyTv = null;
    }
}
