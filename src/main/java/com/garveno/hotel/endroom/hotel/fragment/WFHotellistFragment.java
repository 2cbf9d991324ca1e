/*
 * Shows a paged, pull-to-refresh list of hotels for the selected city, with a header that edits
 * location and check-in and check-out times. The shared searchParam holds every query choice;
 * header callbacks, launch arguments, click handlers and EventBus keyword events change it, then
 * call ptrLayout.autoRefresh or loadData(true) to fetch page one again. Setup runs in order:
 * onCreate builds searchParam and the repositories, onViewCreated finds views and reads arguments,
 * loads the filter tree, then starts the first load. The header slides away or back as the list
 * scrolls, and follows the pull-down offset while refreshing.
 */
package com.garveno.hotel.endroom.hotel.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseSwipeFragment;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.LatLngManager;
import com.garveno.hotel.common.session.WFCitySelectedSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.common.view.WFSelectTimeConstant;
import com.garveno.hotel.endroom.common.view.WFTimeWheelView;
import com.garveno.hotel.endroom.data.entity.DistanceFilterParams;
import com.garveno.hotel.endroom.data.entity.WFHotelResultEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelSearchParam;
import com.garveno.hotel.endroom.data.entity.WFHotellistEntity;
import com.garveno.hotel.endroom.data.repository.WFHotelRepository;
import com.garveno.hotel.endroom.data.repository.WFHotelRepositoryImpl;
import com.garveno.hotel.endroom.event.WFHotelListEvent;
import com.garveno.hotel.endroom.hotel.activity.WFHotelDetailActivity;
import com.garveno.hotel.endroom.hotel.activity.WFHotelMapActivity;
import com.garveno.hotel.endroom.hotel.activity.WFSearchActivity;
import com.garveno.hotel.endroom.hotel.adapter.WFHotelListAdapter;
import com.garveno.hotel.hourroom.data.entity.HotelFilteConvert;
import com.garveno.hotel.hourroom.data.entity.filterview.HotelFilterEntity;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepository;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepositoryImpl;
import com.garveno.hotel.hourroom.hotel.view.filterview.RootNode;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fields used here but not declared, such as ptrLayout, listView, adapter, currentPage, pageSize
 * and simpleName, are inherited from BaseSwipeFragment.
 */
public class WFHotellistFragment extends BaseSwipeFragment<WFHotellistEntity> implements View.OnClickListener {
    private String cityCode;
    /**
     * Every list request, and the map screen, read this one object, so its state at refresh time
     * decides the results.
     */
    public WFHotelSearchParam searchParam;
    private WFHotelListAdapter listAdapter;
    public WFTimeWheelView timeWheelView;
    private TextView searchText;
    private ImageButton mapButton, searchButton,filterButton;

    /**
     * Minimum finger travel in pixels before touchListener treats a move as a drag. It is set in
     * initViews before any touch can arrive.
     */
    private int touchSlop;
    private WFHotelRepository hotelRepository;

    /**
     * Filled asynchronously by loadFilterData, so it stays null until the filter request succeeds.
     * The keyword event handler checks for that before resetting the first node.
     */
    private List<RootNode> filterNodes;

    private HourHotelRepository hourHotelRepository;//时租客房数据仓库

    private View keywordView;
    private String fromPage="";
    /**
     * Starts as an empty object and is replaced when launch arguments carry one. Type 1 is handled
     * throughout as the current-position case.
     */
    private DistanceFilterParams filterParams = new DistanceFilterParams();
    private String keyWord="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onViewCreated runs, so the first request already asks for 20 hotels per page.
        pageSize = 20;
        // This value is passed as the city argument to both the filter request and every hotel
        // search.
        cityCode = WFCitySelectedSession.getCityName(getContext());
        searchParam=new WFHotelSearchParam();
        // Default search centre; readArguments may replace it when the launch filter is not type
        // 1.
        searchParam.latlng = LatLngManager.getWfCityValue(getActivity());
        hotelRepository = WFHotelRepositoryImpl.getInstance(getContext());

