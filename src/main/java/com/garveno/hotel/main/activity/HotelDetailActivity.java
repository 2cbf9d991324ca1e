/*
 * Shows one hotel's detail as an expandable room list, with a header that carries the banner,
 * name, type, facility icons, phone and address and a footer that carries the hotel notice.
 * onCreate reads the hotel code from the intent and builds the header, footer and list. It then
 * calls onRetry, which sends a HotelDetailRequest whose result goes to a
 * HotelDetailModelSubscriber, and bindDetail writes a HotelDetailEntity into the header and
 * footer. Header clicks all go through onClick, and banner taps come back as RoomImageEvent over
 * EventBus. The favorite and share actions run their own requests with separate subscribers.
 */
package com.garveno.hotel.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.data.TranslationDictionary;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.util.ActivityNavigator;
import com.garveno.hotel.common.util.DashJoinUtil;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ProgressDialogHelper;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.FlowLayout;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.common.view.dialog.SocialShareDialog;
import com.garveno.hotel.common.view.p2refresh.DFBPtrFrameLayout;
import com.garveno.hotel.main.BannerItem;
import com.garveno.hotel.main.HotelDetailBanner;
import com.garveno.hotel.main.adapter.RoomExpandableAdapter;
import com.garveno.hotel.main.api.HotelDetailRequest;
import com.garveno.hotel.main.event.RoomImageEvent;
import com.garveno.hotel.main.model.entity.DetailHotelEntity;
import com.garveno.hotel.main.model.entity.HotelDetailEntity;
import com.garveno.hotel.main.model.entity.HotelImageEntity;
import com.garveno.hotel.main.model.entity.RoomEntity;
import com.garveno.hotel.user.activity.LoginActivity;
import com.garveno.hotel.user.api.ShareInfoRequest;
import com.garveno.hotel.user.api.UpdateCollectRequest;
import com.garveno.hotel.user.model.ShareInfoModel;
import com.garveno.hotel.user.model.entity.ShareInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * 酒店详情
 */
