/*
 * Binds the seven view fields of WFSearchActivity from their ids and releases them again.
 * ButterKnife.bind in that activity's onCreate leads to bind, which looks up each view through the
 * finder and assigns it to the target; unbind sets every field back to null.
 */
package com.garveno.hotel.endroom.hotel.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class WFSearchActivity$$ViewBinder<T extends WFSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView converts the found view to the field's declared type.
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
        // Dropping the references lets the views be collected once the target is unbound.
        target.searchEditText = null;
        target.clearView = null;
        target.searchView = null;
        target.searchTip = null;
        target.mListView = null;
        target.deleteHistoryView = null;
        target.historyHeaderLayout = null;
    }
}
