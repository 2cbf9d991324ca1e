/*
 * Shows one hotel's detail screen. It loads the hotel for the code in the launching intent and the
 * selected check-in and check-out times, then fills the banner, name, stars, facility tags, texts,
 * room list and either the book button or the appointment area. onCreate reads the intent extras
 * and wires views and listeners; onStart calls loadData, whose onNext result flows through
 * bindHotelDetail and applyInOutTime. hotelDetail, orderInTime, orderOutTime and userSessionId are
 * shared by the load, the collection toggle, the appointment toggle and the click handlers.
 * Collection and appointment changes go to the repositories and, on result code 1, update local
 * button state without reloading.
 */
package com.garveno.hotel.endroom.hotel.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.share.WxShareHelper;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.common.view.FlowLayout;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.dialog.ShareListener;
import com.garveno.hotel.common.view.dialog.SocialShareDialog;
import com.garveno.hotel.common.view.p2refresh.DFBPtrFrameLayout;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.common.view.ExpandLayout;
import com.garveno.hotel.endroom.common.view.OrderScrollView;
import com.garveno.hotel.endroom.common.view.WFSelectTimeConstant;
import com.garveno.hotel.endroom.common.view.WFTimeSelector;
import com.garveno.hotel.endroom.data.entity.HotelAppointEntity;
import com.garveno.hotel.endroom.data.entity.InOutTimeEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelDetailEntity;
import com.garveno.hotel.endroom.data.repository.WFHotelRepository;
import com.garveno.hotel.endroom.data.repository.WFHotelRepositoryImpl;
import com.garveno.hotel.endroom.hotel.adapter.ImageBannerAdapter;
import com.garveno.hotel.endroom.hotel.adapter.WFRoomAdapter;
import com.garveno.hotel.usercenter.collection.CollectionRepository;
import com.garveno.hotel.usercenter.collection.CollectionRepositoryImpl;
import com.garveno.hotel.usercenter.user.activity.LoginActivity;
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

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

/**
 * 酒店详情
 */
public class WFHotelDetailActivity extends BaseActivity implements View.OnClickListener, OrderScrollView.OnScrollChangeListener {

    private ExpandLayout instructionLayout;
    private ExpandLayout introductionLayout;
    private OrderScrollView scrollView;
    private TextView titleText;
    /**
     * Scroll distance in pixels over which the title fades in; set in initViews and used as the
     * divisor in onScrolled.
     */
    private float titleFadeDistance = 0;
    private WFTimeSelector timeSelector;
    private ViewPager bannerPager;
    private TextView bannerPageText;
    private LinearLayout hotelLayout;
    private View hotelContentLayout;
    private TextView hotelNameText;
    private RatingBar starRating;
    private TextView commentText;
    private FlowLayout tagLayout;
    private ItemViewLayout addressLayout;
    private TextView pauseSellText;
    private Button bookButton;
    private ViewGroup appointLayout;
    private TextView appointButton;
    private TextView sellTimeText;
    private TextView sellDescText;
    private ListView roomListView;
    private WFRoomAdapter roomAdapter;
    private ImageBannerAdapter bannerAdapter;
    private ImageButton collectionButton;
    private ImageButton shareButton;
    private View backButton;
    private DFBPtrFrameLayout refreshLayout;

    WFHotelRepository hotelRepository;
    private CollectionRepository collectionRepository;
    /**
     * Hotel code from the launching intent; every repository call, the room adapter and the child
     * screens opened from here use it.
     */
    private String hotelCode;
    /**
     * Access token, reread before each load, collection toggle and appointment click; an empty
     * value sends the user to the login screen.
     */
    private String userSessionId;
    /**
     * Last loaded detail. It stays null until an onNext carries data and becomes null again when a
     * response has none; loadData uses null to decide whether to show the full loading view.
     */
    private WFHotelDetailEntity hotelDetail;
    private ShowLoading loading;
    /**
     * Check-in and check-out times in milliseconds. They start from the intent extras (0 when
     * absent), follow the time selector, and are sent with each detail request.
     */
    private long orderInTime;
    private long orderOutTime;
    /**
     * Holds the most recent detail request so onDestroy can unsubscribe it.
     */
    private Subscription subscription;

