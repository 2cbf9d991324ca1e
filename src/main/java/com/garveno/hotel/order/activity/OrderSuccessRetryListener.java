/*
 * Dialog button listener that calls onRetry(true) on the activity held by its
 * OrderSuccessSubscriber.
 */
package com.garveno.hotel.order.activity;

import android.content.DialogInterface;

class OrderSuccessRetryListener implements DialogInterface.OnClickListener {
    final OrderSuccessSubscriber subscriber;

    OrderSuccessRetryListener(OrderSuccessSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        subscriber.activity.onRetry(true);
    }
}
