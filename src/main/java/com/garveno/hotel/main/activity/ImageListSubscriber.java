/*
 * Fills the hotel image gallery from the image-list reply: a non-empty list goes to the adapter,
 * the adapter is attached to viewPager, the overlay and title appear, backButton hides, and the
 * counter starts at the first image. It extends rx.Subscriber directly, so no base subscriber sees
 * its events.
 */
package com.garveno.hotel.main.activity;

import android.view.View;

import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.ModelResultUtil;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.main.model.HotelImageModel;
import com.garveno.hotel.main.model.entity.HotelImageEntity;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 图片加载订阅事件
 */

class ImageListSubscriber extends Subscriber {
	final HotelImageActivity activity;

	ImageListSubscriber(final HotelImageActivity activity) {
		this.activity = activity;
	}

	/**
	 * A null reply or an empty list leaves the screen as it is. A failed load shows a toast and
	 * also keeps the current views.
	 */
	public void onImagesLoaded(final HotelImageModel result) {
		if (result != null) {
			ModelResultUtil.showErrorToast(activity, result);
			ArrayList<HotelImageEntity> lst = result.getData();
			if (!ListUtil.isEmpty(lst)) {
				activity.overlayView.setVisibility(View.VISIBLE);
				activity.titleView.setVisibility(View.VISIBLE);
				activity.backButton.setVisibility(View.GONE);
				activity.adapter.setItems(lst);
				// The adapter is set after setItems so the pager builds its pages from the new
				// list.
				activity.viewPager.setAdapter(activity.adapter);
				// The counter starts at the first image; for example, 12 images give "1/12", and
				// ImagePageChangeListener updates it on later pages.
				activity.countView.setText("1/" + lst.size());
			}
		}
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		ToastUtil.show(activity, "图片加载失败");
	}

	@Override
	public void onNext(Object result) {
		onImagesLoaded((HotelImageModel) result);
	}
}