    /**
     * Opens the introduction screen for the same hotel code and records an analytics event; the
     * view argument is not read.
     */
    private void openHotelIntroduce(View view) {
        Intent intent = new Intent(this, WFHotelIntroduceActivity.class);
        intent.putExtra("hotelCode", hotelCode);
        startActivity(intent);
        DFBMobclickAgent.onEvent(this, "HotelDetailsMore");
    }

    /**
     * The selector receives the server's time entity and its detail times are read back, so the
     * activity's times follow whatever the selector settles on. The room adapter count is the stay
     * in whole hours: 10,800,000 ms between in and out gives 10,800,000 / 60 / 60 / 1000 = 3, and
     * any remainder under an hour is dropped by integer division.
     */
    private void applyInOutTime(InOutTimeEntity timeEntity) {
        timeSelector.setHotelListInOutTimeEntity(timeEntity);
        orderInTime = timeSelector.getDetailOrderInTime();
        orderOutTime = timeSelector.getDetailOrderOutTime();
        long timeDiff = orderOutTime - orderInTime;
        roomAdapter.setCount((int) (timeDiff / 60 / 60 / 1000));
    }

    /**
     * 绑定酒店详情数据
     */
    private void bindHotelDetail(WFHotelDetailEntity detailEntity) {
        // Runs after every successful load, pull-to-refresh included, so the steps below reset the
        // views they touch rather than relying on earlier state.
        WFHotelDetailEntity.HotelEntity hotelEntity = detailEntity.getHotel();
        List<WFHotelDetailEntity.HotelEntity.ImagesEntity> images = hotelEntity.getImages();
        List<String> imagePaths = new ArrayList<String>();
        // Paths are collected in response order, so the banner pages follow the server's image
        // order.
        for (WFHotelDetailEntity.HotelEntity.ImagesEntity image : images) {
            imagePaths.add(image.getPath());
        }
        bannerAdapter.setImages(imagePaths);
        hotelNameText.setText(hotelEntity.getName());
        // An unparseable star value falls back to 3, and anything below 3 is raised to 3. So "2"
        // and "x" both show three stars while "5" shows five. The same number sets the star count,
        // the maximum and the rating, so the bar is always drawn full.
        int star;
        try {
            star = Integer.parseInt(hotelEntity.getStar());
        } catch (final NumberFormatException e) {
            e.printStackTrace();
            star = 3;
        }
        if (star < 3) { //最小为3星级显示
            star = 3;
        }
        starRating.setNumStars(star);
        starRating.setMax(star);
        starRating.setRating(star);
        commentText.setText(hotelEntity.getComment());
        addressLayout.setLeftText(hotelEntity.getAddress());
        //配置酒店设施
        List<String> facilities = hotelEntity.getFacility();
        if (!ListUtil.isEmpty(facilities)) {
            tagLayout.setVisibility(View.VISIBLE);
            // Old tags are removed first so a refresh does not append a second set.
            tagLayout.removeAllViews();
            TextView tagTextView;
            for (String name : facilities) {
                // The check runs before each add, so the loop stops once four tags exist; six
                // facilities produce four tags.
                if (tagLayout.getChildCount() > 3) { //最多只显示4个
                    break;
                }
                tagTextView = new TextView(this);
                tagTextView.setBackgroundResource(R.drawable.tag_background);
                tagTextView.setPadding(dpToPx(8), 0, dpToPx(8), 0);
                tagTextView.setText(name);
                tagTextView.setTextSize(13);
                tagTextView.setGravity(Gravity.CENTER);
                tagTextView.setIncludeFontPadding(false);
                tagTextView.setTextColor(ContextCompat.getColor(this, R.color.wf_color2));
                // Each tag wraps its text width, fills the row height and keeps a 4 dp gap on its
                // right.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.rightMargin = dpToPx(4);
                tagLayout.addView(tagTextView, params);
            }
        } else {
            tagLayout.setVisibility(View.GONE);
        }
        introductionLayout.setDetailContent(hotelEntity.getIntroduction());
        instructionLayout.setDetailContent(hotelEntity.getOrderExplain());
        // The collection button's selected state is the only local record of the collected flag;
        // toggleCollection sends it and flips it on success.
        boolean isCollected = detailEntity.isCollect();
        collectionButton.setSelected(isCollected);
        // A status of "OFF" is treated as paused sale, which shows the booking area instead of the
        // book button. Any other status shows the book button.
        boolean paused = "OFF".equals(hotelEntity.getStatus());
        boolean hasAppointedCode = detailEntity.hasAppointmentCode();
        // All three booking views are hidden first, then only the one matching the current status
        // is made visible again.
        bookButton.setVisibility(View.GONE); //恢复预定按钮隐藏
        appointLayout.setVisibility(View.GONE);
        pauseSellText.setVisibility(View.GONE);
        if (paused) { // 暂停销售状态
            bookButton.setVisibility(View.GONE);
            appointLayout.setVisibility(View.VISIBLE);
            // A non-empty appointment code selects the same label toggleAppoint sets after an
            // appointment succeeds; otherwise the label it sets after a cancellation.
            if (hasAppointedCode) {
                appointButton.setText(getString(R.string.text_appoint_qxyy));
            } else {
                appointButton.setText(getString(R.string.text_appoint_yy));
            }
            // The start sell time is parsed as milliseconds. An unparseable value leaves it at 0,
            // and then the time and description texts keep whatever they showed before.
            long sellTime = 0;
            try {
                sellTime = Long.parseLong(hotelEntity.getStartSellTime());
            } catch (final NumberFormatException e) {
                e.printStackTrace();
            }
            if (sellTime > 0) { // 拿到配置时间，直接使用
                // Only the hour of day is shown, formatted with "H" and followed by ":00", so a
                // time of 14:30 displays as "14:00".
                int hourOfDay = Integer.parseInt(DateUtil.format("H", sellTime));
                sellTimeText.setText(hourOfDay + ":00");
                sellDescText.setText(hotelEntity.getStartSellDesc());
            }
        } else {
            bookButton.setVisibility(View.VISIBLE);
        }
        WFHotelDetailEntity.ShareEntity shareEntity = detailEntity.getShare();
        // The share entity rides on the button's tag for the share click handler. Without one the
        // button is INVISIBLE, so it keeps its place in the layout.
        if (shareEntity != null) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setTag(shareEntity);
        } else {
            shareButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Single-button dialog that back presses and outside touches cannot close; only its positive
     * button dismisses it. Every appointment result is reported through it.
     */
    private void showAlertDialog(String text) {
        CustomAlterDialog dialog = new CustomAlterDialog(this);
        dialog.setMessage(text);
        dialog.setSingleMode(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initViews() {
        backButton = findViewById(R.id.ibt_top_navigation_back);
        // The fade distance is the screen width divided by 1.778, less the navigation bar height:
        // a 1080 px wide screen with a 144 px bar gives 1080 / 1.778 - 144 ≈ 463 px.
        titleFadeDistance = (float) (getResources().getDisplayMetrics().widthPixels / 1.778) - getResources()
                .getDimensionPixelSize(R.dimen.common_top_navigation_height);
        titleText = (TextView) findViewById(R.id.tv_title);
        bannerPager = (ViewPager) findViewById(R.id.viewPager);
        bannerPageText = (TextView) findViewById(R.id.banner_page);
        hotelLayout = (LinearLayout) findViewById(R.id.layout_hotel);
        hotelContentLayout = findViewById(R.id.layout_hotel_content);
        hotelNameText = (TextView) findViewById(R.id.endroom_hotel_name);
        collectionButton = (ImageButton) findViewById(R.id.endroom_hotel_collection);
        shareButton = (ImageButton) findViewById(R.id.ibt_share);
        starRating = (RatingBar) findViewById(R.id.endroom_star);
        commentText = (TextView) findViewById(R.id.endroom_hotel_comment);
        tagLayout = (FlowLayout) findViewById(R.id.endroom_hotel_tag);
        addressLayout = (ItemViewLayout) findViewById(R.id.layout_address);
        pauseSellText = (TextView) findViewById(R.id.tv_pauseSell);
        bookButton = (Button) findViewById(R.id.btn_book);
        appointLayout = (ViewGroup) findViewById(R.id.layout_appoint);
        appointButton = (TextView) findViewById(R.id.btn_appoint);
        sellTimeText = (TextView) findViewById(R.id.tv_sell_time);
        sellDescText = (TextView) findViewById(R.id.tv_sell_desc);
        roomListView = (ListView) findViewById(R.id.listView_room);
        // The room adapter is built with hotelCode, so onCreate must read the intent before
        // calling initViews.
        roomAdapter = new WFRoomAdapter(this, hotelCode);
        roomListView.setAdapter(roomAdapter);
        roomListView.setFocusable(false);
        roomListView.setFocusableInTouchMode(false);
        bannerAdapter = new ImageBannerAdapter(this);
        bannerPager.setAdapter(bannerAdapter);
        // The title starts transparent and fades in through onScrolled; error and empty results
        // set it fully visible instead.
        titleText.setAlpha(0);
        scrollView = (OrderScrollView) findViewById(R.id.scroll_detail);
        scrollView.setOnScrollChangeListener(this);
        instructionLayout = (ExpandLayout) findViewById(R.id.instruction);
        // Both expandable sections get the scroll view reference so they can work with the page's
        // scroll position.
        instructionLayout.setScrollView(scrollView);
        instructionLayout.setDeatilTextSize(14);
        introductionLayout = (ExpandLayout) findViewById(R.id.hotel_indroduction);
        introductionLayout.setScrollView(scrollView);
        introductionLayout.setDeatilTextSize(14);
        timeSelector = (WFTimeSelector) findViewById(R.id.layout_header);
        timeSelector.setHaveLocation(false);
        refreshLayout = (DFBPtrFrameLayout) findViewById(R.id.layout_ptr);
    }

    private void initListeners() {
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The page label is position plus one over the adapter count, so the first of five
                // images shows "1/5". It is updated during scrolling, not only when a page is
                // selected.
                bannerPageText.setText((position + 1) + "/" + bannerPager.getAdapter().getCount());
            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page records an analytics event carrying the hotel name currently
                // shown.
                DFBMobclickAgent.onEventParams(WFHotelDetailActivity.this, "HotelDetailsSlide", "HotelDetail_ImageNum", hotelNameText.getText().toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        hotelContentLayout.setOnClickListener(this);
        bookButton.setOnClickListener(this);
        appointButton.setOnClickListener(this);
        roomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked item is cast to a room entity and its id, with the hotel code, opens
                // the room screen.
                WFHotelDetailEntity.RoomsEntity room = (WFHotelDetailEntity.RoomsEntity) adapterView.getAdapter().getItem(i);
                WFRoomIntroduceActivity.start(view.getContext(), room.getRoomId(), hotelCode);
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // The hotel name is added to the analytics map only after a detail has loaded; the
                // room name is always added.
                if(hotelDetail != null){
                    hashMap.put("HotelDetail_HotelName",hotelDetail.getHotel().getName());
                }
                hashMap.put("HotelDetail_RoomName",room.getName());
                DFBMobclickAgent.onEventMap(WFHotelDetailActivity.this,"HotelDetailRoom",hashMap);
            }
        });
        // Tapping a time in the selector writes straight into the activity's times, which the next
        // loadData sends.
        timeSelector.setOnItemClickListener(new WFTimeSelector.OnItemClickListener() {
            @Override
            public void onInTimeClick(long timeMillis) {
                orderInTime = timeMillis;
            }

            @Override
            public void onOutTimeClick(long timeMillis) {
                orderOutTime = timeMillis;
            }
        });
        timeSelector.setOnTimeSelectListener(new WFTimeSelector.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(long timeDiff) {
                // Same hour conversion as applyInOutTime, but it uses the difference supplied by
                // the selector.
                roomAdapter.setCount((int) (timeDiff / 60 / 60 / 1000));
            }
        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Pull-to-refresh reloads with the manual flag set. Both onNext and onError call
                // refreshComplete, which ends the indicator.
                loadData(true);
            }
        });
        refreshLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(final PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(final PtrFrameLayout frame, final boolean isUnderTouch, final byte status,
                                           final PtrIndicator indicator) {
                // The back button is hidden once the header has been pulled more than 12 dp, and
                // it reappears only when the header returns to its start position.
                if (indicator.getCurrentPosY() > dpToPx(12)) {
                    backButton.setVisibility(View.GONE);
                }
                if (indicator.isInStartPosition()) {
                    backButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onUIRefreshComplete(final PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(final PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshPrepare(final PtrFrameLayout frame) {
            }
        });
        collectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                toggleCollection();
            }
        });
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The address row can be tapped before any load succeeds, so both the detail and
                // its hotel entity are checked before the map opens with address, name and
                // coordinates.
                if (hotelDetail != null) {
                    WFHotelDetailEntity.HotelEntity hotelEntity = hotelDetail.getHotel();
                    if (hotelEntity != null) {
                        UIHelper.openLocationMap(WFHotelDetailActivity.this, hotelEntity.getAddress(), hotelEntity.getName(), hotelEntity
                                .getLatlon());
                        DFBMobclickAgent.onEvent(WFHotelDetailActivity.this,"HotelDetailsMap");
                    }
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The tag is set in bindHotelDetail. A null tag, meaning no load yet or no share
                // data, makes the tap do nothing. The first two dialog actions pass title,
                // content, link and picture URL to the share helper; the third action does
                // nothing.
                WFHotelDetailEntity.ShareEntity shareEntity = (WFHotelDetailEntity.ShareEntity) v.getTag();
                if (shareEntity != null) {
                    final String url = shareEntity.getPicUrl();
                    final String content = shareEntity.getShareContent();
                    final String title = shareEntity.getShareTitle();
                    final String shareUrl = shareEntity.getShareUrl();
                    SocialShareDialog dialog = new SocialShareDialog(WFHotelDetailActivity.this);
                    dialog.setListener(new ShareListener() {
                        @Override
                        public void onFirstAction(final Dialog dialog) {
                            WxShareHelper.shareToWeixin(WFHotelDetailActivity.this, title, content, shareUrl, url);
                        }

                        @Override
                        public void onSecondAction(final Dialog dialog) {
                            WxShareHelper.shareToWeixinCircle(WFHotelDetailActivity.this, title, content, shareUrl, url);
                        }

                        @Override
                        public void onThirdAction(final Dialog dialog) {
                        }
                    });
                    dialog.show();

                }
            }
        });
    }

    /**
     * 切换收藏状态
     */
    private void toggleCollection() {
        // A token is fetched only when none is cached. If it is still empty, the login screen
        // opens and no request is made.
        if (TextUtils.isEmpty(userSessionId)) {
            userSessionId = UserSession.getAccessToken(this);
        }
        if (TextUtils.isEmpty(userSessionId)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            loading.show("");
            // The current selected state is sent with the request, and the button flips only on
            // code 1. For example, a selected button sends true, becomes unselected on success and
            // shows the cancelled text. The "L" argument is passed as is.
            collectionRepository.updateCollect(userSessionId, hotelCode, collectionButton.isSelected(), "L")
                    .subscribe(new BaseSubscriber<ApiResponse<BaseEntity>>() {
                        @Override
                        public void onNext(final ApiResponse<BaseEntity> response) {
                            super.onNext(response);
                            loading.dismiss();
                            // A null response is reported with the same failure text that onError
                            // uses.
                            if (response == null) {
                                DFBToast.showToast(WFHotelDetailActivity.this, getString(R.string.text_collection_failed));
                            } else if (response.getCode() == 1) {
                                collectionButton.setSelected(!collectionButton.isSelected());
                                final String text = collectionButton.isSelected() ? getString(R.string.text_collection_success) :
                                        getString(R.string.text_collection_canceled);
                                DFBToast.showToast(WFHotelDetailActivity.this, text);
                                // After a successful change, an EventBus event carries the hotel
                                // code and the new state, and the static needUpdate flag on
                                // UpdateUserInfoEvent is set.
                                EventBus.getDefault().post(new CollectionChangedEvent(1, hotelCode, collectionButton.isSelected()));
                                UpdateUserInfoEvent.needUpdate = true;
                            } else {
                                DFBToast.showToast(WFHotelDetailActivity.this, response.getMessage());
                            }
                        }

                        @Override
                        public void onError(final Throwable e) {
                            super.onError(e);
                            loading.dismiss();
                            DFBToast.showToast(WFHotelDetailActivity.this, getString(R.string.text_collection_failed));
                        }
                    });
        }
    }

    private void toggleAppoint() {
        // The code is captured before the request; onError uses it to pick between two failure
        // messages, one for a non-empty code and one for an empty code.
        final String appointCode = hotelDetail.getAppointmentCode();
        loading.show("");
        hotelRepository.getHotelAppoint(userSessionId, hotelCode, appointCode).subscribe(new Observer<ApiResponse<HotelAppointEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {
                if (!TextUtils.isEmpty(appointCode)) {
                    showAlertDialog(getString(R.string.text_appoint_qxyysb));
                } else {
                    showAlertDialog(getString(R.string.text_appoint_yysb));
                }
                loading.dismiss();
            }

            @Override
            public void onNext(final ApiResponse<HotelAppointEntity> response) {
                LogUtil.logError(simpleName, response.toString());
                loading.dismiss();
                int resultCode = response.getCode();
                final HotelAppointEntity appointEntity = response.getFirstData();
                String hotelAppointId = "";
                String appointValue = "";
                String count = "0";
                // Without data, the id and value stay empty and the count stays "0". The default
                // texts are then formatted with "0".
                if (appointEntity != null) {
                    count = appointEntity.getCount();
                    hotelAppointId = appointEntity.getHotelAppointId();
                    appointValue = appointEntity.getAppointValue();
                }
                if (resultCode == 1) { //预约成功或者取消预约成功
                    // A non-empty returned id becomes the appointment code and switches the label.
                    // An empty id is stored too, which clears the code, so the next tap on the
                    // button calls toggleAppoint without the confirmation dialog.
                    if (!TextUtils.isEmpty(hotelAppointId)) { //预约成功
                        hotelDetail.setAppointmentCode(hotelAppointId);
                        appointButton.setText(getString(R.string.text_appoint_qxyy));
                        // A server-supplied message takes priority over the default text formatted
                        // with the count.
                        if (!TextUtils.isEmpty(appointValue)) { //个性化预约success提示
                            showAlertDialog(appointValue);
                        } else {
                            showAlertDialog(getString(R.string.text_appoint_yycg, count));
                        }
                        HashMap<String, String> dteApppointRecord = new HashMap<String, String>();
                        dteApppointRecord.put("HotelDetail_YuyueHotelName",hotelNameText.getText().toString());//预约酒店
                        DFBMobclickAgent.onEventMap(WFHotelDetailActivity.this,"HotelDetailsCancleYuyue",dteApppointRecord);
                    } else { //取消预约成功
                        hotelDetail.setAppointmentCode(hotelAppointId);
                        appointButton.setText(getString(R.string.text_appoint_yy));
                        if (!TextUtils.isEmpty(appointValue)) { //个性化预约success提示
                            showAlertDialog(appointValue);
                        } else {
                            showAlertDialog(getString(R.string.text_appoint_qxyycg, count));
                        }
                        HashMap<String, String> dteApppointRecord = new HashMap<String, String>();
                        dteApppointRecord.put("HotelDetail_YuyueHotelName",hotelNameText.getText().toString());//预约酒店
                        DFBMobclickAgent.onEventMap(WFHotelDetailActivity.this,"HotelDetailsYuyue",dteApppointRecord);
                    }
                } else {
                    // Any result code other than 1 shows the server message; the button label and
                    // the stored appointment code stay as they were.
                    showAlertDialog(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onScrolled(final OrderScrollView scrollView, final int x, final int y, final int oldX, final int oldY) {
        // Alpha is the scroll offset divided by titleFadeDistance: with a distance of 463 px,
        // scrolling 231 px gives about 0.5.
        float alpha = y / titleFadeDistance;
        titleText.setAlpha(alpha);
    }

    @Override
    public void onReachTop() {
    }

    @Override
    public void onReachBottom() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this reload runs in onStart, the screen refreshes every time it becomes visible
        // again, including returns from the login, room and introduction screens.
        loadData(true);
    }

    @Override
    protected void loadData(final boolean isManualRefresh) {
        super.loadData(isManualRefresh);
        // The full loading view appears only before the first data arrives; later reloads keep the
        // current content on screen.
        if (hotelDetail == null) {
            showLoading();
        }
        // The token is read again on each load so that a login finished on another screen is
        // picked up.
        userSessionId = UserSession.getAccessToken(this);
        subscription = hotelRepository.getHotelDetail(userSessionId, hotelCode, orderInTime, orderOutTime).subscribe(new Subscriber<ApiResponse<WFHotelDetailEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(final Throwable e) {
                // On error the refresh indicator is stopped, the title is made fully visible and
                // the default error view is shown. hotelDetail keeps its earlier value.
                refreshLayout.refreshComplete();
                LogUtil.logError(simpleName + "onError", e.toString());
                titleText.setAlpha(1);
                showDefaultError();
            }

            @Override
            public void onNext(final ApiResponse<WFHotelDetailEntity> response) {
                refreshLayout.refreshComplete();
                LogUtil.logError(simpleName + "onNext", response.toString());
                // hotelDetail is replaced by the response's first item and may become null here.
                hotelDetail = response.getFirstData();
                if (hotelDetail != null) {
                    // Content is shown, then bound, then the times are applied, which also sets
                    // the room count, and finally the rooms are handed to the adapter.
                    showContent();
                    bindHotelDetail(hotelDetail);
                    InOutTimeEntity timeEntity = hotelDetail.getInOutHourUnit();
                    applyInOutTime(timeEntity);
                    List<WFHotelDetailEntity.RoomsEntity> rooms = hotelDetail.getRooms();
                    roomAdapter.setItems(rooms);
                } else {
                    titleText.setAlpha(1);
                    showEmpty();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DFBMobclickAgent.onEvent(WFHotelDetailActivity.this,"HotelDetailsBack");
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        // The book, appointment and hotel content clicks all arrive here and are told apart by
        // view id.
        if (id == bookButton.getId()) {
            // Posting to the scroll view lets the scroll run after pending layout, so hotelLayout
            // has a measured height. The target is that height minus the bar height, e.g. 900 -
            // 144 = 756 px, which brings the content after hotelLayout just under the navigation
            // bar.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    int hotelHeight = hotelLayout.getHeight();
                    int navigaitonHeight = getResources().getDimensionPixelSize(R.dimen.common_top_navigation_height);
                    int scrollY = hotelHeight - navigaitonHeight;
                    scrollView.smoothScrollTo(0, scrollY);
                }
            });
        } else if (id == appointButton.getId()) {
            // The token is reread on every tap; with none, the login screen opens instead.
            userSessionId = UserSession.getAccessToken(this);
            if (TextUtils.isEmpty(userSessionId)) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (!TextUtils.isEmpty(hotelDetail.getAppointmentCode())) {//已经预约过，取消预约
                CustomAlterDialog dialog = new CustomAlterDialog(this);
                dialog.setMessage(getString(R.string.wf_text_cancel_appoint));
                dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        toggleAppoint();
                    }
                });
                dialog.show();
            } else {
                toggleAppoint();
            }
        } else if (id == hotelContentLayout.getId()) {
            openHotelIntroduce(v);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endroom_hotel_detail);
        hotelRepository = WFHotelRepositoryImpl.getInstance(this);
        collectionRepository = CollectionRepositoryImpl.getInstance(this);
        userSessionId = UserSession.getAccessToken(this);
        loading = new ShowLoading(this);
        Intent intent = getIntent();
        // The hotel code and both times come from intent extras; missing times default to 0.
        hotelCode = intent.getStringExtra("INTENT_HOTEL_DETAIL_HOTEL_CODE_STR");
        orderInTime = intent.getLongExtra("INTENT_HOTEL_LIST_INTIME", 0);
        orderOutTime = intent.getLongExtra("INTENT_HOTEL_LIST_OUTTIME", 0);
        // finish() does not return from onCreate, so views and listeners below are still set up
        // even when the hotel code is missing.
        if (TextUtils.isEmpty(hotelCode)) { // 参数异常
            DFBToast.showToast(this, "初始化参数异常");
            finish();
        }
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a pending detail response from reaching the activity after it is
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
        timeSelector.setDetailOrderInTime(WFSelectTimeConstant.startTime);
        timeSelector.setDetailOrderOutTime(WFSelectTimeConstant.endTime);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs before onStart when the screen returns. If the selector's detail times no
        // longer match the activity's, both are reset to the WFSelectTimeConstant check-in and
        // check-out values, the selector's dialogs are shown and the room count is recomputed in
        // hours. The onStart that follows then loads with these reset times.
        if (timeSelector.getDetailOrderInTime() != orderInTime || timeSelector.getDetailOrderOutTime() != orderOutTime) {
            timeSelector.setDetailOrderInTime(WFSelectTimeConstant.checkInTime);
            timeSelector.setDetailOrderOutTime(WFSelectTimeConstant.checkOutTime);
            orderInTime = WFSelectTimeConstant.checkInTime;
            orderOutTime = WFSelectTimeConstant.checkOutTime;
            timeSelector.showDialogs();
            long timeDiff = orderOutTime - orderInTime;
            roomAdapter.setCount((int) (timeDiff / 60 / 60 / 1000));
        }
    }
}
