/*
 * Shows an introduction page for the hotel whose code is passed in the launching intent. onCreate
 * checks the code, sets up the call button and the content container, then calls loadData, which
 * subscribes to the repository's introduction request. When a response arrives, onNext keeps its
 * first data item in the introduction field. It then appends up to four white blocks to
 * contentLayout in a fixed order: facilities, services, features and the detailed introduction.
 * The call button reads the phone number from that same field, and onDestroy ends a request that
 * is still pending.
 */
package com.garveno.hotel.endroom.hotel.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.WFHotelIntroductionEntity;
import com.garveno.hotel.endroom.data.repository.WFHotelRepository;
import com.garveno.hotel.endroom.data.repository.WFHotelRepositoryImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class WFHotelIntroduceActivity extends BaseActivity {

    /**
     * Container from the layout that every render method appends its block to; it must be found
     * before loadData runs, because onNext renders into it.
     */
    LinearLayout contentLayout;
    private String hotelCode = "";
    private WFHotelRepository repository;
    private ImageButton callButton;
    /**
     * First data item of the last response; it stays null until onNext sets it, so the call button
     * does nothing until then.
     */
    private WFHotelIntroductionEntity introduction;
    /**
     * Kept so onDestroy can unsubscribe a request still in flight.
     */
    private Subscription subscription;

    /**
     * Shared by the facility, service and feature blocks: full width, wrapped height and a 4dp
     * bottom margin that separates consecutive blocks.
     */
    private LinearLayout.LayoutParams contentParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wf_activity_hotel_introduce);
        hotelCode = getIntent().getStringExtra("hotelCode");
        // An empty or absent "hotelCode" shows a toast and finishes the activity before anything
        // is loaded.
        if (TextUtils.isEmpty(hotelCode)) {
            DFBToast.showToast(this, "初始化参数异常");
            finish();
            return;
        }

        repository = WFHotelRepositoryImpl.getInstance(this);

        // 初始化标题
        setTitleText(getResources().getString(R.string.wf_hotel_introduce_title));

        // The call action reuses the right-hand button of the top navigation bar, which is made
        // visible and given the call icon here.
        callButton = (ImageButton) findViewById(R.id.ibt_top_navigation_right);
        callButton.setVisibility(View.VISIBLE);
        callButton.setImageResource(R.drawable.wf_ic_call);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each level of introduction, then its introduction entity, then its hotel may be
                // missing, so the chain is checked step by step. A click before data arrives, or
                // when there is no phone number, is ignored.
                if (introduction == null) {
                    return;
                }
                WFHotelIntroductionEntity.IntroductionEntity introductionEntity = introduction.getIntroduction();
                if (introductionEntity == null) {
                    return;
                }
                WFHotelIntroductionEntity.IntroductionEntity.HotelEntity hotelEntity = introductionEntity.getHotel();
                if (hotelEntity == null) {
                    return;
                }
                String phone = hotelEntity.getTel();
                if (!TextUtils.isEmpty(phone)) {
                    UIHelper.callPhone(WFHotelIntroduceActivity.this, phone);
                }
            }
        });

        contentLayout = (LinearLayout) findViewById(R.id.content);

        // Built before loadData so the render methods, which run from onNext, always find it set.
        contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.bottomMargin = dpToPx(4);

        loadData(true);
    }

    /**
     * Builds a titled paragraph: a bold 14sp navyInk title above a 14sp graySteel body. The body
     * sits 12dp below the title, with line spacing of 1px extra plus a 1.3 multiplier. Used by
     * renderFeatures.
     */
    private LinearLayout createTextBlock(Context context, String title,
                                         String content) {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);
        TextView titleTextView = new TextView(context);
        titleTextView.getPaint().setFakeBoldText(true);
        titleTextView.setTextSize(14);
        titleTextView.setTextColor(ColorConstant.navyInk);
        titleTextView.setText(title);
        block.addView(titleTextView);
        TextView contentTextView = new TextView(context);
        contentTextView.setTextSize(14);
        contentTextView.setLineSpacing(1, 1.3f);
        contentTextView.setTextColor(ColorConstant.graySteel);
        contentTextView.setText(content);
        contentTextView.setPadding(0, dpToPx(12), 0, 0);
        block.addView(contentTextView);
        return block;
    }

    /**
     * Like createTextBlock, but with an optional row between title and body for the opening and
     * renovation values, and 3px extra line spacing in the body.
     */
    private LinearLayout createDetailBlock(Context context,
                                           String title, String content,
                                           String openTime, String decorateTime) {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);

        TextView titleTextView = new TextView(context);
        titleTextView.getPaint().setFakeBoldText(true);
        titleTextView.setTextSize(14);
        titleTextView.setTextColor(ColorConstant.navyInk);
        titleTextView.setText(title);
        block.addView(titleTextView);

        // The row is added only when at least one value is non-empty, so a block with neither
        // value has no empty 8dp-padded gap.
        if (!TextUtils.isEmpty(openTime) || !TextUtils.isEmpty(decorateTime)) {
            LinearLayout extraInfo = new LinearLayout(context);
            extraInfo.setPadding(0, dpToPx(8), 0, dpToPx(8));
            extraInfo.setOrientation(LinearLayout.HORIZONTAL);
            // Zero width with weight 1, shared by both cells. With two values they split the row
            // in half; with one, that cell takes the whole row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1f;
            if (!TextUtils.isEmpty(openTime)) {
                TextView openTimeTextView = new TextView(context);
                openTimeTextView.setTextSize(14);
                openTimeTextView.setTextColor(ColorConstant.graySteel);
                // The label comes from a string resource, and the value is appended directly after
                // it in the same view, with the icon drawn at the start.
                openTimeTextView.setText(R.string.wf_text_hotel_introduce_kysj);
                openTimeTextView.append(openTime);
                openTimeTextView.setCompoundDrawablePadding(dpToPx(4));
                openTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.wf_ic_open_time), null, null, null);
                extraInfo.addView(openTimeTextView, layoutParams);
            }
            if (!TextUtils.isEmpty(decorateTime)) {
                TextView decorateTimeTextView = new TextView(context);
                decorateTimeTextView.setTextSize(14);
                decorateTimeTextView.setTextColor(ColorConstant.graySteel);
                decorateTimeTextView.setText(R.string.wf_text_hotel_introduce_zxzx);
                decorateTimeTextView.append(decorateTime);
                decorateTimeTextView.setCompoundDrawablePadding(dpToPx(4));
                decorateTimeTextView.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.wf_ic_decoration_time), null, null, null);
                extraInfo.addView(decorateTimeTextView, layoutParams);
            }
            block.addView(extraInfo);
        }

        TextView contentTextView = new TextView(context);
        contentTextView.setTextSize(14);
        contentTextView.setLineSpacing(3, 1.3f);
        contentTextView.setTextColor(ColorConstant.graySteel);
        contentTextView.setText(content);
        contentTextView.setPadding(0, dpToPx(12), 0, 0);
        block.addView(contentTextView);
        return block;
    }

    @Override
    protected void loadData(boolean isForceRefresh) {
        super.loadData(isForceRefresh);
        // showLoading runs before subscribing. onNext then switches to the content or empty state,
        // and onError to the default error state.
        showLoading();
        // isForceRefresh only goes to the superclass; the request made here is the same either
        // way.
        subscription = repository.getHotelIntroduction(hotelCode).subscribe(new Subscriber<ApiResponse<WFHotelIntroductionEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logDebug("onError" + WFHotelIntroduceActivity.this.simpleName, e.toString());
                showDefaultError();
            }

            @Override
            public void onNext(ApiResponse<WFHotelIntroductionEntity> response) {
                LogUtil.logDebug("onNext" + WFHotelIntroduceActivity.this.simpleName, response.toString());
                // Only the first data item of the response is used; a null item shows the empty
                // state and renders nothing.
                introduction = response.getFirstData();
                if (introduction != null) {
                    // The four render calls append in this order, which is also their order on
                    // screen. Each one skips its own block when its section is missing or
                    // incomplete. contentLayout is not cleared first, so each further response
                    // adds its blocks after any already shown.
                    showContent();
                    WFHotelIntroductionEntity.FacilityEntity facilityEntity = introduction.getFacility();
                    renderFacilities(facilityEntity);
                    WFHotelIntroductionEntity.ServiceEntity serviceEntity = introduction.getService();
                    renderServices(serviceEntity);
                    WFHotelIntroductionEntity.FeatureEntity featureEntity = introduction.getFeature();
                    renderFeatures(featureEntity);
                    WFHotelIntroductionEntity.IntroductionEntity introductionEntity = introduction.getIntroduction();
                    renderIntroduction(introductionEntity);
                } else {
                    showEmpty();
                }
            }
        });
    }

    /**
     * 渲染设施
     */
    private void renderFacilities(WFHotelIntroductionEntity.FacilityEntity facilityEntity) {
        // Skips the table when the section, its list or its title is missing. Names are collected
        // in list order and passed to the tag table builder together with the title.
        if (facilityEntity == null ||
                ListUtil.isEmpty(facilityEntity.getList()) ||
                TextUtils.isEmpty(facilityEntity.getName())) {
            return;
        }
        String title = facilityEntity.getName();
        List<String> names = new ArrayList<>();
        for (WFHotelIntroductionEntity.FacilityEntity.ListEntity entity : facilityEntity.getList()) {
            names.add(entity.getName());
        }
        ViewGroup facilitiesTable = ViewCreater.createTagTable(this, title, names, 3);
        if (facilitiesTable != null) {
            // 20dp padding on the left, top and bottom, none on the right.
            facilitiesTable.setPadding(dpToPx(20), dpToPx(20), 0, dpToPx(20));
            facilitiesTable.setBackgroundColor(Color.WHITE);
            contentLayout.addView(facilitiesTable, contentParams);
        }
    }

    /**
     * 渲染服务
     */
    private void renderServices(WFHotelIntroductionEntity.ServiceEntity serviceEntity) {
        // Same checks, collection and layout as renderFacilities, applied to the service section.
        if (serviceEntity == null ||
                ListUtil.isEmpty(serviceEntity.getList()) ||
                TextUtils.isEmpty(serviceEntity.getName())) {
            return;
        }
        String title = serviceEntity.getName();
        List<String> names = new ArrayList<>();
        for (WFHotelIntroductionEntity.ServiceEntity.ListEntity entity : serviceEntity.getList()) {
            names.add(entity.getName());
        }
        ViewGroup servicesTable = ViewCreater.createTagTable(this, title, names, 3);
        if (servicesTable != null) {
            servicesTable.setPadding(dpToPx(20), dpToPx(20), 0, dpToPx(20));
            servicesTable.setBackgroundColor(Color.WHITE);
            contentLayout.addView(servicesTable, contentParams);
        }
    }

    /**
     * 渲染特色
     */
    private void renderFeatures(WFHotelIntroductionEntity.FeatureEntity featureEntity) {
        // Needs both a title and a text. The block then gets 20dp padding on every side.
        if (featureEntity == null ||
                TextUtils.isEmpty(featureEntity.getName()) ||
                TextUtils.isEmpty(featureEntity.getText())) {
            return;
        }
        LinearLayout featuresBlock = createTextBlock(this, featureEntity.getName(), featureEntity.getText());
        if (featuresBlock != null) {
            featuresBlock.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(20));
            featuresBlock.setBackgroundColor(Color.WHITE);
            contentLayout.addView(featuresBlock, contentParams);
        }
    }

    /**
     * 渲染详情
     */
    private void renderIntroduction(WFHotelIntroductionEntity.IntroductionEntity introductionEntity) {
        // Needs a hotel object and a title, then at least one of opening year, renovation year and
        // description. For example, a hotel with only an opening year still shows the block, with
        // the extra row and an empty body.
        if (introductionEntity == null ||
                introductionEntity.getHotel() == null ||
                TextUtils.isEmpty(introductionEntity.getName())) {
            return;
        }
        WFHotelIntroductionEntity.IntroductionEntity.HotelEntity hotelEntity = introductionEntity.getHotel();
        if (TextUtils.isEmpty(hotelEntity.getOpenYear()) &&
                TextUtils.isEmpty(hotelEntity.getDecorateYear()) &&
                TextUtils.isEmpty(hotelEntity.getIntroduction())) {
            return;
        }
        String title = introductionEntity.getName();
        hotelEntity = introductionEntity.getHotel();
        LinearLayout introductionBlock = createDetailBlock(this, title, hotelEntity.getIntroduction(),
                hotelEntity.getOpenYear(), hotelEntity.getDecorateYear());
        if (introductionBlock != null) {
            introductionBlock.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(40));
            introductionBlock.setBackgroundColor(Color.WHITE);
            // Added without contentParams, so unlike the other blocks it gets no 4dp bottom
            // margin; its 40dp bottom padding closes the last appended block.
            contentLayout.addView(introductionBlock);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops onNext and onError from touching this activity's views after it is
        // destroyed. The null check also covers onCreate finishing early, when no request was
        // made.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

}
