/*
 * Pull-to-refresh handler for the hotel detail screen: when a pull starts, it asks the activity to
 * reload through onRetry(true).
 */
package com.garveno.hotel.main.activity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

class HotelDetailRefreshHandler extends PtrDefaultHandler {

        final HotelDetailActivity activity;

        HotelDetailRefreshHandler(HotelDetailActivity act) {
            activity = act;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
          activity.onRetry(true);
        }
}
