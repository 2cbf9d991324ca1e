/*
 * Drives the resend countdown on LoginActivity2 by sending itself a what-1 message once a second.
 * The state lives in static fields of LoginActivity2: the counter and the two text views. The
 * activity is held only through a weak reference, so a message that arrives after it is collected
 * does nothing.
 */
package com.garveno.hotel.user.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garveno.hotel.common.util.LogUtil;

import java.lang.ref.WeakReference;

class CaptchaCountdownHandler extends Handler {
    private WeakReference<Activity> activityRef;

    public CaptchaCountdownHandler(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message with any other what is ignored, and no further message is queued.
        if (this.activityRef.get() != null && msg.what == 1) {
            // Starting from 60, the displayed values run from 59 down to 1. The message after 1
            // resets the counter to 60 and swaps the countdown view back for the get-code button.
            if (LoginActivity2.countdownSeconds <= 1) {
                LoginActivity2.countdownSeconds = 60;
                LogUtil.logError(LoginActivity2.class.getSimpleName(), "倒计时结束");
                LoginActivity2.tvGetVcode.setText("再次获取");
                LoginActivity2.tvGetVcode.setVisibility(View.VISIBLE);
                LoginActivity2.tvVcodeCountdown.setVisibility(View.GONE);
                return;
            }
            LoginActivity2.countdownSeconds = LoginActivity2.countdownSeconds - 1;
            LoginActivity2.tvGetVcode.setVisibility(View.GONE);
            LoginActivity2.tvVcodeCountdown.setVisibility(View.VISIBLE);
            LoginActivity2.tvVcodeCountdown.setText("" + LoginActivity2.countdownSeconds);
            LogUtil.logError(LoginActivity2.class.getSimpleName(), "" + LoginActivity2.countdownSeconds);
            // Re-arms the tick. The chain stops only in the reset branch or once the activity is
            // gone.
            sendEmptyMessageDelayed(1, 1000);
        }
    }
}
