/*
 * Walks the end-room hotel screens: the nearby list with its place filter and check-in time,
 * keyword search and its history, the map markers and their card, and a hotel's detail with its
 * room and hotel introductions and the sale reminder. Each test starts from Wf.app(), so times
 * chosen in earlier tests are cleared. Most tests pick Shanghai with Wf.chooseCity before opening
 * the list, because Wf.nearbyList builds its position from the chosen end-room city. The helpers
 * read the list's header tabs and find a hotel's marker by the entity attached to it.
 */
package com.garveno.hotel.wf;

import android.view.ViewGroup;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.endroom.hotel.activity.WFHotelDetailActivity;
import com.garveno.hotel.endroom.hotel.activity.WFHotelIntroduceActivity;
import com.garveno.hotel.endroom.hotel.activity.WFHotelListActivity;
import com.garveno.hotel.endroom.hotel.activity.WFHotelMapActivity;
import com.garveno.hotel.endroom.hotel.activity.WFRoomIntroduceActivity;
import com.garveno.hotel.endroom.hotel.activity.WFSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The end-room hotels: list and its filters, search, map, detail with introductions and appointment. */
@RunWith(RobolectricTestRunner.class)
public class WfHotelTest {

    /**
     * The header's children are read as TextViews. Index 0 holds the check-in and ends with the
     * chosen hour, and index 2 holds the chosen place.
     */
    private static String tab(AppRun app, int index) {
        ViewGroup header = (ViewGroup) app.current().findViewById(R.id.layout_header);
        return String.valueOf(((android.widget.TextView) header.getChildAt(index)).getText());
    }

    @Test
    public void listShowsTheCitysHotelsNearTheChosenPlaceAndKeepsTheChosenCheckIn() {
        AppRun app = Wf.app();
        Wf.chooseCity(app, "上海");
        app.start(Wf.nearbyList());
        // the city's end-room hotels, nearest the city centre first
        app.until(() -> app.texts().contains("城际尾房(人民广场店)") && app.texts().contains("￥69"));
        // A hotel the results are not expected to hold stays out of the list.
        assertFalse(app.texts().contains("湖畔尾房酒店(西湖店)"));

        // the place filter: a district of a business area
        app.click(R.id.ibt_top_filter);
        app.until(() -> app.popupTexts().contains("徐汇区"));
        app.clickPopupText("徐汇区");
        app.until(() -> app.popupTexts().contains("交通大学"));
        app.clickPopupText("交通大学");
        // The hotel sits at position 1 among the screen's texts. The check is repeated after the
        // new check-in to show that the place filter survives the refresh.
        app.until(() -> app.texts().indexOf("梦境尾房(交大店)") == 1);
        assertTrue(app.texts().contains("距交通大学282m"));
        assertEquals("交通大学\n附近的酒店", tab(app, 2));

        // a later check-in: the list asks the server with it and keeps showing it
        app.until(() -> Wf.settled(app));
        app.tap(((ViewGroup) app.current().findViewById(R.id.layout_header)).getChildAt(0));
        // Requiring more than three hours makes get(3), the fourth hour offered, safe to read.
        app.until(() -> Wf.times(app).size() > 3);
        String later = Wf.times(app).get(3);
        app.clickDialogText(later);
        // Waiting for the refreshing text to appear and then go shows that a new request ran with
        // the chosen time.
        app.until(() -> app.texts().contains("正在刷新..."));
        app.until(() -> !app.texts().contains("正在刷新..."));
        assertTrue(tab(app, 0), tab(app, 0).endsWith(later));
        assertTrue(app.texts().indexOf("梦境尾房(交大店)") == 1);
    }

    @Test
    public void searchSuggestsHotelsListsTheOneChosenAndKeepsItInTheHistory() {
        AppRun app = Wf.app();
        Wf.chooseCity(app, "上海");
        app.start(Wf.nearbyList());
        app.until(() -> app.texts().contains("城际尾房(人民广场店)"));
        app.click(R.id.ibt_top_search);
        app.until(() -> app.current() instanceof WFSearchActivity && app.texts().contains("暂无搜索历史"));
        app.type(R.id.et_search, "城际");
        app.until(() -> app.texts().contains("城际尾房(陆家嘴店)"));
        assertTrue(app.texts().contains("城际尾房(人民广场店)"));
        assertFalse(app.texts().contains("云栖尾房酒店(外滩店)"));

        app.clickText("城际尾房(陆家嘴店)");
        // Choosing a suggestion lists only that hotel, shown at its price of ￥109.
        app.until(() -> app.current() instanceof WFHotelListActivity && app.texts().contains("￥109"));
        assertFalse(app.texts().contains("城际尾房(人民广场店)"));
        // dropping the keyword lists all the city's hotels again; the search keeps the word
        app.click(R.id.iv_clear);
        app.until(() -> app.texts().contains("城际尾房(人民广场店)"));
        app.click(R.id.ibt_top_search);
        app.until(() -> app.current() instanceof WFSearchActivity && app.texts().contains("城际尾房(陆家嘴店)"));
        assertTrue(app.texts().contains("搜索历史"));
    }

