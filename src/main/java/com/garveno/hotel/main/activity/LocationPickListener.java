/*
 * Forwards the index chosen in the map-app picker dialog to HotelLocationActivity.openMapApp and
 * leaves the dialog open.
 */
package com.garveno.hotel.main.activity;

import android.app.Dialog;

import com.garveno.hotel.common.view.dialog.OnItemSelectListener;

/**
 * 位置选择监听
 */

class LocationPickListener implements OnItemSelectListener {
	final HotelLocationActivity activity;

	LocationPickListener(final HotelLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(Dialog dialog, int which) {
		activity.openMapApp(which);
	}
}
