/*
 * Shows the home tab's list of hour-room hotels for the city held in HFCitySelectedSession, paging
 * through BaseListFragment. onViewCreated binds the views, wires the listeners, builds the default
 * filterParams, fetches the filter tree and starts the first load. Each loadData call then
 * requests one page of hotels and, on page 1, the banner. A floating filter bar follows the list's
 * scroll and pull-to-refresh offsets while the top title fades in. A ChangeCityEvent, which the
 * city-switch hint here posts, either asks MainActivity to change page or reloads the list and
 * filter for the new city; cityCode is the key shared by every repository call.
 */
package com.garveno.hotel.hourroom.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.city.activity.CityListActivity;
import com.garveno.hotel.city.data.entity.CityEntity;
import com.garveno.hotel.city.model.CityDataManager;
import com.garveno.hotel.common.BaseListFragment;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.HFCitySelectedSession;
import com.garveno.hotel.common.session.LatLngManager;
import com.garveno.hotel.common.session.LocationSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.listview.ObservableScrollViewCallbacks;
import com.garveno.hotel.common.view.listview.ObservabledLoadMoreListView;
import com.garveno.hotel.common.view.listview.ScrollState;
import com.garveno.hotel.common.view.viewpager.DotIndicator;
import com.garveno.hotel.common.view.viewpager.LoopViewPager;
import com.garveno.hotel.common.view.viewpager.SimplePageChangeListener;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.entity.BannerNavigationEntity;
import com.garveno.hotel.hourroom.data.entity.HotelFilteConvert;
import com.garveno.hotel.hourroom.data.entity.HotelFilterParams;
import com.garveno.hotel.hourroom.data.entity.HotelItemEntity;
import com.garveno.hotel.hourroom.data.entity.filterview.HotelFilterEntity;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepository;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepositoryImpl;
import com.garveno.hotel.hourroom.hotel.activity.HotelDetailActivity;
import com.garveno.hotel.hourroom.hotel.adapter.HotelListAdapter;
import com.garveno.hotel.hourroom.hotel.view.filterview.HotelFilterView;
import com.garveno.hotel.hourroom.hotel.view.filterview.RootNode;
import com.garveno.hotel.hourroom.searcher.SearchActivity;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.main.event.ChangeCityEvent;
import com.garveno.hotel.main.view.SnackBarView;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Subscriber;

public class HomeListFragment extends BaseListFragment<HotelItemEntity> implements View.OnClickListener {
    private TextView titleView;
    DotIndicator dotIndicator;
    LoopViewPager viewPager;
    private ImageView bannerImage;
    private TextView cityView;
    private HotelFilterView filterView;
    private ImageButton searchButton;
    private SnackBarView snackBar;
    /**
     * Holds HFCitySelectedSession.getCityName, not getCityCode; onEventMainThread compares the
     * session name against it to decide whether the city really changed.
     */
    private String cityCode;
    /**
     * Created once in onViewCreated, then handed to filterView and passed to every page request.
     */
    private HotelFilterParams filterParams;
    private HourHotelRepository repository;
    private View blankView;
    /**
     * True while the pull-to-refresh header is pulled away from rest, so that the list scroll
     * callback does not overwrite the filter translation the pull handler sets.
     */
    private volatile boolean isPulling = false;
    private LinearLayout headerLayout;

    /**
     * clearCache is passed straight to the repository; loadData calls this only when it requests
     * page 1, so loading more pages never refetches the banner.
     */
    private void requestBanner(boolean clearCache) {
        repository.getBanners(cityCode, clearCache).subscribe(createBannerSubscriber());
    }

