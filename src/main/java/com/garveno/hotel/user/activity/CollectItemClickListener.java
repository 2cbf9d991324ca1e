/*
 * Opens HotelDetailActivity for a tapped favourite, passing its hotel code under the extra
 * "INTENT_HOTEL_CODE".
 */
package com.garveno.hotel.user.activity;

import android.content.Intent;

import com.garveno.hotel.common.view.recyclerview.OnItemClickListener;
import com.garveno.hotel.main.activity.HotelDetailActivity;

class CollectItemClickListener implements OnItemClickListener {
    final UserCollectionActivity activity;

    CollectItemClickListener(UserCollectionActivity userCollectionActivity) {
        this.activity = userCollectionActivity;
    }

    @Override
    public void onItemClick(int position) {
        // Taps are ignored in edit mode and for positions outside activity.collections. The
        // position is used directly as an index into that list.
        if (!this.activity.adapter.isEditMode() && position >= 0 && position < this.activity.collections.size()) {
            String code = this.activity.collections.get(position).getHotelCode();
            Intent intent = new Intent(this.activity, HotelDetailActivity.class);
            intent.putExtra("INTENT_HOTEL_CODE", code);
            this.activity.startActivity(intent);
        }
    }
}
