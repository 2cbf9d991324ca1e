/*
 * Builds a scrolling hotel information page at runtime from intent extras: facilities, contact
 * phone, introduction, features and tips. onCreate reads the extras and fills the facility icon
 * map. showContent then adds a header and a body for each section that has data, always in that
 * fixed order. Headers come from addTextItem, text bodies from addLinkItem, and facilities go into
 * a FlowLayout of icon labels; only the phone body is clickable, and tapping it dials the number.
 */
package com.garveno.hotel.hourroom.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.common.view.FlowLayout;

import java.util.HashMap;
import java.util.List;

public class HotelIntroductionActivity extends BaseActivity {

    private List<String> facilities;
    private String introduction;
    private String features;
    private String tips;
    private String phone;

    /**
     * Assigned in showContent; the add helpers silently do nothing while it is null.
     */
    LinearLayout contentLayout;

    /**
     * Adds a single-line section header; pass -1 as drawableId for no icon. If the drawable lookup
     * fails, the error is logged and the header still appears without its icon.
     */
    private void addTextItem(Context ctx, String text, int drawableId) {
        if (contentLayout != null) {
            TextView textView = new TextView(ctx);
            textView.setTextColor(ContextCompat.getColor(ctx, R.color.color8));
            textView.setTextSize(16);
            textView.setText(text);
            textView.setSingleLine(true);

            if (drawableId != -1) {
                try {
                    textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ctx, drawableId), null, null, null);
                    textView.setCompoundDrawablePadding(DensityUtil.dp2px(ctx, 4));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // The 30dp top margin separates each header from the previous section, and the 15dp
            // bottom margin separates it from its own body.
            params.topMargin = DensityUtil.dp2px(ctx, 30);
            params.bottomMargin = DensityUtil.dp2px(ctx, 15);

            textView.setLayoutParams(params);
            contentLayout.addView(textView);
        }
    }

    /**
     * Adds a multi-line body with 8dp extra line spacing. With a listener the text is recoloured,
     * underlined and clickable; with null it stays in the plain body colour.
     */
    private void addLinkItem(Context ctx, String text, View.OnClickListener listener) {
        if (contentLayout != null) {
            TextView textView = new TextView(ctx);
            textView.setTextColor(ContextCompat.getColor(ctx, R.color.dh_color2));
            textView.setTextSize(13);
            textView.setLineSpacing(DensityUtil.dp2pxFloat(ctx, 8), 1);
            textView.setText(text);

            if (listener != null) {
                textView.setOnClickListener(listener);
                textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                textView.getPaint().setAntiAlias(true);
                textView.setTextColor(ContextCompat.getColor(ctx, R.color.color_3598dc));
            }

            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentLayout.addView(textView);
        }
    }

    /**
     * Each facility key becomes a centred label in a wrapping FlowLayout, with a 9dp right margin
     * and an 8dp bottom margin between labels.
     */
    private void addFacilities(Context ctx, List<String> facilities) {
        if (contentLayout != null) {
            FlowLayout flowLayout = new FlowLayout(ctx);
            flowLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            for (String facility : facilities) {
                TextView textView = new TextView(ctx);
                // The shown text is the key's display name from BasicDataSession, while the icon
                // is looked up by the raw key.
                textView.setText(BasicDataSession.lookup("serviceFacilities", facility));
                textView.setTextColor(ContextCompat.getColor(ctx, R.color.dh_color2));

                // Keys with no entry, or with a non-positive id, get a text-only label.
                Integer iconId = facilityIcons.get(facility);
                if (iconId != null && iconId > 0) {
                    try {
                        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ctx, iconId), null, null, null);
                        textView.setCompoundDrawablePadding(DensityUtil.dp2px(ctx, 4));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                textView.setTextSize(13);
                textView.setGravity(Gravity.CENTER);

                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtil.dp2px(ctx, 9);
                params.bottomMargin = DensityUtil.dp2px(ctx, 8);

                textView.setLayoutParams(params);
                flowLayout.addView(textView);
            }

            contentLayout.addView(flowLayout);
        }
    }

    //设施图标集合
    private HashMap<String, Integer> facilityIcons;

    /**
     * Maps facility keys to icons. Five keys have an icon; every other key is shown as text only.
     */
    private void initFacilityIcons() {
        facilityIcons = new HashMap<>();
        //收费宽带
        facilityIcons.put("charge_broadband", R.drawable.ic_charge_broadband);
        //收费停车
        facilityIcons.put("charge_park", R.drawable.ic_charge_park_dark);
        //免费宽带
        facilityIcons.put("gratis_broadband", R.drawable.ic_gratis_broadband);
        //免费停车
        facilityIcons.put("gratis_park", R.drawable.ic_gratis_park);
        //免费WIFI
        facilityIcons.put("gratis_wifi", R.drawable.ic_gratis_wifi);
    }

    private void showContent() {
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        // Clears whatever the layout already holds, so the page shows only the sections added
        // below.
        contentLayout.removeAllViews();

        // Facilities are shown only when the first entry is non-empty. If the first item is empty,
        // no facilities appear, even if later items have text.
        if (facilities != null && !facilities.isEmpty() &&
                !TextUtils.isEmpty(facilities.get(0))) {
            addTextItem(this, "酒店设施", R.drawable.ic_hotel_devices);
            addFacilities(this, facilities);
        }

        if (!TextUtils.isEmpty(phone)) {
            addTextItem(this, "联系酒店", R.drawable.ic_hotel_phone);
            // The listener reads the phone field at click time and passes it to
            // UIHelper.callPhone.
            addLinkItem(this, phone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.callPhone(HotelIntroductionActivity.this, phone);
                }
            });
        }

        if (!TextUtils.isEmpty(introduction)) {
            addTextItem(this, "酒店简介", R.drawable.ic_hotel_indroduction);
            addLinkItem(this, introduction, null);
        }

        if (!TextUtils.isEmpty(features)) {
            addTextItem(this, "酒店特色", R.drawable.ic_hotel_feature);
            addLinkItem(this, features, null);
        }

        if (!TextUtils.isEmpty(tips)) {
            addTextItem(this, "酒店小贴士", R.drawable.ic_hotel_tips);
            addLinkItem(this, tips, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_introduction);

        Intent intent = getIntent();
        facilities = intent.getStringArrayListExtra("intent_hotel_introduction_facilities");
        introduction = intent.getStringExtra("intent_hotel_introduction_introduction");
        features = intent.getStringExtra("intent_hotel_introduction_features");
        tips = intent.getStringExtra("INTENT_HOTEL_INTRODUCTION_TIPS_STR");
        phone = intent.getStringExtra("intent_hotel_introduction_phone");

        setTitleText("酒店简介");
        // Order matters here: the icon map must exist before showContent builds the facility
        // labels.
        initFacilityIcons();

        showContent();
    }
}
