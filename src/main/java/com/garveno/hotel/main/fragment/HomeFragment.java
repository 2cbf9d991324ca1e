/*
 * Shows the home tab: a paged list of recommended hotels under a header that holds a looping
 * banner and a row of navigation shortcuts, plus city and search buttons. The cityName field,
 * filled from CitySession's recommend city code, drives both the hotel request and the banner
 * request. onRetry loads a hotel page and, for page 1, also asks for banner data through
 * BannerSubscriber. initHeaderViews reads headerView, so createHeaderView must have run before
 * onActivityCreated. An EmptyEvent rechecks the stored city and refreshes when it changed, and
 * onDestroyView undoes the binding, the EventBus registration and pending requests.
 */
package com.garveno.hotel.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.city.activity.CityListActivity;
import com.garveno.hotel.city.model.entity.CityEntity;
import com.garveno.hotel.common.BaseListFragment;
import com.garveno.hotel.common.data.CitySession;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.util.ActivityNavigator;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.LocationHelper;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.view.adapter.DynamicListAdapter;
import com.garveno.hotel.common.view.viewpager.DotIndicator;
import com.garveno.hotel.common.view.viewpager.LoopViewPager;
import com.garveno.hotel.main.activity.HotelListActivity;
import com.garveno.hotel.main.activity.SearchActivity;
import com.garveno.hotel.main.adapter.HomeBannerAdapter;
import com.garveno.hotel.main.adapter.RecommendHotelAdapter;
import com.garveno.hotel.main.api.HomeBannerRequest;
import com.garveno.hotel.main.api.RecommendHotelRequest;
import com.garveno.hotel.main.event.EmptyEvent;
import com.garveno.hotel.main.model.entity.BannerEntity;
import com.garveno.hotel.main.model.entity.RecommendHotelEntity;

import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Subscriber;

public class HomeFragment extends BaseListFragment<RecommendHotelEntity> {

    @Bind(R.id.imageButton_city)
    ImageButton imageButtonCity;
    @Bind(R.id.imageButton_search)
    ImageButton imageButtonSearch;

    /**
     * Feeds bannerPager and is created in initBanner.
     */
    HomeBannerAdapter bannerAdapter;

    private View headerView;
    private LinearLayout navContainer;
    LoopViewPager bannerPager;
    ImageView bannerImage;
    DotIndicator pageIndicator;

    /**
     * Banner request, created on first use in requestRecommend and then reused; it is cancelled in
     * onDestroyView.
     */
    private HomeBannerRequest recommendRequest;
    /**
     * Hotel-list request, created on first use in onRetry and reused, so each retry only updates
     * its city, token and paging.
     */
    private RecommendHotelRequest homeRequest;
    /**
     * Holds the code from CitySession.getRecommendCityCode, not a display name. It is sent as the
     * city code of both requests and compared in onEventMainThread to detect a city change.
     */
    private String cityName;

    int marginPx;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {

        // Five hotels per page, so onRetry sends 5 as the page size.
        setPageSize(5);
        marginPx = DensityUtil.dp2px(getActivity(), 16.0F);

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the @Bind fields and @OnClick methods; it must be matched by ButterKnife.unbind in
        // onDestroyView.
        ButterKnife.bind(this, view);
        //注册eventBus
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void onRetry(boolean isPullRefresh) {
        super.onRetry(isPullRefresh);

        // Only a pull-to-refresh restarts location updates.
        if (isPullRefresh) {
            LocationHelper.getInstance(getActivity()).startLocation();
        }

        String token = UserSession.getAccessToken(getActivity());
        if (null == homeRequest) {
            homeRequest = new RecommendHotelRequest();
            homeRequest.setContext(getActivity());
        }

        LogUtil.logInfo("main", "-----home -------->requestData");

        homeRequest.setCityCode(cityName)
                .setAccessToken(token)
                .setPage(currentPage).setPageSize(pageSize);

        // loadAll is used only for the first non-refresh load of page 1 into an empty list. A pull
        // refresh, any later page, or a list that already has items goes to loadFromRemote.
        if (isPullRefresh || currentPage != 1 || !adapter.isEmpty()) {
            homeRequest.loadFromRemote(createRequestSubscriber());
        } else
            homeRequest.loadAll(createRequestSubscriber());

        // The banner lives in the header, so it is reloaded only with page 1 and not when more
        // hotels are paged in.
        if (currentPage == 1) {
            requestRecommend();
        }
    }

    private void requestRecommend() {
        if (null == recommendRequest) {
            recommendRequest = new HomeBannerRequest();
            recommendRequest.setContext(getActivity());
        }

        recommendRequest.setCityCode(cityName);

        // The hotel list's adapter, not the banner's, decides the mode: loadAll while no hotels
        // are shown, loadFromRemote after that.
        if (adapter.isEmpty())
            recommendRequest.loadAll(createSubscriber());
        else
            recommendRequest.loadFromRemote(createSubscriber());
    }

    private Subscriber createSubscriber() {
        return new BannerSubscriber(this);
    }

    @Override
    protected View createHeaderView() {
        // attachToRoot is false, so the list itself adds the view as a header. The reference is
        // kept for initHeaderViews.
        headerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.home_header_view, listView, false);
        return headerView;
    }

