/*
 * Shows a paged hotel list in one of two modes, chosen by the adHotel argument. In ad mode it
 * loads hotels by the actionCode codes with the resolved lat/lng and shows the ad title. Otherwise
 * it loads the city's hotels through HotelListRequest, using a HotelFilterParams object shared
 * with HotelFilterView and the title-bar map and search buttons. onCreate reads the arguments
 * before onViewCreated builds the mode's views, sets cityCode and filterParams, and fires the
 * first onRetry. A HotelCodeEvent replaces the keyword, and a filter commit reloads from the top.
 */
package com.garveno.hotel.main.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.data.CityResolver;
import com.garveno.hotel.common.data.CitySession;
import com.garveno.hotel.common.util.LocationHelper;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.view.adapter.DynamicListAdapter;
import com.garveno.hotel.main.activity.HotelDetailActivity;
import com.garveno.hotel.main.activity.HotelMapActivity;
import com.garveno.hotel.main.activity.SearchActivity;
import com.garveno.hotel.main.adapter.HotelItemAdapter;
import com.garveno.hotel.main.api.HotelDictionaryRequest;
import com.garveno.hotel.main.api.HotelListRequest;
import com.garveno.hotel.main.api.HotelsByCodesRequest;
import com.garveno.hotel.main.event.HotelCodeEvent;
import com.garveno.hotel.main.filterview.HotelFilterView;
import com.garveno.hotel.main.filterview.OnCommitListener;
import com.garveno.hotel.main.model.entity.HotelFilterParams;
import com.garveno.hotel.main.model.entity.HotelItemEntity;

import de.greenrobot.event.EventBus;

