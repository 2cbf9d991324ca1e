package com.garveno.hotel.main.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the five views by resource id, and findRequiredView fails if any of them is missing from
 * the layout. searchView stays a plain View while the others are cast to their field types. unbind
 * clears all five.
 */
public class SearchActivity$$ViewBinder<T extends com.garveno.hotel.main.activity.SearchActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624165, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, 2131624165, "field 'searchEditText'");
    view = finder.findRequiredView(source, 2131624166, "field 'searchView'");
    target.searchView = view;
    view = finder.findRequiredView(source, 2131624116, "field 'mListView'");
    target.mListView = finder.castView(view, 2131624116, "field 'mListView'");
    view = finder.findRequiredView(source, 2131624168, "field 'deleteHistoryView'");
    target.deleteHistoryView = finder.castView(view, 2131624168, "field 'deleteHistoryView'");
    view = finder.findRequiredView(source, 2131624167, "field 'historyHeaderLayout'");
    target.historyHeaderLayout = finder.castView(view, 2131624167, "field 'historyHeaderLayout'");
  }

  @Override public void unbind(T target) {
    target.searchEditText = null;
    target.searchView = null;
    target.mListView = null;
    target.deleteHistoryView = null;
    target.historyHeaderLayout = null;
  }
}
