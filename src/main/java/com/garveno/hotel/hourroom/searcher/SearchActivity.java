/*
 * Runs the hotel keyword search screen. While the field is empty, the list shows saved history
 * keywords. Once text is typed, each change cancels the previous request and asks
 * HourHotelRepository for suggestions in the selected city, which are shown with the typed text
 * highlighted. Choosing a keyword by the keyboard search action, the button or a list row saves it
 * to history, opens HotelListActivity, posts a SearchResultEvent and finishes. The suggestions
 * list is the same list handed to SearchAdapter, so it is changed in place and then
 * notifyDataSetChanged is called.
 */
package com.garveno.hotel.hourroom.searcher;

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
import com.garveno.hotel.common.session.HFCitySelectedSession;
import com.garveno.hotel.common.session.Session;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepository;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepositoryImpl;
import com.garveno.hotel.hourroom.hotel.activity.HotelListActivity;

import de.greenrobot.event.EventBus;

import rx.Subscription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_search) EditText searchEditText;
    @Bind(R.id.iv_clear) ImageView clearView;
    @Bind(R.id.ibt_search) TextView searchView;
    @Bind(R.id.search_tip) TextView searchTip;

    @Bind(R.id.listView) ListView mListView;
    @Bind(R.id.tv_delete_history) TextView deleteHistoryView;
    @Bind(R.id.layout_history_header) ViewGroup historyHeaderLayout;

    /**
     * Read once in initData and sent with every suggestion request.
     */
    private String cityId;
    private SearchAdapter adapter;
    /**
     * Shared with the adapter by reference; if it were reassigned, the adapter would keep showing
     * the old list.
     */
    private List<String> suggestions = new ArrayList<>();
    /**
     * Most recent keyword first; stored through Session as a comma-joined string.
     */
    private List<String> historyKeywords = new ArrayList<>();

    HourHotelRepository hotelRepository;

    /**
     * The latest suggestion request; null when no request is pending.
     */
    private Subscription suggestionSubscription;

    private void cancelSuggestionRequest() {
        if (suggestionSubscription != null) {
            suggestionSubscription.unsubscribe();
            suggestionSubscription = null;
        }
    }

    private void requestSuggestions(final String keyword) {
        // Cancelling first means that a slower reply for an older keyword cannot overwrite the
        // list for the newer one.
        cancelSuggestionRequest();
        if (!TextUtils.isEmpty(keyword)) {
            LogUtil.logError("getSuggest", keyword);
            // keyword is final, so the reply highlights exactly the text it was requested for.
            suggestionSubscription = hotelRepository.getSearchSuggestions(cityId, keyword).subscribe(new BaseSubscriber<ApiResponse<String>>() {
                @Override
                public void onNext(ApiResponse<String> stringApiResponse) {
                    super.onNext(stringApiResponse);
                    if (stringApiResponse != null) {
                        ErrorMessageUtil.showErrorMessage(SearchActivity.this, stringApiResponse);
                        List<String> result = stringApiResponse.getDataList();
                        // A reply with results replaces the list and highlights the keyword. An
                        // empty or missing list clears the rows instead of keeping stale
                        // suggestions.
                        if (result != null && !result.isEmpty()) {
                            suggestions.clear();
                            suggestions.addAll(result);
                            LogUtil.logError(tag, "共计" + suggestions.size() + "条");
                            adapter.setHighlightKeyword(keyword);
                            adapter.notifyDataSetChanged();
                        } else {
                            suggestions.clear();
                            adapter.setHighlightKeyword(null);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed request also empties the list and drops the highlight.
                    suggestions.clear();
                    adapter.setHighlightKeyword(null);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void saveHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // Nothing is saved when the keyword is already first. Otherwise an earlier copy is
        // removed, so the keyword moves to the front instead of appearing twice.
        if (historyKeywords.isEmpty() || historyKeywords.indexOf(keyword) != 0) {
            if (historyKeywords.contains(keyword)) {
                historyKeywords.remove(keyword);
            }

            // With ten entries, the tenth is dropped before the insert, so ten remain. For
            // example, [a..j] plus x gives [x, a..i]. A repeated keyword removed above has already
            // freed a slot, so no other entry is dropped.
            if (historyKeywords.size() > 9) {
                historyKeywords.remove(9);
            }

            historyKeywords.add(0, keyword);

            StringBuilder builder = new StringBuilder();

            // Each entry gets a trailing comma, for example "x,a,b,". String.split in initData
            // discards the trailing empty piece.
            for (int i = 0; i < historyKeywords.size(); i++) {
                builder.append(historyKeywords.get(i)).append(",");
            }

            Session.saveSearchHistory(builder.toString());

        }
    }

    private void search(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            saveHistory(keyword);
            Intent intent = new Intent(this, HotelListActivity.class);
            intent.putExtra("INTENT_SEAECH_WORD", keyword);
            startActivity(intent);
            EventBus.getDefault().post(new SearchResultEvent(keyword));
            // Finishing after posting the event removes this screen from the back stack.
            finish();
        }
    }

    private void initData() {
        cityId = HFCitySelectedSession.getCityId(this);
        String history = Session.getSearchHistory();
        if (!TextUtils.isEmpty(history)) {
            historyKeywords.clear();
            // Splitting on commas restores the entries in their saved order, most recent first.
            String[] historyArr = history.split(",");
            historyKeywords.addAll(Arrays.asList(historyArr));

            suggestions.clear();
            suggestions.addAll(historyKeywords);
            // This needs the adapter, so initData must run after onCreate has created it.
            adapter.notifyDataSetChanged();
        }

        // Runs even when there is no history, so the empty-history tip is shown.
        updateHistoryViews();
    }

    private void updateHistoryViews() {
        // The header row stays visible in both cases; only the delete button and the tip text
        // depend on whether history exists.
        if (!historyKeywords.isEmpty()) {
            historyHeaderLayout.setVisibility(View.VISIBLE);
            deleteHistoryView.setVisibility(View.VISIBLE);
            searchTip.setText("历史记录");
        } else {
            historyHeaderLayout.setVisibility(View.VISIBLE);
            deleteHistoryView.setVisibility(View.GONE);
            searchTip.setText("暂无历史记录");
        }
    }

    private void bindListeners() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isOK = false;
                // Only the keyboard search action is handled and consumed; other actions return
                // false and fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString());
                    isOK = true;
                }
                return isOK;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing switches to suggestion mode. It hides the history header, shows the clear
                // icon, relabels the button to search and requests suggestions for the whole
                // current text.
                if (!TextUtils.isEmpty(s)) {
                    historyHeaderLayout.setVisibility(View.GONE);
                    deleteHistoryView.setVisibility(View.GONE);
                    clearView.setVisibility(View.VISIBLE);
                    searchView.setText("搜索");
                    requestSuggestions(s.toString());
                } else {
                    // Emptying the field cancels any pending request, so a late reply cannot
                    // replace the restored history. It then shows the history without highlight
                    // and relabels the button to cancel.
                    cancelSuggestionRequest();
                    suggestions.clear();
                    suggestions.addAll(historyKeywords);
                    adapter.setHighlightKeyword(null);
                    adapter.notifyDataSetChanged();
                    clearView.setVisibility(View.GONE);
                    searchView.setText("取消");
                    updateHistoryViews();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a click on a position outside the current list.
                if (position < suggestions.size()) {
                    String keyword = suggestions.get(position);
                    search(keyword);
                }
            }
        });

        clearView.setOnClickListener(this);
        deleteHistoryView.setOnClickListener(this);
        searchView.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        hotelRepository = HourHotelRepositoryImpl.getInstance(this);
        ButterKnife.bind(this);

        // The adapter and listeners are set up before initData, because initData notifies the
        // adapter.
        adapter = new SearchAdapter(this, suggestions);
        mListView.setAdapter(adapter);

        bindListeners();

        initData();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DFBMobclickAgent.onEvent(this, "SearchReturn");
    }

    @Override
    protected void onDestroy() {
        // Cancels a running suggestion request, so no reply updates the views of a destroyed
        // screen.
        cancelSuggestionRequest();
        super.onDestroy();
    }

    private void clearHistory() {
        // Acts only when the shown list has entries, and then clears the rows, the stored history
        // string and the in-memory history together.
        if (!suggestions.isEmpty()) {
            suggestions.clear();
            adapter.notifyDataSetChanged();
            Session.saveSearchHistory("");
            historyKeywords.clear();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                if (searchEditText != null) {
                    searchEditText.setText("");
                }
                break;

            case R.id.tv_delete_history:
                clearHistory();
                // Refreshes the header so the delete button hides and the empty-history tip
                // appears.
                updateHistoryViews();
                break;

            case R.id.ibt_search:
                // The button also serves as cancel: with text in the field it searches, and with
                // an empty field it closes the screen, matching the label set in onTextChanged.
                if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    search(searchEditText.getText().toString());
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
