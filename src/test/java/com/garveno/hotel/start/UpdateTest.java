/*
 * Covers the version check that runs when the main screen starts, with the server's version data
 * edited per test through withData before startMain. The default data announces 2.6.0, above the
 * app's 1.0.0, so a dialog offers the update. A raised minVersion removes the way to put it off.
 * Putting it off drops the hint in settings, and an equal version shows no dialog at all.
 */
package com.garveno.hotel.start;

import android.app.Activity;
import android.content.Intent;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The version check on start, the update dialog and the download of the new package. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void aNewerVersionIsOfferedOnStartAndItsPackageDownloadedAndOpened() throws Exception {
        AppRun app = new AppRun();
        app.startMain("上海");
        Activity main = app.current();
        app.until(() -> app.dialogTexts().contains("发现新版本是否更新？"));
        assertTrue(app.dialogTexts().contains("2.6.0"));
        app.clickDialogText("立即更新");
        // the package comes from the url the server announced and goes to the installer
        app.until(() -> !app.outside.isEmpty());
        Intent install = app.outside.get(0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the install intent points to must hold exactly the body served for the
        // announced package path.
        assertEquals("stand-in package apk/hotel-2.6.0.apk", Files.readString(Path.of(install.getData().getPath())));
        // Handing the package to the installer also finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void anAppOlderThanTheLeastVersionMustUpdate() {
        AppRun app = new AppRun();
        // 2.0.0 is above the installed 1.0.0, so the dialog may offer only the forced upgrade.
        app.withData(d -> d.getAsJsonObject("version").addProperty("minVersion", "2.0.0"));
        app.startMain("上海");
        app.until(() -> app.dialogTexts().contains("立即升级到最新版本"));
        assertFalse(app.dialogTexts().contains("稍后再说"));
    }

    @Test
    public void anOfferPutOffIsNoLongerHintedInSettings() {
        AppRun app = new AppRun();
        app.startMain("上海");
        app.until(() -> app.dialogTexts().contains("稍后再说"));
        app.clickDialogText("稍后再说");
        assertTrue(app.dialogTexts().isEmpty());
        app.clickText("我的");
        app.click(R.id.iv_setting);
        app.until(() -> app.current() instanceof SettingActivity);
        // Once the update is put off, settings shows the installed version instead of the 可更新到
        // hint that SettingTest sees.
        assertTrue(app.texts().contains("当前版本1.0.0"));
    }

    @Test
    public void noNewerVersionOffersNothingAndSettingsSaysSo() {
        AppRun app = new AppRun();
        // Equal to the installed version, so the check finds nothing newer.
        app.withData(d -> d.getAsJsonObject("version").addProperty("versionName", "1.0.0"));
        app.startMain("上海");
        app.until(() -> app.texts().contains("星澜精品酒店(外滩店)"));
        assertTrue(app.dialogTexts().isEmpty());
        app.clickText("我的");
        app.click(R.id.iv_setting);
        app.until(() -> app.current() instanceof SettingActivity);
        assertTrue(app.texts().contains("当前版本1.0.0"));
        app.click(R.id.updata);
        assertEquals("当前是最新版本！", ShadowToast.getTextOfLatestToast());
    }
}
