/*
 * Builds the hour-room home screen: a list of recommended hotels under a header with a looping
 * banner, a city caption and a row of navigation tiles. onViewCreated wires the views, then calls
 * loadData(false) once, while no city code is set yet. loadData asks the shared hotelRepository
 * for banners on the first page only and for recommended hotels on every page, using cityCode and
 * cityId, which it re-reads from HFCitySelectedSession on refresh. Banner responses fill the city
 * image and caption and rebuild the tiles, and tile clicks go to handleNavigation. A
 * ChangeCityEvent from EventBus either reloads the data or asks MainActivity to show its home
 * page. Scrolling fades the toolbar in, and pulling to refresh hides the city and search buttons.
 */
package com.garveno.hotel.hourroom.hotel.fragment;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garveno.hotel.common.session.LocationSession;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.LocationManager;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.listview.ObservableScrollViewCallbacks;
import com.garveno.hotel.common.view.listview.ObservabledLoadMoreListView;
import com.garveno.hotel.common.view.listview.ScrollState;
import com.garveno.hotel.common.view.viewpager.DotIndicator;
import com.garveno.hotel.common.view.viewpager.LoopViewPager;
import com.garveno.hotel.common.view.viewpager.SimplePageChangeListener;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.entity.BannerNavigationEntity;
import com.garveno.hotel.hourroom.data.entity.NavigationEntity;
import com.garveno.hotel.hourroom.data.entity.RecommendHotelEntity;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepository;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepositoryImpl;
import com.garveno.hotel.hourroom.hotel.activity.HotelListActivity;
import com.garveno.hotel.hourroom.hotel.adapter.HomeBannerAdapter;
import com.garveno.hotel.hourroom.hotel.adapter.RecommendHotelAdapter;
import com.garveno.hotel.hourroom.searcher.SearchActivity;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.main.event.ChangeCityEvent;
import com.garveno.hotel.main.view.SnackBarView;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 首页主界面
 */
public class HomeFragment extends BaseListFragment<RecommendHotelEntity> implements View.OnClickListener {

    View toolbarLayout;
    TextView cityButton;
    ImageButton searchButton;
    LoopViewPager bannerPager;
    ImageView defaultImage;
    DotIndicator dotIndicator;
    /**
     * Height in pixels of the top navigation bar, read from a dimension resource in initViews. It
     * is subtracted from bannerHeight to get the scroll distance over which the toolbar fades in.
     */
    private int navigationHeight;
    private TextView recommendTitle;
    private View bannerView;
    private LinearLayout navigationLayout;
    private HomeBannerAdapter bannerAdapter;
    /**
     * Pull distance in pixels (12dp, set in onCreateContentView). Once a pull goes past it, the
     * pull-to-refresh handler hides the city and search buttons.
     */
    private int hideOffset;
    /**
     * City code and id of the city being shown. They are set in onViewCreated, on refresh and in
     * onEventMainThread. cityCode goes to banner requests and cityId to recommended-hotel
     * requests, and an empty cityCode in onViewCreated triggers the first load.
     */
    private String cityCode, cityId;
    /**
     * Banner height in pixels, taken from the screen width at a 1.778 ratio. For example, 1080 px
     * wide gives (int)(1080 / 1.778) = 607.
     */
    private int bannerHeight;
    private HourHotelRepository hotelRepository;
    private SnackBarView snackBar;
    private final int startPage = 0;

