/*
 * Once-a-second tick for the splash countdown. Each run schedules the next run, sends an empty
 * message to CountdownHandler, and decrements countdown.
 */
package com.garveno.hotel.start.activity;

import com.garveno.hotel.common.util.LogUtil;

class CountdownRunnable implements Runnable {
    final SplashActivity splashActivity;

    CountdownRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        LogUtil.logDebug("main", "------------>runnable");
        splashActivity.countdownHandler.postDelayed(this, 1000); // run again in 1 second
        splashActivity.countdownHandler.sendEmptyMessage(1);
        // The decrement follows sendEmptyMessage. The message is handled only after run returns on
        // the same looper, so it sees the new value.
        splashActivity.countdown--;
    }
}
