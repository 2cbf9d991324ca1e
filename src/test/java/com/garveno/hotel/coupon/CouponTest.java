/*
 * Logs in a user through UserTab and walks the coupon screens: the available and unavailable
 * lists, and redeeming codes on the exchange screen. The view tvRight serves as the exchange entry
 * on the list screen and as the submit button on the exchange screen, so a test clicks it once to
 * open the exchange screen and again to send a code.
 */
package com.garveno.hotel.coupon;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.coupon.activity.CouponListActivity;
import com.garveno.hotel.coupon.activity.ExchangeCouponActivity;
import com.garveno.hotel.user.UserTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private static final String PHONE = "13912345678";

    @Test
    public void userSeesBothCouponListsAndExchangesACode() {
        AppRun app = new AppRun();
        UserTab.openLoggedIn(app, PHONE);
        app.clickText("优惠券");
        app.until(() -> app.current() instanceof CouponListActivity && app.texts().contains("钟点房立减券"));
        assertTrue(app.texts().contains("全场通用券"));
        assertTrue(app.texts().contains("尾房体验券"));
        assertFalse(app.texts().contains("春季特惠券"));
        // the expired one is on the unavailable tab
        app.clickText("查看不可用优惠券");
        app.until(() -> app.texts().contains("不可用优惠券") && app.texts().contains("春季特惠券"));
        assertFalse(app.texts().contains("钟点房立减券"));
        app.back();
        app.until(() -> app.texts().contains("我的优惠券") && app.texts().contains("钟点房立减券"));

        app.click(R.id.tvRight);
        app.until(() -> app.current() instanceof ExchangeCouponActivity);
        // The code is typed in lower case and still expected to redeem, adding a coupon to the
        // list the screen returns to.
        app.type(R.id.etCode, "welcome50");
        app.click(R.id.tvRight);
        app.until(() -> app.current() instanceof CouponListActivity && app.texts().contains("兑换礼券50元"));
        assertEquals("兑换成功", UserTab.toast());
    }

    @Test
    public void emptyUnknownAndUsedCodesAreRefused() {
        AppRun app = new AppRun();
        UserTab.openLoggedIn(app, PHONE);
        app.clickText("优惠券");
        app.until(() -> app.current() instanceof CouponListActivity);
        app.click(R.id.tvRight);
        app.until(() -> app.current() instanceof ExchangeCouponActivity);
        app.click(R.id.tvRight);
        // An empty code is refused at once, so this toast is checked without waiting, while the
        // later refusals arrive only after a wait.
        assertEquals("兑换码不能为空", UserTab.toast());
        app.type(R.id.etCode, "NOSUCHCODE");
        app.click(R.id.tvRight);
        app.until(() -> UserTab.toast().equals("兑换码无效"));
        app.type(R.id.etCode, "HOUR20");
        app.click(R.id.tvRight);
        app.until(() -> app.current() instanceof CouponListActivity);
        app.click(R.id.tvRight);
        app.until(() -> app.current() instanceof ExchangeCouponActivity);
        // The same code is sent a second time after its first use succeeded in this test, so the
        // refusal comes from its used state.
        app.type(R.id.etCode, "HOUR20");
        app.click(R.id.tvRight);
        app.until(() -> UserTab.toast().equals("该兑换码已被使用"));
        // After a refusal the submit button must be enabled again for another try.
        assertTrue(app.current().findViewById(R.id.tvRight).isEnabled());
    }
}
