package com.garveno.hotel.user.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.common.view.recyclerview.LoadMoreRecyclerView;

public class UserCollectionActivity$$ViewBinder<T extends UserCollectionActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, 2131624176, "field 'recyclerView'"), 2131624176, "field 'recyclerView'");
    target.mDeleteIbt = finder.castView((View) finder.findRequiredView(source, 2131623945, "field 'mDeleteIbt'"), 2131623945, "field 'mDeleteIbt'");
    target.mEmptyLayout = finder.findRequiredView(source, 2131623948, "field 'mEmptyLayout'");
    target.iv_empty_remind = finder.castView((View) finder.findRequiredView(source, 2131624230, "field 'iv_empty_remind'"), 2131624230, "field 'iv_empty_remind'");
    target.mEmptyTv = finder.castView((View) finder.findRequiredView(source, 2131624229, "field 'mEmptyTv'"), 2131624229, "field 'mEmptyTv'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mDeleteIbt = null;
    target.mEmptyLayout = null;
    target.iv_empty_remind = null;
    target.mEmptyTv = null;
  }
}
