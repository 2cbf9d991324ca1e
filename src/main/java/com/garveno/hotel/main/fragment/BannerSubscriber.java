/*
 * Receives a BannerModel through onNext and pushes it into HomeFragment's banner area. It builds a
 * new HomeBannerAdapter for the banner list, switches between the static image and the pager, sets
 * the page indicator's count and hands the navigation entries to renderNavigation. Errors are only
 * logged. The subscriber writes straight into the fragment's fields, so those views must already
 * exist when data arrives.
 */
package com.garveno.hotel.main.fragment;

import android.view.View;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.main.adapter.HomeBannerAdapter;
import com.garveno.hotel.main.model.BannerModel;
import com.garveno.hotel.main.model.entity.BannerEntity;

import java.util.ArrayList;

class BannerSubscriber extends BaseSubscriber {

    final HomeFragment fragment;

    BannerSubscriber(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * A null model leaves the screen unchanged. An empty list shows the static bannerImage and
     * hides the pager; otherwise the reverse.
     */
    public void showBanners(BannerModel model) {
        if (model != null) {
            LogUtil.logError("BannerModel", model.toString());
            ArrayList<BannerEntity.Banner> banners = model.getBanners();
            // A fresh adapter is made for each emission, replacing the previous one rather than
            // updating it.
            fragment.bannerAdapter = new HomeBannerAdapter(fragment.getActivity());
            fragment.bannerAdapter.setItems(banners);
            if (banners.size() == 0) {
                fragment.bannerImage.setVisibility(View.VISIBLE);
                fragment.bannerPager.setVisibility(View.GONE);
            } else {
                fragment.bannerImage.setVisibility(View.GONE);
                fragment.bannerPager.setVisibility(View.VISIBLE);
            }
            fragment.bannerPager.setAdapter(fragment.bannerAdapter);
            // The indicator may be absent, so its count is set only when it exists; three banners
            // give a count of 3.
            if (fragment.pageIndicator != null) {
                int count;
                if (banners != null) {
                    count = banners.size();
                } else {
                    count = 0;
                }
                fragment.pageIndicator.setCount(count);
            }
            // Navigation entries are rendered whether or not there are any banners.
            fragment.renderNavigation(model.getNavigations());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.logError("onError", throwable.toString());
    }

    @Override
    public void onNext(Object obj) {
        // The cast expects every emitted item to be a BannerModel; any other type throws
        // ClassCastException.
        showBanners((BannerModel) obj);
    }
}
