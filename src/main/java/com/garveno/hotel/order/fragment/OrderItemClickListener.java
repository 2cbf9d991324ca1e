/*
 * Opens OrderDetailActivity for a tapped list row, passing the order id under
 * intent_order_detail_order_id, and records an OrderSeeDetailed analytics event.
 */
package com.garveno.hotel.order.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garveno.hotel.order.activity.OrderDetailActivity;
import com.garveno.hotel.order.model.entity.OrderItemEntity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderListFragment fragment;

    OrderItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the list view's own adapter at the tapped position; a null item
        // opens nothing and records no event.
        OrderItemEntity item = (OrderItemEntity) parent.getAdapter().getItem(position);
        if (item != null) {
            Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
            intent.putExtra("intent_order_detail_order_id", item.getOrderId());
            fragment.getActivity().startActivity(intent);
            com.garveno.hotel.common.analytics.EventTracker.trackEvent(fragment.getActivity(), "OrderSeeDetailed");
        }
    }

}
