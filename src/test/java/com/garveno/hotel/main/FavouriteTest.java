/*
 * Robolectric tests of the heart button on a hotel's detail screen, driven through AppRun as a
 * user would with the PHONE account. A guest's tap on the heart opens the log-in screen, and
 * logInOnTheScreenOpened signs in with the code the server recorded for PHONE. reopened leaves the
 * hotel and opens it again from the home tab, so the heart's state comes from a newly loaded
 * detail screen and not from the old view. The second test favourites as a logged-in user, logs
 * out, and checks the heart as a guest and then after logging in again.
 */
package com.garveno.hotel.main;

import android.view.View;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.main.activity.HotelDetailActivity;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.user.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class FavouriteTest {

    /**
     * Both tests log in with this number, and the server's verification code is looked up under
     * the same key.
     */
    private static final String PHONE = "13700001111";

    @Test
    public void aGuestIsAskedToLogInThenTheHeartTogglesTheHotelAmongTheFavourites() {
        AppRun app = HotelDetailTest.detail();
        // As a guest this tap favourites nothing; it only opens the log-in screen that
        // logInOnTheScreenOpened waits for.
        app.click(R.id.id_cb_favorite);
        logInOnTheScreenOpened(app);

        View heart = app.current().findViewById(R.id.id_cb_favorite);
        // Right after log-in the hotel is not a favourite yet, so the next tap must turn the heart
        // on.
        assertFalse(heart.isSelected());
        app.click(R.id.id_cb_favorite);
        // until polls because the heart turns selected only once the server has answered; the
        // toast is checked after that.
        app.until(heart::isSelected);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // the server keeps it: the hotel opened again shows it as a favourite
        assertTrue(reopened(app).isSelected());

        app.click(R.id.id_cb_favorite);
        // The heart is looked up again because reopened left a new detail screen, and the earlier
        // view belongs to the closed one.
        View again = app.current().findViewById(R.id.id_cb_favorite);
        app.until(() -> !again.isSelected());
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // A further reopening shows that the removal was kept as well.
        assertFalse(reopened(app).isSelected());
    }

    @Test
    public void loggingInFromTheHotelShowsTheUsersOwnFavourite() {
        AppRun app = Browse.home();
        // Logging in before opening the hotel means the heart's first tap favourites at once, with
        // no log-in screen in between.
        app.login(PHONE);
        app.clickText("星澜精品酒店(外滩店)");
        app.until(() -> app.current() instanceof HotelDetailActivity && app.texts().contains("江景大床房"));
        View heart = app.current().findViewById(R.id.id_cb_favorite);
        app.click(R.id.id_cb_favorite);
        app.until(heart::isSelected);
        app.back();
        app.until(() -> app.current() instanceof MainActivity);
        app.clickText("我的");
        app.click(R.id.iv_setting);
        app.clickText("退出登录");
        app.clickDialogText("确定");
        app.until(() -> app.current() instanceof MainActivity);

        // a guest again: no heart until logged in, then the user's own
        app.clickText("酒店");
        View guestHeart = reopened(app);
        // As a guest the hotel shows no favourite, even though this user favourited it earlier in
        // the test.
        assertFalse(guestHeart.isSelected());
        app.click(R.id.id_cb_favorite);
        logInOnTheScreenOpened(app);
        // The same view turns selected after the log-in, so the detail refreshes its heart for the
        // user without being reopened.
        app.until(guestHeart::isSelected);
    }

    /** Logs in on the log-in screen the app opened; ends back on the screen below it. */
    private static void logInOnTheScreenOpened(AppRun app) {
        app.until(() -> app.current() instanceof LoginActivity);
        app.type(R.id.et_phone, PHONE);
        app.click(R.id.tv_getvcode);
        // The code is typed only once the server holds one for PHONE and the countdown shows, so
        // typing does not run ahead of the request.
        app.until(() -> app.server.lastCode(PHONE) != null
                && app.current().findViewById(R.id.verify_code_countdown).getVisibility() == View.VISIBLE);
        app.type(R.id.et_password, app.server.lastCode(PHONE));
        app.click(R.id.tv_login);
        // Ends on whichever screen is on top once LoginActivity is gone.
        app.until(() -> !(app.current() instanceof LoginActivity));
    }

    /** Leaves the hotel (if on it) and opens it again from the home tab; its heart once loaded. */
    private static View reopened(AppRun app) {
        // The back step depends on the current screen, so the helper also works from the main
        // screen, as in the second test.
        if (app.current() instanceof HotelDetailActivity) {
            app.back();
        }
        app.until(() -> app.current() instanceof MainActivity);
        app.clickText("星澜精品酒店(外滩店)");
        app.until(() -> app.current() instanceof HotelDetailActivity && app.texts().contains("江景大床房"));
        // The heart is returned only after the room name shows, which means the detail has
        // finished loading.
        return app.current().findViewById(R.id.id_cb_favorite);
    }
}
