/*
 * Wires CommentedFragment's recyclerView field to the view with id recyclerView when bind runs,
 * and sets the field back to null in unbind, so the fragment keeps no reference after its view
 * goes away.
 */
package com.garveno.hotel.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class CommentedFragment$$ViewBinder<T extends CommentedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
