/*
 * Links UserCollectionActivity's five view fields to views found by id in the given source. On
 * unbind it sets them all back to null so the activity stops holding them.
 */
package com.garveno.hotel.user.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.recyclerview.LoadMoreRecyclerView;

public class UserCollectionActivity$$ViewBinder<T extends UserCollectionActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'"), R.id.recycleview, "field 'recyclerView'");
    // Each findRequiredView fails with the quoted field name when the id is missing from the
    // layout. castView converts the view to the field's declared type.
    target.mDeleteIbt = finder.castView((View) finder.findRequiredView(source, R.id.ibt_top_navigation_right, "field 'mDeleteIbt'"), R.id.ibt_top_navigation_right, "field 'mDeleteIbt'");
    // There is no cast here because mEmptyLayout is declared as a plain View.
    target.mEmptyLayout = finder.findRequiredView(source, R.id.layout_empty, "field 'mEmptyLayout'");
    target.iv_empty_remind = finder.castView((View) finder.findRequiredView(source, R.id.iv_empty_remind, "field 'iv_empty_remind'"), R.id.iv_empty_remind, "field 'iv_empty_remind'");
    target.mEmptyTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_remind, "field 'mEmptyTv'"), R.id.tv_empty_remind, "field 'mEmptyTv'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mDeleteIbt = null;
    target.mEmptyLayout = null;
    target.iv_empty_remind = null;
    target.mEmptyTv = null;
  }
}