    /** The marker of the hotel among those on the map's screen, or null. */
    private static Marker marker(AppRun app, String hotelCode) {
        // Only markers within the map's screen are searched. Each marker's object is cast to the
        // list entity, so null here makes the caller's until keep waiting.
        AMap map = ((MapView) app.current().findViewById(R.id.mapView)).getMap();
        for (Marker m : map.getMapScreenMarkers()) {
            if (hotelCode.equals(((com.garveno.hotel.endroom.data.entity.WFHotellistEntity) m.getObject()).getHotelCode())) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void mapShowsTheHotelsAsMarkersAndOpensTheOneTapped() {
        AppRun app = Wf.app();
        Wf.chooseCity(app, "上海");
        app.start(Wf.nearbyList());
        app.until(() -> app.texts().contains("城际尾房(人民广场店)"));
        app.click(R.id.ibt_top_map);
        // around the city centre: the hotel on People's Square is on screen
        app.until(() -> app.current() instanceof WFHotelMapActivity && marker(app, "L2002") != null);
        // the map hands a tapped marker to the screen, which shows the hotel's card
        ((AMap.OnMarkerClickListener) app.current()).onMarkerClick(marker(app, "L2002"));
        app.until(() -> app.texts().contains("城际尾房(人民广场店)") && app.texts().contains("￥69"));
        app.click(R.id.layout_card);
        app.until(() -> app.current() instanceof WFHotelDetailActivity && app.texts().contains("标准大床房"));
    }

    @Test
    public void detailShowsRoomsAndIntroductionsAndBooksAReminderForAHotelNotOnSale() {
        AppRun app = Wf.app();
        app.start(Wf.detail("L2001"));
        app.until(() -> app.texts().contains("高级大床房") && app.texts().contains("豪华双床房"));
        // The describe text is the failure message, so a failing check shows what the screen held.
        assertTrue(app.describe(app.current()), app.texts().contains("云栖尾房酒店(外滩店)"));
        assertTrue(app.describe(app.current()), app.texts().contains("￥99"));
        // a hotel on sale offers its book button, which scrolls to the rooms
        app.click(R.id.btn_book);
        app.clickText("高级大床房");
        app.until(() -> app.current() instanceof WFRoomIntroduceActivity && app.texts().contains("￥99/4小时，超时￥20/小时"));
        assertTrue(app.texts().contains("大床"));
        app.back();
        app.until(() -> app.current() instanceof WFHotelDetailActivity);
        app.click(R.id.layout_hotel_content);
        app.until(() -> app.current() instanceof WFHotelIntroduceActivity && app.texts().contains("行李寄存"));
        assertTrue(app.texts().contains("免费WIFI"));
        app.back();

        // a guest who taps 预约 is asked to log in first
        app.start(Wf.detail("L2008"));
        app.until(() -> app.texts().contains("预约"));
        // A hotel not on sale hides the book button and offers the appointment button.
        assertFalse(app.current().findViewById(R.id.btn_book).isShown());
        app.click(R.id.btn_appoint);
        // With no one logged in, the appointment leads to login instead.
        app.until(() -> app.current() instanceof com.garveno.hotel.usercenter.user.activity.LoginActivity);
        app.back();

        // a hotel that sells from 20:00 takes a reminder, kept by the server
        app.login("13900000001");
        // The detail is reopened after login so the appointment is asked for as the logged-in
        // guest.
        app.start(Wf.detail("L2008"));
        app.until(() -> app.texts().contains("预约") && app.texts().contains("每日20:00开售，可预约提醒"));
        app.click(R.id.btn_appoint);
        app.until(() -> app.dialogTexts().contains("预约成功，每日20:00开售前提醒您"));
        app.clickDialogText("确定");
        assertTrue(app.texts().contains("取消预约"));
        // Reopening the detail shows the cancel button again, so the reminder was kept rather than
        // only shown.
        app.start(Wf.detail("L2008"));
        app.until(() -> app.texts().contains("取消预约"));
        app.click(R.id.btn_appoint);
        app.until(() -> app.dialogTexts().contains("确定要取消预约吗？"));
        app.clickDialogText("确定");
        // After cancelling, the dialog reports zero appointments and the button reads 预约 again.
        app.until(() -> app.dialogTexts().contains("取消预约成功，当前已有0人预约"));
        assertTrue(app.texts().contains("预约"));
    }
}
