package com.garveno.hotel.start;

import android.content.Context;
import android.content.Intent;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.city.activity.CityListActivity;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.start.activity.GuideActivity;
import com.garveno.hotel.start.activity.SplashActivity;
import com.garveno.hotel.user.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void firstRunShowsSplashGuideAndMainTabsLaterRunsSkipTheGuide() {
        AppRun app = new AppRun();
        assertTrue(app.start(launchIntent()) instanceof SplashActivity);
        // the guide's buttons show once its video has played (after a playback error only 立即体验)
        app.until(() -> app.current() instanceof GuideActivity && app.texts().contains("重新播放"));
        app.clickText("立即体验");
        // no city chosen yet: the city list comes first
        app.until(() -> app.current() instanceof CityListActivity && app.texts().contains("上海"));
        app.clickText("上海");
        app.until(() -> app.current() instanceof MainActivity);
        // the server announces a newer version, which can be put off
        app.until(() -> app.dialogTexts().contains("稍后再说"));
        app.clickDialogText("稍后再说");
        app.clickText("发现");
        app.clickText("订单");
        // the orders tab asks a guest to log in first
        app.until(() -> app.current() instanceof LoginActivity);
        app.back();
        app.until(() -> app.current() instanceof MainActivity);
        app.clickText("我的");
        app.clickText("酒店");
        // the home tab shows the chosen city's navigation entries and recommended hotels
        app.until(() -> app.texts().contains("附近酒店") && app.texts().contains("星澜精品酒店(外滩店)"));

        app.start(launchIntent());
        app.until(() -> app.current() instanceof MainActivity);
    }
}
