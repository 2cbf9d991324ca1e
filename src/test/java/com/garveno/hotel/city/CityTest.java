/*
 * Drives a first launch through the guide screen to the city list, optionally with a position
 * given through the hotel.location system property, and checks how the list and the home tab react
 * to it. The helper firstRunToCityList brings each test to the shown city list, after which the
 * test picks a city and follows the main screen and its dialog.
 */
package com.garveno.hotel.city;

import android.content.Context;
import android.widget.TextView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.city.activity.CityListActivity;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.start.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The city list with the located city, and the prompt to switch to the located city. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    private static AppRun firstRunToCityList(String position) {
        AppRun app = new AppRun();
        // With a null position the property is left as it is, so a value set by an earlier test in
        // the same JVM stays set.
        if (position != null) {
            System.setProperty("hotel.location", position);
        }
        Context context = RuntimeEnvironment.getApplication();
        app.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Waiting for the guide's button label keeps the click from running before the guide
        // screen shows its content.
        app.until(() -> app.current() instanceof GuideActivity && app.texts().contains("立即体验"));
        app.click(R.id.tv_activity_guide_next);
        app.until(() -> app.current() instanceof CityListActivity && app.texts().contains("上海"));
        return app;
    }

    @Test
    public void aLocatedCityOtherThanTheChosenOneIsOfferedAndTheHomeTabFollowsIt() {
        AppRun app = firstRunToCityList("39.9087,116.3975,北京");
        // the located city heads the list
        assertEquals("北京", ((TextView) app.current().findViewById(R.id.tv_cityName)).getText().toString());
        app.clickText("上海");
        app.until(() -> app.current() instanceof MainActivity && app.texts().contains("星澜精品酒店(外滩店)"));
        // The chosen and located cities differ here, the case in which the switch prompt is
        // expected; confirming it should swap in hotels of the located city, so the chosen city's
        // hotel must be gone.
        app.until(() -> app.dialogTexts().contains("您当前定位在北京是否切换"));
        app.clickDialogText("确定");
        app.until(() -> app.texts().stream().anyMatch(t -> t.contains("王府井") || t.contains("国贸") || t.contains("中关村")));
        assertFalse(app.texts().contains("星澜精品酒店(外滩店)"));
    }

    @Test
    public void withoutAPositionTheListSaysSoAndNoSwitchIsOffered() {
        AppRun app = firstRunToCityList(null);
        assertTrue(app.texts().contains("无法获取当前城市"));
        app.clickText("上海");
        app.until(() -> app.current() instanceof MainActivity && app.texts().contains("星澜精品酒店(外滩店)"));
        // Running on after the main screen shows gives a late prompt time to appear before its
        // absence is asserted.
        app.run(1000);
        assertFalse(app.dialogTexts().stream().anyMatch(t -> t.startsWith("您当前定位在")));
    }
}
