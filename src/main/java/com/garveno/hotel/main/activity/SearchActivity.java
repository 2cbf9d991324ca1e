/*
 * Runs the search screen: suggestions while typing, a search history of up to ten words kept in
 * preferences, and hand-off to the hotel list. onCreate binds the views, fills the text box from
 * the intent, attaches the adapter and listeners, then loadHistory creates the suggestion request
 * and fills the shared suggestions list from saved history. A search saves the word to history,
 * opens HotelListActivity, posts a HotelCodeEvent and closes this screen. The history and
 * suggestions lists are also changed by listener and subscriber classes that hold this activity.
 */
package com.garveno.hotel.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.data.AppPreferences;
import com.garveno.hotel.common.data.CitySession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.main.adapter.HighlightAdapter;
import com.garveno.hotel.main.api.SearchSuggestRequest;
import com.garveno.hotel.main.event.HotelCodeEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Backs historyAdapter, so it must be changed in place and the adapter notified afterwards.
	 */
	List<String> suggestions = new ArrayList<>();
	/**
	 * Most recent first, at most ten entries.
	 */
	List<String> history = new ArrayList<>();

	HighlightAdapter historyAdapter;
	@Bind(R.id.et_search)
	EditText searchEditText;
	@Bind(R.id.ibt_search)
	View searchView;
	@Bind(R.id.listView)
	ListView mListView;
	@Bind(R.id.layout_history_header)
	ViewGroup historyHeaderLayout;
	@Bind(R.id.tv_delete_history)
	TextView deleteHistoryView;
	//用户查询提示
	SearchSuggestRequest searchModel;

	private String searchWord;

	/**
	 * Empty input sends nothing; otherwise any running request is cancelled first so only the
	 * newest word's suggestions arrive.
	 */
	final void requestSuggestions(String searchWord) {
		if (TextUtils.isEmpty(searchWord)) {
			return;
		}
		LogUtil.logError("getSuggest", searchWord);

		searchModel.cancel();
		searchModel.setSearch(searchWord);
		searchModel.loadFromRemote(new SuggestSubscriber(this, searchWord));
	}

	private void saveHistory(String hotel) {
		if (!TextUtils.isEmpty(hotel)) {
			if (history.isEmpty()) {
				saveHistoryInternal(hotel);
			} else {
				int index = history.indexOf(hotel);
				// Saves only when the word is not already first; a word already at the front
				// leaves history and preferences untouched.
				if (index != 0) {
					saveHistoryInternal(hotel);
				}
			}
		}
	}

	/**
	 * Moves an existing word to the front or inserts a new one, trimming first so the list stays
	 * at ten, e.g. ten entries lose index 9 and the new word makes ten again.
	 */
	private void saveHistoryInternal(String hotel) {
		if (history.contains(hotel)) {
			history.remove(hotel);
		}
		if (history.size() > 9) {
			history.remove(9);
		}
		history.add(0, hotel);
		StringBuilder sb = new StringBuilder();
		int len = history.size();
		for (int i = 0; i < len; i++) {
			sb.append(history.get(i)).append(",");
		}
		// Each entry is followed by a comma, e.g. "a,b,"; split(",") in loadHistory drops the
		// empty string after the last comma.
		AppPreferences.setSearchHistory(sb.toString());
	}

	final void search(String hotelName) {
		if (!TextUtils.isEmpty(hotelName)) {
			saveHistory(hotelName);
			Intent intent = new Intent(SearchActivity.this,HotelListActivity.class);
			intent.putExtra("INTENT_SEAECH_WORD",hotelName);
			startActivity(intent);
			// The word goes out both as an intent extra and as a bus event, then this screen
			// finishes.
			EventBus.getDefault().post(new HotelCodeEvent(hotelName));
			finish();
		}
	}

	private void loadHistory() {
		// Creating the request here makes it available to requestSuggestions once the text watcher
		// starts firing.
		searchModel = new SearchSuggestRequest();
		searchModel.setCityCode(CitySession.getCityName(this));

		String searchHistory = AppPreferences.getSearchHistory();
		// When nothing is saved, both lists stay empty and the history header is hidden.
		if (!TextUtils.isEmpty(searchHistory)) {
			this.history.clear();
			String[] history = searchHistory.split(",");
			List<String> list = Arrays.asList(history);
			this.history.addAll(list);
			this.suggestions.clear();
			this.suggestions.addAll(this.history);
			historyAdapter.notifyDataSetChanged();
		}
		updateHistoryViews();
	}

	final void updateHistoryViews() {
		if (!this.history.isEmpty()) {
			historyHeaderLayout.setVisibility(View.VISIBLE);
			deleteHistoryView.setVisibility(View.VISIBLE);
		} else {
			historyHeaderLayout.setVisibility(View.GONE);
			deleteHistoryView.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		mListView.setOnItemClickListener(new SearchItemClickListener(this));
		deleteHistoryView.setOnClickListener(this);
		searchView.setOnClickListener(this);
	}

	private void clearHistory() {
		// Acts only when the shown list has entries; it clears the list, the saved preference and
		// history together.
		if (!this.suggestions.isEmpty()) {
			this.suggestions.clear();
			this.historyAdapter.notifyDataSetChanged();
			AppPreferences.setSearchHistory("");
			this.history.clear();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		EventTracker.trackEvent(this, "SearchReturn");
	}

	@Override
	public void onClick(View v) {
		// Other view ids fall through with no action.
		switch (v.getId()) {
			case R.id.ibt_search:
				this.search(searchEditText.getText().toString());
				break;
			case R.id.tv_delete_history:
				this.clearHistory();
				this.updateHistoryViews();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		searchWord = intent.getStringExtra("INTENT_SEAECH_WORD");
		if(!TextUtils.isEmpty(searchWord)){
			// The text is set before bindListeners adds the watcher, so a preset word sends no
			// suggestion request while searchModel does not exist yet.
			searchEditText.setText(searchWord);
			searchEditText.setSelection(searchEditText.length());
		}
		historyAdapter = new HighlightAdapter(this, suggestions);
		mListView.setAdapter(this.historyAdapter);
		bindListeners();
		loadHistory();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// searchModel is null if onCreate ended before loadHistory ran.
		if(searchModel!=null){
			searchModel.cancel();
		}
	}
}
