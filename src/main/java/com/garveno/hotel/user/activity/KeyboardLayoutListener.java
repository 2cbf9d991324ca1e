/*
 * Watches layout changes on a LoginActivity2 view and posts a BoolEvent on the EventBus: true when
 * the soft keyboard appears, false when it goes away.
 */
package com.garveno.hotel.user.activity;

import android.view.View;

import com.garveno.hotel.common.event.BoolEvent;
import com.garveno.hotel.common.util.LogUtil;

class KeyboardLayoutListener implements View.OnLayoutChangeListener {
    final LoginActivity2 activity;

    KeyboardLayoutListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A large shift of the bottom edge means the soft keyboard was shown or hidden
        if (bottom - oldBottom < -200) {
            de.greenrobot.event.EventBus.getDefault().post(new BoolEvent(true));
            LogUtil.logError(this.activity.simpleName, "show");
        } else if (bottom - oldBottom > 200) {
            de.greenrobot.event.EventBus.getDefault().post(new BoolEvent(false));
            LogUtil.logError(this.activity.simpleName, "hide");
        }
    }
}
