package com.garveno.hotel.main.fragment;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.main.adapter.HomeBannerAdapter;
import com.garveno.hotel.main.model.BannerModel;
import com.garveno.hotel.main.model.entity.BannerEntity;

import java.util.ArrayList;

/**
 * Receives a BannerModel and fills HomeFragment's banner pager, page indicator and navigation.
 */
class BannerSubscriber extends BaseSubscriber {

    final HomeFragment fragment;

    BannerSubscriber(HomeFragment fragment1) {
        super();
        fragment = fragment1;
    }

    /**
     * A null model leaves the screen unchanged. An empty list shows the static bannerImage (0 is
     * VISIBLE) and hides the pager (8 is GONE); otherwise the reverse.
     */
    public void showBanners(BannerModel bannermodel) {
        if (bannermodel != null) {
            LogUtil.logError("BannerModel", bannermodel.toString());
            ArrayList<BannerEntity.Banner> arraylist = bannermodel.getBanners();
            fragment.bannerAdapter = new HomeBannerAdapter(fragment.getActivity());
            fragment.bannerAdapter.setItems(arraylist);
            // Requires getBanners to return a non-null list.
            if (arraylist.size() == 0) {
                fragment.bannerImage.setVisibility(0);
                fragment.bannerPager.setVisibility(8);
            } else {
                fragment.bannerImage.setVisibility(8);
                fragment.bannerPager.setVisibility(0);
            }
            fragment.bannerPager.setAdapter(fragment.bannerAdapter);
            // The indicator count is set only when pageIndicator exists.
            if (fragment.pageIndicator != null) {
                int i;
                if (arraylist != null) {
                    i = arraylist.size();
                } else {
                    i = 0;
                }
                fragment.pageIndicator.setCount(i);
            }
            fragment.renderNavigation(bannermodel.getNavigations());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.logError("onError", throwable.toString());
    }

    @Override
    public void onNext(Object obj) {
        showBanners((BannerModel) obj);
    }
}
