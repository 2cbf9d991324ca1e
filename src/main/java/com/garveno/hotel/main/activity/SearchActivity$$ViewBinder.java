/*
 * Binds SearchActivity's views: bind looks up five required views by id and assigns them to the
 * activity's fields, casting where a field has a narrower type, and unbind sets all five back to
 * null.
 */
package com.garveno.hotel.main.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.R;

public class SearchActivity$$ViewBinder<T extends com.garveno.hotel.main.activity.SearchActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.et_search, "field 'searchEditText'");
    // The search button is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.ibt_search, "field 'searchView'");
    target.searchView = view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_delete_history, "field 'deleteHistoryView'");
    target.deleteHistoryView = finder.castView(view, R.id.tv_delete_history, "field 'deleteHistoryView'");
    view = finder.findRequiredView(source, R.id.layout_history_header, "field 'historyHeaderLayout'");
    target.historyHeaderLayout = finder.castView(view, R.id.layout_history_header, "field 'historyHeaderLayout'");
  }

  @Override public void unbind(T target) {
    target.searchEditText = null;
    target.searchView = null;
    target.mListView = null;
    target.deleteHistoryView = null;
    target.historyHeaderLayout = null;
  }
}