    @Override
    protected DynamicListAdapter<RecommendHotelEntity> createAdapter() {
        return new RecommendHotelAdapter(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The hint shows only on a fresh start, so restoring saved state does not repeat the
        // toast.
        if (savedInstanceState == null) {
            showCityHint();
        }

        initHeaderViews();

        initPullToRefresh();

        //获取城市名称
        String curCityName = CitySession.getRecommendCityCode(getActivity());
        // A load starts only while cityName is unset. If this instance keeps cityName across a
        // recreated view, no load starts here.
        if (TextUtils.isEmpty(cityName)) {
            this.cityName = curCityName;
            onRetry(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        //反注册EventBus
        EventBus.getDefault().unregister(this);

        // Cancelling keeps pending results from reaching a fragment whose views are gone.
        if (recommendRequest != null)
            recommendRequest.cancel();
        if (homeRequest != null)
            homeRequest.cancel();
    }

    private void initHeaderViews() {
        initBanner();
        initNavContainer();
    }

    private void initNavContainer() {
        navContainer = (LinearLayout) headerView.findViewById(R.id.home_nav_container);
    }

    private void initPullToRefresh() {
        refreshLayout.addPtrUIHandler(new PullRefreshListener(this));
    }

    private void initBanner() {
        bannerImage = (ImageView) headerView.findViewById(R.id.imageView_banner_one);
        bannerPager = (LoopViewPager) headerView.findViewById(R.id.loopPager_banner);
        pageIndicator = (DotIndicator) headerView.findViewById(R.id.pageIndicator_banner);

        bannerAdapter = new HomeBannerAdapter(getActivity());
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.addOnPageChangeListener(new PageSelectListener(this));
    }

    /**
     * 所选城市暂无推荐酒店时, 提示推荐的附近城市
     */
    private void showCityHint() {
        // The toast shows only when both codes and both names are non-empty and the codes differ.
        // For example, codes A and B give a toast, while A and A do not. Html.fromHtml renders the
        // two names in bold.
        CityEntity entity = CitySession.getSelectedCity(getActivity());
        if (entity == null)
            return;

        String defineCode = entity.getRecommendCityCode();
        String requestCode = entity.getCityCode();

        String selectedCity = entity.getCityName();
        String definedCity = entity.getRecommendCityName();
        if (!TextUtils.isEmpty(requestCode) && !TextUtils.isEmpty(defineCode)
                && !TextUtils.isEmpty(selectedCity) && !TextUtils.isEmpty(definedCity)
                && !requestCode.equals(defineCode)) {
            ToastUtil.show(getActivity(), Html.fromHtml("你选择的城市 <b>" + selectedCity
                    + "</b> 暂无推荐酒店, 为您推荐附近城市  <b>" + definedCity + "</b>"));
        }
    }

    /**
     * EventBus delivers this on the main thread because of its onEventMainThread name. The event
     * carries no data; it only prompts a recheck of CitySession. A refresh runs only when the
     * recommend code is non-empty and differs from cityName, but the hint is shown either way.
     */
    public void onEventMainThread(EmptyEvent event) {
        String selected = CitySession.getRecommendCityCode(getActivity());
        if (!TextUtils.isEmpty(selected) && !selected.equals(cityName)) {
            cityName = selected;
            postAutoRefresh();
        }
        showCityHint();
    }

    @Override
    public void onPause() {
        super.onPause();
        // bannerPager is found in onActivityCreated and may still be null here; auto-scroll stops
        // while the fragment is paused.
        if (bannerPager != null)
            bannerPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-scroll with 5000L as its interval.
        if (bannerPager != null)
            bannerPager.startAutoScroll(5000L);
    }

    /**
     * HomeFragment$$ViewBinder.bind wires this method to the city button.
     */
    @OnClick(R.id.imageButton_city)
    public void openCityActivity() {
        startActivity(new Intent(getActivity(), CityListActivity.class));
        EventTracker.trackEvent(getContext(), "HomePosition");
    }

    @OnClick(R.id.imageButton_search)
    public void openSearchActivity() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
        EventTracker.trackEvent(getContext(), "HomeSearch");
    }

    private void handleNavigation(final BannerEntity.Navigation navigation) {
        // A null navigation, or one missing its action type or code, is ignored, as is any action
        // type other than WEB and YYNY.
        if (null == navigation)
            return;

        String action = navigation.getActionType();
        String value = navigation.getActionCode();
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(value))
            return;

        switch (action) {
            case "WEB":
                // For WEB, the action code is passed to openWebPage together with the title.
                ActivityNavigator.openWebPage(getActivity(), value, navigation.getTitle());
                EventTracker.trackEvent(getContext(), "HomeFourthColumn");
                break;
            case "YYNY":
                // For YYNY, the hotel list opens with INTENT_FROM 2 and the action code. The same
                // FJJD, LMZT and PPLS codes choose preset filters in
                // HotelListFragment.onViewCreated.
                Intent intent = new Intent(getActivity(), HotelListActivity.class);
                intent.putExtra("INTENT_FROM", 2);
                intent.putExtra("INTENT_ACTION_CODE", value);
                intent.setClass(getActivity(), HotelListActivity.class);
                getActivity().startActivity(intent);

                String evevntId;
                // The analytics id follows the code: for example, LMZT tracks HomeRomantic. Any
                // code other than FJJD, LMZT or PPLS falls back to HomeFourthColumn, the same id
                // that WEB uses.
                if ("FJJD".equals(value))
                    evevntId = "HomeNearhotel";
                else if ("LMZT".equals(value))
                    evevntId = "HomeRomantic";
                else if ("PPLS".equals(value))
                    evevntId = "HomeBrand";
                else
                    evevntId = "HomeFourthColumn";

                EventTracker.trackEvent(getContext(), evevntId);
                break;
        }
    }

    /**
     * The shortcut row is rebuilt from scratch on each call, so repeated banner results do not
     * stack duplicates. A null or empty list leaves the row empty, and a call before
     * initNavContainer does nothing.
     */
    void renderNavigation(List<BannerEntity.Navigation> navigations) {
        if (navContainer == null)
            return;

        navContainer.removeAllViews();
        if (ListUtil.isEmpty(navigations))
            return;

        for (int i = 0; i < navigations.size(); i++) {
            final BannerEntity.Navigation navigation = navigations.get(i);
            // The item is inflated with no parent, so its root layout params are replaced by the
            // weighted params below.
            View navView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_recommend_hotel_category, null, false);

            ImageView icon = (ImageView) navView.findViewById(R.id.imageView_icon);
            TextView name = (TextView) navView.findViewById(R.id.textView_name);

            Glide.with(getActivity()).load(navigation.getPhotoUrl()).placeholder(R.drawable.default_image_small)
                    .centerCrop().into(icon);

            name.setText(navigation.getTitle());

            // Width 0 with weight 1 splits the row evenly; with four items, each gets a quarter of
            // the width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            navContainer.addView(navView, params);

            // The final local captures this item for its own click handler.
            navView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleNavigation(navigation);
                }
            });
        }
    }

}
