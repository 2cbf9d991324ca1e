/*
 * Feeds banner images into a looping pager. createView builds a bare ImageView for each page, and
 * bindView loads the banner photo into it with Glide and attaches a click handler.
 * handleBannerClick then turns the banner's action type and code into navigation. The context
 * field inherited from LoopPagerAdapter serves image loading, navigation and event tracking.
 */
package com.garveno.hotel.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.util.ActivityNavigator;
import com.garveno.hotel.common.view.viewpager.LoopPagerAdapter;
import com.garveno.hotel.main.model.entity.BannerEntity;

public class HomeBannerAdapter extends LoopPagerAdapter<BannerEntity.Banner> {

    public HomeBannerAdapter(Context context) {
        super(context);
    }
    @Override
    protected View createView(int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    protected void bindView(View view, int position, final BannerEntity.Banner banner) {
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        Glide.with(context)
                .load(banner.getPhotoUrl())
                .placeholder(R.drawable.placeholder_banner)
                .into(imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (banner != null) {
                    handleBannerClick(banner);
                }
            }
        });
    }
    /**
     * Action types "1", "2" and "3" open a web page, a hotel detail or a hotel list, each getting
     * the action code through the matching ActivityNavigator call.
     */
    private void handleBannerClick(BannerEntity.Banner banner) {
        String actionType = banner.getActionType();
        String actionCode = banner.getActionCode();
        // A banner missing either field does nothing and is not tracked.
        if (actionType == null || actionCode == null) {
            return;
        }
        switch (actionType) {
            case "1":
                ActivityNavigator.openWebPage(context, actionCode, banner.getName());
                break;
            case "2":
                ActivityNavigator.openHotelDetail(context, actionCode);
                break;
            case "3":
                ActivityNavigator.openHotelList(context, actionCode, banner.getName());
                break;
        }
        // Reached for any type, including unknown ones that open nothing, so every click with both
        // fields set is counted.
        EventTracker.trackEvent(context, "HomeBanner");
    }

}
