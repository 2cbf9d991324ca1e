/*
 * Shows one hourly-room hotel from a hotel code passed in the intent: the list gets a header
 * (banner, name, type, service tags, address) and a tips footer, then the detail is fetched from
 * the hotel repository. Each result refills the shared rooms list behind the room adapter and is
 * pushed into the header and footer by bindHotelDetail; pull-to-refresh and every onRestart repeat
 * that fetch. Scrolling fades the toolbar in over the banner, and pulling down hides it. Header
 * taps open the introduction or the map, the favorite button toggles a collection, and share info
 * is fetched on demand before the share dialog can open.
 */
package com.garveno.hotel.hourroom.hotel.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.share.WxShareHelper;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.PhoneNumUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.dialog.SocialShareDialog;
import com.garveno.hotel.common.view.listview.ObservableExpandListView;
import com.garveno.hotel.common.view.listview.ObservableScrollViewCallbacks;
import com.garveno.hotel.common.view.listview.ScrollState;
import com.garveno.hotel.common.view.p2refresh.DFBPtrFrameLayout;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.source.repository.CommonRepository;
import com.garveno.hotel.hourroom.data.entity.DetailHotelEntity;
import com.garveno.hotel.hourroom.data.entity.HotelDetailEntity;
import com.garveno.hotel.hourroom.data.entity.HotelImageEntity;
import com.garveno.hotel.hourroom.data.entity.PriceEntity;
import com.garveno.hotel.hourroom.data.entity.RoomEntity;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepository;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepositoryImpl;
import com.garveno.hotel.hourroom.hotel.adapter.HotelRoomAdapter;
import com.garveno.hotel.hourroom.hotel.event.OpenHotelImageEvent;
import com.garveno.hotel.hourroom.hotel.view.HotelDetailBanner;
import com.garveno.hotel.hourroom.order.activity.BookOrderActivity;
import com.garveno.hotel.usercenter.collection.CollectionRepository;
import com.garveno.hotel.usercenter.collection.CollectionRepositoryImpl;
import com.garveno.hotel.usercenter.user.activity.LoginActivity;
import com.garveno.hotel.usercenter.user.data.entity.ShareInfoEntity;
import com.garveno.hotel.usercenter.user.event.CollectionChangedEvent;
import com.garveno.hotel.usercenter.user.event.UpdateUserInfoEvent;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * One onClick routes header and toolbar taps by view id; the dismiss callback registered on the
 * loading dialog does nothing.
 */
