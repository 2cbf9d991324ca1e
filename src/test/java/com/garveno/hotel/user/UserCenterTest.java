/*
 * Checks the user centre's header and counts before and after logging in with the demo account,
 * reading each count as the text that follows its label.
 */
package com.garveno.hotel.user;

import com.garveno.hotel.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void userCentreShowsTheUserAndTheirCounts() {
        AppRun app = new AppRun();
        UserTab.open(app);
        assertTrue(app.texts().contains("登录 / 注册"));
        // A guest sees 0 beside the coupon row; after() gives "" when the label is missing, so
        // that case fails here too.
        assertEquals("0", UserTab.after(app, "优惠券"));
        app.login("13800000000");
        app.until(() -> app.texts().contains("演示用户"));
        assertTrue(app.texts().contains("13800000000"));
        assertFalse(app.texts().contains("登录 / 注册"));
        // a new account gets four coupons, one of them already expired
        assertEquals("3", UserTab.after(app, "优惠券"));
        assertEquals("0", UserTab.after(app, "我的收藏"));
    }
}
