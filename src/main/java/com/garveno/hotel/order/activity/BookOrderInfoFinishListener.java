/*
 * Dialog button listener that finishes the activity held by its BookOrderInfoSubscriber, whichever
 * button it is attached to.
 */
package com.garveno.hotel.order.activity;

import android.content.DialogInterface;

class BookOrderInfoFinishListener implements DialogInterface.OnClickListener {

    final BookOrderInfoSubscriber subscriber;

    BookOrderInfoFinishListener(BookOrderInfoSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        subscriber.activity.finish();
    }
}