public class HotelDetailActivity extends BaseActivity implements
        DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * Assigned by the view binder inside ButterKnife.bind in onCreate, so it stays null until that
     * call; package-visible so the binder can set it.
     */
    @Bind(R.id.lv_expandable)
    ObservableExpandListView hotelListView;
    /**
     * Background alpha is driven by list scrolling, while visibility is driven by the
     * pull-to-refresh position.
     */
    View toolbarView;
    /**
     * Set to 16dp in pixels in onCreate before initViews, which reads it for the footer padding
     * and for the pull distance at which the toolbar hides.
     */
    private int padding;
    private int navigationHeight;
    /**
     * Screen width divided by 1.778; together with navigationHeight it sets the scroll distance
     * over which the toolbar fades in.
     */
    private int bannerHeight;
    private TextView titleView;
    /**
     * Always 0, so the fade starts at scroll position 0.
     */
    private final int startOffset = 0;
    private HotelDetailBanner banner;
    private TextView hotelNameView;
    private TextView hotelTypeView;
    /**
     * Maps service codes from the hotel entity to tag labels; a code missing from this map
     * produces no tag.
     */
    private HashMap<String, String> deviceNames;
    private HotelRoomAdapter roomAdapter;
    private LinearLayout serviceLayout;
    private ItemViewLayout addressLayout;
    private View footerView;
    private TextView remindView;
    @Bind(R.id.layout_ptr)
    DFBPtrFrameLayout ptrFrameLayout;
    private ShowLoading loading;
    private ImageButton backButton;
    private ImageButton favoriteButton;
    private ImageButton shareButton;
    private SocialShareDialog shareDialog;
    /**
     * Holds the session access token; empty when logged out, and refreshed lazily when the
     * favorite button is tapped.
     */
    private String userId;

    private String hotelCode;
    /**
     * Stays null until a response carries data; loadHotelDetail uses that to choose between the
     * full loading view and a silent refresh.
     */
    private HotelDetailEntity hotelDetail;
    /**
     * Last non-null hotel bound; the introduction and map taps do nothing while it is null.
     */
    private DetailHotelEntity detailHotel;
    private HourHotelRepository hourHotelRepository;


    private CollectionRepository collectionRepository;
    private CommonRepository commonRepository;
    /**
     * Null until createShareInfoSubscriber receives data; the share button only becomes visible
     * once it is set.
     */
    private ShareInfoEntity shareInfo;
    /**
     * The adapter keeps this exact list, so results are cleared and added in place rather than
     * replacing the reference.
     */
    private List<RoomEntity> rooms = new ArrayList<>();

    /**
     * Copies one response into the header and footer views; a null detail or a null hotel leaves
     * every view unchanged, but the favorite state is applied before the hotel check.
     */
    private void bindHotelDetail(HotelDetailEntity hotelDetail) {
        if (hotelDetail != null) {
            String collectStatus = hotelDetail.getCollectStatus();
            if (null != favoriteButton) {
                // Only the exact string "Y" selects the button; null or any other status clears
                // it.
                boolean isFavorite = "Y".equals(collectStatus);
                favoriteButton.setSelected(isFavorite);
            }
            DetailHotelEntity detailHotelEntity = hotelDetail.getHotel();
            if (detailHotelEntity != null) {
                this.detailHotel = detailHotelEntity;
                if (banner != null) {
                    List<HotelImageEntity> images = detailHotelEntity.getImages();
                    // Each image becomes a banner entry with its url and title; a null or empty
                    // list clears the banner.
                    if (images != null && !images.isEmpty()) {
                        List<HotelDetailBanner.Banner> banners = new ArrayList<HotelDetailBanner.Banner>();
                        for (HotelImageEntity image : images) {
                            HotelDetailBanner.Banner imageBanner = new HotelDetailBanner.Banner(
                                    image.getUrl(), image.getTitle());
                            banners.add(imageBanner);
                        }
                        banner.setDatas(banners);
                    } else {
                        banner.setDatas(null);
                    }
                } else {
                    banner.setDatas(null);
                }
                if (hotelNameView != null) {
                    String name = detailHotelEntity.getName();
                    hotelNameView.setText(null == name ? "" : name);
                }

                if (hotelTypeView != null) {
                    // Translates the type code through the "hotelType" lookup; an unknown code
                    // shows as empty text.
                    String type = BasicDataSession.lookup("hotelType", detailHotelEntity.getHotelType());
                    hotelTypeView.setText(null == type ? "" : type);
                }

                //特色服务
                if (null != serviceLayout) {
                    List<String> specifics = detailHotelEntity.getServices();
                    final int padding = DensityUtil.dp2px(HotelDetailActivity.this, 6f);
                    // Clears previous tags so that a refresh rebuilds the row instead of appending
                    // duplicates.
                    if (serviceLayout.getChildCount() > 0) {
                        serviceLayout.removeAllViews();
                    }
                    if (!ListUtil.isEmpty(specifics)) {
                        final int size = specifics.size();
                        // Visibility depends only on the first entry: a blank first code hides the
                        // whole row even if later codes have labels.
                        if (!TextUtils.isEmpty(specifics.get(0))) {
                            serviceLayout.setVisibility(View.VISIBLE);
                        } else {
                            serviceLayout.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < size; i++) {
                            final String code = specifics.get(i);
                            // For example "gratis_wifi" yields a WIFI tag, while an unmapped code
                            // is skipped without adding anything.
                            String value = deviceNames.get(code);
                            if (!TextUtils.isEmpty(value)) {
                                try {
                                    TextView tv = new TextView(this);
                                    tv.setText(value);
                                    tv.setTextColor(ContextCompat.getColor(this, R.color.dh_color2));
                                    tv.setTextSize(12f);
                                    tv.setPadding(padding,
                                            padding,
                                            padding,
                                            padding);
                                    tv.setBackgroundResource(R.drawable.bg_hotel_detail_device_shape);
                                    tv.setGravity(Gravity.CENTER);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    if (i == specifics.size() - 1) {
                                        layoutParams.rightMargin = DensityUtil.dp2px(HotelDetailActivity.this, 5f);
                                    } else {
                                        layoutParams.rightMargin = DensityUtil.dp2px(HotelDetailActivity.this, 5f);
                                    }
                                    // Only the first tag gets a 10dp left inset; every tag gets a
                                    // 5dp right margin.
                                    if (i == 0) {
                                        layoutParams.leftMargin = DensityUtil.dp2px(HotelDetailActivity.this, 10f);
                                    } else {
                                        layoutParams.leftMargin = 0;
                                    }
                                    serviceLayout.addView(tv, layoutParams);

                                    // The arrow is appended after the last tag, and only when the
                                    // last code has a label, because this runs inside the label
                                    // check.
                                    if (i == size - 1) {
                                        layoutParams.rightMargin = DensityUtil.dp2px(HotelDetailActivity.this, 5f);
                                        ImageView imageView = new ImageView(HotelDetailActivity.this);
                                        imageView.setImageResource(R.drawable.ic_common_right_arrow);
                                        serviceLayout.addView(imageView, layoutParams);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                //位置
                if (addressLayout != null) {
                    String address = detailHotelEntity.getAddress();
                    // An empty or null address shows the fallback text instead.
                    addressLayout.setLeftText(TextUtils.isEmpty(address) ? "未知" : address);
                }

                //Tips
                String prompt = detailHotelEntity.getTips();
                // The footer is hidden when the hotel has no tips; footerView and remindView come
                // from initHeaderViews, so this needs initViews to have run.
                if (TextUtils.isEmpty(prompt)) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    remindView.setText(prompt);
                }
            }
        }
    }

    /**
     * Paid and free variants of the same facility map to one label. Must run before the first
     * bind, which reads this map.
     */
    private void initDeviceNames() {
        deviceNames = new HashMap<>();
        deviceNames.put("charge_broadband", "宽带");
        deviceNames.put("charge_park", "停车场");
        deviceNames.put("gratis_broadband", "宽带");
        deviceNames.put("gratis_park", "停车场");
        deviceNames.put("gratis_wifi", "WIFI");
    }

    /**
     * Needs ButterKnife.bind and padding/bannerHeight/navigationHeight to be set first, which
     * onCreate does before calling it.
     */
    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.ibt_top_navigation_back);
        shareButton = (ImageButton) findViewById(R.id.ibt_share);
        favoriteButton = (ImageButton) findViewById(R.id.ibt_favorite);
        favoriteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        toolbarView = findViewById(R.id.toolbar_view);
        toolbarView.setBackgroundColor(ColorConstant.NAVIGATION_BACKGROUND);
        // Headers and footers are added before setAdapter below.
        initHeaderViews();

        // Shares the rooms field with the adapter, so notifyDataSetChanged after an in-place
        // change is enough.
        roomAdapter = new HotelRoomAdapter(this, rooms);
        hotelListView.setAdapter(roomAdapter);

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull triggers the same fetch as the first load; the fetch's success and error
                // paths both call refreshComplete to end the pull.
                loadHotelDetail(true);
            }
        });
        ptrFrameLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout ptrFrameLayout) {

            }

            @Override
            public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                // hide the toolbar while pulling down, show it again at the start position
                if (ptrIndicator.getCurrentPosY() > padding / 4) {
                    // The threshold uses integer division: at density 3, padding is 48px, so the
                    // toolbar hides once the pull passes 12px.
                    toolbarView.setVisibility(View.GONE);
                }
                // Returning to the start position restores the toolbar.
                if (ptrIndicator.isInStartPosition()) {
                    toolbarView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {

            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
                // Also restores the toolbar when a refresh is about to start.
                toolbarView.setVisibility(View.VISIBLE);
            }
        });

        hotelListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView exlva,
                                        View groupView, int groupPosition, long groupId) {
                // Returning true consumes the click, so sold-out or unavailable room groups never
                // expand; other groups fall through to the default expand and collapse.
                RoomEntity gp = (RoomEntity) exlva.getExpandableListAdapter().getGroup(groupPosition);
                if (gp != null && (gp.isSoldOut() || gp.isUnavailable())) {
                    return true;
                }
                return false;
            }
        });
        hotelListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                DFBMobclickAgent.onEvent(HotelDetailActivity.this, "HotelDetailsRoomStart");
            }
        });
        hotelListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView exlva, View chilView,
                                        int groupPosition, int childPosition, long childId) {
                PriceEntity cp = (PriceEntity) exlva.getExpandableListAdapter()
                        .getChild(groupPosition, childPosition);
                // A price row opens booking with its price id; the click is reported as handled
                // whether or not a row was found.
                if (cp != null) {
                    Intent intent = new Intent();
                    intent.setClass(HotelDetailActivity.this, BookOrderActivity.class);
                    intent.putExtra("intent_book_order_price_id", cp.getPriceId());
                    startActivity(intent);
                }
                return true;
            }
        });

        titleView = (TextView) findViewById(R.id.title_detail);
        // Title and toolbar background start fully transparent and become visible only through the
        // scroll callback below.
        titleView.setAlpha(0.0f);
        toolbarView.setBackgroundColor(ColorConstant.TOOLBAR_BACKGROUND);
        toolbarView.getBackground().setAlpha(0);
        hotelListView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // fade in the toolbar while the banner scrolls away
                float scollY = (scrollY + startOffset) > 0 ? (scrollY + startOffset) : 0;
                // scollY is a float, so the division is fractional and clamped at 1. With a
                // 1080px-wide screen bannerHeight is 607; if navigationHeight were 144 the range
                // is 463, so scrollY 231 gives alpha 127 and anything from 463 on gives 255.
                int alpha = (int) (Math.min(1, scollY / (startOffset + bannerHeight - navigationHeight)) * 255);
                toolbarView.getBackground().setAlpha(alpha);
                titleView.setAlpha(alpha / 255f);
                LogUtil.logDebug("alpha", alpha + "------------------");
            }

            @Override
            public void onDragStart() {

            }

            @Override
            public void onScrollStateChange(ScrollState scrollState) {
            }
        });

        // The background alpha is reset to 0 after the scroll callbacks are attached.
        toolbarView.getBackground().setAlpha(0);

    }

    private void initHeaderViews() {
        // Inflated without a parent; the header holds banner, name, type, service row and address,
        // which bindHotelDetail fills.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_hotel_detail_header, null);
        hotelListView.addHeaderView(headView);

        footerView = LayoutInflater.from(this).inflate(R.layout.layout_hotel_detail_footer, null);
        // The footer is wrapped in a padded, coloured LinearLayout; bindHotelDetail toggles the
        // inner footerView, so the wrapper itself always stays in the list.
        LinearLayout viewGroup = new LinearLayout(this);
        viewGroup.addView(footerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewGroup.setBackgroundColor(ContextCompat.getColor(this, R.color.color5));
        viewGroup.setPadding(padding, padding, padding, padding);
        hotelListView.addFooterView(viewGroup);

        banner = (HotelDetailBanner) headView.findViewById(R.id.hotelDetailBanner);
        hotelNameView = (TextView) headView.findViewById(R.id.tv_hotel_name);
        hotelTypeView = (TextView) headView.findViewById(R.id.tv_hoteltype);
        // Name, type, service row and address all route to onClick, which tells them apart by view
        // id.
        hotelTypeView.setOnClickListener(this);
        serviceLayout = (LinearLayout) headView.findViewById(R.id.layout_service);
        addressLayout = (ItemViewLayout) headView.findViewById(R.id.layout_address);

        remindView = (TextView) footerView.findViewById(R.id.tv_remind);

        hotelNameView.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }


    /**
     * On success it stores the share info and reveals the share button; errors are only passed to
     * BaseSubscriber.
     */
    private Subscriber<ApiResponse<ShareInfoEntity>> createShareInfoSubscriber() {
        return new BaseSubscriber<ApiResponse<ShareInfoEntity>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ApiResponse<ShareInfoEntity> entity) {
                super.onNext(entity);
                if (entity != null) {
                    final ShareInfoEntity shareInfoEntity = entity.getData();
                    if (entity != null && shareInfoEntity != null) {
                        HotelDetailActivity.this.shareInfo = shareInfoEntity;
                        shareButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    /**
     * With no share info it starts a fetch instead of opening, so the user has to tap again once
     * info has arrived. The dialog is built once, and its listeners keep the entity passed on that
     * first call.
     */
    public void showShareDialog(final ShareInfoEntity shareInfoEntity) {
        if (shareInfoEntity == null) {
            requestShareInfo();
        } else {
            if (null == shareDialog) {
                shareDialog = new SocialShareDialog(this);
                shareDialog.setOnDialogSelectedListener(new SocialShareDialog.OnDialogSelected() {
                    @Override
                    public void onWeChatFriendsSelected(Dialog dialog) {
                        WxShareHelper.shareToWeixin(HotelDetailActivity.this, shareInfoEntity.getUrl(), shareInfoEntity.getTitle(), shareInfoEntity.getDescription(), shareInfoEntity.getImageUrl());
                    }

                    @Override
                    public void onWeChatSelected(Dialog dialog) {
                        WxShareHelper.shareToWeixinCircle(HotelDetailActivity.this, shareInfoEntity.getUrl(), shareInfoEntity.getTitle(), shareInfoEntity.getDescription(), shareInfoEntity.getImageUrl());
                    }

                    @Override
                    public void onOtherShareSelected(Dialog dialog) {
                        // The third option only shows a toast and shares nothing.
                        DFBToast.showToast(HotelDetailActivity.this, "QQzore");
                    }
                });
            }
            shareDialog.show();
        }
    }

    /**
     * The full-page loading view appears only before the first response with data, so a later pull
     * or restart keeps the current content visible.
     */
    @Override
    protected void loadHotelDetail(final boolean displayProgress) {
        super.loadHotelDetail(displayProgress);
        if (null == hotelDetail) {
            showLoadingView();
        }
        hourHotelRepository.getHotelDetail(userId, hotelCode)
                .subscribe(new BaseSubscriber<ApiResponse<HotelDetailEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Ends the pull indicator on failure as well as on success, otherwise the
                        // frame would stay in its refreshing state.
                        ptrFrameLayout.refreshComplete();
                        LogUtil.logDebug("hotelDetailInteractor", e.toString());
                        showErrorView();
                    }

                    @Override
                    public void onNext(ApiResponse<HotelDetailEntity> entity) {
                        super.onNext(entity);
                        ptrFrameLayout.refreshComplete();
                        LogUtil.logDebug("hotelDetailInteractor", entity.toString());

                        // Any server message is shown first, then the data is read whatever the
                        // code.
                        ErrorMessageUtil.showErrorMessage(HotelDetailActivity.this, entity);
                        hotelDetail = entity.getData();
                        LogUtil.logDebug("hotelDetailModel", entity.toString());

                        if (hotelDetail != null) {

                            final List<RoomEntity> results = hotelDetail.getRooms();
                            // An empty room list still clears the old rooms so that stale rows do
                            // not remain after a refresh.
                            if (results == null || results.isEmpty()) {
                                rooms.clear();
                                roomAdapter.notifyDataSetChanged();
                            } else {
                                rooms.clear();
                                rooms.addAll(results);
                                roomAdapter.notifyDataSetChanged();
                            }
                            // Binds the header and footer only after the rooms are updated, then
                            // swaps to the content view.
                            bindHotelDetail(hotelDetail);
                            showContentView();
                        } else {
                            // Codes 1 and 2 skip the toast; every response without data ends on
                            // the empty view.
                            if (entity.getCode() != 1
                                    && entity.getCode() != 2) {
                                DFBToast.showToast(HotelDetailActivity.this, entity.getMessage());
                            }
                            showEmptyView();
                        }
                    }
                });
    }

    public void requestShareInfo() {
        // The "JDFX" key is passed to the share info request as is; the result goes through
        // createShareInfoSubscriber.
        commonRepository.getShareInfo("JDFX").subscribe(createShareInfoSubscriber());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Name, service row and type all open the same introduction screen.
        if (id == hotelNameView.getId() || id == serviceLayout.getId() || id == hotelTypeView.getId()) {
            if (detailHotel != null) {

                String displayPhone = detailHotel.getPhone();
                String areaCode = detailHotel.getAreaCode();
                Intent intent = new Intent(HotelDetailActivity.this, HotelIntroductionActivity.class);
                intent.putStringArrayListExtra("intent_hotel_introduction_facilities", (ArrayList<String>) detailHotel.getFacilities());
                // Null text fields are replaced with empty strings before they go into the intent.
                intent.putExtra("intent_hotel_introduction_introduction", detailHotel.getIntroduction() == null ? "" : detailHotel.getIntroduction());
                intent.putExtra("intent_hotel_introduction_features", detailHotel.getFeatures() == null ? "" : detailHotel.getFeatures());
                intent.putExtra("INTENT_HOTEL_INTRODUCTION_TIPS_STR", detailHotel.getTips() == null ? "" : detailHotel.getTips());
                intent.putExtra("intent_hotel_introduction_phone", PhoneNumUtil.joinWithDash(areaCode, displayPhone) == null ? "" : PhoneNumUtil.joinWithDash(areaCode, displayPhone));

                startActivity(intent);


            }
        } else if (id == addressLayout.getId()) {
            if (detailHotel != null) {
                // Opens the map with the hotel's address, name and location, then logs the map
                // event.
                UIHelper.openLocationMap(this,
                        detailHotel.getAddress(),
                        detailHotel.getName(),
                        detailHotel.getLocation());
                DFBMobclickAgent.onEvent(HotelDetailActivity.this, "HotelDetailsViewMap");
            }
        } else if (id == favoriteButton.getId()) {
            // Re-reads the token here so that a login done after onCreate is picked up without
            // recreating the screen.
            if (TextUtils.isEmpty(userId)) {
                userId = UserSession.getAccessToken(HotelDetailActivity.this);
            }
            if (TextUtils.isEmpty(userId)) {
                // Still no token, so the login screen opens and no request is sent.
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                loading.show("");
                // Sends the selection state as it was before the tap; the button only flips after
                // a code-1 response.
                collectionRepository.updateCollect(userId,
                        hotelCode, favoriteButton.isSelected(), "")
                        .subscribe(new BaseSubscriber<ApiResponse<BaseEntity>>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                loading.dismiss();
                                DFBToast.showToast(HotelDetailActivity.this, "收藏失败");
                            }

                            @Override
                            public void onNext(ApiResponse<BaseEntity> basicEntityApiResponse) {
                                super.onNext(basicEntityApiResponse);
                                loading.dismiss();
                                if(null == basicEntityApiResponse){
                                    DFBToast.showToast(HotelDetailActivity.this, "收藏失败");
                                } else if (basicEntityApiResponse.getCode() == 1) {
                                    favoriteButton.setSelected(!favoriteButton.isSelected());
                                    DFBToast.showToast(HotelDetailActivity.this, favoriteButton.isSelected() ? getString(R.string.text_collection_success) : getString(R.string.text_collection_canceled));
                                    EventBus.getDefault().post(new CollectionChangedEvent(0,
                                            hotelCode,
                                            favoriteButton.isSelected()));
                                    UpdateUserInfoEvent.needUpdate = true;
                                } else {
                                    DFBToast.showToast(HotelDetailActivity.this, basicEntityApiResponse.getMessage());
                                }
                            }
                        });
            }
        } else if (id == shareButton.getId()) {
            showShareDialog(shareInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        commonRepository = CommonRepository.getInstance(this);
        collectionRepository = CollectionRepositoryImpl
                .getInstance(this);
        hourHotelRepository = HourHotelRepositoryImpl
                .getHotelRepository(this);
        userId = UserSession.getAccessToken(this);
        ButterKnife.bind(this);
        // Registration happens before the hotel code check, so an early finish still reaches
        // onDestroy, where it is unregistered.
        EventBus.getDefault().register(HotelDetailActivity.this);
        loading = new ShowLoading(this);
        loading.setDismissListener(this);
        hotelCode = getIntent().getStringExtra("INTENT_HOTEL_CODE");
        // Without a hotel code the screen shows an error toast and finishes; none of the view
        // setup below runs.
        if (TextUtils.isEmpty(hotelCode)) {
            DFBToast.showToast(this, "初始化参数异常");
            finish();
            return;
        }
        padding = DensityUtil.dp2px(this, 16);
        // For example a 1080px-wide screen gives (int)(1080 / 1.778) = 607.
        bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.778);
        navigationHeight = getResources().getDimensionPixelSize(R.dimen.common_top_navigation_height);
        // The device name map must exist before bindHotelDetail runs on the first response.
        initDeviceNames();
        initViews();
        loadHotelDetail(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    /**
     * EventBus calls methods with this name on the main thread, so starting an activity here is
     * allowed.
     */
    public void onEventMainThread(OpenHotelImageEvent event) {
        String imageUrl = event.getImageUrl();
        Intent intent = new Intent(this, HotelImageActivity.class);
        // An empty image url opens the gallery keyed by hotel code; otherwise the url is passed
        // under the room image key.
        if (TextUtils.isEmpty(imageUrl)) {
            intent.putExtra("intent_hotel_image_hotel_code", hotelCode);
        } else {
            intent.putExtra("intent_room_image_room_id", imageUrl);
        }
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every return to this screen refetches, for example after booking or logging in, and
        // keeps current content visible because hotelDetail is already set.
        loadHotelDetail(true);
    }
}