    /**
     * Opens the destination for a tapped navigation tile and records an analytics event. It does
     * nothing when the entity is null, when its action type or code is empty, or when the action
     * type matches neither case.
     */
    private void handleNavigation(NavigationEntity entity) {
        if (entity != null) {
            String actionType = entity.getActionType();
            String actionCode = entity.getActionCode();
            String relationValue = entity.getRelationValue();
            if (!TextUtils.isEmpty(actionType) && !TextUtils.isEmpty(actionCode)) {
                Intent intent;
                switch (actionType) {
                    // Opens HotelListActivity with the tile's action code and relation value. The
                    // analytics event name is chosen from the action code, and any code not listed
                    // falls back to HomeFourthColumn.
                    case "YYNY":
                        intent = new Intent(getActivity(), HotelListActivity.class);
                        intent.putExtra("INTENT_FROM", 2);
                        intent.putExtra("INTENT_ACTION_RELATIONVALUE_STR", relationValue);
                        intent.putExtra("INTENT_ACTION_CODE", actionCode);
                        intent.setClass(getActivity(), HotelListActivity.class);
                        getActivity().startActivity(intent);
                        DFBMobclickAgent.onEvent(getContext(),
                                "FJJD".equals(actionCode) ? "HomeNearhotel"
                                : "LMZT".equals(actionCode) ? "HomeRomantic"
                                : "PPLS".equals(actionCode) ? "HomeBrand" : "HomeFourthColumn");
                        break;
                    // For web tiles the action code is used as the page address and the tile title
                    // as the page title.
                    case "WEB":
                        UIHelper.openWebPage(getActivity(), entity.getActionCode(), entity.getTitle());
                        DFBMobclickAgent.onEvent(getContext(), "HomeFourthColumn");
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds the tile row from scratch on each call, so repeated banner loads don't stack tiles;
     * a null or empty list leaves the row empty. Each tile is a 108dp square holding the image, a
     * 30% opaque dark overlay and a centred bold 15sp title. Every tile except the first gets a
     * 4dp left margin.
     */
    private void renderNavigation(final List<NavigationEntity> navigations) {
        if (navigationLayout != null) {
            navigationLayout.removeAllViews();
            if (!ListUtil.isEmpty(navigations)) {
                for (int i = 0; i < navigations.size(); i++) {
                    final NavigationEntity navigation = navigations.get(i);
                    RelativeLayout ll = new RelativeLayout(getContext());
                    ImageView img = new ImageView(getContext());
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    img.setLayoutParams(params);
                    Glide.with(this).load(navigation.getImageUrl()).a(ContextCompat.getDrawable(getActivity(), R.drawable.wf_default_pic)).into(img);
                    ll.addView(img);

                    // The overlay lies over the image and under the title because RelativeLayout
                    // draws its children in the order they are added.
                    View view = new View(getContext());
                    view.setBackgroundColor(Color.parseColor("#0e0e0e"));
                    view.setAlpha(0.3f);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(layoutParams);
                    ll.addView(view);

                    TextView title = new TextView(getContext());
                    RelativeLayout.LayoutParams layoutParams1 =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                    title.setGravity(Gravity.CENTER);
                    title.setIncludeFontPadding(false);
                    title.getPaint().setFakeBoldText(true);
                    title.setTextSize(15);
                    title.setTextColor(ContextCompat.getColor(getContext(), R.color.wf_color7));
                    title.setText(navigation.getTitle());
                    title.setLayoutParams(layoutParams1);
                    ll.addView(title);

                    ViewGroup.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dpToPx(108), dpToPx(108));
                    if (i != 0) {
                        ((LinearLayout.LayoutParams) layoutParams2).leftMargin = dpToPx(4);
                    }
                    navigationLayout.addView(ll, layoutParams2);

                    // Each listener captures its own final navigation entity, so a tap opens that
                    // tile's destination and not the loop's last one.
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleNavigation(navigation);
                        }
                    });

                }
            }
        }
    }

    /**
     * Subscribes to the banner request for the current cityCode and passes the refresh flag
     * through to the repository.
     */
    private void loadBanners(boolean refresh) {
        hotelRepository
                .getBanners(cityCode, refresh)
                .subscribe(createBannerSubscriber());
    }

    /**
     * The subscriber updates the header views directly when a response arrives. Errors are only
     * logged, so the header stays as it was.
     */
    private Subscriber createBannerSubscriber() {
        return new BaseSubscriber<ApiResponse<BannerNavigationEntity>>() {

            @Override
            public void onNext(ApiResponse<BannerNavigationEntity> response) {
                if (response == null) {
                    return;
                }
                LogUtil.logDebug("BannerModel", response.toString());
                BannerNavigationEntity bannerNavigationEntity = response.getData();
                // The placeholder is set first, so the header still has an image when the response
                // carries no city data.
                defaultImage.setImageResource(R.drawable.wf_default_pic);

                List<NavigationEntity> navigations = null;
                if (bannerNavigationEntity != null) {
                    navigations = bannerNavigationEntity.getNavigations();
                    BannerNavigationEntity.City cityEntity = bannerNavigationEntity.getCity();
                    if (cityEntity != null) {
                        Glide.with(HomeFragment.this).load(cityEntity.getImageUrl()).a(R.drawable.wf_default_pic).into(defaultImage);
                        StringBuilder builder = new StringBuilder();
                        // The caption is the city name and subtitle joined by a single space.
                        builder.append(cityEntity.getName()).append(" ").append(cityEntity.getSubtitle());
                        ((TextView) findView(R.id.tv_banner_cityName)).setText(builder.toString());
                    }
                }
                // Runs even when the data or its navigations are null, which clears the tile row.
                renderNavigation(navigations);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logDebug("onError", e.toString());
            }
        };
    }