    /**
     * Re-reads cityCode from the session first, so the filter tree matches the current city; if
     * the converted root list is empty, filterView keeps whatever data and visibility it had.
     */
    private void loadFilter() {
        cityCode = HFCitySelectedSession.getCityName(getActivity());
        repository.getHotelFilter(cityCode).subscribe(new BaseSubscriber() {
            public void bindFilter(ApiResponse<HotelFilterEntity> data) {
                HotelFilterEntity entity = data.getFirstData();
                List<RootNode> result = new HotelFilteConvert(entity).getFilterRoots();
                if (!ListUtil.isEmpty(result)) {
                    filterView.setData(result);
                    filterView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(Object data) {
                bindFilter((ApiResponse<HotelFilterEntity>) data);
            }
        });
    }

    private Subscriber createBannerSubscriber() {
        return new BaseSubscriber() {
            public void bindBanner(ApiResponse<BannerNavigationEntity> data) {
                if (data != null) {
                    LogUtil.logDebug("BannerModel", data.toString());
                    BannerNavigationEntity entity = data.getFirstData();
                    // Resets to the placeholder on every bind, so an earlier image does not remain
                    // when the new response has no entity or no city; an error skips this and
                    // leaves the old banner.
                    bannerImage.setImageResource(R.drawable.wf_default_pic);
                    if (entity != null) {
                        BannerNavigationEntity.City actCity = entity.getCity();
                        if(actCity != null){
                            Glide.with(HomeListFragment.this).load(actCity.getImage()).a(R.drawable.wf_default_pic)
                                    .into(bannerImage);
                            // Label is the name, one space, then the pinyin, shown in the banner's
                            // city text that also opens the city picker.
                            String label = actCity.getName() + " " + actCity.getPinyin();
                            ((TextView) findView(R.id.tv_banner_cityName)).setText(label);
                        }
                    }
                }
            }

            // Errors are only logged; the list request has its own subscriber and is not affected.
            @Override
            public void onError(Throwable e) {
                LogUtil.logDebug("onError", e.toString());
            }

            @Override
            public void onNext(Object data) {
                bindBanner((ApiResponse<BannerNavigationEntity>) data);
            }
        };
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_list, container, false);
        ButterKnife.bind(this, view);
        // Registered per view and unregistered in onDestroyView, so events reach only a fragment
        // whose views exist.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    protected void loadData(boolean clearCache) {
        super.loadData(clearCache);
        // A full reload re-reads the city from the session; a load-more keeps the cityCode of the
        // earlier pages so that every page comes from the same city.
        if (clearCache) {
            resetState();
            cityCode = HFCitySelectedSession.getCityName(getActivity());
        }
        // currentPage and pageSize come from BaseListFragment; the list and banner requests run
        // independently.
        repository.getHotelsByFilterPage(cityCode, filterParams, currentPage, pageSize, false)
                .subscribe(createListSubscriber());
        if (currentPage == 1) {
            requestBanner(clearCache);
        }
    }

    @Override
    protected View createHeaderView() {
        // onViewCreated looks up the banner image, pager and dots inside headerLayout, so it
        // depends on this method having run first.
        headerLayout = new LinearLayout(getContext());
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_banner_navigation,
                headerLayout, false);
        headerLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // A local spacer added below the banner; it is a different view from the blankView field,
        // which is the overlay found by id.
        View blankView = new View(getContext());
        int blankHeight = DensityUtil.dp2px(getContext(), 46.0F);
        blankView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, blankHeight));
        headerLayout.addView(blankView);
        return headerLayout;
    }

    @Override
    protected ListBaseAdapter<HotelItemEntity> createAdapter() {
        return new HotelListAdapter(getActivity());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The top city button and the banner's city name both open the city picker.
        if (id == R.id.ibt_city || id == R.id.tv_banner_cityName) {
            openCityList();
        } else if (id == R.id.ibt_search) {
            openSearch();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread, so the views
     * can be touched directly here.
     */
    public void onEventMainThread(ChangeCityEvent event) {
        LogUtil.logDebug(TAG, "ChangeCityEvent");
        String cityName = HFCitySelectedSession.getCityName(getActivity());
        String cityId = HFCitySelectedSession.getCityCode(getActivity());
        // 城市未发生改变, 直接跳出.
        if (TextUtils.isEmpty(cityName) || cityName.equals(cityCode)) {
            return;
        }
        // Updated before the branch, so even when the hidden-fragment branch returns early, a
        // repeated event for the same city is later treated as no change.
        cityCode = cityName;
        // Here the session name equals the session code, and MainActivity is asked to change page
        // instead of reloading; for example name "X" with code "X" takes this path, and name "X"
        // with code "7" falls through to the reload.
        if (cityName.equals(cityId)) {
            // Only a visible, resumed fragment switches the page; otherwise nothing reloads, and
            // since cityCode is already updated, later events for this city do nothing.
            if (isHidden() || !isResumed()) {
                return;
            }
            LogUtil.logDebug(TAG, "changePage");
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.changePage();
            return;
        }
        // Besides refreshing the list, a new city may remove the need for the location hint and
        // needs its own filter tree.
        autoRefresh();
        hideCityChangeHint();
        loadFilter();
        resetState();
    }

    private void resetState() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // viewPager is assigned in onViewCreated, so the null check covers lifecycle calls made
        // before the view is set up.
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            viewPager.startAutoScroll(5000L);
        }
        resetState();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = findView(R.id.title_recommond);
        blankView = findView(R.id.blank);
        cityView = findView(R.id.ibt_city);
        cityView.setOnClickListener(this);

        findView(R.id.tv_banner_cityName).setOnClickListener(this);

        searchButton = findView(R.id.ibt_search);
        searchButton.setOnClickListener(this);

        filterView = findView(R.id.layout_filter);
        filterView.setShowBackground(false);

        bannerImage = (ImageView) headerLayout.findViewById(R.id.default_image);
        bannerImage.setVisibility(View.VISIBLE);
        viewPager = (LoopViewPager) headerLayout.findViewById(R.id.loopViewPager);
        dotIndicator = (DotIndicator) headerLayout.findViewById(R.id.dotIndicator);
        snackBar = findView(R.id.snackbar_action);

        initListeners();

        repository = HourHotelRepositoryImpl.getHotelRepository(getContext());
        cityCode = HFCitySelectedSession.getCityName(getActivity());
        String latlng = LatLngManager.getHfCityValue(getActivity());

        // 设置默认filter
        filterParams = new HotelFilterParams();
        filterParams.distance = "SMART";
        filterParams.latlng = latlng;
        filterView.setHotelFilterParams(filterParams);

        // 加载筛选器
        loadFilter();

        loadData(true);
        // A recreated fragment has a saved state, so the location hint is shown only on the first
        // creation.
        if (savedInstanceState == null) {
            showCityChangeHint();
        }
    }

    private void initListeners() {
        ptrFrameLayout.addPtrUIHandler(new PtrUIHandler() {

            @Override
            public void onUIReset(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                // Pull offset in pixels; the filter bar moves down with the pulled header by the
                // same amount.
                int stringCurrentTop = ptrIndicator.getCurrentPosY();
                isPulling = true;
                filterView.setTranslationY(stringCurrentTop);
                // A zero offset means the pull has ended, and list-scroll translation takes over
                // again.
                if (stringCurrentTop == 0) {
                    isPulling = false;
                }
                // With dp2px(12), a 50px pull on a device where 12dp is 36px hides the city and
                // search buttons; they return only once the indicator is back at its start
                // position, not merely below the threshold.
                if (stringCurrentTop > dp2px(12)) {
                    cityView.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                }
                if (ptrIndicator.isInStartPosition()) {
                    cityView.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }
        });

        // Scroll distance over which the title fades in: banner height (16:9) minus the top bar
        int headerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.778
                - getResources().getDimension(R.dimen.common_top_navigation_height));
        // Worked example: 1080px wide gives 1080 / 1.778 ≈ 607px; with a 144px navigation height,
        // headerHeight is about 463.
        final float alphaDimen = headerHeight;

        // Only this list subclass reports scroll offsets; with any other list the filter bar and
        // the title stay fixed.
        if (listView instanceof ObservabledLoadMoreListView) {
            ((ObservabledLoadMoreListView) listView).setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
                @Override
                public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                    // Clamping caps both effects. Scrolling 200px moves the filter up 200px and
                    // sets the alpha to about 0.43 with the numbers above; scrolling 900px is
                    // clamped to 463, giving alpha 1 and a filter that stops 463px up.
                    if (scrollY > headerHeight) {
                        scrollY = headerHeight;
                    }
                    if (!isPulling) {
                        filterView.setTranslationY(-scrollY);
                        float alpha = (float) scrollY / alphaDimen;
                        titleView.setAlpha(alpha);
                    }
                }

                @Override
                public void onDragStart() {
                }

                @Override
                public void onScrollStateChange(ScrollState scrollState) {
                    LogUtil.logDebug("onUpOrCancelMotionEvent", scrollState.toString());
                }
            });
        }


        viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                dotIndicator.setSelect(position);
            }
        });

        // The overlay is visible only while the filter panel is open (see the toggle listener
        // below), so a tap outside the panel closes it.
        blankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterView.dismiss();
            }
        });

        filterView.setOnToggleListener(new HotelFilterView.OnToggleListener() {
            @Override
            public void onShow(View view) {
                blankView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide(View view) {
                blankView.setVisibility(View.GONE);
            }
        });
        // The argument is only logged; requests read the filterParams field that was handed to
        // filterView in onViewCreated.
        filterView.setCommitListener(new HotelFilterView.CommitListener() {

            @Override
            public void onCommit(HotelFilterParams filterParams) {
                LogUtil.logDebug("onCommit", filterParams.toString());
                listView.setSelection(0);
                // A list with items is refreshed through the pull-to-refresh path; an empty list
                // resets to page 1 and loads directly.
                if (!dataList.isEmpty()) {
                    autoRefresh();
                } else {
                    currentPage = 1;
                    loadData(true);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through parent's adapter so that position matches whatever
                // wrapper the list applies; rows with no item give null and are ignored.
                HotelItemEntity item = (HotelItemEntity) parent.getAdapter().getItem(position);
                if (item != null) {
                    String hotelCode = item.getHotelCode();
                    Intent intent = new Intent(getActivity(), HotelDetailActivity.class);
                    intent.putExtra("INTENT_HOTEL_CODE", hotelCode);
                    startActivity(intent);
                    DFBMobclickAgent.onEvent(getContext(), "HotelListDetails");
                }
            }
        });
    }

    private void openCityList() {
        // Opens the city picker in hour mode; a pick there is expected to come back as the session
        // city checked in onEventMainThread.
        CityListActivity.start(getActivity(), CityListActivity.Mode.HOUR);
        DFBMobclickAgent.onEvent(getContext(), "HomePosition");
    }

    private void openSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
        DFBMobclickAgent.onEvent(getContext(), "HomeSearch");
    }

    private void showCityChangeHint() {
        // The located city name is compared with the stored city id, not the stored name; the hint
        // appears only when they differ and CityDataManager knows the located city as a hot city.
        String cityId = HFCitySelectedSession.getCityId(getContext());
        String currentLocation = LocationSession.getCityName();
        if (!TextUtils.isEmpty(currentLocation) && !currentLocation.equals(cityId)) {
            final CityEntity city = CityDataManager.getInstance().findHotCity(currentLocation);
            if (city != null) {
                String action = "点击切换城市";
                SpannableString content = new SpannableString(action);
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        snackBar.dismiss();
                        HFCitySelectedSession.setSelectedCity(getContext(), city);
                        EventBus.getDefault().post(new ChangeCityEvent());
                    }
                }, 0, action.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setSpan(new ForegroundColorSpan(ColorConstant.yellowSun), 0, action.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                snackBar.setText("您当前定位的是" + currentLocation + "，");
                snackBar.append(content);
                snackBar.show();
                // LinkMovementMethod is what lets the ClickableSpan receive taps inside the text
                // view.
                snackBar.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Dismisses the hint once the selection matches the location, but only when the visible text
     * starts with the prefix written by showCityChangeHint, so other snackbar messages are left
     * alone.
     */
    private void hideCityChangeHint() {
        String cityId = HFCitySelectedSession.getCityId(getContext());
        String currentLocation = LocationSession.getCityName();
        if (!TextUtils.isEmpty(currentLocation) && currentLocation.equals(cityId)) {
            if (snackBar.getVisibility() == View.VISIBLE) {
                String currentText = snackBar.getText().toString();
                if (currentText.contains("您当前定位的是")) {
                    snackBar.dismiss();
                }
            }
        }
    }
}
