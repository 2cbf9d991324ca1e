/*
 * Runs a home screen that pages a hotel list under a header holding a city banner and a row of
 * category tiles. onViewCreated registers with EventBus, builds the views and starts the first
 * load. loadData then fetches pages from WFHotelRepository, fills the header only from page 1, and
 * rewraps each response so the base fragment receives just the hotel list. A ChangeWFCityEvent,
 * which the location tip's link posts, triggers a refresh only when the session's city name
 * differs from selectedCity. One SnackBarView carries two messages, an unopened-city notice and a
 * location-switch tip, and each path dismisses only its own text.
 */
package com.garveno.hotel.endroom.hotel.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.city.activity.CityListActivity;
import com.garveno.hotel.city.data.entity.CityEntity;
import com.garveno.hotel.city.model.CityDataManager;
import com.garveno.hotel.common.BaseSwipeFragment;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.session.LatLngManager;
import com.garveno.hotel.common.session.LocationSession;
import com.garveno.hotel.common.session.WFCitySelectedSession;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.LocationManager;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.listview.LoadMoreListView;
import com.garveno.hotel.common.view.listview.ObservableScrollViewCallbacks;
import com.garveno.hotel.common.view.listview.ObservabledLoadMoreListView;
import com.garveno.hotel.common.view.listview.ScrollState;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.DistanceFilterParams;
import com.garveno.hotel.endroom.data.entity.WFHomeEntity;
import com.garveno.hotel.endroom.data.repository.WFHotelRepository;
import com.garveno.hotel.endroom.data.repository.WFHotelRepositoryImpl;
import com.garveno.hotel.endroom.hotel.activity.WFHotelListActivity;
import com.garveno.hotel.endroom.hotel.activity.WFSearchActivity;
import com.garveno.hotel.endroom.hotel.adapter.WFHomeAdapter;
import com.garveno.hotel.main.event.ChangeWFCityEvent;
import com.garveno.hotel.main.view.SnackBarView;
import com.garveno.hotel.usercenter.user.event.UserPicUpdateEvent;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Home page with the city banner, the categories and the hotel list.
 */
public class WFHomeFragment extends BaseSwipeFragment<WFHomeEntity.HotelsEntity> implements View.OnClickListener {