    /**
     * Needs bannerView, so it must run after createHeaderView has inflated the header.
     * onViewCreated calls it before initPullToRefresh, which relies on the cityButton and
     * searchButton set here.
     */
    private void initViews() {
        View view = bannerView.findViewById(R.id.layout_category);
        view.setVisibility(View.VISIBLE);
        initBannerView();
        initNavigationView();

        recommendTitle = (TextView) findView(R.id.title_recommond);
        // 初始化topbar透明度
        recommendTitle.setAlpha(0);

        bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.778);
        navigationHeight = getResources().getDimensionPixelSize(R.dimen.common_top_navigation_height);

        toolbarLayout = findView(R.id.layout_toolbar);
        toolbarLayout.setBackgroundColor(ColorConstant.navyInk);
        // The toolbar background starts fully transparent over the banner, and the scroll callback
        // raises its alpha.
        toolbarLayout.getBackground().setAlpha(0);
        cityButton = (TextView) findView(R.id.ibt_city);
        searchButton = (ImageButton) findView(R.id.ibt_search);
        snackBar = (SnackBarView) findView(R.id.snackbar_action);

        if (listView instanceof ObservabledLoadMoreListView) {
            ((ObservabledLoadMoreListView) listView).setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
                @Override
                public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                    // Fade the toolbar in while the banner scrolls out of view
                    float alpha = Math.min(1, (float) ((scrollY + 0 <= 0 ? 0 : scrollY + 0)) / (bannerHeight + 0 - navigationHeight));
                    // The same fraction drives the toolbar background alpha (0–255) and the title
                    // alpha (0–1). For example, bannerHeight 607, navigationHeight 144 and scrollY
                    // 231 give 231 / 463 ≈ 0.5, so the background alpha is 127. Negative scroll
                    // counts as 0, and the fraction caps at 1.
                    int backgroundAlpha = (int) (alpha * 255.0f);
                    toolbarLayout.getBackground().setAlpha(backgroundAlpha);
                    recommendTitle.setAlpha(backgroundAlpha / 255.0f);
                    recommendTitle.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDownMotionEvent() {

                }

                @Override
                public void onUpOrCancelMotionEvent(ScrollState scrollState) {

                }
            });
        }

        findView(R.id.tv_banner_cityName).setOnClickListener(this);
        cityButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // Setting a listener makes the toolbar clickable, so taps on it are consumed and don't
        // reach the views beneath.
        toolbarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initNavigationView() {
        navigationLayout = (LinearLayout) bannerView.findViewById(R.id.ll_navigation);
        navigationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the city and search buttons once the pull passes hideOffset and shows them again when
     * the header is back at the top. The other callbacks do nothing.
     */
    private void initPullToRefresh() {
        ptrFrame.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout ptrFrameLayout) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean underTouch, byte status, PtrIndicator ptrIndicator) {
                if (ptrIndicator.getCurrentPosition() > hideOffset) {
                    cityButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                }
                if (ptrIndicator.isAtTop()) {
                    cityButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {

            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {

            }
        });
    }

    /**
     * Connects the looping banner pager to its adapter and keeps the dot indicator in step with
     * the selected page.
     */
    private void initBannerView() {
        defaultImage = (ImageView) bannerView.findViewById(R.id.default_image);
        defaultImage.setVisibility(View.VISIBLE);
        bannerPager = (LoopViewPager) bannerView.findViewById(R.id.loopViewPager);
        dotIndicator = (DotIndicator) bannerView.findViewById(R.id.dotIndicator);

        bannerAdapter = new HomeBannerAdapter(getActivity());
        bannerPager.setAdapter(bannerAdapter);

        bannerPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                dotIndicator.setSelect(position);
            }
        });
    }

    private void refreshBanner() {
    }

    /**
     * Shows a snackbar offering to switch to the located city. This happens when location knows a
     * city name that differs from the selected city's name and CityDataManager finds a city by
     * that name. Tapping the link stores that city as selected and posts ChangeCityEvent, which
     * onEventMainThread handles.
     */
    private void showCityChangeHint() {
        String cityCode = HFCitySelectedSession.getCityName(getContext());
        final String locatedCity = LocationSession.getCityName();
        if (!TextUtils.isEmpty(locatedCity) && !locatedCity.equals(cityCode)) {
            final CityEntity city = CityDataManager.getInstance().getCityByName(locatedCity);
            if (city != null) {
                String text = "点击切换城市";
                SpannableString spText = new SpannableString(text);
                spText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        snackBar.hide();

                        HFCitySelectedSession.setSelectedCity(getContext(), city);
                        EventBus.getDefault().post(new ChangeCityEvent());
                    }
                }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Both spans cover the whole link text, so all of it is tappable and coloured.
                spText.setSpan(new ForegroundColorSpan(ColorConstant.yellowSun), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                snackBar.setText("您当前定位的是" + locatedCity + "，");
                snackBar.append(spText);
                snackBar.show();

                // LinkMovementMethod is what passes taps on the text to the ClickableSpan.
                snackBar.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Hides the hint only when the located city now equals the selected city's name and the
     * visible snackbar still shows the location prompt. Other snackbar messages stay up.
     */
    private void hideCityChangeHint() {
        String cityCode = HFCitySelectedSession.getCityName(getContext());
        String locatedCity = LocationSession.getCityName();
        if (!TextUtils.isEmpty(locatedCity) && locatedCity.equals(cityCode)
                && snackBar.getVisibility() == View.VISIBLE
                && snackBar.getText().toString().contains("您当前定位的是")) {
            snackBar.hide();
        }
    }

    /**
     * Registers this fragment with EventBus when its view is created; onDestroyView unregisters
     * it.
     */
    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setSpanCount(5);

        // Converts 12dp to pixels for the pull distance that hides the toolbar buttons.
        hideOffset = DensityUtil.dp2px(getActivity(), 12.0F);
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * On refresh it starts location if no located city is known yet and re-reads the city from
     * HFCitySelectedSession. It then requests recommended hotels for currentPage and pageSize, and
     * the base class's list subscriber handles the response.
     */
    @Override
    protected void loadData(boolean refresh) {
        super.loadData(refresh);

        if (refresh) {
            if (TextUtils.isEmpty(LocationSession.getCityName())) {
                LocationManager.getInstance(getContext()).startLocation();
            }
            refreshBanner();

            cityCode = HFCitySelectedSession.getCityCode(getActivity());
            cityId = HFCitySelectedSession.getCityId(getActivity());
        }

        // Banners belong to the header, so pages after the first skip them.
        if (currentPage == 1) {
            loadBanners(refresh);
        }

        String accessToken = UserSession.getAccessToken(getActivity());
        Observable<ApiResponse<RecommendHotelEntity>> observable = hotelRepository
                .getRecommendHotels(cityId, accessToken, currentPage, pageSize, refresh);
        if (!refresh
                && currentPage == 1 && dataList.isEmpty()) {
            observable.subscribe(createListSubscriber());
        } else {
            observable
                    .subscribe(createListSubscriber());
        }
    }

    /**
     * Inflated with listView as the layout parent but not attached, so the base list can add it as
     * a header. initViews later looks up the banner and tile views inside it.
     */
    @Override
    protected View createHeaderView() {
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_banner_navigation, listView, false);
        return bannerView;
    }

    @Override
    protected ListBaseAdapter<RecommendHotelEntity> createAdapter() {
        return new RecommendHotelAdapter(getActivity());
    }

    /**
     * The search button opens SearchActivity. Both the city button and the banner city caption
     * open the hour-room city list. Each tap also logs an analytics event.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == searchButton.getId()) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
            DFBMobclickAgent.onEvent(getContext(), "HomeSearch");
        } else if (v.getId() == cityButton.getId() || v.getId() == R.id.tv_banner_cityName) {
            CityListActivity.start(getActivity(), CityListActivity.Mode.HOUR);
            DFBMobclickAgent.onEvent(getContext(), "HomePosition");
        }
    }

    /**
     * The repository is fetched here so that it exists before onViewCreated triggers the first
     * load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hotelRepository = HourHotelRepositoryImpl.getInstance(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateContentView, so events stop arriving once the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ChangeCityEvent event) {
        LogUtil.logDebug(logTag, "ChangeCityEvent");
        String newCityCode = HFCitySelectedSession.getCityCode(getActivity());
        String newCityId = HFCitySelectedSession.getCityId(getActivity());
        if (TextUtils.isEmpty(newCityCode) || newCityCode.equals(cityCode)) {
            return;
        }

        cityCode = newCityCode;
        cityId = newCityId;

        if (!newCityCode.equals(newCityId)) {

            if (!isHidden() && isResumed()) {
                LogUtil.logDebug(logTag, "changePage");
                ((MainActivity) getActivity()).showHomePage();
            }
            return;
        }
        refreshData();
        hideCityChangeHint();
        refreshBanner();
    }

    /**
     * Stops banner auto scroll while the fragment is not resumed; onResume restarts it with the
     * argument 5000. The null checks cover calls before the banner views exist.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.pauseAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerPager != null) {
            bannerPager.startAutoScroll(5000);
        }
        refreshBanner();
    }

    /**
     * The first load runs only while cityCode is still empty, so recreating the view after a load
     * does not fetch again. The city hint appears only on a fresh start, not when restoring from
     * saved state.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        initPullToRefresh();

        String newCityCode = HFCitySelectedSession.getCityCode(getActivity());
        String newCityId = HFCitySelectedSession.getCityId(getActivity());
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = newCityCode;
            cityId = newCityId;
            loadData(false);
        }

        if (savedInstanceState == null) {
            showCityChangeHint();
        }
    }

}
