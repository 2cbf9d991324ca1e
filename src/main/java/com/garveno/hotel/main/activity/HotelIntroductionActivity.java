/*
 * Builds the hotel introduction screen from data passed in the launching Intent: a list of
 * facility keys and three optional texts for introduction, features and tips. onCreate reads the
 * extras, fills the facility icon map, and then showIntroduction clears the container and appends
 * a heading and body for each non-empty section. Every add method writes into the shared container
 * field, so showIntroduction must assign it before they run. addFacilities also depends on
 * facilityIconResIds already being filled.
 */
package com.garveno.hotel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.data.TranslationDictionary;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.view.FlowLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 酒店简介界面
 */
public class HotelIntroductionActivity extends BaseActivity {

	/**
	 * Facility keys from the Intent; each one is translated for display and looked up in
	 * facilityIconResIds for an icon.
	 */
	private List<String> facilities;
	private String introduction;
	private String features;
	private String tips;
	/**
	 * Target layout for every generated view; it stays null until showIntroduction finds it, which
	 * is why each add method checks it first.
	 */
	LinearLayout container;
	/**
	 * Maps facility keys to drawable resource ids; filled by initFacilityIcons and read by
	 * addFacilities.
	 */
	private HashMap<String, Integer> facilityIconResIds;

	/**
	 * Appends one body paragraph at the end of container. It does nothing while container is null,
	 * which is only the case before showIntroduction assigns it.
	 */
	private void addIntroText(Context context, String content) {
		if (container != null) {
			TextView introTextView = new TextView(context);
			int textColor = ContextCompat.getColor(context, R.color.light_gray);
			introTextView.setTextColor(textColor);
			introTextView.setTextSize(13);
			// Adds 8dp of extra space between lines, while the multiplier of 1 leaves the normal
			// line height unchanged.
			float lineSpace = DensityUtil.dp2pxFloat(context, 8);
			introTextView.setLineSpacing(lineSpace, 1);
			introTextView.setText(content);
			introTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			container.addView(introTextView);
		}
	}

	/**
	 * Builds one FlowLayout of facility labels and appends it to container. facilities must not be
	 * null; showIntroduction only calls this with a non-empty list.
	 */
	private void addFacilities(Context context, List<String> facilities) {
		if (container != null) {
			FlowLayout facilitiesFlowLayout = new FlowLayout(context);
			facilitiesFlowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			for (String key : facilities) {
				TextView facilityTextView = new TextView(context);
				// The raw key is looked up under the serviceFacilities category, so the label
				// shows the translated text rather than the key.
				facilityTextView.setText(TranslationDictionary.translate("serviceFacilities", key));
				int textColor = ContextCompat.getColor(context, R.color.light_gray);
				facilityTextView.setTextColor(textColor);
				// A key missing from the map gives null, so that facility shows as text only; the
				// > 0 check also skips non-positive ids.
				Integer facilityIcon = facilityIconResIds.get(key);
				if (facilityIcon != null && facilityIcon > 0) {
					// If loading or attaching the drawable fails, the error is printed and the
					// label is still added, just without an icon.
					try {
						Drawable iconDrawable = ContextCompat.getDrawable(context, facilityIcon);
						facilityTextView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
						facilityTextView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 2));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				facilityTextView.setTextSize(13);
				facilityTextView.setGravity(Gravity.CENTER);
				// Margins of 9dp on the right and 8dp at the bottom space the labels apart as the
				// FlowLayout wraps them.
				ViewGroup.MarginLayoutParams facilityTextViewLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
				facilityTextViewLayoutParams.rightMargin = DensityUtil.dp2px(context, 9);
				facilityTextViewLayoutParams.bottomMargin = DensityUtil.dp2px(context, 8);
				facilityTextView.setLayoutParams(facilityTextViewLayoutParams);
				facilitiesFlowLayout.addView(facilityTextView);
			}
			container.addView(facilitiesFlowLayout);
		}
	}

	/**
	 * Appends a single-line heading. LinearLayout params are used so that the 36dp top and 16dp
	 * bottom margins take effect inside container.
	 */
	private void addSectionTitle(Context context, String title) {
		if (container != null) {
			TextView sectionTitleView = new TextView(context);
			int textColor = ContextCompat.getColor(context, R.color.black_common);
			sectionTitleView.setTextColor(textColor);
			sectionTitleView.setTextSize(15);
			sectionTitleView.setText(title);
			sectionTitleView.setSingleLine(true);
			LinearLayout.LayoutParams facilitiesTitleTextViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			facilitiesTitleTextViewLayoutParams.topMargin = DensityUtil.dp2px(context, 36);
			facilitiesTitleTextViewLayoutParams.bottomMargin = DensityUtil.dp2px(context, 16);
			sectionTitleView.setLayoutParams(facilitiesTitleTextViewLayoutParams);
			container.addView(sectionTitleView);
		}
	}

	/**
	 * 初始化设施图标
	 */
	private void initFacilityIcons() {
		// Only these five keys get icons; any other facility key is shown as plain text.
		facilityIconResIds = new HashMap<String, Integer>();
		facilityIconResIds.put("charge_broadband", R.mipmap.facility_icon_wi_fi_fee);
		facilityIconResIds.put("charge_park", R.mipmap.facility_icon_parking_fee);
		facilityIconResIds.put("gratis_broadband", R.mipmap.facility_icon_broadband);
		facilityIconResIds.put("gratis_park", R.mipmap.facility_icon_parking);
		facilityIconResIds.put("gratis_wifi", R.mipmap.facility_icon_wi_fi);
	}

	/**
	 * 填充酒店介绍内容
	 */
	private void showIntroduction() {
		container = (LinearLayout) findViewById(R.id.ll_hotel_introduction_facilities);
		// Clearing first means a repeated call rebuilds the sections instead of adding duplicates.
		container.removeAllViews();
		// Sections always appear in the order facilities, introduction, features, tips; a null or
		// empty source skips both its heading and its body.
		if (facilities != null && !facilities.isEmpty()) {
			addSectionTitle(this, "酒店设施");
			addFacilities(this, facilities);
		}
		if (!TextUtils.isEmpty(introduction)) {
			addSectionTitle(this, "酒店简介");
			addIntroText(this, introduction);
		}
		if (!TextUtils.isEmpty(features)) {
			addSectionTitle(this, "酒店特色");
			addIntroText(this, features);
		}
		if (!TextUtils.isEmpty(tips)) {
			addSectionTitle(this, "酒店小贴士");
			addIntroText(this, tips);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_introduction);
		Intent intent = getIntent();
		// A missing extra leaves the field null, and showIntroduction then skips that section.
		facilities = intent.getStringArrayListExtra("intent_hotel_introduction_facilities");
		introduction = intent.getStringExtra("intent_hotel_introduction_introduction");
		features = intent.getStringExtra("intent_hotel_introduction_features");
		tips = intent.getStringExtra("INTENT_HOTEL_INTRODUCTION_TIPS_STR");
		setTitleText("酒店简介");
		// This must run before showIntroduction, because addFacilities reads facilityIconResIds.
		initFacilityIcons();
		showIntroduction();
	}
}
