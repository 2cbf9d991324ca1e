/*
 * Checks the home tab for Shanghai: its four entries, its top hotel, and its three banners. Each
 * banner is tapped through Browse.tapBanner and followed to the screen it opens. Between taps the
 * test goes back and waits for MainActivity, so every banner is tapped on the home screen's own
 * pager.
 */
package com.garveno.hotel.main;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.common.activity.WebViewActivity;
import com.garveno.hotel.common.view.viewpager.LoopViewPager;
import com.garveno.hotel.main.activity.HotelDetailActivity;
import com.garveno.hotel.main.activity.HotelListActivity;
import com.garveno.hotel.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsTheCitysBannersEntriesAndHotelsAndEachBannerOpensItsTarget() {
        AppRun app = Browse.home();
        // The four entries are matched by their labels.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("附近酒店", "浪漫主题", "品牌连锁", "百元特惠")));
        // the best rated hotels of the city come first
        assertTrue(app.texts().contains("星澜精品酒店(外滩店)"));
        assertFalse(app.texts().contains("栖云酒店(王府井店)"));
        // Shanghai's three banners: a web page, a hotel, a list of hotels
        LoopViewPager pager = (LoopViewPager) app.current().findViewById(R.id.loopPager_banner);
        // getRealCount counts the banners themselves, not the extra pages the looping pager adds,
        // which tapBanner also steps over.
        assertEquals(3, pager.getRealCount());

        Browse.tapBanner(app, 0);
        app.until(() -> app.current() instanceof WebViewActivity);
        // the page names itself once loaded
        WebView web = (WebView) app.current().findViewById(R.id.scrollView);
        // The shadow records the URL the WebView was asked to load, which must be exactly banner
        // 0's page.
        assertEquals("http://127.0.0.1:8089/h5/newuser.html", shadowOf(web).getLastLoadedUrl());
        app.back();

        app.until(() -> app.current() instanceof MainActivity);
        Browse.tapBanner(app, 1);
        // Banner 1 opens a hotel's detail, and the hotel's name on that screen ties the banner to
        // it.
        app.until(() -> app.current() instanceof HotelDetailActivity && app.texts().contains("星澜精品酒店(外滩店)"));
        app.back();

        app.until(() -> app.current() instanceof MainActivity);
        Browse.tapBanner(app, 2);
        // Banner 2 opens a list titled "精选连锁酒店"; the two checks after it show that the list keeps
        // one chain hotel and leaves out another.
        app.until(() -> app.current() instanceof HotelListActivity && app.texts().contains("精选连锁酒店")
                && app.texts().contains("栖云酒店(人民广场店)"));
        assertTrue(app.texts().contains("城际之家(静安寺店)"));
        assertFalse(app.texts().contains("城际快捷(南京东路店)"));
    }
}
