package com.garveno.hotel.user;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.coupon.activity.CouponListActivity;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.user.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13912345678";

    @Test
    public void guestLogsInWithAnSmsCodeAndScreensNeedingLoginOpen() {
        AppRun app = new AppRun();
        UserTab.open(app);
        // a guest's coupons need log-in: the log-in screen opens instead
        app.clickText("优惠券");
        app.until(() -> app.current() instanceof LoginActivity);
        app.type(R.id.et_phone, PHONE);
        app.click(R.id.tv_getvcode);
        app.until(() -> app.server.lastCode(PHONE) != null);
        // the code is on its way: the button gives way to the countdown
        app.until(() -> app.current().findViewById(R.id.tv_getvcode).getVisibility() == View.GONE);
        app.type(R.id.et_password, app.server.lastCode(PHONE));
        app.click(R.id.tv_login);
        app.until(() -> app.current() instanceof MainActivity && app.texts().contains(PHONE));
        assertTrue(app.texts().contains("用户5678"));
        assertFalse(app.texts().contains("登录 / 注册"));
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(UserSession.isLoggedIn(context));
        assertEquals(PHONE, UserSession.getUserInfo(context).getMobilePhone());

        app.clickText("优惠券");
        app.until(() -> app.current() instanceof CouponListActivity);
    }

    /** From the third code request for a phone within 10 minutes the server wants the picture's text. */
    @Test
    public void thirdCodeRequestNeedsTheCaptchaTextAndTheRightCode() {
        AppRun app = new AppRun();
        for (int i = 1; i <= 2; i++) {
            requestCode(app);
            // no picture asked for: the code is sent and the countdown runs
            app.until(() -> app.current().findViewById(R.id.tv_getvcode).getVisibility() == View.GONE);
            assertTrue(app.dialogTexts().isEmpty());
            app.back();
        }
        String second = app.server.lastCode(PHONE);
        requestCode(app);
        awaitCaptchaPicture(app);
        // nothing typed: the dialog stays and asks for it
        app.clickDialogText("确定");
        assertEquals("请填写验证码", UserTab.toast());
        assertTrue(app.dialogTexts().contains("请输入验证码"));
        // a wrong text: the server refuses it and sends no code
        String captcha = app.server.lastCaptcha(PHONE);
        UserTab.typeInDialog(app, R.id.et_code_view, captcha.equals("0000") ? "1111" : "0000");
        app.clickDialogText("确定");
        app.until(() -> UserTab.toast().equals("图形验证码错误"));
        assertEquals(second, app.server.lastCode(PHONE));
        // asked again, a new picture; its text gets the code
        app.click(R.id.tv_getvcode);
        awaitCaptchaPicture(app);
        UserTab.typeInDialog(app, R.id.et_code_view, app.server.lastCaptcha(PHONE));
        app.clickDialogText("确定");
        app.until(() -> !second.equals(app.server.lastCode(PHONE)));

        // a wrong SMS code is refused and logs no one in
        String code = app.server.lastCode(PHONE);
        app.type(R.id.et_password, code.equals("0000") ? "1111" : "0000");
        app.click(R.id.tv_login);
        app.until(() -> UserTab.toast().equals("验证码错误或已过期"));
        assertTrue(app.current() instanceof LoginActivity);
        assertFalse(UserSession.isLoggedIn(app.current()));
        app.type(R.id.et_password, code);
        app.click(R.id.tv_login);
        app.until(() -> UserSession.isLoggedIn(app.current()));
    }

    @Test
    public void malformedPhoneOrCodeIsRefusedBeforeAnyRequest() {
        AppRun app = new AppRun();
        app.start(LoginActivity.class);
        // the buttons wait for an 11-digit phone and a 4-digit code
        assertFalse(app.current().findViewById(R.id.tv_getvcode).isEnabled());
        app.type(R.id.et_phone, "12912345678");
        app.click(R.id.tv_getvcode);
        assertEquals("手机号码格式不正确", UserTab.toast());
        app.type(R.id.et_phone, PHONE);
        app.type(R.id.et_password, "123");
        assertFalse(app.current().findViewById(R.id.tv_login).isEnabled());
        app.run(500);
        assertNull(app.server.lastCode(PHONE));
        assertFalse(UserSession.isLoggedIn(app.current()));
    }

    private static void requestCode(AppRun app) {
        app.start(LoginActivity.class);
        app.type(R.id.et_phone, PHONE);
        app.click(R.id.tv_getvcode);
    }

    /** Waits for the captcha dialog and for its picture, which the dialog loads from the server. */
    private static void awaitCaptchaPicture(AppRun app) {
        app.until(() -> app.dialogTexts().contains("请输入验证码") && ((ImageView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.iv_code_image)).getDrawable() instanceof TransitionDrawable);
    }
}
