/*
 * Shows one room type's details. onCreate reads a room id and hotel code from the intent and sets
 * up a toolbar that fades in as the page scrolls; loadData then asks the repository for the room
 * detail. When the detail arrives, buildRoomDetail appends to contentLayout an image pager, a
 * name, price and property block, and a facilities table. A bookable room also gets a reserve
 * button that opens ConfirmOrderActivity. The pending request is kept in subscription so onDestroy
 * can cancel it.
 */
package com.garveno.hotel.endroom.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.view.AspectRatioRelativeLayout;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.common.view.OrderScrollView;
import com.garveno.hotel.endroom.data.entity.WFRoomDetailEntity;
import com.garveno.hotel.endroom.data.repository.WFHotelRepository;
import com.garveno.hotel.endroom.data.repository.WFHotelRepositoryImpl;
import com.garveno.hotel.endroom.hotel.adapter.ImageBannerAdapter;
import com.garveno.hotel.endroom.order.ConfirmOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * description :房型详细信息
 */
public class WFRoomIntroduceActivity extends BaseActivity {

    private String roomId;
    private String hotelCode;
    /**
     * Scroll distance in pixels at which the toolbar becomes fully opaque; it is computed in
     * initToolbar and read by the scroll listener.
     */
    private float scrollThreshold = 0;
    private View toolbarView;
    private TextView titleView;
    private WFHotelRepository hotelRepository;
    private LinearLayout contentLayout;
    private Boolean bookable;
    private OrderScrollView scrollView;
    private WFRoomDetailEntity roomDetail;
    private Subscription subscription;
    /**
     * Launch helper whose extra keys must match the ones onCreate reads; an empty roomId makes the
     * screen close right after it opens.
     */
    public static void start(Context context, String roomId, String hotelCode) {
        Intent intent = new Intent(context, WFRoomIntroduceActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("hotelCode", hotelCode);
        context.startActivity(intent);
    }

    private void initToolbar() {
        toolbarView = findViewById(R.id.toolbar_view);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        // The banner height (width / 1.778, as built in buildRoomDetail) minus the top navigation
        // height. Example: a 1080 px wide screen and a 144 px bar give 1080 / 1.778 ≈ 607.4, minus
        // 144 ≈ 463.4 px.
        scrollThreshold = (float) (getResources().getDisplayMetrics().widthPixels / 1.778) - getResources().getDimensionPixelSize(R.dimen.common_top_navigation_height);
        toolbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.wf_color1));
        // Toolbar and title start invisible, and only the scroll listener raises their alpha.
        toolbarView.setAlpha(0);
        titleView.setAlpha(0);
        titleView.setText(R.string.wf_text_room_introduce_title);
    }

    /**
     * 房型介绍页 绑定预定按钮事件
     */
    private void bindReserveButton() {
        // Runs only for bookable rooms, and adds 56dp of bottom padding to the content while the
        // action view is shown.
        contentLayout.setPadding(0, 0, 0, dpToPx(56));
        TextView tvAction = (TextView) findViewById(R.id.tv_action);
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WFRoomIntroduceActivity.this, ConfirmOrderActivity.class);
                // The confirm screen receives roomId under the price-id key and hotelCode under
                // the hotel-id key; onCreate checks only roomId, so hotelCode may be null here.
                intent.putExtra("INTENT_BOOK_ORDER_PRICE_ID_STR", roomId);
                intent.putExtra("INTENT_BOOK_ORDER_HOTEL_ID_STR", hotelCode);
                startActivity(intent);
                HashMap<String, String> value = new HashMap<>();
                // roomDetail is set only after a non-null detail has loaded; before that the event
                // is sent with an empty map.
                if (roomDetail != null) {
                    value.put("RoomName_Yuding", roomDetail.getRoomName());
                }
                DFBMobclickAgent.onEventMap(WFRoomIntroduceActivity.this, "LayoutReserve", value);
            }
        });
    }

    @Override
    protected void loadData(boolean alive) {
        super.loadData(alive);
        // Clears the base class loading state before loadRoomDetail shows its own.
        hideLoading();
        loadRoomDetail();
    }

    public void loadRoomDetail() {
        showLoading();
        // Each call replaces subscription, which onDestroy unsubscribes.
        subscription = hotelRepository.getRoomDetail(roomId)
                .subscribe(new BaseSubscriber<ApiResponse<WFRoomDetailEntity>>() {
                    @Override
                    public void onNext(ApiResponse<WFRoomDetailEntity> roomDetailEntityApiResponse) {
                        super.onNext(roomDetailEntityApiResponse);
                        // getFirstData may give null; in that case buildRoomDetail adds nothing
                        // and the reserve button stays hidden.
                        WFRoomDetailEntity roomDetailEntity = roomDetailEntityApiResponse.getFirstData();

                        showContent();
                        buildRoomDetail(WFRoomIntroduceActivity.this, roomDetailEntity);
                        LogUtil.logDebug(WFRoomIntroduceActivity.this.simpleName, "--------" + roomDetailEntity);
                        if (roomDetailEntity != null) {
                            roomDetail = roomDetailEntity;
                            bookable = roomDetailEntity.isCanBook();
                            // isCanBook decides whether the reserve button is bound, so a
                            // non-bookable room shows its details only.
                            if (bookable) {
                                bindReserveButton();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the loading state is cleared, and no content is built.
                        hideLoading();
                    }
                });
    }

    private void buildRoomDetail(Context context, WFRoomDetailEntity data) {
        if (data == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 4dp gap below the property block.
        params.bottomMargin = dpToPx(4);

        RelativeLayout layout = new RelativeLayout(context);
        // Uses the same width / 1.778 ratio as scrollThreshold; the int cast truncates, so 1080 px
        // gives 607 px.
        int bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.778);

        final ViewPager viewPager = new ViewPager(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(viewPager, lp);


        final TextView tvIndex = new TextView(context);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvIndex.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));
        tvIndex.setTextColor(ContextCompat.getColor(context, R.color.wf_color7));
        tvIndex.setLayoutParams(rlp);
        layout.addView(tvIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the second page shows "2 / n", where n is the
                // adapter count.
                tvIndex.setText((position + 1) + " / " + viewPager.getAdapter().getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The banner is the first view added here, at full width and bannerHeight tall.
        contentLayout.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
        ImageBannerAdapter adapter = new ImageBannerAdapter(context);
        viewPager.setAdapter(adapter);

        ArrayList<WFRoomDetailEntity.Images> images = data.getImages();
        List<String> imgUrls = new ArrayList<>();
        if (!ListUtil.isEmpty(images)) {
            for (WFRoomDetailEntity.Images img : images) {
                imgUrls.add(img.getPath());
            }
            // The first page's label is not left to onPageSelected but set here; with no images
            // the label stays empty.
            tvIndex.setText("1 / " + images.size());
        }
        adapter.setImages(imgUrls);

        //房型属性介绍
        ArrayList<WFRoomDetailEntity.RoomProp> roomProps = data.getRoomProp();
        // LinkedHashMap keeps the server's property order; a repeated property name keeps its
        // first position but takes the last value.
        Map<String, String> roomPropsMaps = new LinkedHashMap<>();
        if (roomProps != null) {
            for (WFRoomDetailEntity.RoomProp rp : roomProps) {
                roomPropsMaps.put(rp.getPropName(), rp.getValue());
            }
        }
        // createInfoLayout may return null, and the name, price and property block is added only
        // when it does not.
        LinearLayout linearLayout = ViewCreater.createInfoLayout(context, roomPropsMaps);
        int base = dpToPx(4);
        if (linearLayout != null) {
            // base is 4dp, so base * 5 gives 20dp side and top padding.
            linearLayout.setPadding(base * 5, base * 5, base * 5, 0);
            linearLayout.setBackgroundColor(Color.WHITE);
            contentLayout.addView(linearLayout, params);

            //房型名称
            LinearLayout descLayout = new LinearLayout(context);
            descLayout.setOrientation(LinearLayout.VERTICAL);
            TextView nameView = new TextView(context);
            nameView.setText(data.getRoomName());
            nameView.setTextSize(20);
            nameView.getPaint().setFakeBoldText(true);
            nameView.setTextColor(Color.BLACK);
            nameView.setIncludeFontPadding(false);
            descLayout.addView(nameView);


            String minPrice = data.getLowestPrice();
            // 超时单价
            String overRoomPrice = data.getOverSalePrice();
            // 小时数
            String hours = data.getLowestHour();

            String roomPrice = "";
            String priceTypeStr = data.getPriceType();
            // The price line depends on priceType. "LP" fills a format string with the formatted
            // lowest price, the hour count and the formatted overtime price. "RP" joins the
            // replace text, a space, the currency symbol and the lowest price. Any other type
            // shows the replace text alone.
            if ("LP".equals(priceTypeStr)) {
                roomPrice = getString(R.string.wf_text_price_hour_over_format,
                        MoneyFormatUtil.formatMoney(minPrice),
                        hours,
                        MoneyFormatUtil.formatMoney(overRoomPrice));
            } else if ("RP".equals(priceTypeStr)) {
                roomPrice = data.getReplacePriceText() + " " + getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(minPrice);
            } else {
                roomPrice = data.getReplacePriceText();
            }
            // An empty price line adds no price view, leaving only the name above the properties.
            if (!TextUtils.isEmpty(roomPrice)) {
                TextView descView = new TextView(context);
                descView.setText(data.getRoomName());
                descView.setTextSize(13);
                descView.setTextColor(ContextCompat.getColor(context, R.color.wf_color1));
                descView.setIncludeFontPadding(false);
                descView.setText(roomPrice);
                descView.setPadding(0, dpToPx(6), 0, base * 4);
                descLayout.addView(descView);
            }

            // Index 0 puts the name and price above the property rows in the same white block.
            linearLayout.addView(descLayout, 0);
        }


        //房型设施
        ArrayList<String> serviceFacilities = data.getServiceFacilities();
        if (!ListUtil.isEmpty(serviceFacilities)) {
            // The facilities table is built only for a non-empty list, and it is skipped if the
            // helper returns null.
            TableLayout tableLayout = ViewCreater.createTagTable(context, "房型设施", serviceFacilities, 3);
            if (tableLayout != null) {
                tableLayout.setPadding(base * 5, base * 5, base * 5, base * 8);
                tableLayout.setBackgroundColor(Color.WHITE);
                contentLayout.addView(tableLayout);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wf_activity_room_introduce);

        Intent intent = getIntent();
        roomId = intent.getStringExtra("roomId");
        hotelCode = intent.getStringExtra("hotelCode");
        // Without a room id nothing can be loaded, so the screen shows a toast and closes before
        // any view setup.
        if (TextUtils.isEmpty(roomId)) {
            DFBToast.showToast(this, getString(R.string.text_init_arg_execption));
            finish();
            return;
        }
        initToolbar();
        scrollView = (OrderScrollView) findViewById(R.id.ob_scroll);
        scrollView.setOnScrollChangeListener(new OrderScrollView.OnScrollChangeListener() {
            @Override
            public void onScrolled(OrderScrollView view, int scrollX, int scrollY, int oldx, int oldy) {
                // Alpha grows linearly with scroll. With a threshold of 463.4 px, scrolling 232 px
                // gives about 0.5, and scrolling past the threshold gives a ratio above 1.
                float scrollRatio = ((float) scrollY) / scrollThreshold;
                toolbarView.setAlpha(scrollRatio);
                titleView.setAlpha(scrollRatio);
            }

            @Override
            public void onReachTop() {

            }

            @Override
            public void onReachBottom() {

            }
        });

        // The repository and contentLayout must be set before loadData, which loads into them.
        hotelRepository = new WFHotelRepositoryImpl(this);

        contentLayout = (LinearLayout) findViewById(R.id.content);
        loadData(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back event is logged after the default back handling.
        DFBMobclickAgent.onEvent(this, "LayoutBack");
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending detail request so its callbacks do not build views for a destroyed
        // screen.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