public class HotelDetailActivity extends BaseActivity
        implements DialogInterface.OnDismissListener, View.OnClickListener {
    /**
     * Filled by HotelDetailActivity$$ViewBinder when ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.id_elv)
    ExpandableListView hotelListView;
    @Bind(R.id.id_ptr)
    DFBPtrFrameLayout ptrFrameLayout;

    /**
     * Read from the INTENT_HOTEL_CODE extra; an empty value ends the activity before anything
     * loads.
     */
    String hotelCode;
    /**
     * Access token, read again in onCreate, in onRestart and on a favorite tap while it is still
     * empty.
     */
    String userCode;
    /**
     * Passed to showShareDialog; while it is null, a tap on share requests the share info instead.
     */
    ShareInfoEntity shareInfo;
    /**
     * onRetry shows the loading view only while this is null.
     */
    HotelDetailEntity hotelEntity;
    List<RoomEntity> rooms = new ArrayList<>();
    RoomExpandableAdapter listAdapter;
    /**
     * Created on the first onRetry and reused for every later load; cancelled in onDestroy.
     */
    HotelDetailRequest detailPresenter;

    ImageButton favoriteButton;
    ImageView shareView;
    private ShareInfoRequest sharePresenter;
    private UpdateCollectRequest collectPresenter;
    private SocialShareDialog shareDialog;
    ProgressDialogHelper progressHelper;
    private HotelDetailBanner banner;
    private ImageButton shareButton;
    private TextView hotelNameView;
    private TextView hotelTypeView;
    private LinearLayout tagLayout;
    private FlowLayout flowLayout;
    /**
     * Facility ids without an entry here get no icon in the tag row.
     */
    private HashMap<String, Integer> facilityIcons;
    private TextView labelView;
    private ItemViewLayout mapItem;
    private TextView noticeView;
    private View footerView;
    /**
     * 16dp in pixels, set in onCreate before initHeaderViews pads the footer wrapper with it.
     */
    private int padding;

    /**
     * Maps the five known facility ids to their icon drawables.
     */
    private void initFacilityIcons() {
        facilityIcons = new HashMap<>();
        facilityIcons.put("charge_broadband", R.drawable.icon_charge_broadband);
        facilityIcons.put("charge_park", R.drawable.icon_charge_park);
        facilityIcons.put("gratis_broadband", R.drawable.icon_gratis_broadband);
        facilityIcons.put("gratis_park", R.drawable.icon_gratis_park);
        facilityIcons.put("gratis_wifi", R.drawable.icon_gratis_wifi);
    }

    /**
     * Last hotel bound by bindDetail; the introduction and map clicks do nothing while it is null.
     */
    private DetailHotelEntity detailEntity;
    private TextView phoneView;

    /**
     * A null entity leaves the screen unchanged. The favorite state is set before the hotel check,
     * so it updates even when the hotel part is missing.
     */
    void bindDetail(HotelDetailEntity entity) {
        if (entity == null) {
            return;
        }
        String collect = entity.getCollectStatus();
        if (favoriteButton != null) {
            //只有明确返回"Y"时才设为选中状态
            favoriteButton.setSelected("Y".equals(collect));
        }
        DetailHotelEntity hotel = entity.getHotel();
        if (hotel == null) {
            return;
        }
        // Stored only after the null check, so clicks keep using the previous hotel when a later
        // response has none.
        detailEntity = hotel;

        // 上半部分
        // 1) 轮播图
        if (banner != null) {
            List<HotelImageEntity> images = hotel.getImages();
            if (images != null && !images.isEmpty()) {
                // Each image's name becomes a caption and its path becomes the image URL.
                List<BannerItem> items = new ArrayList<>();
                for (HotelImageEntity image : images) {
                    items.add(new BannerItem(image.getName(), image.getPath()));
                }
                banner.setDatas(items);
            } else {
                // A missing or empty image list makes the banner show no caption and "0/0".
                banner.setDatas(null);
            }
        } else {
            banner.setDatas(null);
        }

        if (hotelNameView != null) {
            String name = hotel.getHotelName();
            hotelNameView.setText(name == null ? "" : name);
        }
        //酒店类型
        if (hotelTypeView != null) {
            // The hotel type code is translated through the "hotelType" dictionary, and a null
            // translation shows as empty text.
            String type = TranslationDictionary.translate("hotelType", hotel.getHotelType());
            hotelTypeView.setText(type == null ? "" : type);
        }

        //服务设施标签
        if (tagLayout != null) {
            List<String> facilieies = hotel.getServiceFacilities();
            int count = tagLayout.getChildCount();
            // Icons from an earlier bind are removed, so binding again replaces them instead of
            // adding more.
            if (count > 1) {
                // 保留第一个子View，其余删除
                tagLayout.removeViews(1, count - 1);
            }
            if (facilieies != null && !facilieies.isEmpty()) {
                // 找出实际绘制的第一个和最后一个图标的位置
                int firstDrawn = -1;
                int lastDrawn = -1;
                // For example, [unknown, gratis_wifi, other, charge_park] gives firstDrawn 1 and
                // lastDrawn 3; ids without an icon are skipped in both passes.
                for (int j = 0; j < facilieies.size(); ++j) {
                    Integer res = facilityIcons.get(facilieies.get(j));
                    if (res != null && res > 0) {
                        if (firstDrawn < 0) {
                            firstDrawn = j;
                        }
                        lastDrawn = j;
                    }
                }
                for (int i = 0; i < facilieies.size(); ++i) {
                    String facilityId = facilieies.get(i);
                    Integer iconRes = facilityIcons.get(facilityId);

                    if (iconRes != null && iconRes > 0) {
                        try {
                            ImageView icon = new ImageView(this);
                            icon.setImageResource(iconRes);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(this, 18));
                            // Only the first drawn icon gets a 24dp left margin, and every drawn
                            // icon except the last gets a 10dp right margin, so a single icon gets
                            // 24dp on the left and nothing on the right.
                            if (i == lastDrawn) {
                                // 最后一个
                                params.rightMargin = 0;
                            } else {
                                params.rightMargin = DensityUtil.dp2px(this, 10);
                            }
                            if (i == firstDrawn) {
                                params.leftMargin = DensityUtil.dp2px(this, 24);
                            } else {
                                params.leftMargin = 0;
                            }
                            icon.setLayoutParams(params);
                            tagLayout.addView(icon);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
        if (phoneView != null) {
            String prefix = hotel.getPhonePrefix();
            String phone = hotel.getHotelPhone();
            phone = DashJoinUtil.joinWithDash(prefix, phone);
            // This text is also what onClick hands to the contact dialog.
            phoneView.setText(phone);
        }
        //地址
        if (mapItem != null) {
            String address = hotel.getAddress();
            mapItem.setLeftText(TextUtils.isEmpty(address) ? "未知" : address);
        }

        //底部
        String notice = hotel.getTips();
        // footerView is created in initHeaderViews, so bindDetail must run only after initListView.
        if (TextUtils.isEmpty(notice)) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
            noticeView.setText(notice);
        }
    }

    /**
     * Header and footer are added before setAdapter, which ListView requires on older platform
     * versions; each listener receives this activity.
     */
    private void initListView() {
        initHeaderViews();
        listAdapter = new RoomExpandableAdapter(this, rooms);
        hotelListView.setAdapter(listAdapter);
        //下拉刷新
        ptrFrameLayout.setPtrHandler(new HotelDetailRefreshHandler(this));
        hotelListView.setOnGroupClickListener(new HotelDetailGroupClickListener(this));
        hotelListView.setOnGroupExpandListener(new HotelDetailGroupExpandListener(this));
        hotelListView.setOnChildClickListener(new HotelDetailChildClickListener(this));
    }

    private void initHeaderViews() {
        View headView = LayoutInflater.from(this).inflate(R.layout.listview_header_hotel_detail, null);
        hotelListView.addHeaderView(headView);
        footerView = LayoutInflater.from(this).inflate(R.layout.item_hotel_detail_notice, null);
        // The notice sits in a gray LinearLayout padded on all sides by padding, which must
        // already be set.
        LinearLayout wrapper = new LinearLayout(this);
        wrapper.addView(footerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapper.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_gray));
        wrapper.setPadding(padding, padding, padding, padding);
        hotelListView.addFooterView(wrapper);
        banner = (HotelDetailBanner) headView.findViewById(R.id.id_banner);
        favoriteButton = (ImageButton) headView.findViewById(R.id.id_cb_favorite);
        shareButton = (ImageButton) headView.findViewById(R.id.id_iv_share);
        hotelNameView = (TextView) headView.findViewById(R.id.id_tv_hotel_name);
        hotelTypeView = (TextView) headView.findViewById(R.id.id_tv_hotel_type);
        tagLayout = (LinearLayout) headView.findViewById(R.id.id_ll_tags);
        // shareView and shareButton look up the same id, so they refer to one view.
        shareView = (ImageView) headView.findViewById(R.id.id_iv_share);
        flowLayout = (FlowLayout) headView.findViewById(R.id.id_flv_tag_container);
        labelView = (TextView) headView.findViewById(R.id.id_tv_labels);
        mapItem = (ItemViewLayout) headView.findViewById(R.id.id_itv_map);
        // The notice text view is looked up in the footer, not the header.
        noticeView = (TextView) footerView.findViewById(R.id.id_tv_notice);
        phoneView = (TextView) headView.findViewById(R.id.id_tv_phone);

        // Every header click goes to onClick, which tells the views apart by id.
        hotelNameView.setOnClickListener(this);
        tagLayout.setOnClickListener(this);
        mapItem.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    private Subscriber<ShareInfoModel> createShareSubscriber() {
        return new ShareInfoSubscriber(this);
    }

    /**
     * 显示分享对话框
     *
     * @param shareInfo 分享内容
     */
    public void showShareDialog(ShareInfoEntity shareInfo) {
        // Without share info the dialog is not shown, and the info is requested first.
        if (shareInfo == null) {
            // 如果分享内容为空
            requestShareInfo();
        } else {
            // The dialog and its listener are built once, so later calls reuse the shareInfo given
            // the first time.
            if (shareDialog == null) {
                shareDialog = new SocialShareDialog(this);
                shareDialog.setListener(new HotelDetailShareListener(this, shareInfo));
            }
            shareDialog.show();
        }
    }

    @Override
    protected void onRetry(boolean forced) {
        super.onRetry(forced);
        if (hotelEntity == null) {
            showLoading();
        }
        if (detailPresenter == null) {
            detailPresenter = new HotelDetailRequest();
        }
        detailPresenter.setAccessToken(userCode);
        detailPresenter.setHotelCode(hotelCode);
        detailPresenter.loadFromRemote(new HotelDetailModelSubscriber(this));
    }

    public void requestShareInfo() {
        if (sharePresenter == null) {
            sharePresenter = new ShareInfoRequest();
        }
        sharePresenter.setContext(this);
        sharePresenter.setShareCode("JDFX");
        // Each request gets a new ShareInfoSubscriber from createShareSubscriber.
        sharePresenter.loadAll(createShareSubscriber());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == hotelNameView.getId() || id == tagLayout.getId()) {
            if (detailEntity != null) {
                Intent intent = new Intent(this, HotelIntroductionActivity.class);
                intent.putStringArrayListExtra("intent_hotel_introduction_facilities", (ArrayList<String>) detailEntity.getServiceFacilities());
                // Null introduction, features and tips are passed as empty strings.
                intent.putExtra("intent_hotel_introduction_introduction", detailEntity.getIntroduction() == null ? "" : detailEntity.getIntroduction());
                intent.putExtra("intent_hotel_introduction_features", detailEntity.getFeature() == null ? "" : detailEntity.getFeature());
                intent.putExtra("INTENT_HOTEL_INTRODUCTION_TIPS_STR", detailEntity.getTips() == null ? "" : detailEntity.getTips());
                startActivity(intent);
            }
        } else if (id == mapItem.getId()) {
            if (detailEntity != null) {
                // The map opens with the address, name and coordinates of the bound hotel, and the
                // view is tracked as an event.
                ActivityNavigator.openHotelLocation(this, detailEntity.getAddress(),
                        detailEntity.getHotelName(), detailEntity.getLatLon());
                EventTracker.trackEvent(this, "HotelDetailsViewMap");
            }
        } else if (id == favoriteButton.getId()) {
            // 点击收藏按钮
            if (TextUtils.isEmpty(userCode)) {
                // A missing token is fetched again in case the user has signed in since; if it is
                // still missing, the user is sent to login.
                userCode = UserSession.getAccessToken(this);
            }
            if (TextUtils.isEmpty(userCode)) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                // Dismissing this progress dialog cancels the favorite request through onDismiss;
                // FavoriteSubscriber handles the result.
                progressHelper.show("");
                if (collectPresenter == null) {
                    collectPresenter = new UpdateCollectRequest();
                }
                collectPresenter.setAccessToken(userCode);
                collectPresenter.setHotelCode(hotelCode);
                // 标记是否被选中
                collectPresenter.setStatus(favoriteButton.isSelected());
                collectPresenter.loadFromRemote(new FavoriteSubscriber(this));
            }
        } else if (phoneView != null && id == phoneView.getId()) {
            //显示联系电话对话框
            ActivityNavigator.showContactDialog(this, phoneView.getText().toString());
            EventTracker.trackEvent(this, "HotelDetailsCustomer");
        } else if (id == shareView.getId()) {
            showShareDialog(shareInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views are bound before initListView, and padding and the icon map are
        // set before the views and data use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail2);
        userCode = UserSession.getAccessToken(this);
        ButterKnife.bind(this);
        // Registered before the hotel-code check, and onDestroy unregisters even after an early
        // finish.
        de.greenrobot.event.EventBus.getDefault().register(this);
        progressHelper = new ProgressDialogHelper(this);
        progressHelper.setDismissListener(this);
        //酒店id
        hotelCode = getIntent().getStringExtra("INTENT_HOTEL_CODE");
        // Without a hotel code the activity finishes before any view or request is set up.
        if (TextUtils.isEmpty(hotelCode)) {
            ToastUtil.show(this, "初始化参数异常");
            finish();
            return;
        }
        padding = DensityUtil.dp2px(this, 16);
        initFacilityIcons();
        initListView();
        // 加载数据
        onRetry(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops RoomImageEvent delivery to this activity, and the pending detail
        // request is cancelled.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        if (detailPresenter != null) {
            detailPresenter.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (collectPresenter != null) {
            collectPresenter.cancel();
        }
    }

    /**
     * EventBus calls this on the main thread for each RoomImageEvent. A room id opens that room's
     * images and no room id opens the hotel's, using the extras HotelImageActivity reads.
     */
    public void onEventMainThread(RoomImageEvent event) {
        String roomId = event.getRoomId();
        Intent intent = new Intent(this, HotelImageActivity.class);
        if (TextUtils.isEmpty(roomId)) {
            intent.putExtra("intent_hotel_image_hotel_code", hotelCode);
        } else {
            intent.putExtra("intent_room_image_room_id", roomId);
        }
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The token is read again so that a login finished on another screen counts, and then the
        // detail reloads.
        userCode = UserSession.getAccessToken(this);
        //手动刷新
        onRetry(true);
    }

}
