/*
 * Dialog button listener that finishes WFCancelOrderActivity on any click; the cancel flow sets it
 * as the only button of its result dialog.
 */
package com.garveno.hotel.usercenter.order.activity;

import android.content.DialogInterface;

class FinishActivityClickListenerAlt implements DialogInterface.OnClickListener {
    WFCancelOrderActivity activity;

    FinishActivityClickListenerAlt(WFCancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
