/*
 * Runs a search with the field's current text when the keyboard's search action fires and consumes
 * that action; other actions return false, so the default handling still applies.
 */
package com.garveno.hotel.main.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索输入
 */

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity activity;

	SearchEditorActionListener(final SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.search(v.getText().toString());
			return true;
		}
		return false;
	}
}
