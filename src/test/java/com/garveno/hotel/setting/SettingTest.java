/*
 * Drives the settings screen from start to finish. A logged-in user on the home tab fills the
 * picture cache, opens settings from the gear on the 我的 tab, clears the cache, opens the about
 * page and logs out. A second test edits the server's announced version before start to see how
 * settings hints it. Each test builds its own AppRun and starts the main screen with 上海.
 */
package com.garveno.hotel.setting;

import android.webkit.WebView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.common.util.FileUtil;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.user.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the user centre's gear: cache, version hint, about page, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settingsClearTheCacheHintTheVersionOpenAboutAndLogOut() {
        AppRun app = new AppRun();
        app.startMain("上海");
        // Waiting for a recommended hotel first means its pictures are being loaded, so the cache
        // check below has something to wait for.
        app.until(() -> app.texts().contains("星澜精品酒店(外滩店)"));
        app.login("13912345678");
        // the pictures shown so far reach the cache
        app.until(() -> !"无".equals(FileUtil.getTotalCacheSize(app.current())));
        app.clickText("我的");
        app.until(() -> app.texts().contains("13912345678"));
        app.click(R.id.iv_setting);
        app.until(() -> app.current() instanceof SettingActivity);
        // the version the server announces
        assertTrue(app.texts().contains("可更新到2.6.0"));

        // clearing leaves no cache
        assertFalse(app.texts().contains("无"));
        // The assertion above shows the size was not 无 before this click, so the 无 checked
        // afterwards comes from the clearing itself.
        app.click(R.id.clearCache);
        app.clickDialogText("确定");
        // Read right after the dialog's 确定 with no wait, so the clearing and its toast complete
        // within that click.
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().contains("无"));

        app.clickText("关于我们");
        app.until(() -> app.current() instanceof AboutActivity);
        WebView page = app.current().findViewById(R.id.scrollView);
        // The about page gets the app's own version 1.0.0 as its query, not the 2.6.0 the server
        // announces.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("about.html?version=1.0.0"));
        app.back();
        app.until(() -> app.current() instanceof SettingActivity);

        app.clickText("退出登录");
        app.clickDialogText("确定");
        app.until(() -> app.current() instanceof MainActivity);
        assertEquals("注销登录成功", ShadowToast.getTextOfLatestToast());
        // logged out, the orders tab asks to log in again
        app.clickText("订单");
        app.until(() -> app.current() instanceof LoginActivity);
    }

    @Test
    public void aServerVersionWithASuffixIsStillHinted() {
        AppRun app = new AppRun();
        // Edited before startMain, so the version check at start already sees the suffixed name.
        app.withData(d -> d.getAsJsonObject("version").addProperty("versionName", "2.6.0-beta"));
        app.startMain("上海");
        app.until(() -> app.texts().contains("星澜精品酒店(外滩店)"));
        app.clickText("我的");
        app.click(R.id.iv_setting);
        app.until(() -> app.current() instanceof SettingActivity);
        assertTrue(app.texts().contains("可更新到2.6.0-beta"));
    }
}
