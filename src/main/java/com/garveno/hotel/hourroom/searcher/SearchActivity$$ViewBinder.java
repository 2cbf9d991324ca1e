/*
 * Binds and releases SearchActivity's seven views through ButterKnife. bind finds each id in the
 * source and casts the view to the declared type of the matching package-private field; for
 * example, ibt_search becomes a TextView and layout_history_header a ViewGroup. A missing id, or a
 * view whose type does not fit, fails with the quoted field description. unbind sets every field
 * back to null, so the activity's listeners must not touch these fields after that.
 */
package com.garveno.hotel.hourroom.searcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // None of these lookups depends on another, so they can run in any order.
    target.searchEditText = finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'searchEditText'"), R.id.et_search, "field 'searchEditText'");
    target.clearView = finder.castView((View) finder.findRequiredView(source, R.id.iv_clear, "field 'clearView'"), R.id.iv_clear, "field 'clearView'");
    target.searchView = finder.castView((View) finder.findRequiredView(source, R.id.ibt_search, "field 'searchView'"), R.id.ibt_search, "field 'searchView'");
    target.searchTip = finder.castView((View) finder.findRequiredView(source, R.id.search_tip, "field 'searchTip'"), R.id.search_tip, "field 'searchTip'");
    target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'mListView'"), R.id.listView, "field 'mListView'");
    target.deleteHistoryView = finder.castView((View) finder.findRequiredView(source, R.id.tv_delete_history, "field 'deleteHistoryView'"), R.id.tv_delete_history, "field 'deleteHistoryView'");
    target.historyHeaderLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_history_header, "field 'historyHeaderLayout'"), R.id.layout_history_header, "field 'historyHeaderLayout'");
  }

  @Override
  public void unbind(T target) {
    target.searchEditText = null;
    target.clearView = null;
    target.searchView = null;
    target.searchTip = null;
    target.mListView = null;
    target.deleteHistoryView = null;
    target.historyHeaderLayout = null;
  }
}
