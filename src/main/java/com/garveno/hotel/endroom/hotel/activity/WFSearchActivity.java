/*
 * Search screen for hotels, in which the text box drives the list below it: the list shows saved
 * history while the box is empty and server suggestions while it is not. Typing calls
 * requestSuggest, which cancels any earlier request so that only the newest keyword's answer fills
 * suggestions. Tapping a row, the keyboard search action or the search button all lead to search,
 * which saves the term, opens WFHotelListActivity and closes this screen. History lives in
 * historyList and is stored through SpUtil as one comma-joined string; loadHistory reads it, while
 * saveHistory and clearHistory write it.
 */
package com.garveno.hotel.endroom.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.WFCitySelectedSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.SpUtil;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.common.view.WFSelectTimeConstant;
import com.garveno.hotel.endroom.data.repository.WFHotelRepository;
import com.garveno.hotel.endroom.data.repository.WFHotelRepositoryImpl;
import com.garveno.hotel.endroom.event.WFHotelListEvent;
import com.garveno.hotel.hourroom.searcher.SearchAdapter;

import de.greenrobot.event.EventBus;

import rx.Subscription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description :搜索
 */

public class WFSearchActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_search)
    EditText searchEditText;
    @Bind(R.id.iv_clear)
    ImageView clearView;
    @Bind(R.id.ibt_search)
    TextView searchView;
    @Bind(R.id.search_tip)
    TextView searchTip;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.tv_delete_history)
    TextView deleteHistoryView;
    @Bind(R.id.layout_history_header)
    ViewGroup historyHeaderLayout;

    /**
     * Rows shown by searchAdapter, holding either the history entries or the latest server
     * suggestions; every change to this list is followed by notifyDataSetChanged.
     */
    private List<String> suggestions = new ArrayList<>();

    /**
     * 设置搜索框内默认的文字
     */
    private String searchWord;
    private String cityId;

    /**
     * Most recent term first, with at most 10 entries after saveHistory.
     */
    private List<String> historyList = new ArrayList<>();
    private SearchAdapter searchAdapter;
    WFHotelRepository hotelRepository;
    /**
     * Only the newest suggestion request is kept, so it can be cancelled when the text changes or
     * the screen is destroyed.
     */
    private Subscription suggestSubscription;

    private void requestSuggest(final String keyword) {
        // Unsubscribing first also cancels a pending request when the keyword is empty, so a stale
        // answer cannot refill the list.
        if (suggestSubscription != null) suggestSubscription.unsubscribe();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        LogUtil.logDebug("getSuggest", keyword);
        suggestSubscription = hotelRepository.getSearchSuggestions(cityId, keyword).subscribe(new BaseSubscriber<ApiResponse<String>>() {
            @Override
            public void onNext(ApiResponse<String> response) {
                super.onNext(response);
                // A null response is ignored and leaves the list as it was.
                if (response == null) {
                    return;
                }
                ErrorMessageUtil.showErrorMessage(WFSearchActivity.this, response);
                List<String> list = response.getData();
                // An empty answer clears the list and logs a no-result event instead of keeping
                // older suggestions.
                if (list == null || list.isEmpty()) {
                    suggestions.clear();
                    searchAdapter.setHighlightKeyword((String) null);
                    searchAdapter.notifyDataSetChanged();
                    DFBMobclickAgent.onEvent(WFSearchActivity.this, "SearchNoResult");
                    return;
                }

                suggestions.clear();
                suggestions.addAll(list);
                // keyword is the captured argument of this request, so the highlight matches the
                // text that produced these rows.
                searchAdapter.setHighlightKeyword(keyword);
                searchAdapter.notifyDataSetChanged();
                HashMap<String, String> value = new HashMap<>();
                value.put("SearchResult_Num", String.valueOf(suggestions.size()));
                DFBMobclickAgent.onEventMap(WFSearchActivity.this, "SearchHasResult", value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request empties the list rather than leaving suggestions from an older
                // keyword.
                suggestions.clear();
                searchAdapter.setHighlightKeyword((String) null);
                searchAdapter.notifyDataSetChanged();
            }
        });

    }

    private void saveHistory(String his) {
        if (TextUtils.isEmpty(his)) {
            return;
        }
        // A term that is already at the front needs no change and no write.
        if (!historyList.isEmpty() && historyList.indexOf(his) == 0) {
            return;
        } else {
            // Example: history [a, b, c] with term c becomes [c, a, b]; the old copy is removed
            // first so that no term appears twice.
            if (historyList.contains(his)) {
                historyList.remove(his);
            }
            // With 10 entries, the tenth is dropped before inserting, which keeps the list at 10.
            if (historyList.size() > 9) {
                historyList.remove(9);
            }
            historyList.add(0, his);
            // A comma follows each entry, so [c, a] is stored as "c,a,".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                sb.append(historyList.get(i)).append(",");
            }
            persistHistory(sb.toString());
        }
    }

    private void persistHistory(String history) {
        SpUtil.putString(this, "ENDROOM_SEARCH", "SP_KEY_ENDROOM_SEARCH_HISTORY", history);
    }

    private void search(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        saveHistory(s);

        // The term goes to the hotel list under INTENT_WFSEAECH_WORD, the same key onCreate reads
        // to prefill this box.
        Intent intent = new Intent(this, WFHotelListActivity.class);
        intent.putExtra("INTENT_WFSEAECH_WORD", s);
        intent.putExtra("WF_INTENT_HOTEL_LIST_FROM", "WF_HOTEL_LIST_FROM_SEARCH");
        startActivity(intent);


        //清除时间信息
        WFSelectTimeConstant.startTime = 0;
        WFSelectTimeConstant.endTime = 0;
        // The term is also posted as a WFHotelListEvent before this screen finishes.
        EventBus.getDefault().post(new WFHotelListEvent(s));
        finish();
    }

    private void loadHistory() {
        // cityId is taken from getCityName and passed to each suggestion request.
        cityId = WFCitySelectedSession.getCityName(this);
        String historyStr = readHistory();
        if (!TextUtils.isEmpty(historyStr)) {
            historyList.clear();
            // split drops trailing empty strings, so "c,a," reads back as [c, a].
            historyList.addAll(Arrays.asList(historyStr.split(",")));
            suggestions.clear();
            suggestions.addAll(historyList);
            searchAdapter.notifyDataSetChanged();
        }
        updateHistoryHeader();
    }

    private void updateHistoryHeader() {
        // The header stays visible in both cases; only the delete button and the tip text depend
        // on whether history exists.
        if (!historyList.isEmpty()) {
            historyHeaderLayout.setVisibility(View.VISIBLE);
            deleteHistoryView.setVisibility(View.VISIBLE);
            searchTip.setText(R.string.wf_text_search_history);
        } else {
            historyHeaderLayout.setVisibility(View.VISIBLE);
            deleteHistoryView.setVisibility(View.GONE);
            searchTip.setText(R.string.wf_text_search_history_empty);
        }
    }

    private void bindListeners() {


        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions fall through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text hides the history header, shows the clear icon, labels the button
                // as search and requests suggestions. Empty text cancels the request, restores the
                // history rows and labels the button as cancel.
                if (!TextUtils.isEmpty(s)) {
                    historyHeaderLayout.setVisibility(View.GONE);
                    deleteHistoryView.setVisibility(View.GONE);
                    clearView.setVisibility(View.VISIBLE);
                    searchView.setText(R.string.wf_text_search_search);
                    requestSuggest(s.toString());
                } else {
                    if (suggestSubscription != null) suggestSubscription.unsubscribe();
                    suggestions.clear();
                    suggestions.addAll(historyList);
                    searchAdapter.setHighlightKeyword((String) null);
                    searchAdapter.notifyDataSetChanged();
                    clearView.setVisibility(View.GONE);
                    searchView.setText(R.string.wf_text_search_cancel);
                    updateHistoryHeader();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the end of suggestions are ignored.
                if (position < suggestions.size()) {
                    String text = suggestions.get(position);
                    search(text);
                }
            }
        });
        clearView.setOnClickListener(this);
        deleteHistoryView.setOnClickListener(this);
        searchView.setOnClickListener(this);
    }

    private void clearHistory() {
        // Acts only when rows are shown; writing an empty string makes loadHistory treat history
        // as empty next time.
        if (!suggestions.isEmpty()) {
            suggestions.clear();
            searchAdapter.notifyDataSetChanged();
            persistHistory("");
            historyList.clear();
        }
    }

    private String readHistory() {
        return SpUtil.getString(this, "ENDROOM_SEARCH", "SP_KEY_ENDROOM_SEARCH_HISTORY", "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DFBMobclickAgent.onEvent(this, "SearchReturnNight");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear: {
                if (searchEditText != null)
                    searchEditText.setText("");
            }
            break;
            case R.id.ibt_search: {
                // Matches the button label set in onTextChanged: with text it searches, and
                // without text it closes the screen.
                if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    search(searchEditText.getText().toString());

                } else {
                    finish();
                }
            }
            break;
            case R.id.tv_delete_history:
                clearHistory();
                // Refreshes the header after clearing, which hides the delete button and switches
                // the tip.
                updateHistoryHeader();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endroom_search);
        // The repository must exist before any text change can call requestSuggest.
        hotelRepository = WFHotelRepositoryImpl.getInstance(this);
        ButterKnife.bind(this);


        searchWord = getIntent().getStringExtra("INTENT_WFSEAECH_WORD");

        if (!TextUtils.isEmpty(searchWord)) {
            // The text is set before bindListeners adds the TextWatcher, so a prefilled word
            // triggers no suggestion request; the cursor is moved to the end.
            searchEditText.setText(searchWord);
            searchEditText.setSelection(searchEditText.length());
        }

        searchAdapter = new SearchAdapter(this, suggestions);
        mListView.setAdapter(searchAdapter);

        bindListeners();
        // loadHistory calls notifyDataSetChanged on searchAdapter, so it runs after the adapter is
        // created.
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending suggestion request so its callbacks do not touch the views after
        // destroy.
        if (suggestSubscription != null) suggestSubscription.unsubscribe();
        super.onDestroy();
    }
}
