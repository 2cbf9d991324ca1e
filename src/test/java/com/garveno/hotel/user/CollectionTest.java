/*
 * Checks a logged-in user's favourites. Hotels are favourited by tapping the heart on their detail
 * screen, and the count next to 我的收藏 on the user tab follows. The list screen deletes a card in
 * its edit mode. UserTab opens the app logged in and reads that count; favourite and card are
 * local helpers, and card searches only the rows the RecyclerView has laid out.
 */
package com.garveno.hotel.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.main.activity.HotelDetailActivity;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.user.activity.UserCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    private static final String PHONE = "13912345678";
    private static final String BUND = "星澜精品酒店(外滩店)";
    private static final String XUJIAHUI = "星澜精品酒店(徐家汇店)";

    @Test
    public void userSeesFavouritesAndRemovesOne() {
        AppRun app = new AppRun();
        UserTab.openLoggedIn(app, PHONE);
        favourite(app, BUND);
        favourite(app, XUJIAHUI);
        app.clickText("我的");
        // Polled rather than asserted, so the tab's count has time to catch up with both
        // favourites.
        app.until(() -> UserTab.after(app, "我的收藏").equals("2"));

        app.clickText("我的收藏");
        app.until(() -> app.current() instanceof UserCollectionActivity && app.texts().contains(BUND)
                && app.texts().contains(XUJIAHUI));
        // in the edit mode each card shows a delete button; the tapped one goes after a confirmation
        app.click(R.id.ibt_top_navigation_right);
        // A short run lets edit mode put the delete buttons on the cards before one is tapped.
        app.run(200);
        app.tap(card(app, BUND).findViewById(R.id.ibt_delete));
        assertTrue(app.dialogTexts().contains("您确定要删除吗?"));
        app.clickDialogText("确定");
        app.until(() -> !app.texts().contains(BUND));
        assertTrue(app.texts().contains(XUJIAHUI));

        app.back();
        // The count drops to 1 on return. Reopening the list below shows that the deletion
        // outlasts the edit screen.
        app.until(() -> app.current() instanceof MainActivity && UserTab.after(app, "我的收藏").equals("1"));
        app.clickText("我的收藏");
        app.until(() -> app.current() instanceof UserCollectionActivity && app.texts().contains(XUJIAHUI));
        assertFalse(app.texts().contains(BUND));
    }

    @Test
    public void emptyListSaysSo() {
        AppRun app = new AppRun();
        UserTab.openLoggedIn(app, PHONE);
        app.clickText("我的收藏");
        app.until(() -> app.current() instanceof UserCollectionActivity && app.texts().contains("您还没有收藏酒店"));
        // With nothing listed the edit button is hidden, so edit mode cannot be entered.
        assertEquals(View.GONE, app.current().findViewById(R.id.ibt_top_navigation_right).getVisibility());
    }

    /** Opens the hotel from the home tab's recommendations and taps its heart; ends on the home tab. */
    private static void favourite(AppRun app, String hotel) {
        app.clickText("酒店");
        // BUND marks the recommendation list as loaded, whichever hotel is being favourited.
        app.until(() -> app.texts().contains(BUND));
        // the list scrolls down to the hotel
        app.scrollTo(hotel, 10);
        app.clickText(hotel);
        app.until(() -> app.current() instanceof HotelDetailActivity && app.texts().contains(hotel));
        View heart = app.current().findViewById(R.id.id_cb_favorite);
        app.tap(heart);
        // Waits for the heart to turn selected before going back, so the favourite is in place
        // when the tab's count is checked.
        app.until(heart::isSelected);
        app.back();
        app.until(() -> app.current() instanceof MainActivity);
    }

    private static View card(AppRun app, String hotel) {
        RecyclerView list = (RecyclerView) app.current().findViewById(R.id.recycleview);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a tv_hotel_name view give null here and are skipped.
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_hotel_name);
            if (name != null && hotel.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Reaching here means no laid-out card carries that name, which fails the test with the
        // name in its message.
        throw new AssertionError("no card " + hotel);
    }
}
