/*
 * Handler that keeps only a weak reference to its activity. Runnables posted with postDelayed run
 * directly and never reach handleMessage, and handleMessage itself acts on no message code.
 */
package com.garveno.hotel.start.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakActivityHandler extends Handler {
    private WeakReference<Activity> activityRef;

    public WeakActivityHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activityRef.get() != null) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    }
}
