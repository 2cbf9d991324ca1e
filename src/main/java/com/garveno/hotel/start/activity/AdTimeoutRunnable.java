/*
 * Runs 2000 ms after SplashActivity.onCreate and decides between showing the ad and leaving the
 * splash at once. If AdImageTarget has already set adReady, it displays adDrawable, reveals the
 * skip text and starts the countdown. Otherwise it opens GuideActivity when no value is stored
 * under "flag", or MainActivity when one is, and finishes the splash.
 */
package com.garveno.hotel.start.activity;

import android.content.Intent;
import android.view.View;

import com.garveno.hotel.common.data.AppStartSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.main.activity.MainActivity;

class AdTimeoutRunnable implements Runnable {
    final SplashActivity splashActivity;

    AdTimeoutRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        LogUtil.logDebug("main", "------------>myRunnable");
        if (splashActivity.adReady) {
            splashActivity.adImage.setImageDrawable(splashActivity.adDrawable);
            splashActivity.skipText.setVisibility(View.VISIBLE);
            // Drops any pending copy of this runnable so the ad branch is not entered twice.
            SplashActivity.delayHandler.removeCallbacks(this);
            // Delay 0 starts the first countdown tick right away on delayHandler;
            // CountdownRunnable reposts later ticks on countdownHandler.
            SplashActivity.delayHandler.postDelayed(splashActivity.countdownTask, 0);
        } else {
            // 广告图片还没有下载完成，直接跳过，不允许播放
            if (AppStartSession.isEmpty(splashActivity, "flag")) {
                // 空了就要
                Intent intent = new Intent(splashActivity, GuideActivity.class);
                splashActivity.startActivity(intent);
                splashActivity.finish();
            } else {
                Intent intent = new Intent(splashActivity, MainActivity.class);
                splashActivity.startActivity(intent);
                splashActivity.finish();
            }
        }
    }
}
