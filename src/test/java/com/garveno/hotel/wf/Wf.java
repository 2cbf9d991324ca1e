package com.garveno.hotel.wf;

import android.content.Context;
import android.content.Intent;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.city.activity.CityListActivity;
import com.garveno.hotel.common.session.LatLngManager;
import com.garveno.hotel.endroom.common.view.WFSelectTimeConstant;
import com.garveno.hotel.endroom.data.entity.DistanceFilterParams;
import com.garveno.hotel.endroom.hotel.activity.WFHotelDetailActivity;
import com.garveno.hotel.endroom.hotel.activity.WFHotelListActivity;
import com.garveno.hotel.endroom.order.ConfirmOrderActivity;
import com.garveno.hotel.main.activity.MainActivity;

import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** Steps the end-room tests share: a fresh run, the cities, and the intents the line's own starters build. */
final class Wf {

    private Wf() {
    }

    /** A fresh run; the times chosen on the end-room screens live in static fields, as in one app process. */
    static AppRun app() {
        WFSelectTimeConstant.startTime = 0;
        WFSelectTimeConstant.endTime = 0;
        WFSelectTimeConstant.checkInTime = 0;
        WFSelectTimeConstant.checkOutTime = 0;
        return new AppRun();
    }

    /** The host's first start (the city list, then main), then the end-room city on the same list in its WF mode. */
    static void chooseCity(AppRun app, String city) {
        app.startMain(city);
        CityListActivity.start(app.current(), CityListActivity.Mode.WF);
        app.until(() -> app.current() instanceof CityListActivity && app.texts().contains(city));
        app.clickText(city);
        app.until(() -> app.current() instanceof MainActivity);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The nearby list as the end-room home opens it. */
    static Intent nearbyList() {
        Intent intent = new Intent(context(), WFHotelListActivity.class);
        intent.putExtra("WF_INTENT_HOTEL_LIST_FROM", "WF_HOTEL_LIST_FROM_HOME");
        DistanceFilterParams params = new DistanceFilterParams();
        params.type = 1;
        params.latlng = LatLngManager.getWfCityValue(context());
        intent.putExtra("WF_INTENT_HOTEL_LIST_FILTER", params);
        return intent;
    }

    /** A hotel's detail as the map card and the order detail open it. */
    static Intent detail(String hotelCode) {
        Intent intent = new Intent(context(), WFHotelDetailActivity.class);
        intent.putExtra("INTENT_HOTEL_DETAIL_HOTEL_CODE_STR", hotelCode);
        return intent;
    }

    /** The booking of a room as the detail's room list opens it. */
    static Intent booking(String roomId, String hotelCode) {
        Intent intent = new Intent(context(), ConfirmOrderActivity.class);
        intent.putExtra("INTENT_BOOK_ORDER_PRICE_ID_STR", roomId);
        intent.putExtra("INTENT_BOOK_ORDER_HOTEL_ID_STR", hotelCode);
        return intent;
    }

    /** The hours offered by the time dialog showing now. */
    static List<String> times(AppRun app) {
        List<String> out = new ArrayList<>();
        for (String text : app.dialogTexts()) {
            if (text.matches("\\d\\d:\\d\\d")) {
                out.add(text);
            }
        }
        return out;
    }

    /** The list's pull-to-refresh is back at rest, so a new choice can refresh it again. */
    static boolean settled(AppRun app) {
        PtrFrameLayout ptr = (PtrFrameLayout) app.current().findViewById(R.id.layout_ptr);
        return !ptr.isRefreshing() && ptr.getContentView().getTop() == 0;
    }

    /** A guest with an end-room order paid a moment ago for tonight (L2004, ￥109), not yet checked in. */
    static final String PAID_GUEST = "13800000001";

    static void withPaidOrder(AppRun app) {
        app.withData(data -> data.getAsJsonArray("demoUsers").add(JsonParser.parseString(
                "{\"mobilePhone\":\"" + PAID_GUEST + "\",\"userName\":\"尾房用户\","
                        + "\"paidOrders\":[{\"wfRoomId\":\"L2004-1\",\"daysAgo\":0,\"status\":1}]}")));
    }
}
