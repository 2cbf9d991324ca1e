/*
 * Robolectric tests of a hotel's detail screen and the screens it leads to: photos, introduction,
 * location with a taxi web page, and the phone dialog. Further tests cover rooms that are off
 * sale, a hotel the server does not know, and a taxi requested before the device has a position.
 * detail() is shared with other test classes; it opens the home tab's top hotel and returns once a
 * room name shows. Each step waits with until on the activity class and the visible texts. Each
 * return is a back followed by a wait for HotelDetailActivity, because screen changes finish
 * later.
 */
package com.garveno.hotel.main;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.common.activity.WebViewActivity;
import com.garveno.hotel.main.activity.HotelDetailActivity;
import com.garveno.hotel.main.activity.HotelImageActivity;
import com.garveno.hotel.main.activity.HotelIntroductionActivity;
import com.garveno.hotel.main.activity.HotelLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class HotelDetailTest {

    /**
     * Every test here opens this hotel; its name on the detail is also the text tapped to open the
     * introduction.
     */
    private static final String BUND = "星澜精品酒店(外滩店)";

    /** The home tab's top recommendation, opened. */
    static AppRun detail() {
        AppRun app = Browse.home();
        app.clickText(BUND);
        // The room name shows only once the rooms have loaded, not just the hotel's header.
        app.until(() -> app.current() instanceof HotelDetailActivity && app.texts().contains("江景大床房"));
        return app;
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void aRoomsPriceIsShownAtItsViewsTextSize() {
        AppRun app = detail();
        // find searches the whole window for the view whose text is "228元".
        TextView price = (TextView) AppRun.find(app.current().getWindow().getDecorView(), "228元");
        AbsoluteSizeSpan[] spans = ((Spanned) price.getText()).getSpans(0, price.length(), AbsoluteSizeSpan.class);
        float density = price.getResources().getDisplayMetrics().density;
        // The test treats the span's size as dp: times density it must match the view's text size
        // in px, give or take one density unit. For example, a 14 dp span at density 2 must give
        // 28 px ± 2.
        assertEquals(price.getTextSize(), spans[0].getSize() * density, density);
    }

    @Test
    public void detailShowsTheHotelItsRoomsAndPricesPhotosIntroductionLocationAndPhone() {
        AppRun app = detail();
        assertTrue(app.texts().containsAll(Arrays.asList(BUND, "四星/高档", "黄浦区中山东一路18号", "021-60001003",
                "江景大床房", "228元", "豪华双床房", "行政套房")));
        app.clickText("江景大床房");
        // Tapping a room that is on sale expands it into rows of prices with the "预订" button.
        app.until(() -> app.texts().containsAll(Arrays.asList("3", "228元", "4", "268元", "预订")));

        // the hotel's photos from the banner, the room's from its picture
        ViewGroup banner = (ViewGroup) app.current().findViewById(R.id.id_viewpager);
        // The banner's first page opens the hotel's gallery on its first of three photos, "外观".
        app.tap(banner.getChildAt(0));
        app.until(() -> app.current() instanceof HotelImageActivity && app.texts().containsAll(Arrays.asList("外观", "1/3")));
        app.back();
        app.until(() -> app.current() instanceof HotelDetailActivity);
        // The cover picture opens the room's own gallery: two photos titled with the room's name.
        app.current().findViewById(R.id.cover_image).performClick();
        app.until(() -> app.current() instanceof HotelImageActivity && app.texts().containsAll(Arrays.asList("江景大床房", "1/2")));
        app.back();

        app.until(() -> app.current() instanceof HotelDetailActivity);
        // Tapping the hotel's name opens the introduction with its facilities, description and
        // features.
        app.clickText(BUND);
        app.until(() -> app.current() instanceof HotelIntroductionActivity && app.texts().containsAll(Arrays.asList(
                "酒店设施", "免费WIFI", "酒店简介", "精品设计酒店。", "酒店特色", "可观外滩江景")));
        app.back();

        // the location, and a taxi there from where the device is
        app.until(() -> app.current() instanceof HotelDetailActivity);
        app.clickText("黄浦区中山东一路18号");
        app.until(() -> app.current() instanceof HotelLocationActivity);
        app.clickText("打车去酒店");
        app.until(() -> app.current() instanceof WebViewActivity && app.texts().contains("打车去酒店"));
        String taxi = shadowOf((WebView) app.current().findViewById(R.id.scrollView)).getLastLoadedUrl();
        // The device's position from hotel.location supplies the start. Browse.SHANGHAI's
        // latitude, longitude and street address become fromlat, fromlng and fromaddr. The hotel's
        // address and name become toaddr and toshop. Only the start and the end of the URL are
        // fixed.
        assertTrue(taxi, taxi.startsWith("http://pay.xiaojukeji.com/api/v2/webapp?maptype=wgs84&fromlat=31.2304&fromlng=121.4737"
                + "&fromaddr=上海市黄浦区人民大道200号&toaddr=黄浦区中山东一路18号&toshop=" + BUND));
        assertTrue(taxi, taxi.endsWith("&channel=YOUR_DIDI_CHANNEL_ID"));
        app.back();
        // The first back leaves the web page, the second leaves the location screen.
        app.back();

        app.until(() -> app.current() instanceof HotelDetailActivity);
        app.clickText("021-60001003");
        // The confirmation's message is "是否联系", then a line break, then the number.
        assertTrue(app.dialogTexts().contains("是否联系\n021-60001003"));
        app.clickDialogText("确定");
        // app.outside collects intents sent out of the app. The latest must be a dial intent for
        // the number, which opens the dialer without placing a call.
        Intent dial = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:021-60001003"), dial.getData());
    }

    @Test
    public void roomsOffSaleDoNotOpenAndPhotosFollowTheSwipe() {
        AppRun app = detail();
        // sold out and stopped rooms say so and open no prices
        assertTrue(app.texts().containsAll(Arrays.asList("售罄", "停售")));
        app.clickText("豪华双床房");
        app.clickText("行政套房");
        // There is no state to wait for here, so the test runs 200 ms to let any expansion happen
        // before checking that "预订" is absent.
        app.run(200);
        assertFalse(app.texts().contains("预订"));

        ViewGroup banner = (ViewGroup) app.current().findViewById(R.id.id_viewpager);
        app.tap(banner.getChildAt(0));
        app.until(() -> app.current() instanceof HotelImageActivity && app.texts().contains("1/3"));
        android.support.v4.view.ViewPager photos = (android.support.v4.view.ViewPager) app.current().findViewById(R.id.id_viewpager);
        // Moving the pager one page on must change the caption to "大堂" and the counter to "2/3".
        photos.setCurrentItem(photos.getCurrentItem() + 1);
        app.until(() -> app.texts().containsAll(Arrays.asList("大堂", "2/3")));
    }

    @Test
    public void aHotelTheServerNoLongerHasSaysSo() {
        AppRun app = new AppRun();
        // withData edits the server's data before start and points banner 1 at hotel code "H1999";
        // the server answers that code with the "酒店不存在" toast checked below.
        app.withData(data -> data.getAsJsonArray("banners").get(1).getAsJsonObject().addProperty("actionCode", "H1999"));
        app.startMain("上海");
        app.until(() -> app.texts().contains(BUND));
        Browse.tapBanner(app, 1);
        // The detail shows its retry state in place of the hotel.
        app.until(() -> app.current() instanceof HotelDetailActivity && app.texts().contains("获取内容为空，点击重试"));
        assertEquals("酒店不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaxiNeedsTheDevicesPositionFirst() {
        // This test sets no position before starting, unlike Browse.home.
        AppRun app = new AppRun();
        app.startMain("上海");
        app.until(() -> app.texts().contains(BUND));
        app.clickText(BUND);
        app.until(() -> app.current() instanceof HotelDetailActivity && app.texts().contains("黄浦区中山东一路18号"));
        app.clickText("黄浦区中山东一路18号");
        app.until(() -> app.current() instanceof HotelLocationActivity);
        // no position yet: the taxi asks for it again
        app.clickText("打车去酒店");
        // Without a position the tap leaves the location screen open and only toasts.
        assertEquals("获取位置失败", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof HotelLocationActivity);
        System.setProperty("hotel.location", Browse.SHANGHAI);
        app.clickText("打车去酒店");
        // The tap after the position is set gives the screen time to obtain it; the tap 100 ms
        // later is the one expected to open the web page.
        app.run(100);
        app.clickText("打车去酒店");
        app.until(() -> app.current() instanceof WebViewActivity);
    }
}