    private ImageView bannerImageView;
    private ViewGroup toolbarLayout;
    /**
     * Inflated by getHeaderView; initViews looks up every banner and category view inside it, so
     * it must be set before initViews runs.
     */
    private View headerView;
    private ViewGroup bannerToolbarLayout;
    private TextView cityView;
    private TextView bannerCityNameView;
    private View homeSearchView;
    /**
     * City name last used for a request; paging reuses it, and onEventMainThread compares it
     * against the session to decide whether to refresh.
     */
    private String selectedCity;
    /**
     * Pull distance in pixels (12dp) beyond which the toolbar is hidden during pull-to-refresh.
     */
    private int scrollThreshold;
    /**
     * Banner height in pixels, derived from the screen width in initViews; used with
     * navigationHeight to place the toolbar fade.
     */
    private int bannerHeight;
    private int navigationHeight;
    private TextView homeTitleView;
    private WFHomeAdapter homeAdapter;
    private SnackBarView snackBarView;
    private View bannerSearchView;
    private LinearLayout categoryLayout;
    private WFHotelRepository hotelRepository;
    private LinearLayout categoryTitleLayout;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_endroom, container, false);
    }

    @Override
    protected void loadData(boolean clearList) {
        // The callback below checks page == 1 to decide whether to rebind the header, so it relies
        // on currentPage being 1 for the first page.
        super.loadData(clearList);
        // Captured before the request so the callback still sees the page it asked for, even if
        // currentPage moves on before the response arrives.
        final int page = currentPage;
        // Only a full refresh rereads the selected city and asks for a location fix when no
        // located city is known yet. Paging keeps the city the first page used.
        if (clearList) {
            selectedCity = WFCitySelectedSession.getCityName(getContext());
            if (TextUtils.isEmpty(LocationSession.getCityName())) {
                LocationManager.getInstance(getContext()).requestSingleLocation();
            }
        }
        // The flatMap adapts ApiResponse<WFHomeEntity> into ApiResponse<HotelsEntity>, the element
        // type this BaseSwipeFragment is parameterised with, before the base subscriber consumes
        // it.
        hotelRepository.getHome(selectedCity, currentPage, pageSize, clearList).flatMap(new Func1<ApiResponse<WFHomeEntity>, Observable<ApiResponse<WFHomeEntity.HotelsEntity>>>() {
            @Override
            public Observable<ApiResponse<WFHomeEntity.HotelsEntity>> call(ApiResponse<WFHomeEntity> response) {
                // The banner and categories come with every page, but only the first page rebinds
                // them, so loading more pages leaves the header unchanged.
                if (page == 1) {
                    bindHomeEntity(response.getFirstData());
                }

                // Code, message and paging fields are copied so the base subscriber can judge
                // success and whether more pages remain.
                ApiResponse<WFHomeEntity.HotelsEntity> apiResponse = new ApiResponse<>();
                apiResponse.setCode(response.getCode());
                apiResponse.setMessage(response.getMessage());
                apiResponse.setPage(response.getPage());
                apiResponse.setPageSize(response.getPageSize());
                apiResponse.setTotalResults(response.getTotalResults());

                WFHomeEntity dataEntity = response.getFirstData();
                // With no entity or no hotels, data stays unset on the new response, and the
                // subscriber receives only the status and paging fields.
                if (dataEntity != null && dataEntity.getHotels() != null) {
                    apiResponse.setData(dataEntity.getHotels());
                    if (dataEntity.getCity() != null) {
                        // Broadcasts the city image so other screens listening for
                        // UserPicUpdateEvent can show it; skipped when the response has no city.
                        EventBus.getDefault().post(new UserPicUpdateEvent(dataEntity.getCity().getImage()));
                    }

                }
                return Observable.just(apiResponse);
            }
        }).subscribe(createSubscriber());
    }

    /*
     * Show city banner & categories.
     */
    private void bindHomeEntity(WFHomeEntity homeEntity) {
        // A response without a first data item leaves the previous banner and categories as they
        // were.
        if (homeEntity == null) return;

        showCity(homeEntity.getCity());
        showCategories(homeEntity.getCategory());
    }

    private void showCity(WFHomeEntity.CityEntity cityEntity) {
        // With no city, the banner text is cleared and an empty load shows the 16:9 placeholder,
        // replacing any earlier city image.
        if (cityEntity == null) {
            bannerCityNameView.setText("");
            Glide.with(this).load("").placeholder(ContextCompat.getDrawable(getActivity(), R.drawable.wf_placeholder_16_9)).into(bannerImageView);
        } else {
            // The label is the name and getUpperPinyin() joined by one space; a null part appears
            // as the text "null".
            String cityName = cityEntity.getName() + " " + cityEntity.getUpperPinyin();
            bannerCityNameView.setText(cityName);
            WFCitySelectedSession.cityId = cityEntity.getImage();
            Glide.with(this).load(cityEntity.getImage()).placeholder(R.drawable.wf_placeholder_16_9).into(bannerImageView);
        }
    }

    private void showCategories(List<WFHomeEntity.CategoryEntity> categoryEntities) {
        // Returns early when the header has not been set up yet.
        if (categoryLayout == null) return;

        // Clearing first keeps tiles from piling up, because every page-1 load calls this again.
        categoryLayout.removeAllViews();

        // An empty or null category list hides the section title as well as leaving the tile row
        // empty.
        if (ListUtil.isEmpty(categoryEntities)) {
            categoryTitleLayout.setVisibility(View.GONE);
            return;
        }

        categoryTitleLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < categoryEntities.size(); i++) {
            final WFHomeEntity.CategoryEntity category = categoryEntities.get(i);

            RelativeLayout itemLayout = new RelativeLayout(getContext());

            // Background
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(this).load(category.getIcon()).
                    placeholder(ContextCompat.getDrawable(getActivity(), R.drawable.wf_default_pic))
                    .into(imageView);
            itemLayout.addView(imageView);

            // Draws a dark overlay at 30% alpha over the icon so the title laid over it stays
            // readable.
            View filter = new View(getContext());
            filter.setBackgroundColor(Color.parseColor("#0e0e0e"));
            filter.setAlpha(0.3f);
            filter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            itemLayout.addView(filter);

            // Text
            TextView titleView = new TextView(getContext());
            RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleView.setGravity(Gravity.CENTER);
            titleView.setIncludeFontPadding(false);
            // Sets bold on the Paint rather than on the typeface.
            titleView.getPaint().setFakeBoldText(true);
            titleView.setTextSize(15);
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.wf_color7));
            titleView.setText(category.getTitle());
            titleView.setLayoutParams(titleLp);
            itemLayout.addView(titleView);

            // Item
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(dpToPx(108), dpToPx(108));
            // Tiles are 108dp squares spaced 4dp apart; the first gets no left margin, so three
            // tiles span 332dp.
            if (i != 0) itemLp.leftMargin = dpToPx(4);
            categoryLayout.addView(itemLayout, itemLp);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = category.getType();
                    String group = category.getGroup();
                    String title = category.getTitle();
                    String value = category.getValue();

                    // The type string picks the action. "YYNY" opens a hotel list, and "WEB" opens
                    // value as a web page. Any other type only records the stats below.
                    if ("YYNY".equals(type)) {

                        // The "FJJD" group opens the same nearby list as an overscroll past the
                        // list's end. Other groups send the category's value as the latlng of a
                        // type-2 distance filter, labelled with the title.
                        if ("FJJD".equals(group)) {
                            openNearbyHotelList();
                        } else {
                            Intent intent = new Intent(getActivity(), WFHotelListActivity.class);
                            intent.putExtra("WF_INTENT_HOTEL_LIST_FROM", "WF_HOTEL_LIST_FROM_HOME");

                            DistanceFilterParams params = new DistanceFilterParams();
                            params.type = 2;
                            params.latlng = value;
                            params.showText = title;

                            intent.putExtra("WF_INTENT_HOTEL_LIST_FILTER", params);
                            startActivity(intent);
                        }

                    } else if ("WEB".equals(type)) {
                        UIHelper.openWebView(getContext(), value, title, true);
                    }

                    // Record stats.
                    HashMap<String, String> statsMap = new HashMap<>();
                    // Stats are sent for every tile click, whatever its type, tagged with the
                    // banner's current city text.
                    statsMap.put("HomeCategory_CityName", bannerCityNameView.getText().toString());
                    statsMap.put("Category", title);
                    DFBMobclickAgent.onEventMap(getContext(), "HomeCategory", statsMap);

                }
            });
        }
    }

    @Override
    protected View getHeaderView() {
        // Inflated with listView as the parent so its layout params resolve, but not attached; the
        // base class is expected to add the returned view itself.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_endroom_list_header, listView, false);
        return headerView;
    }

    @Override
    protected ListBaseAdapter createAdapter() {
        // Built once and reused, so repeated calls return the same adapter and the same list
        // contents.
        if (homeAdapter == null) {
            homeAdapter = new WFHomeAdapter(getActivity());
        }
        return homeAdapter;
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        // The banner and the toolbar each have a city label and a search icon, and each pair leads
        // to the same action and stats event.
        if (viewId == bannerCityNameView.getId() || viewId == cityView.getId()) {
            CityListActivity.start(getContext(), CityListActivity.Mode.WF);
            DFBMobclickAgent.onEvent(getContext(), "HomeCitySelect");
        } else if (viewId == bannerSearchView.getId() || viewId == homeSearchView.getId()) {
            startActivity(new Intent(getContext(), WFSearchActivity.class));
            DFBMobclickAgent.onEvent(getContext(), "HomeSearchNight");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated. greenrobot EventBus refuses to register
        // the same subscriber twice, so a recreated view would fail without this.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread naming, so the
     * view updates below can run directly.
     */
    public void onEventMainThread(ChangeWFCityEvent event) {
        String newCityName = WFCitySelectedSession.getCityName(getContext());
        // Repeated events for a city already shown do nothing, so there is no duplicate refresh.
        if (!selectedCity.equals(newCityName)) {
            selectedCity = newCityName;
            // Starts a pull-to-refresh through the PTR layout rather than calling loadData
            // directly.
            ptrLayout.autoRefresh();
            hideLocationTip();
            onCityUpdated();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the unopened-city notice reflects any city chosen while the
        // fragment was in the background.
        updateSnackBarForCity();
        onCityUpdated();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Converts 12dp to pixels; for example, at density 3 it becomes 36 px.
        scrollThreshold = DensityUtil.dp2px(getContext(), 12f);
        hotelRepository = WFHotelRepositoryImpl.getInstance(getContext());
        // Set before initViews and the first load, because loadData(false) skips the session read
        // that only a refresh does.
        selectedCity = WFCitySelectedSession.getCityName(getContext());
        initViews();
        bindListeners();
        loadData(false);
        // The location tip shows only when the fragment is created fresh, not when it is restored
        // from saved state.
        if (savedInstanceState == null) showLocationSwitchTip();
    }

    private void initViews() {
        // Width divided by 1.778; for example, a 1080 px wide screen gives a banner height of 607
        // px.
        bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.778);
        navigationHeight = getResources().getDimensionPixelSize(R.dimen.common_top_navigation_height);
        toolbarLayout = (ViewGroup) findViewInRoot(R.id.layout_toolbar);
        toolbarLayout.setBackgroundColor(ColorConstant.navyInk);
        homeTitleView = (TextView) findViewInRoot(R.id.tv_home_tilte);
        cityView = (TextView) findViewInRoot(R.id.ibt_city);
        homeSearchView = findViewInRoot(R.id.iv_wf_home_search);

        bannerToolbarLayout = (ViewGroup) headerView.findViewById(R.id.layout_banner_toolbar);
        categoryLayout = (LinearLayout) headerView.findViewById(R.id.layout_category);
        categoryTitleLayout = (LinearLayout) headerView.findViewById(R.id.layout_category_title);

        bannerCityNameView = (TextView) headerView.findViewById(R.id.tv_banner_cityName);
        bannerSearchView = headerView.findViewById(R.id.iv_banner_home_search);
        bannerImageView = (ImageView) headerView.findViewById(R.id.iv_banner);

        snackBarView = (SnackBarView) findViewInRoot(R.id.snackbar_action);

        // Runs after every view above is found, because its callbacks touch toolbarLayout,
        // homeTitleView and bannerToolbarLayout.
        setupScrollAndRefresh();
    }

    private void bindListeners() {

        // An empty listener makes the toolbar clickable, so taps on it are consumed rather than
        // passing through to the list beneath.
        toolbarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        cityView.setOnClickListener(this);
        bannerCityNameView.setOnClickListener(this);
        homeSearchView.setOnClickListener(this);
        bannerSearchView.setOnClickListener(this);

        snackBarView.setOnDismissListener(new SnackBarView.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                // Clearing the session's city name empties one side of the check in
                // updateSnackBarForCity, so a dismissed unopened-city notice does not come back on
                // the next resume.
                WFCitySelectedSession.cityName = null;
            }
        });

    }

    private void setupScrollAndRefresh() {

        ((LoadMoreListView) listView).setEnableOverScroll(true);

        ((LoadMoreListView) listView).setOnScrollOverEvent(new LoadMoreListView.OnScrollOverEvent() {
            @Override
            public void onScrollOver() {
                // Scrolling past the end of the list opens the nearby hotel list instead of
                // loading further.
                openNearbyHotelList();
            }
        });

        if (listView instanceof ObservabledLoadMoreListView) {

            ((ObservabledLoadMoreListView) listView).setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
                private double headerOffset = 0;

                @Override
                public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                    // headerOffset is never changed from 0, so the threshold is half of
                    // bannerHeight minus navigationHeight; for example, (607 - 147) / 2 = 230.
                    int showThreshold = (int) ((bannerHeight - headerOffset - navigationHeight) / 2d);

                    // Sets a 72dp band around the threshold. At density 3, dpToPx(36) = 108, so
                    // alphaStart = 122 and alphaEnd = 338.
                    float alphaStart = showThreshold - dpToPx(36);
                    float alphaEnd = showThreshold + dpToPx(36);

                    if (scrollY >= alphaEnd) {
                        // Alpha rises from 0 at alphaEnd. With the numbers above, scrollY 400
                        // gives (400 - 338) / 122 ≈ 0.51, so the background alpha is 129.
                        float alpha = (scrollY - alphaEnd) / alphaStart;
                        toolbarLayout.setVisibility(View.VISIBLE);
                        // The background alpha is capped at 255 once the scroll passes alphaEnd by
                        // more than alphaStart.
                        toolbarLayout.getBackground().setAlpha((int) Math.min((alpha * 255), 255));
                        homeTitleView.setAlpha(alpha);
                        homeTitleView.setVisibility(View.VISIBLE);
                        bannerToolbarLayout.setVisibility(View.GONE);
                    } else {
                        // Below alphaEnd the toolbar keeps its visibility but its background goes
                        // fully transparent, and the banner's own toolbar shows in its place.
                        toolbarLayout.getBackground().setAlpha(0);
                        bannerToolbarLayout.setVisibility(View.VISIBLE);
                        homeTitleView.setVisibility(View.GONE);


                    }
                }

                @Override
                public void onDragStart() {
                }

                @Override
                public void onScrollStateChange(ScrollState scrollState) {
                }
            });

        }

        ptrLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                // Hides the toolbar once the refresh header is pulled more than scrollThreshold
                // pixels, so it does not cover the pulled header.
                if (ptrIndicator.getCurrentPosY() > scrollThreshold) {
                    toolbarLayout.setVisibility(View.GONE);
                }
                // Shows the toolbar again only when the indicator is back at its start position.
                if (ptrIndicator.isInStartPosition()) {
                    toolbarLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }
        });
    }

    /*
     * Open nearby hotel list page.
     */
    private void openNearbyHotelList() {
        Intent intent = new Intent(getActivity(), WFHotelListActivity.class);
        intent.putExtra("WF_INTENT_HOTEL_LIST_FROM", "WF_HOTEL_LIST_FROM_HOME");

        DistanceFilterParams params = new DistanceFilterParams();
        // Type 1 with the city value from LatLngManager. The category tiles instead use type 2
        // with their own value.
        params.type = 1;
        params.latlng = LatLngManager.getWfCityValue(getContext());

        intent.putExtra("WF_INTENT_HOTEL_LIST_FILTER", params);
        startActivity(intent);
    }

    private void onCityUpdated() {
    }

    private void updateSnackBarForCity() {
        // Compares the session's city code with the static cityName. Both must be non-empty and
        // differ for the notice to show; the bar's dismiss listener clears cityName.
        String queryCity = WFCitySelectedSession.getCityCode(getContext());
        String selectedCity = WFCitySelectedSession.cityName;
        if (!TextUtils.isEmpty(queryCity) && !TextUtils.isEmpty(selectedCity) && !queryCity.equals(selectedCity)) {
            snackBarView.setText("您选择的城市 ");
            snackBarView.append(selectedCity);
            snackBarView.append(" 暂未开通，已为你推荐附近的城市 ");
            snackBarView.append(queryCity);
            snackBarView.show();
        } else {
            // Dismisses only a visible bar that still contains the marker phrase appended above,
            // so the location tip shown in the same bar is left alone.
            if (snackBarView.getVisibility() == View.VISIBLE && snackBarView.getText().toString().contains("暂未开通")) {
                snackBarView.dismiss();
            }
        }
    }

    private void showLocationSwitchTip() {
        String queryCity = WFCitySelectedSession.getCityCode(getContext());
        String locationCityName = LocationSession.getCityName();
        // Runs only when a located city is known and differs from the session city code;
        // findFeaturedCity must also return a city, otherwise nothing is shown.
        if (!TextUtils.isEmpty(locationCityName) && !locationCityName.equals(queryCity)) {

            final CityEntity city = CityDataManager.getInstance().findFeaturedCity(locationCityName);
            if (city != null) {
                SpannableString link = new SpannableString("点击切换城市");
                // The span covers the whole link text. Its click closes the bar, saves the located
                // city and posts ChangeWFCityEvent, which onEventMainThread turns into a refresh.
                link.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        snackBarView.dismiss();
                        WFCitySelectedSession.saveSelectedCity(getContext(), city);
                        EventBus.getDefault().post(new ChangeWFCityEvent());
                    }
                }, 0, "点击切换城市".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                link.setSpan(new ForegroundColorSpan(ColorConstant.yellowSun), 0, "点击切换城市".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                snackBarView.setText("您当前定位的是" + locationCityName + "，");
                snackBarView.append(link);
                snackBarView.show();
                // LinkMovementMethod is what forwards touches to the ClickableSpan; without it the
                // link text does not respond to taps.
                snackBarView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    private void hideLocationTip() {
        String queryCity = WFCitySelectedSession.getCityCode(getContext());
        String locationCityName = LocationSession.getCityName();
        if (!TextUtils.isEmpty(locationCityName) && locationCityName.equals(queryCity)) {
            // This only closes a visible bar showing the location tip. It does so once the located
            // city equals the chosen city.
            if (snackBarView.getVisibility() == View.VISIBLE && snackBarView.getText().toString().contains("您当前定位的是")) {
                snackBarView.dismiss();
            }
        }
    }
}
