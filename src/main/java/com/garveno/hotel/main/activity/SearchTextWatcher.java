/*
 * Switches the search list between live suggestions and history as the user types. Non-empty text
 * hides the history header and delete control and requests suggestions, while cleared text cancels
 * the pending request and refills the list from history with no keyword.
 */
package com.garveno.hotel.main.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入监听的文本内容
 */

class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchTextWatcher(final SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtils.isEmpty(s)) {
			activity.historyHeaderLayout.setVisibility(View.GONE);
			activity.deleteHistoryView.setVisibility(View.GONE);
			activity.requestSuggestions(s.toString());
		} else {
			activity.searchModel.cancel();
			// suggestions is shared with SuggestSubscriber and refreshed through historyAdapter,
			// so history is copied into it rather than shown separately.
			activity.suggestions.clear();
			activity.suggestions.addAll(activity.history);
			activity.historyAdapter.setKeyword(null);
			activity.historyAdapter.notifyDataSetChanged();
			activity.updateHistoryViews();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
