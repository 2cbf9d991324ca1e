/*
 * Lists hotels in one of two modes chosen by the adHotel argument. Ad mode lists hotels by
 * actionCode under a title. Normal mode lists by city and a filter that actionCode can preset,
 * with keyword, search, map and filter bar controls. onCreate reads the arguments and repository,
 * onViewCreated builds the mode's views and filterParams and starts the first load, and each
 * loadData asks for a fresh location and requests one page. Keywords arrive as SearchResultEvent
 * over EventBus, while filter commits and keyword clears start a new load.
 */
package com.garveno.hotel.hourroom.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseListFragment;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.HFCitySelectedSession;
import com.garveno.hotel.common.session.LatLngManager;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.LocationManager;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.entity.HotelFilteConvert;
import com.garveno.hotel.hourroom.data.entity.HotelFilterParams;
import com.garveno.hotel.hourroom.data.entity.HotelItemEntity;
import com.garveno.hotel.hourroom.data.entity.filterview.HotelFilterEntity;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepository;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepositoryImpl;
import com.garveno.hotel.hourroom.hotel.activity.HotelDetailActivity;
import com.garveno.hotel.hourroom.hotel.activity.HotelMapActivity;
import com.garveno.hotel.hourroom.hotel.adapter.HotelListAdapter;
import com.garveno.hotel.hourroom.hotel.view.filterview.HotelFilterView;
import com.garveno.hotel.hourroom.hotel.view.filterview.RootNode;
import com.garveno.hotel.hourroom.searcher.SearchActivity;
import com.garveno.hotel.hourroom.searcher.SearchResultEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HotelListFragment extends BaseListFragment<HotelItemEntity> implements View.OnClickListener,
        AdapterView.OnItemClickListener, HotelFilterView.CommitListener {
    private HotelListAdapter adapter;
    /**
     * mapButton, searchButton, filterView, keywordView and searchText are assigned only in normal
     * mode and stay null when isAdHotel is true.
     */
    ImageButton mapButton;
    ImageButton searchButton;
    HotelFilterView filterView;
    private String cityCode;
    private HotelFilterParams filterParams;
    private boolean isAdHotel = false;
    private String adTitle;
    private String keyWord;
    private String actionCode;
    private String relationValue;
    private String latLng;
    private TextView searchText;
    private View keywordView;
    private HourHotelRepository repository;
    TextView titleView;

    /**
     * Missing keys give false or null, so without arguments the fragment runs in normal mode with
     * no keyword or preset.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            isAdHotel = args.getBoolean("adHotel");
            adTitle = args.getString("adTitle");
            keyWord = args.getString("keyWord");
            actionCode = args.getString("actionCode");
            relationValue = args.getString("relationValue");
        }
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_list, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The location is read when the view is created and again on each load; ad mode sends the
        // latest one, the filter keeps the position it was given or the one picked in it.
        latLng = LatLngManager.getHfCityValue(getActivity());
        return view;
    }

    @Override
    public void onCommit(HotelFilterParams filterParams) {
        // Logs the field rather than the argument; the next request likewise reads the field that
        // filterView was given.
        LogUtil.logDebug("onCommit", this.filterParams.toString());
        listView.setSelection(0);
        // A list with items refreshes through pull-to-refresh; an empty list resets to page 1 and
        // loads directly.
        if (!dataList.isEmpty()) {
            autoRefresh();
        } else {
            currentPage = 1;
            loadData(true);
        }
    }

    @Override
    protected void loadData(boolean clearCache) {
        super.loadData(clearCache);
        // Each load requests a fresh fix, then reads whatever position LatLngManager holds at that
        // moment.
        LocationManager.getInstance(getContext()).requestSingleLocation();
        latLng = LatLngManager.getHfCityValue(getActivity());
        if (isAdHotel) {
            // Ad mode never touches filterParams, which is only created in normal mode.
            repository.getHotelsByCodes(actionCode, latLng, currentPage, pageSize).subscribe(createListSubscriber());
        } else {
            // The keyword is copied in on every load, so a cleared keyword ("") replaces an
            // earlier search in the next request.
            filterParams.search = keyWord;
            repository.getHotelsByFilterPage(cityCode, filterParams, currentPage, pageSize, false).subscribe(createListSubscriber());
        }
    }

    @Override
    protected int getEmptyViewId() {
        return R.id.layout_empty;
    }

    @Override
    protected ListBaseAdapter<HotelItemEntity> createAdapter() {
        adapter = new HotelListAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are read from the found views; this branch chain assumes normal mode, where these
        // buttons exist.
        if (id == mapButton.getId()) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_FROM", 1);
            // The map screen gets the current filter, keyword included, as an extra.
            intent.putExtra("INTENT_MAP_FILTER", filterParams);
            intent.setClass(getActivity(), HotelMapActivity.class);
            startActivity(intent);
        } else if (id == searchButton.getId()) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            if (filterParams != null) {
                intent.putExtra("INTENT_SEAECH_WORD", filterParams.search);
            }
            startActivity(intent);
        } else if (id == R.id.tv_search || id == R.id.iv_clear || id == keywordView.getId()) {
            // Tapping the keyword text, its clear icon or its container drops the keyword and
            // shows the search button again; pull-to-refresh is used when it can run, otherwise
            // the list loads directly.
            keyWord = "";
            keywordView.setVisibility(View.GONE);
            searchButton.setVisibility(View.VISIBLE);
            if (ptrFrameLayout.canRefresh()) {
                autoRefresh();
            } else {
                loadData(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any load, so every page request asks for 20 items.
        setPageSize(20);
        // Arguments must be read here, before onViewCreated branches on isAdHotel.
        loadArguments();
        repository = HourHotelRepositoryImpl.getHotelRepository(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the ButterKnife bind and EventBus register in createView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(SearchResultEvent event) {
        // The keyword is stored in both modes but shown only in normal mode; an empty keyword
        // leaves the views as they were yet still refreshes, and loadData then sends it as the
        // search.
        keyWord = event.getKeyword();
        if (!isAdHotel && !TextUtils.isEmpty(keyWord)) {
            keywordView.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.GONE);
            searchText.setText(keyWord);
        }
        autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HotelItemEntity item = (HotelItemEntity) parent.getAdapter().getItem(position);
        if (item != null) {
            String hotelCode = item.getHotelCode();
            Intent intent = new Intent(getActivity(), HotelDetailActivity.class);
            intent.putExtra("INTENT_HOTEL_CODE", hotelCode);
            startActivity(intent);

            DFBMobclickAgent.onEvent(getContext(), "HotelListDetails");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAdHotel) {
            titleView = (TextView) view.findViewById(R.id.tv_top_navigation_title);
            titleView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(adTitle)) {
                titleView.setText(adTitle);
            }
        } else {
            searchText = findView(R.id.tv_search);
            keywordView = findView(R.id.keyword_view);
            searchButton = findView(R.id.ibt_top_navigation_middle);
            // A keyword passed in the arguments is shown from the start in place of the search
            // button.
            if (!TextUtils.isEmpty(keyWord)) {
                keywordView.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.GONE);
                searchText.setText(keyWord);
            }

            searchText.setOnClickListener(this);
            findView(R.id.iv_clear).setOnClickListener(this);

            mapButton = findView(R.id.ibt_top_navigation_right);
            filterView = findView(R.id.layout_filter);
            filterView.setCommitListener(this);

            searchButton.setImageResource(R.drawable.wf_ic_hotellist_search);
            searchButton.setVisibility(View.VISIBLE);
            searchButton.setOnClickListener(this);
            mapButton.setImageResource(R.drawable.wf_hotel_list_map);
            mapButton.setVisibility(View.VISIBLE);
            mapButton.setOnClickListener(this);

            filterParams = new HotelFilterParams();
            filterParams.latlng = latLng;

            // Preset the filter according to the action code passed in
            if (!TextUtils.isEmpty(actionCode)) {
                if ("FJJD".equals(actionCode)) {
                    filterParams.distance = "SMART";
                } else if ("LMZT".equals(actionCode)) {
                    filterParams.hotelType = "romanticTheme";
                    filterParams.priceRange = "";
                    filterParams.brandCode = "";
                } else if ("PPLS".equals(actionCode)) {
                    filterParams.hotelType = "economicChain";
                    filterParams.priceRange = "";
                    filterParams.brandCode = "";
                } else if ("JJSH".equals(actionCode)) {
                    filterParams.hotelType = "";
                    filterParams.brandCode = "";
                    filterParams.priceRange = relationValue;
                }
            }
            filterView.setHotelFilterParams(filterParams);
        }

        listView.setOnItemClickListener(this);
        // Must be set before loadData, since normal mode sends it with every page request and with
        // the filter request below.
        cityCode = HFCitySelectedSession.getCityName(getActivity());
        loadData(true);

        if (!isAdHotel) {
            repository.getHotelFilter(cityCode).subscribe(new BaseSubscriber() {
                public void bindFilter(ApiResponse<HotelFilterEntity> data) {
                    HotelFilterEntity entity = data.getFirstData();
                    List<RootNode> result = new HotelFilteConvert(entity).getFilterRoots();
                    if (!ListUtil.isEmpty(result)) {
                        filterView.setData(result);
                        filterView.setVisibility(View.VISIBLE);
                        // Once the filter bar is shown, the list container is pushed down 46dp so
                        // that it starts below the bar.
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ptrFrameLayout.getLayoutParams();
                        layoutParams.topMargin = dp2px(46);
                    }
                }

                @Override
                public void onNext(Object data) {
                    bindFilter((ApiResponse<HotelFilterEntity>) data);
                }
            });
        } else {
            // Ad mode has no filter bar, so the list just gets 16dp of top padding; with
            // clipToPadding off, rows still scroll through that padding.
            listView.setPadding(0, dp2px(16), 0, 0);
            listView.setClipToPadding(false);
        }
    }
}
