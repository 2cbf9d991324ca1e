/*
 * Sends the "HotelDetailsRoomStart" analytics event each time a room group in the hotel detail
 * list expands, with the activity as context.
 */
package com.garveno.hotel.main.activity;

import android.widget.ExpandableListView;

import com.garveno.hotel.common.analytics.EventTracker;

class HotelDetailGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final HotelDetailActivity activity;

    HotelDetailGroupExpandListener(HotelDetailActivity act) {
        activity = act;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        EventTracker.trackEvent(activity, "HotelDetailsRoomStart");
    }
}