public class HotelListFragment extends BaseListFragment<HotelItemEntity>
        implements View.OnClickListener, AdapterView.OnItemClickListener, OnCommitListener {
    //酒店过滤
    private HotelFilterParams filterParams;
    /**
     * Normal-mode request, created on first use and reused.
     */
    private HotelListRequest hotelListRequest;
    /**
     * Ad-mode request; only the ad branch of onRetry creates it.
     */
    private HotelsByCodesRequest adHotelRequest;

    //广告
    private boolean isAdHotel = false;
    private String adTitle;
    /**
     * Keyword from the arguments or a HotelCodeEvent, copied into filterParams.search on each
     * normal-mode retry.
     */
    private String keyWord;
    /**
     * Ad mode sends it as the hotel codes. Normal mode maps FJJD, LMZT or PPLS to preset filters.
     */
    private String actionCode;
    //定位或所选城市的经纬度 "lat,lng"
    private String latLng;
    /**
     * Set from CitySession.getCityName in onViewCreated and sent as the city code of the list and
     * dictionary requests.
     */
    private String cityCode;

    /**
     * This field, mapButton and filterView are set only in normal mode and stay null in ad mode.
     */
    ImageButton searchButton;

    ImageButton mapButton;

    HotelFilterView filterView;
    //活动
    TextView adTitleView;
    /**
     * Loads dictionary data for the city, which is handed to FilterSubscriber.
     */
    private HotelDictionaryRequest nearbyRequest;

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments the defaults stay: normal mode with no title, keyword or action code.
        if (args != null) {
            isAdHotel = args.getBoolean("adHotel");
            adTitle = args.getString("adTitle");
            keyWord = args.getString("keyWord");
            actionCode = args.getString("actionCode");
        }
    }

    @Override
    protected int getEmptyViewId() {
        return R.id.layout_emtpy_view2;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_list, container, false);
        ButterKnife.bind(this, view);
        //注册eventBus
        EventBus.getDefault().register(this);

        // Whatever resolveLatLng returns is later sent as the lat/lon field of both the ad
        // request and the filter params.
        latLng = CityResolver.resolveLatLng(getActivity());
        return view;
    }

    @Override
    protected void onRetry(boolean isPullRefresh) {
        super.onRetry(isPullRefresh);
        // Location restarts on every retry, including paging, unlike in HomeFragment.
        LocationHelper.getInstance(getContext()).startLocation();

        if (isAdHotel) {
            if (null == adHotelRequest)
                adHotelRequest = new HotelsByCodesRequest();

            adHotelRequest.setPage(currentPage);
            adHotelRequest.setPageSize(pageSize);
            adHotelRequest.setCodes(actionCode);
            // latLng is resolved again on each ad retry and stored back in the field.
            adHotelRequest.setLatLon(latLng = CityResolver.resolveLatLng(getActivity()));
            adHotelRequest.loadFromRemote(createRequestSubscriber());
        } else {
            if (hotelListRequest == null) {
                hotelListRequest = new HotelListRequest();
            }

            hotelListRequest.setCityCode(cityCode).setPage(currentPage).setPageSize(pageSize);
            // filterParams exists only in normal mode and is created in onViewCreated before the
            // first onRetry. The current keyword overwrites its search field each time.
            filterParams.search = keyWord;
            hotelListRequest.setFilterParams(filterParams);

            hotelListRequest.loadFromRemote(createRequestSubscriber());
        }
    }

    /**
     * Typed reference to the adapter handed to the base class.
     */
    private HotelItemAdapter hotelAdapter;

    @Override
    protected DynamicListAdapter<HotelItemEntity> createAdapter() {
        hotelAdapter = new HotelItemAdapter(getActivity());
        return hotelAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page size and arguments are set here so onViewCreated already knows the mode.
        setPageSize(20);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isAdHotel) {
            adTitleView = (TextView) view.findViewById(R.id.textView_ad_title);
            adTitleView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(adTitle))
                adTitleView.setText(adTitle);
        } else {
            // The title-bar buttons and filter view are looked up through findViewInRoot rather
            // than this fragment's own view.
            searchButton = (ImageButton) findViewInRoot(R.id.imageButton_title_right);
            mapButton = (ImageButton) findViewInRoot(R.id.imageButton_title_right2);
            filterView = (HotelFilterView) findViewInRoot(R.id.hotel_filter);
            filterView.setCommitListener(this);

            //设置图标
            searchButton.setImageResource(R.mipmap.view_hotel_list_search);
            searchButton.setVisibility(View.VISIBLE);
            searchButton.setOnClickListener(this);

            mapButton.setImageResource(R.mipmap.view_hotel_list_map);
            mapButton.setVisibility(View.VISIBLE);
            mapButton.setOnClickListener(this);
//            把考虑到的数据传给初始化的对象
            filterParams = new HotelFilterParams();
            // latLng was already resolved in createContentView, which runs before this.
            filterParams.latlng = latLng;

            // Preset filters by action code: for example, LMZT sets hotelType to romanticTheme and
            // clears priceRange and brandCode. An unknown code keeps the defaults.
            if (!TextUtils.isEmpty(actionCode)) {
                //离我最近
                if ("FJJD".equals(actionCode)) {
                    filterParams.distance = "SMART";
                } else if ("LMZT".equals(actionCode)) {
                    filterParams.hotelType = "romanticTheme";
                    filterParams.priceRange = "";// 价格区间
                    filterParams.brandCode = "";//品牌分类
                } else if ("PPLS".equals(actionCode)) {
                    filterParams.hotelType = "economicChain";
                    filterParams.priceRange = "";// 价格区间
                    filterParams.brandCode = "";//品牌分类
                }
            }
            filterView.setHotelFilterParams(filterParams);
        }

        listView.setOnItemClickListener(this);
        // cityCode must be set before onRetry, whose normal branch sends it.
        cityCode = CitySession.getCityName(getActivity());
        onRetry(true);

        if (!isAdHotel) {
            if (null == adHotelRequest) {
                nearbyRequest = new HotelDictionaryRequest();
            }
            nearbyRequest.setContext(getActivity());
            nearbyRequest.setCityCode(cityCode);

            nearbyRequest.loadAll(new FilterSubscriber(this));
        } else {
            // Ad mode gets a 16 dp top padding, and with clipToPadding off, rows scroll through
            // that gap.
            listView.setPadding(0, dpToPx(16), 0, 0);
            listView.setClipToPadding(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Taking the item from the AdapterView's adapter keeps position consistent with any header
        // rows. A null item is ignored.
        HotelItemEntity entity = (HotelItemEntity) adapterView.getAdapter().getItem(position);
        if (null == entity)
            return;

        String hotelCode = entity.getHotelCode();
        Intent intent = new Intent(getActivity(), HotelDetailActivity.class);
        intent.putExtra("INTENT_HOTEL_CODE", hotelCode);
        startActivity(intent);
        EventTracker.trackEvent(getContext(), "HotelListDetails");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        //反注册EventBus
        EventBus.getDefault().unregister(this);

        // Which requests exist depends on the mode that ran, hence the null checks.
        if (adHotelRequest != null)
            adHotelRequest.cancel();
        if (nearbyRequest != null)
            nearbyRequest.cancel();
        if (hotelListRequest != null)
            hotelListRequest.cancel();

    }

    /**
     * Delivered on the main thread; the new keyword reaches the request through
     * filterParams.search in onRetry.
     */
    public void onEventMainThread(HotelCodeEvent event) {
        keyWord = event.getCode();
        postAutoRefresh();
    }

    @Override
    public void onCommit(HotelFilterParams filterParams) {
        // The parameter is not used: the log and onRetry both read the field, the object given to
        // the filter view.
        LogUtil.logError("onCommit", this.filterParams.toString());
        //刷新之前处理
        listView.setSelection(0);
        if (!adapter.isEmpty()) {
            postAutoRefresh();
        } else {
            currentPage = 1;
            onRetry(true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both buttons exist only in normal mode, the only mode that sets this listener.
        if (id == mapButton.getId()) {
            Intent intent = new Intent();
            // The map screen receives INTENT_FROM 1 and the current filterParams.
            intent.putExtra("INTENT_FROM", 1);
            intent.putExtra("INTENT_MAP_FILTER", filterParams);
            intent.setClass(getActivity(), HotelMapActivity.class);
            startActivity(intent);
        } else if (id == searchButton.getId()) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            // The current search word is passed only when filterParams exists.
            if (filterParams != null)
                intent.putExtra("INTENT_SEAECH_WORD", filterParams.search);
            startActivity(intent);
        }
    }
}
