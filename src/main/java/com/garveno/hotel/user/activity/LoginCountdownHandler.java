/*
 * Runs the verification-code countdown for LoginActivity through what-1 messages sent one second
 * apart. The counter and the two text views are static fields on LoginActivity. The activity is
 * held weakly, so a message that arrives after it is gone does nothing.
 */
package com.garveno.hotel.user.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.LogUtil;

import java.lang.ref.WeakReference;

class LoginCountdownHandler extends Handler {
    private WeakReference<Activity> activityRef;

    public LoginCountdownHandler(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.activityRef.get() != null) {
            // Any message other than what 1 resets the counter and restores the button at once
            // without changing its text. The again-text is set only when a what-1 countdown runs
            // out. From 60, the countdown shows 59 through 1 and then resets.
            if (msg.what != 1 || LoginActivity.countdownSeconds <= 1) {
                LoginActivity.countdownSeconds = 60;
                if (msg.what == 1) {
                    LoginActivity.tvGetVcode.setText(R.string.text_get_vcode_again);
                }
                LoginActivity.tvGetVcode.setVisibility(View.VISIBLE);
                LoginActivity.tvVcodeCountdown.setVisibility(View.GONE);
                return;
            }
            LoginActivity.countdownSeconds = LoginActivity.countdownSeconds - 1;
            LoginActivity.tvGetVcode.setVisibility(View.GONE);
            LoginActivity.tvVcodeCountdown.setVisibility(View.VISIBLE);
            LoginActivity.tvVcodeCountdown.setText("" + LoginActivity.countdownSeconds);
            LogUtil.logError(LoginActivity.class.getSimpleName(), "" + LoginActivity.countdownSeconds);
            // Queues the next tick; the reset branch queues nothing.
            sendEmptyMessageDelayed(1, 1000);
        }
    }
}
