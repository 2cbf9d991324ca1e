/*
 * Starts a search with the tapped row's keyword, taken from activity.suggestions.
 */
package com.garveno.hotel.main.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 搜索监听事件
 */

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond suggestions.size() are ignored, so a row without a matching entry
        // does nothing.
        if (position < activity.suggestions.size()) {
            final String keyword = activity.suggestions.get(position);
            activity.search(keyword);
        }
    }
}