        hourHotelRepository = HourHotelRepositoryImpl.getHotelRepository(getContext());
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_endroom_hotel_list, container, false);
        // Registration follows the view lifecycle and is undone in onDestroyView, so keyword
        // events only arrive while the list views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: it sets searchParam from the arguments and wires the listeners
        // that loadData(true) and its results depend on.
        initViews();
        loadFilterData();
        loadData(true);

    }

    /**
     * Fetches the filter tree for the city and hands it to the header. The header label is then
     * set from filterParams, so the label reflects launch arguments read earlier in initViews.
     */
    private void loadFilterData() {
        hourHotelRepository.getHotelFilter(cityCode).subscribe(new BaseSubscriber() {
            public void bindFilter(ApiResponse<HotelFilterEntity> apiResponse) {
                HotelFilterEntity filterEntity = apiResponse.getFirstData();
                HotelFilteConvert filteConvert = new HotelFilteConvert(filterEntity);
                // A city that is the user's located city gets the full tree; other cities get the
                // tree without the nearby branch.
                if (WFCitySelectedSession.isLocationCity(getContext())) {
                    filterNodes = filteConvert.getFilterRoots();
                } else {
                    filterNodes = filteConvert.getFilterRootsWithoutNearby();
                }

                // The header only gets data when the tree is non-empty. The filter button checks
                // the header data, so it does nothing until this has run.
                if (!ListUtil.isEmpty(filterNodes)) {
                    timeWheelView.setData(filterNodes);
                    // Label choice: type 1 shows the current-position text in the located city, or
                    // the city-centre text elsewhere. Any other type shows the stored showText.
                    if(filterParams!=null) {
                        if (filterParams.type == 1) { //当前位置
                            if (WFCitySelectedSession.isLocationCity(getActivity())) {
                                timeWheelView.setCBDName(getString(R.string.wf_text_hotel_list_dqwz));
                            } else {
                                timeWheelView.setCBDName(getString(R.string.wf_text_hotel_filter_city_center));
                            }
                        } else {
                            timeWheelView.setCBDName(filterParams.showText);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                // BaseSubscriber is untyped here, so the value is cast to ApiResponse before
                // binding.
                bindFilter((ApiResponse) o);
            }
        });
    }

    /**
     * Applies launch arguments: the origin page, an optional distance filter and a keyword. It
     * needs searchButton, keywordView and searchText to be found already.
     */
    private void readArguments() {
        Bundle bundle= getArguments();
        if(bundle!=null){
            fromPage = bundle.getString("WF_INTENT_HOTEL_LIST_FROM");
            DistanceFilterParams mDistanceInfo = (DistanceFilterParams) bundle.getSerializable("WF_INTENT_HOTEL_LIST_FILTER");
            if (mDistanceInfo != null) {
                LogUtil.logDebug("DistanceFilterParams", mDistanceInfo.toString());
                filterParams = mDistanceInfo;
                // A non-current-position filter moves the search centre to its own point. Type 1
                // keeps the city value set in onCreate.
                if(mDistanceInfo.type!=1){
                    if (searchParam != null) {
                        searchParam.latlng = mDistanceInfo.latlng;
                    }
                }
            } else {
                // With no filter argument, the fragment falls back to current-position mode
                // centred on the city value. This only happens when a bundle exists at all.
                filterParams.type=1;
                filterParams.latlng = LatLngManager.getWfCityValue(getContext());
            }
            keyWord=bundle.getString("keyWord");
            // From the home page the search button shows and the keyword bar hides. From the
            // search page it is the reverse, and the keyword becomes the search term. Any other
            // origin leaves both views as laid out.
            if (fromPage.equals("WF_HOTEL_LIST_FROM_HOME")){
                searchButton.setVisibility(View.VISIBLE);
                keywordView.setVisibility(View.GONE);
            }else if (fromPage.equals("WF_HOTEL_LIST_FROM_SEARCH")){
                searchButton.setVisibility(View.GONE);
                keywordView.setVisibility(View.VISIBLE);
                searchText.setText(keyWord);
                searchParam.search = keyWord;
            }
        }
    }

    private void initViews() {
        touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
        LogUtil.logDebug(simpleName, "-----minInstance---->" + touchSlop);
        searchText = (TextView) findViewInRoot(R.id.tv_search);
        mapButton = (ImageButton) findViewInRoot(R.id.ibt_top_map);
        searchButton = (ImageButton) findViewInRoot(R.id.ibt_top_search);
        filterButton = (ImageButton) findViewInRoot(R.id.ibt_top_filter);
        keywordView = findViewInRoot(R.id.keyword_view);
        timeWheelView = (WFTimeWheelView) findViewInRoot(R.id.layout_header);
        //改为地理位置
        timeWheelView.setHaveLocation(true);
        // When the shared start or end time is 0, the matching request time is sent as an empty
        // string.
        if (WFSelectTimeConstant.startTime == 0) {
            searchParam.inTime = "";
        }
        if (WFSelectTimeConstant.endTime == 0) {
            searchParam.outTime = "";
        }
        // On commit, type 1 keeps the chosen distance and recentres on the city value. Any other
        // type searches around the chosen point with distance "SMART". Either way the list
        // refreshes, and the adapter gets the same params.
        timeWheelView.setCommitListener(new WFTimeWheelView.SelectorCommitListener() {
            @Override
            public void onCommit(DistanceFilterParams params) {
                if (params.type == 1) {
                    searchParam.distance = params.distance;
                    searchParam.latlng = LatLngManager.getWfCityValue(getActivity());
                    ptrLayout.autoRefresh();
                } else {
                    searchParam.latlng = params.latlng;
                    searchParam.distance = "SMART";
                    ptrLayout.autoRefresh();
                }
                listAdapter.setFilterParams(params);
            }
        });
        // Runs after the view lookups above, because it toggles searchButton and keywordView and
        // writes into searchText.
        readArguments();
        timeWheelView.setOnItemClickListener(new WFTimeWheelView.OnItemClickListener() {
            @Override
            public void onInTimeClick(long startTime) {
                // Times are stored as the decimal string of the long value; for example, 1500
                // becomes "1500". Each choice triggers a fresh first-page load.
                searchParam.inTime = String.valueOf(startTime);
                ptrLayout.autoRefresh();
            }

            @Override
            public void onOutTimeClick(long endTime) {
                searchParam.outTime = String.valueOf(endTime);
                ptrLayout.autoRefresh();
            }
        });
        listView.setOnScrollListener(scrollListener);
        listView.setOnTouchListener(touchListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the parent's adapter, so the position matches whatever
                // adapter the list actually uses. A null item is ignored.
                WFHotellistEntity bean = (WFHotellistEntity) parent.getAdapter().getItem(position);
                if (bean != null) {
                    Intent intent = new Intent(getActivity(), WFHotelDetailActivity.class);
                    // The detail screen gets the hotel code plus the header's current in and out
                    // times, so it opens with the same dates.
                    intent.putExtra("INTENT_HOTEL_DETAIL_HOTEL_CODE_STR", bean.getHotelCode());
                    intent.putExtra("INTENT_HOTEL_LIST_INTIME", timeWheelView.getListInTime());
                    intent.putExtra("INTENT_HOTEL_LIST_OUTTIME", timeWheelView.getListOutTime());
                    startActivity(intent);
                    DFBMobclickAgent.onEventParams(getContext(), "HotelList", "HotelList_HotelName", bean.getHotelName());
                }
            }
        });
        // Only the position callback is used. The header is moved down by the pull distance, with
        // negative offsets clamped to 0; pulling 120 px sets translationY to 120.
        ptrLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {

            }

            @Override
            public void onUIReset(PtrFrameLayout frame) {

            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                int offsetTopLocation = ptrIndicator.getCurrentPosY();
                timeWheelView.setTranslationY(offsetTopLocation < 0 ? 0 : offsetTopLocation);
            }
        });
        mapButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        findViewInRoot(R.id.iv_clear).setOnClickListener(this);
        keywordView.setOnClickListener(this);
        // Relies on listAdapter having been created through createAdapter before initViews runs.
        // Otherwise this call would fail.
        listAdapter.setFilterParams(filterParams);

    }

    @Override
    protected void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        adapter.getCount();
        // A refresh always starts from the first page, while a load-more keeps the current page.
        if (isRefresh) {
            // A refresh always restarts at the first page. A load-more keeps the current page.
            currentPage = 1;
        }
        // Reshapes the search response into the list-of-hotels form the base subscriber expects.
        // Code, message, total, page and page size are copied over, and the data becomes the hotel
        // list. As a side effect, the header receives the hour units for in and out times.
        hotelRepository.searchHotels(cityCode,currentPage,pageSize,searchParam).flatMap(new Func1<ApiResponse<WFHotelResultEntity>,Observable<ApiResponse<WFHotellistEntity>>>() {
            @Override
            public Observable<ApiResponse<WFHotellistEntity>> call(ApiResponse<WFHotelResultEntity> wfHotelResultEntityApiResponse) {
                WFHotelResultEntity wfHotelResultEntity = wfHotelResultEntityApiResponse.getFirstData();
                if (wfHotelResultEntity != null) {
                    timeWheelView.setInOutTimeEntity(wfHotelResultEntity.getInOutHourUnit());
                }
                ApiResponse<WFHotellistEntity> res = new ApiResponse<>();
                res.setCode(wfHotelResultEntityApiResponse.getCode());
                res.setMessage(wfHotelResultEntityApiResponse.getMessage());
                res.setTotalResults(wfHotelResultEntityApiResponse.getTotalResults());
                res.setPage(wfHotelResultEntityApiResponse.getPage());
                res.setPageSize(wfHotelResultEntityApiResponse.getPageSize());
                WFHotelResultEntity entity = wfHotelResultEntityApiResponse.getFirstData();
                List<WFHotellistEntity> entities = new ArrayList<>();
                // When the response has no first entry, an empty list is used instead, so the
                // subscriber still gets a list.
                res.setData(entity != null ? entity.getHotelList() : entities);
                return Observable.just(res);
            }
        }).subscribe(createSubscriber());
    }

    @Override
    protected int getEmptyViewId() {
        return R.id.layout_empty;
    }


    @Override
    protected ListBaseAdapter createAdapter() {
        // Built lazily and then reused, so initViews and the commit listener update the same
        // instance the list shows.
        if (listAdapter == null) {
            listAdapter = new WFHotelListAdapter(getActivity());
        }
        return listAdapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_top_map) {
            Intent intent=new Intent(getActivity(), WFHotelMapActivity.class);
            // The map screen receives the current searchParam, so it shows the same query as the
            // list.
            intent.putExtra("INTENT_WFMAP_FILTER_OBJ",searchParam);
            startActivity(intent);
            DFBMobclickAgent.onEvent(getContext(), "HotelListMapMode");
        }else if(v.getId()==R.id.ibt_top_search){
            Intent intent=new Intent(getActivity(), WFSearchActivity.class);
            startActivity(intent);
            DFBMobclickAgent.onEvent(getContext(), "HotelListSearch");
        }else if(v.getId()==R.id.ibt_top_filter){
            // The location filter opens only when no refresh is running, the header has filter
            // data, and the loading layout is missing or not visible.
            if (!ptrLayout.isRefreshing()) {
                if (!ListUtil.isEmpty(timeWheelView.getData())) {
                    if (findViewInRoot(R.id.loading_layout) == null || findViewInRoot(R.id.loading_layout).getVisibility() != View.VISIBLE) {
                        timeWheelView.showLocationFilter();
                    }
                }
            }
        }else if (v.getId()==R.id.tv_search || v.getId()==R.id.iv_clear || v.getId()==R.id.keyword_view) {
            // Clearing the keyword also resets the centre to the city value and the distance to
            // "SMART", then switches the top bar back to the search button.
            searchParam.search = "";
            searchParam.latlng = LatLngManager.getWfCityValue(getActivity());
            searchParam.distance = "SMART";
            keywordView.setVisibility(View.GONE);
            searchButton.setVisibility(View.VISIBLE);
            // If a refresh is already running, autoRefresh is skipped and loadData(true) is called
            // directly, so the cleared query is still sent.
            if(!ptrLayout.isRefreshing()){
                ptrLayout.autoRefresh();
            }else {
                loadData(true);
            }
        }
    }

    /**
     * Both directions are kept so each can cancel the other and skip restarting itself while
     * running.
     */
    AnimatorSet showAnimator;
    AnimatorSet hideAnimator;

    /**
     * Drives the header from scrolling. At the top item it always shows. Past the top, only during
     * a fling, it compares the first visible item with the previous one: going from 3 to 5 hides
     * the header, and going from 5 to 3 shows it.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        int lastFirstVisibleItem = 0;
        int scrollState = SCROLL_STATE_IDLE;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The event goes to the list's own handler first, so its scroll handling still runs.
            listView.handleScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (firstVisibleItem == 0) {
                showHeader();
            }
            if (firstVisibleItem > 0) {
                if (firstVisibleItem > lastFirstVisibleItem && scrollState == SCROLL_STATE_FLING) { //上滑
                    hideHeader();
                }
                if (firstVisibleItem < lastFirstVisibleItem && scrollState == SCROLL_STATE_FLING) { //下滑
                    showHeader();
                }
            }
            lastFirstVisibleItem = firstVisibleItem;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            listView.handleScrollStateChanged(view, scrollState);
            // Kept so onScroll can tell flings from slow drags.
            this.scrollState = scrollState;
        }
    };

    /**
     * Hides or shows the header from raw drag direction, as a backup for slow scrolls the fling
     * check ignores. It returns false so the list still scrolls normally.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {


        float downY = 0;
        float lastY = 0;

        int lastDelta = 0;
        int delta = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    lastY = downY;
                    delta = 0;
                    lastDelta = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // At the first item the scroll listener already keeps the header shown, so
                    // moves there are ignored.
                    if (listView.getFirstVisiblePosition() <= 0) {
                        break;
                    }
                    float y = event.getY();
                    float deltaY = Math.abs(y - downY);
                    // Example: with touchSlop 16, a finger moving from y 500 to 470 travels 30, so
                    // delta is -30 and the header hides. Moving from 500 to 510 travels 10 and
                    // does nothing.
                    if (deltaY > touchSlop) {
                        lastY = event.getY();
                        delta = (int) (lastY - downY);
                        if (lastDelta != delta) {
                            if (delta < 0) {//上滑
                                hideHeader();
                            } else {//下划
                                showHeader();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Resetting at the end of each gesture stops the next gesture from inheriting
                    // old deltas.
                    delta = 0;
                    lastDelta = 0;
                    break;
            }
            return false;
        }
    };

    /**
     * Cancels a running hide and returns if a show is already running. Otherwise it animates the
     * header from its current offset back to 0 over 200 ms, so an interrupted hide reverses from
     * where it stopped.
     */
    private void showHeader() {
        if (hideAnimator != null) {
            if (hideAnimator.isRunning()) {
                hideAnimator.cancel();
            }
        }
        if (showAnimator != null) {
            if (showAnimator.isRunning()) {
                return;
            }
        }

        showAnimator = new AnimatorSet();
        ObjectAnimator translationY = ObjectAnimator.ofFloat(timeWheelView, "translationY", timeWheelView.getTranslationY(), 0);
        ArrayList<Animator> objectAnimators = new ArrayList<>();
        objectAnimators.add(translationY);
        showAnimator.setDuration(200);
        showAnimator.playTogether(objectAnimators);
        showAnimator.start();
    }

    /**
     * Mirror of showHeader. It slides the header up by its full height, which moves it fully above
     * its slot.
     */
    private void hideHeader() {
        if (showAnimator != null) {
            if (showAnimator.isRunning()) {
                showAnimator.cancel();
            }
        }
        if (hideAnimator != null) {
            if (hideAnimator.isRunning()) {
                return;
            }
        }
        hideAnimator = new AnimatorSet();
        ObjectAnimator translationY = ObjectAnimator.ofFloat(timeWheelView, "translationY", timeWheelView.getTranslationY(), -timeWheelView.getHeight());
        ArrayList<Animator> objectAnimators = new ArrayList<>();
        objectAnimators.add(translationY);
        hideAnimator.setDuration(200);
        hideAnimator.playTogether(objectAnimators);
        hideAnimator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in createContentView, so events stop once the views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. A new keyword switches to keyword mode, clears
     * both times, recentres on the city value and resets the header times and label. It then
     * clears the first filter node's selections to -1 and refreshes the first page.
     */
    public void onEventMainThread(WFHotelListEvent event) {
        keyWord = event.getKeyword();
        keywordView.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.GONE);
        searchText.setText(keyWord);
        searchParam.search = keyWord;
        searchParam.inTime = "";
        searchParam.outTime = "";
        searchParam.latlng = LatLngManager.getWfCityValue(getActivity());
        timeWheelView.setListInTime(0);
        timeWheelView.setListOutTime(0);
        timeWheelView.refreshDialogs(-1);
        // The same label rule as in loadFilterData for the current-position case.
        if(WFCitySelectedSession.isLocationCity(getActivity())){
            timeWheelView.setCBDName(getString(R.string.wf_text_hotel_list_dqwz));
        }else {
            timeWheelView.setCBDName(getString(R.string.wf_text_hotel_filter_city_center));
        }
        if (!ListUtil.isEmpty(filterNodes)) {
            // Only the first root node is reset; the other filter nodes keep their selections.
            RootNode rootNode = filterNodes.get(0);
            if (rootNode != null) {
                    rootNode.setSecondSelection(-1);
                    rootNode.setThirdSelection(-1);
                    rootNode.setFirstSelection(-1);
            }
        }
        ptrLayout.autoRefresh();
    }
}
