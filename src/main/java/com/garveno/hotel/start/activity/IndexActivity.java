/*
 * Splash screen chosen by distribution channel code. Three groups of codes each get their own
 * full-screen image, stretched to fit, and after two seconds jumpRunnable opens GuideActivity and
 * finishes this screen; any other code opens GuideActivity at once with no splash. onDestroy
 * cancels a pending jump, and onStart reapplies the full-screen flags.
 */
package com.garveno.hotel.start.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garveno.hotel.AppUtil;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;

/**
 * 根据渠道显示对应的闪屏图
 */
public class IndexActivity extends BaseActivity {

    private ImageView splashView;

    /**
     * Posted on splashView in onCreate; onDestroy removes it so it cannot open the guide after
     * this screen is gone.
     */
    private Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(IndexActivity.this, GuideActivity.class));
            IndexActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 透明状态栏, 透明底部虚拟键
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        String channel = AppUtil.getChannel();
        splashView = new ImageView(this);
        splashView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Comparing from the literal side means a null channel simply falls to the last branch.
        if ("302".equals(channel) || "337".equals(channel) || "338".equals(channel)
                || "339".equals(channel) || "340".equals(channel) || "341".equals(channel)) {
            // 360
            splashView.setImageResource(R.drawable.ic_splash_360);

        } else if ("303".equals(channel)) {
            // 腾讯
            splashView.setImageResource(R.drawable.ic_splash_tent);
        } else if ("301".equals(channel)
                || "312".equals(channel)
                || "313".equals(channel)) {
            // 百度
            splashView.setImageResource(R.drawable.ic_splash_baidu);
        } else {
            // 其他渠道不显示闪屏,直接进入引导页
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            // Returning here skips setContentView and the delayed post, so this path never
            // schedules jumpRunnable.
            return;
        }

        setContentView(splashView);

        // 2 * 1000 ms, so the splash shows for two seconds.
        splashView.postDelayed(jumpRunnable, 2 * 1000);
    }

    @Override
    protected void onDestroy() {
        if (splashView != null) {
            splashView.removeCallbacks(jumpRunnable);
            jumpRunnable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 全屏沉浸模式,隐藏底部导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Set in onStart, so the bars are hidden again each time the screen returns to the
            // front.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /*隐藏底部导航栏*/
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

}
