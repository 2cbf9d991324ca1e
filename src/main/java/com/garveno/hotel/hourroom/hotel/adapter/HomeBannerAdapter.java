/*
 * Shows banner entities as stretched images in a looping pager and turns a tap on a banner into
 * navigation. createView builds a bare ImageView for each page. bindView loads the banner photo
 * into it over a rectangular placeholder and attaches a click listener. onBannerClick then picks
 * the destination from the banner's action type and logs the tap.
 */
package com.garveno.hotel.hourroom.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.common.view.viewpager.LoopPagerAdapter;
import com.garveno.hotel.hourroom.data.entity.BannerEntity;

public class HomeBannerAdapter extends LoopPagerAdapter<BannerEntity> {

    public HomeBannerAdapter(Context context) {
        super(context);

    }

    @Override
    protected void bindView(View view, int position,final BannerEntity entity) {
        final ImageView imageView = (ImageView)view;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context)
                .load(entity.getPhotoUrl())
                .placeholder(R.drawable.placeholder_rect_color5)
                .into(imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entity != null){
                    onBannerClick(entity);
                }
            }
        });
    }

    @Override
    protected View createView(int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Action type "1" opens a web view and "2" a hotel detail screen, each given the action code;
     * "3" opens a hotel list with the code and the banner name. Any other type navigates nowhere
     * but is still logged. A null type or code returns before logging.
     */
    private void onBannerClick(BannerEntity entity) {
        String type = entity.getActionType();
        String target = entity.getActionCode();
        if (type == null || target == null) {
            return;
        }
        switch (type) {
            case "1":
                UIHelper.openWebView(context, target, entity.getName());
                break;
            case "2":
                UIHelper.startHotelDetail(context, target);
                break;
            case "3":
                UIHelper.openHotelList(context, target, entity.getName());
                break;
        }
        DFBMobclickAgent.onEvent(context, "HomeBanner");
    }
}
