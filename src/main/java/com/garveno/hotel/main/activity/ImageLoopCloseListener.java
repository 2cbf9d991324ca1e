/*
 * Finishes the image screen on a tap by casting the adapter's context to Activity, so that context
 * must be an Activity.
 */
package com.garveno.hotel.main.activity;

import android.app.Activity;
import android.view.View;

class ImageLoopCloseListener implements View.OnClickListener {
    final ImageLoopAdapter adapter;

    ImageLoopCloseListener(ImageLoopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((Activity) adapter.context).finish();
    }
}
