/*
 * Shows a captioned and counted image carousel for the hotel detail header. The constructor
 * inflates the layout into this frame, wires a BannerAdapter and a BannerPageListener to the
 * LoopViewPager, and hides the arrow. setDatas then refills the shared items list, hands it to the
 * adapter and resets the caption and counter, and after that the listener updates them as pages
 * change.
 */
package com.garveno.hotel.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.viewpager.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店详情用的轮播
 */
public class HotelDetailBanner extends FrameLayout {
    ImageView arrowView;
    /**
     * The same list instance goes to the adapter and is read by BannerPageListener, so it is
     * cleared and refilled rather than replaced.
     */
    List<BannerItem> items;
    private LoopViewPager viewPager;
    private BannerAdapter adapter;
    TextView titleView;
    TextView countView;

    public HotelDetailBanner(Context context) {
        this(context, null);
    }

    public HotelDetailBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelDetailBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_hotel_detail_banner, this, true);
        viewPager = (LoopViewPager) findViewById(R.id.id_viewpager);
        arrowView = (ImageView) findViewById(R.id.id_iv_detail_banner_arrow);
        arrowView.setVisibility(GONE);
        titleView = (TextView) findViewById(R.id.id_tv_detail_banner_content);
        countView = (TextView) findViewById(R.id.id_tv_detail_banner_count);
        items = new ArrayList<>();
        adapter = new BannerAdapter(context);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new BannerPageListener(this));
    }

    public void setDatas(List<BannerItem> result) {
        // The arrow becomes visible on every call, even when the result is null or empty.
        arrowView.setVisibility(View.VISIBLE);
        if (result == null || result.isEmpty()) {
            items.clear();
            adapter.setItems(items);
            viewPager.setAdapter(adapter);
            titleView.setText("");
            // An empty result leaves no caption and a "0/0" counter.
            countView.setText("0/0");
        } else {
            items.clear();
            items.addAll(result);
            adapter.setItems(items);
            viewPager.setAdapter(adapter);
            titleView.setText(result.get(0).title);
            // Caption and counter start at the first item, e.g. three items give "1/3".
            countView.setText("1/" + items.size());
        }
    }

}
