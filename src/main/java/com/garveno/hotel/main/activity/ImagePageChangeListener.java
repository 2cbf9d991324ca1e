/*
 * Keeps the gallery controls in step with the pager: while scrolling it rotates arrowView by the
 * scroll offset, and on selection it shows the item's name and a 1-based counter. It reads items
 * from activity.adapter, which ImageListSubscriber fills.
 */
package com.garveno.hotel.main.activity;

import android.support.v4.view.ViewPager;

import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.main.model.entity.HotelImageEntity;

import java.util.List;

/**
 * 滑动图片切换
 */

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
	final HotelImageActivity activity;

	ImagePageChangeListener(final HotelImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The pivot is reset to the view's current centre on every callback, using integer halves
		// of its width and height.
		activity.arrowView.setPivotX(activity.arrowView.getWidth() / 2);
		activity.arrowView.setPivotY(activity.arrowView.getHeight() / 2);
		// positionOffset runs from 0 up to just under 1, so the arrow turns up to 90 degrees;
		// halfway between two pages gives 45.
		activity.arrowView.setRotation(90 * positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		List<HotelImageEntity> lst = activity.adapter.getItems();
		// Positions past the end of the list are ignored; for example, position 5 with 5 items
		// changes nothing.
		if (!ListUtil.isEmpty(lst) && lst.size() > position) {
			HotelImageEntity item = lst.get(position);
			if (item != null) {
				activity.titleView.setText(item.getName());
				// position is 0-based, so the third page of 8 reads "3/8".
				activity.countView.setText(position + 1 + "/" + lst.size());
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
