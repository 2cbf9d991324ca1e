/*
 * Splash screen that requests a start-up ad sized to the screen and waits 2000 ms. It then either
 * shows the ad with a skippable countdown or leaves at once. AdSubscriber and AdImageTarget fill
 * adReady and adDrawable, and AdTimeoutRunnable reads them on delayHandler. CountdownRunnable and
 * CountdownHandler tick countdown once a second and navigate when it reaches zero, and a click on
 * the skip text navigates early. The target is GuideActivity while AppStartSession has no value
 * under "flag", otherwise MainActivity. navigated stops the click and the countdown from both
 * opening MainActivity.
 */
package com.garveno.hotel.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.garveno.hotel.AppEnv;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.data.AppStartSession;
import com.garveno.hotel.common.util.AppUtil;
import com.garveno.hotel.common.util.LocationHelper;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.start.request.StartAdRequest;

import rx.Subscriber;

public class SplashActivity extends BaseActivity {

    /**
     * Static, so a newer SplashActivity's onCreate replaces the handler an older instance used.
     */
    static WeakActivityHandler delayHandler;
    ImageView adImage;
    GlideDrawable adDrawable;
    TextView skipText;
    private StartAdRequest adRequest;
    /**
     * 是否已经启动过界面之类的
     */
    boolean navigated = false;
    /**
     * 暂停
     */
    private boolean paused = false;

    /**
     * 图片是否准备好
     */
    boolean adReady = false;

    /**
     * 倒计时
     */
    int countdown = 4;

    /**
     * Both fields run on the main thread. With countdown at 4, the ticks show 3, 2 and 1 one
     * second apart, and the fourth tick, three seconds after the first, navigates.
     */
    Handler countdownHandler = new CountdownHandler(this);
    Runnable countdownTask = new CountdownRunnable(this);

    private Runnable adTimeoutTask = new AdTimeoutRunnable(this);

    private Subscriber createAdSubscriber() {

        return new AdSubscriber(this);
    }

    public void loadAd() {
        // 获取视图的宽和高
        WindowManager windowManager = getWindowManager();
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();

        LogUtil.logError("main", "getAD");
        // The request object is created once and reused if loadAd runs again; each call refreshes
        // the size.
        if (adRequest == null) {
            adRequest = new StartAdRequest();
        }
        adRequest.setHeight(height);
        adRequest.setWidth(width);
        adRequest.loadFromRemote(createAdSubscriber());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adImage = (ImageView) findViewById(R.id.iv_activity_splash_ad);


        // For these three distribution channels the ad view starts with a no-ad background image;
        // the ad request below still runs.
        if (AppEnv.Channel.CHANNEL_312_MARKET_BAIDU.channelId.equals(AppUtil.getChannel()) ||
                AppEnv.Channel.CHANNEL_301_MAKET_91.channelId.equals(AppUtil.getChannel()) ||
                AppEnv.Channel.CHANNEL_313_MARKET_ANDROID.channelId.equals(AppUtil.getChannel())) {
            adImage.setImageResource(R.mipmap.welcome_background_no_ad);
        }

        skipText = (TextView) findViewById(R.id.tv_activity_splash_skip);
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStartSession.isEmpty(SplashActivity.this, "flag")) {
                    // 空了就要
                    Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // The first path to open MainActivity sets navigated. A second click with it
                    // set clears it and stops further ticks instead.
                    if (!navigated) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        // 跳过之后不要再有了
                        finish();
                        navigated = true;
                    } else {
                        navigated = false;
                        // 取消
                        countdownHandler.removeCallbacks(countdownTask);
                    }
                }

                EventTracker.trackEvent(SplashActivity.this, "StartSkip");
            }
        });

        loadAd();

        ButterKnife.bind(this);

        LocationHelper.getInstance(this).startLocation();

        // 延时
        delayHandler = new WeakActivityHandler(this);
        // The 2000 ms delay is how long the ad image has to download before AdTimeoutRunnable
        // decides.
        delayHandler.postDelayed(adTimeoutTask, 2000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both tasks stops a pending timeout or tick from navigating after the activity
        // is gone.
        delayHandler.removeCallbacks(adTimeoutTask);
        countdownHandler.removeCallbacks(countdownTask);
    }
}
