/*
 * Dialog button listener that finishes the activity held by its OrderSuccessSubscriber, whichever
 * button it is attached to.
 */
package com.garveno.hotel.order.activity;

import android.content.DialogInterface;

class OrderSuccessFinishListener implements DialogInterface.OnClickListener {
    final OrderSuccessSubscriber subscriber;

    OrderSuccessFinishListener(OrderSuccessSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        subscriber.activity.finish();
    }
}
