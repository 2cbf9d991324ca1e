/*
 * Supplies ImageView pages for a looping pager of hotel images. createView makes a placeholder
 * page at CENTER scale, and bindView starts a Glide load of the item's path into a
 * GlideImageTarget and adds a tap handler that toggles the page's scale type.
 */
package com.garveno.hotel.main.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.view.viewpager.LoopPagerAdapter;
import com.garveno.hotel.main.model.entity.HotelImageEntity;

/**
 * 图片循环播放适配器
 */

class ImageLoopAdapter extends LoopPagerAdapter<HotelImageEntity> {

	public ImageLoopAdapter(final Context context) {
		super(context);
	}

	@Override
	protected void bindView(View view, int position, final HotelImageEntity item) {
		final ImageView iv = (ImageView) view;
		// dontAnimate makes the loaded image replace the placeholder without Glide's transition
		// animation.
		Glide.with(context).load(item.getPath()).dontAnimate().into(new GlideImageTarget(this, iv));

		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageView clicked = (ImageView) v;
				// A tap on a fitted image switches to CENTER, which shows it unscaled and centred;
				// any other scale type returns to FIT_CENTER.
				clicked.setScaleType(clicked.getScaleType() == ImageView.ScaleType.FIT_CENTER ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
			}
		});
	}

	@Override
	protected View createView(int position) {
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.CENTER);
		iv.setImageResource(R.drawable.image_banner_placeholder);
		return iv;
	}
}
