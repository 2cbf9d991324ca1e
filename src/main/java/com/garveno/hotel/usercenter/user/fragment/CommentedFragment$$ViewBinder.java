/*
 * Wires CommentedFragment's recyclerView field to the view with id recycleview on bind;
 * findRequiredView throws when the layout lacks that id.
 */
package com.garveno.hotel.usercenter.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.recyclerview.LoadMoreRecyclerView;

public class CommentedFragment$$ViewBinder<T extends CommentedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Clearing the field on unbind drops the fragment's reference to the destroyed view.
    target.recyclerView = null;
  }
}
