/*
 * Dialog button listener that finishes the activity held by its OrderChargeSubscriber, whichever
 * button it is attached to.
 */
package com.garveno.hotel.order.activity;

import android.content.DialogInterface;

class OrderChargeFinishListener implements DialogInterface.OnClickListener {

    final OrderChargeSubscriber subscriber;

    OrderChargeFinishListener(OrderChargeSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        subscriber.activity.finish();
    }
}
