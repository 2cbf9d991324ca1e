/*
 * Opens the find tab of the main screen and checks its list against the chosen city: which
 * activity messages appear, which carry the ended mark, which one opens in the web viewer, and how
 * the list changes after another city is chosen from the hotel tab. The helper row looks a message
 * up by title among the list's rows so a test can inspect its status icon.
 */
package com.garveno.hotel.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.city.activity.CityListActivity;
import com.garveno.hotel.common.activity.WebViewActivity;
import com.garveno.hotel.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find tab lists the city's activity messages and opens one. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    @Test
    public void theFindTabListsTheCitysActivitiesAndOpensAWebOne() {
        AppRun app = new AppRun();
        app.startMain("上海");
        app.clickText("发现");
        app.until(() -> app.texts().contains("新用户注册礼"));
        assertTrue(app.texts().contains("外滩江景周"));
        // another city's activity is not listed
        assertFalse(app.texts().contains("西湖尾房节"));
        app.clickText("新用户注册礼");
        app.until(() -> app.current() instanceof WebViewActivity);
        WebView page = app.current().findViewById(R.id.scrollView);
        // The message opens the web viewer on its own page, read back as the last URL the WebView
        // shadow loaded.
        assertEquals("http://127.0.0.1:8089/h5/newuser.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void anEndedActivityIsMarked() {
        AppRun app = new AppRun();
        app.startMain("上海");
        app.clickText("发现");
        app.until(() -> app.texts().contains("新用户注册礼"));
        assertEquals(View.GONE, row(app, "新用户注册礼").findViewById(R.id.iv_status).getVisibility());
        // scrolled to the end of the list
        ListView list = app.current().findViewById(R.id.lv_load_more);
        // Selecting the last position scrolls to the end of the list so the row of the last
        // message is laid out before row searches for it.
        list.setSelection(list.getCount() - 1);
        app.until(() -> app.texts().contains("尾房夜场"));
        assertEquals(View.VISIBLE, row(app, "尾房夜场").findViewById(R.id.iv_status).getVisibility());
    }

    @Test
    public void theTabFollowsTheCityChosenLater() {
        AppRun app = new AppRun();
        app.startMain("上海");
        app.clickText("发现");
        app.until(() -> app.texts().contains("外滩江景周"));
        app.clickText("酒店");
        // The city is changed from the hotel tab; the find tab is then opened again to read its
        // list for the new city.
        app.click(R.id.imageButton_city);
        app.until(() -> app.current() instanceof CityListActivity && app.texts().contains("北京"));
        app.clickText("北京");
        app.until(() -> app.current() instanceof MainActivity);
        app.clickText("发现");
        // Beijing has the all-city activity only
        app.until(() -> !app.texts().contains("外滩江景周"));
        assertTrue(app.texts().contains("新用户注册礼"));
    }

    private static View row(AppRun app, String title) {
        ListView list = app.current().findViewById(R.id.lv_load_more);
        // Only the rows currently laid out are children of the list, so a message scrolled out of
        // view is not found and the lookup fails with an AssertionError naming the title.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(R.id.msgTitle);
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
