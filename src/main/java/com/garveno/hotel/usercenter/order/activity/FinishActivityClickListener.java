/*
 * Dialog button listener that closes the given WFCancelOrderActivity, whichever button index it
 * receives.
 */
package com.garveno.hotel.usercenter.order.activity;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
    WFCancelOrderActivity activity;

    FinishActivityClickListener(WFCancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
