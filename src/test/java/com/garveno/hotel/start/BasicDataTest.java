package com.garveno.hotel.start;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.main.activity.HotelDetailActivity;
import com.garveno.hotel.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The basic dictionaries are loaded on start, cached, and translate codes on the screens. */
@RunWith(RobolectricTestRunner.class)
public class BasicDataTest {

    @Test
    public void theServersDictionaryTranslatesCodesAndALaterStartTakesItFromTheCache() {
        AppRun app = new AppRun();
        // a label the app's built-in dictionary does not have
        app.withData(d -> d.getAsJsonObject("basicTypes").getAsJsonObject("hotelType").addProperty("fourGrade", "高档型"));
        app.startMain("上海");
        app.until(() -> app.texts().contains("星澜精品酒店(外滩店)"));
        app.clickText("星澜精品酒店(外滩店)");
        app.until(() -> app.current() instanceof HotelDetailActivity && app.texts().contains("高档型"));

        // within its two hours the cached dictionary is used, not the server's labels of now
        app.withData(d -> { });
        app.start(MainActivity.class);
        app.until(() -> app.texts().contains("星澜精品酒店(外滩店)"));
        app.clickText("星澜精品酒店(外滩店)");
        app.until(() -> app.current() instanceof HotelDetailActivity && app.texts().contains("星澜精品酒店(外滩店)"));
        app.run(500);
        org.junit.Assert.assertTrue(app.texts().contains("高档型"));
    }
}
