/*
 * Handles the city-list reply for MainActivity by looking up the activity's currentCity in the
 * list, storing the result in locatedCity, and offering a city switch only when that city has
 * hotels; errors go to BaseSubscriber alone.
 */
package com.garveno.hotel.main.activity;

import com.garveno.hotel.city.model.CityListModel;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ModelResultUtil;

/**
 * 城市切换事件
 */

class CitySubscriber extends BaseSubscriber {
	final MainActivity activity;

	CitySubscriber(final MainActivity activity) {
		this.activity = activity;
	}

	public void onCityListLoaded(final CityListModel result) {
		super.onNext(result);
		if (result != null) {
			ModelResultUtil.showErrorToast(activity, result);
			// locatedCity is overwritten even when the lookup yields null, so a match from an
			// earlier reply does not linger.
			activity.locatedCity = result.findCityByName(activity.currentCity);
			if (activity.locatedCity != null && activity.locatedCity.isHasHotel()) {
				activity.showSwitchCityDialog();
			}
		}
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
	}

	@Override
	public void onNext(Object result) {
		onCityListLoaded((CityListModel) result);
	}
}
