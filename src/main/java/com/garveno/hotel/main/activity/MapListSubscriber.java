/*
 * Loads hotels for the map screen. A non-empty list replaces activity.hotelItems and is drawn
 * through addHotelMarkers, an empty list toasts the reply's message, and a null reply or an error
 * toasts a network-timeout message.
 */
package com.garveno.hotel.main.activity;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ModelResultUtil;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.main.model.HotelListModel;
import com.garveno.hotel.main.model.entity.HotelItemEntity;

import java.util.ArrayList;

/**
 * 订阅事件
 */

class MapListSubscriber extends BaseSubscriber {
	final HotelMapActivity activity;

	MapListSubscriber(final HotelMapActivity activity) {
		this.activity = activity;
	}

	public void onMapListLoaded(final HotelListModel result) {
		super.onNext(result);
		if (result != null) {
			ModelResultUtil.showErrorToast(activity, result);
			ArrayList<HotelItemEntity> lst = result.getData();
			if (lst != null && !lst.isEmpty()) {
				// Clearing and refilling keeps hotelItems as the same list object, so every holder
				// of that reference sees the new hotels, and the markers are built from the shared
				// list.
				activity.hotelItems.clear();
				activity.hotelItems.addAll(lst);
				activity.addHotelMarkers(activity.hotelItems);
			} else {
				ToastUtil.show(activity, result.getMessage());
			}
		} else {
			ToastUtil.show(activity, "网络超时");
		}
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		ToastUtil.show(activity, "网络超时");
	}

	@Override
	public void onNext(Object result) {
		onMapListLoaded((HotelListModel) result);
	}
}
