/*
 * Starts each of these screens directly by its class, with no log-in or navigation, and checks
 * what it shows or does after a set amount of run time. The AppRun field is fresh for each test,
 * because JUnit makes a new instance for every test method.
 */
package com.garveno.hotel.user;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.setting.AboutActivity2;
import com.garveno.hotel.user.activity.CommentListActivity;
import com.garveno.hotel.user.activity.LoginActivity2;
import com.garveno.hotel.user.activity.SystemMessageActivity;
import com.garveno.hotel.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The program's other user screens, and the WeChat callback, opened by intent. */
@RunWith(RobolectricTestRunner.class)
public class UserAlternatesTest {

    private final AppRun app = new AppRun();

    @Test
    public void secondLoginScreenCountsDownAfterAskingForACode() {
        app.start(LoginActivity2.class);
        app.click(R.id.tv_getvcode);
        // Two seconds of run time move the countdown on; the button's label must be gone and 57
        // shown.
        app.run(2000);
        assertFalse(app.texts().contains("获取验证码"));
        assertTrue(app.texts().contains("57"));
    }

    @Test
    public void systemMessagesAreListed() {
        app.start(SystemMessageActivity.class);
        RecyclerView list = (RecyclerView) app.current().findViewById(R.id.recycleview);
        // The count is read right after start, before any run time, so the rows must exist as soon
        // as the screen is created.
        assertEquals(21, list.getAdapter().getItemCount());
        app.run(500);
        assertTrue(app.texts().contains("欢迎使用钟点房"));
    }

    @Test
    public void commentsHaveTwoTabs() {
        app.start(CommentListActivity.class);
        app.until(() -> app.texts().contains("酒店干净，服务周到"));
        assertTrue(app.current().findViewById(R.id.tv_commented).isSelected());
        app.clickText("未评价");
        assertEquals(1, ((ViewPager) app.current().findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(app.current().findViewById(R.id.tv_nocomment).isSelected());
        assertFalse(app.current().findViewById(R.id.tv_commented).isSelected());
    }

    @Test
    public void aboutPageAndWeChatCallback() {
        app.start(AboutActivity2.class);
        assertTrue(app.texts().contains("按小时预订酒店，随时入住，用多少付多少。"));
        // start() returns the activity it started, and the callback screen must already be
        // finishing by then.
        assertTrue(app.start(WXEntryActivity.class).isFinishing());
    }
}
