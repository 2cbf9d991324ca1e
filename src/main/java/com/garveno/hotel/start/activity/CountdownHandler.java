/*
 * Main-thread handler that turns each countdown tick into UI and navigation. CountdownRunnable
 * sends a message and then decrements countdown, so this handler reads the already decremented
 * value. While the value is positive it updates the skip text. At zero it leaves the splash for
 * GuideActivity or MainActivity.
 */
package com.garveno.hotel.start.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garveno.hotel.common.data.AppStartSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.main.activity.MainActivity;

class CountdownHandler extends Handler {


    final SplashActivity splashActivity;


    CountdownHandler(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LogUtil.logDebug("main", "------------>" + splashActivity.countdown);
        // Example: with countdown starting at 4, the ticks show "3s", "2s" and "1s", and the
        // fourth tick sees 0. Negative values from later ticks change nothing.
        if (splashActivity.countdown > 0)
            splashActivity.skipText.setText(splashActivity.countdown + "s\n跳过");
        if (splashActivity.countdown == 0) {
            if (AppStartSession.isEmpty(splashActivity, "flag")) {
                // 空了就要
                Intent intent = new Intent(splashActivity, GuideActivity.class);
                splashActivity.startActivity(intent);
                splashActivity.finish();
            } else {
                // navigated is shared with the skip click. Whichever of the two opens MainActivity
                // first sets it, and the other then clears it instead of opening a second
                // MainActivity.
                if (!splashActivity.navigated) {
                    Intent intent = new Intent(splashActivity, MainActivity.class);
                    splashActivity.startActivity(intent);
                    // 跳过之后不要再有了
                    splashActivity.finish();
                    splashActivity.navigated = true;
                } else {
                    splashActivity.navigated = false;
                }
            }
        }
    }
}
