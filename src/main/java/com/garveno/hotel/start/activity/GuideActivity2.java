/*
 * Alternative guide built on a ViewPager with three pages and a row of indicator images, one per
 * page. The disabled image marks the current page. onCreate builds the pages before the
 * indicators, and onPageSelected moves the disabled mark through updateIndicator.
 */
package com.garveno.hotel.start.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.start.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity2 extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ViewPagerAdapter adapter;

    private List<View> pages;
    private ImageView[] indicators;

    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide2);
        // Must come before initIndicators, which sizes the indicator array from pages.
        initPages();
        initIndicators();
    }

    private void updateIndicator(int position) {
        // Ignores positions outside the page list and a repeat of the current page. Example:
        // moving from page 0 to page 2 disables indicators[2], re-enables indicators[0] and sets
        // currentPage to 2.
        if(position < 0 || position > pages.size() - 1 || currentPage == position){
            return;
        }
        indicators[position].setEnabled(false);
        indicators[currentPage].setEnabled(true);

        currentPage = position;
    }

    private void initPages() {
        // 解析视图
        LayoutInflater inflater = LayoutInflater.from(this);
        pages = new ArrayList<>();
        // Pages appear in list order: layout_page_1, then layout_page_3, then layout_page_2.
        pages.add(inflater.inflate(R.layout.layout_page_1, null));
        pages.add(inflater.inflate(R.layout.layout_page_3, null));
        pages.add(inflater.inflate(R.layout.layout_page_2, null));

        adapter = new ViewPagerAdapter(pages, this);

        viewPager = (ViewPager) findViewById(R.id.vp_activity_guide_container);

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    private void initIndicators(){
        LinearLayout indicatorsView = (LinearLayout) findViewById(R.id.ll_activity_guide2_title);
        // The indicator row must hold an ImageView child for each page index, or the cast or
        // setEnabled fails.
        indicators = new ImageView[pages.size()];

        for(int i=0; i<pages.size(); i++){
            indicators[i] = (ImageView) indicatorsView.getChildAt(i);
            indicators[i].setEnabled(true);
        }

        currentPage = 0;
        // Page 0 starts as the marked page.
        indicators[currentPage].setEnabled(false);
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
