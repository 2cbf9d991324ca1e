/*
 * Supplies the pages of the hotel detail banner on top of LoopPagerAdapter: createView makes a
 * bare centre-cropped ImageView and bindView fills it for one BannerItem. Tapping any page posts a
 * RoomImageEvent with no room id on the default EventBus, and HotelDetailActivity turns that into
 * the image screen for the whole hotel.
 */
package com.garveno.hotel.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.view.viewpager.LoopPagerAdapter;
import com.garveno.hotel.main.event.RoomImageEvent;

class BannerAdapter extends LoopPagerAdapter<BannerItem> {
    public BannerAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    protected void bindView(View view, int position, final BannerItem item) {
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide shows the shadow drawable until the image at the item's URL has loaded.
        Glide.with(context).load(item.imageUrl).placeholder(R.drawable.img_banner_shadow).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                de.greenrobot.event.EventBus.getDefault().post(new RoomImageEvent());
            }
        });
    }
}
