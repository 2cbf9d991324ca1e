package com.garveno.hotel.main.activity;

import com.garveno.ptr.PtrFrameLayout;
import com.garveno.ptr.PtrRefreshHandler;

/**
 * A pull-to-refresh gesture reloads the hotel detail by calling onRetry(true) on the activity.
 */
class HotelDetailRefreshHandler extends PtrRefreshHandler {

        final HotelDetailActivity activity;

        HotelDetailRefreshHandler(HotelDetailActivity act) {
            activity = act;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
          activity.onRetry(true);
        }
}
