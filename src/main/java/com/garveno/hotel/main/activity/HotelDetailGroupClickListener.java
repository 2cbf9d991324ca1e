/*
 * Decides whether tapping a room group may expand it: rooms that are sold out or have isTs set are
 * blocked, and all other groups keep the list's normal expand and collapse.
 */
package com.garveno.hotel.main.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.garveno.hotel.main.model.entity.RoomEntity;

class HotelDetailGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final HotelDetailActivity activity;

    HotelDetailGroupClickListener(HotelDetailActivity act) {
        activity = act;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        RoomEntity room = (RoomEntity)parent.getExpandableListAdapter().getGroup(groupPosition);
        if (room != null) {
            if ((room.isSoldOut()) || (room.isTs())) {
                // Returning true consumes the click, so the list never expands this group and its
                // price rows stay hidden.
                return true;
            }
        }
        // False, also for a null group, lets ExpandableListView toggle the group as usual.
        return false;
    }
}
