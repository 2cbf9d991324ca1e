/*
 * Applies the suggestion reply for one typed keyword. A non-empty list replaces
 * activity.suggestions and gives the keyword to historyAdapter, while an empty list or an error
 * clears the suggestions and the keyword; a null reply changes nothing. The keyword is fixed at
 * construction, so each request needs its own subscriber.
 */
package com.garveno.hotel.main.activity;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ModelResultUtil;
import com.garveno.hotel.main.model.SearchSuggestModel;

import java.util.ArrayList;

/**
 * 输入提示
 */

class SuggestSubscriber extends BaseSubscriber {
	final SearchActivity activity;
	final String keyword;

	SuggestSubscriber(final SearchActivity activity , final String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	public void onSuggestLoaded(final SearchSuggestModel result) {
		super.onNext(result);
		if (result != null) {
			ModelResultUtil.showErrorToast(activity , result);
			ArrayList<String> items = result.getData();
			if (items != null && !items.isEmpty()) {
				activity.suggestions.clear();
				activity.suggestions.addAll(items);
				LogUtil.logError(activity.simpleName , "共计" + activity.suggestions.size() + "条");
				// Uses the keyword this request was made for, which can differ from the text now
				// in the field if the user kept typing.
				activity.historyAdapter.setKeyword(keyword);
				activity.historyAdapter.notifyDataSetChanged();
			} else {
				activity.suggestions.clear();
				activity.historyAdapter.setKeyword(null);
				activity.historyAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		activity.suggestions.clear();
		activity.historyAdapter.setKeyword(null);
		activity.historyAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNext(Object result) {
		onSuggestLoaded((SearchSuggestModel) result);
	}
}
