/*
 * Opens the booking screen for a tapped price row in the hotel detail room list. The tapped child
 * is read back from the list's adapter as a PriceEntity, and only its price id goes to
 * BookOrderActivity as an extra.
 */
package com.garveno.hotel.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.garveno.hotel.main.model.entity.PriceEntity;
import com.garveno.hotel.order.activity.BookOrderActivity;

class HotelDetailChildClickListener implements ExpandableListView.OnChildClickListener {

    final HotelDetailActivity activity;

    HotelDetailChildClickListener(HotelDetailActivity act) {
        activity = act;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // The cast expects the adapter's children to be PriceEntity objects; any other child type
        // would throw ClassCastException here.
        PriceEntity price = (PriceEntity)parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        if (price != null) {
            Intent intent = new Intent();
            intent.setClass(activity, BookOrderActivity.class);
            intent.putExtra("intent_book_order_price_id", price.getPriceId());
            activity.startActivity(intent);
        }
        // True marks the click as handled even when no price was found, so the list adds no
        // default handling.
        return true;
    }
}
