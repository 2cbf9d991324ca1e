/*
 * Robolectric tests of the hotel map opened from the list's title button. hotels reads the names
 * on the markers that AMap shows on screen, taken from each marker's attached HotelItemEntity. tap
 * finds a named marker, converts its position to pixels and sends a down and an up touch to the
 * MapView there. The tests check the markers at the city centre and after the view is widened,
 * that a marker's card opens its hotel, and that tapping the card's marker again closes it. They
 * also check that the map takes the list's filter and says so when nothing matches.
 */
package com.garveno.hotel.main;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.main.activity.HotelDetailActivity;
import com.garveno.hotel.main.activity.HotelListActivity;
import com.garveno.hotel.main.activity.HotelMapActivity;
import com.garveno.hotel.main.model.entity.HotelItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HotelMapTest {

    @Test
    public void mapPlacesPriceMarkersAndAHotelsCardOpensItsDetail() {
        AppRun app = Browse.list();
        // The list's second title button opens HotelMapActivity for the list's hotels.
        app.click(R.id.imageButton_title_right2);
        // the map opens on the city centre: the one hotel there, more once zoomed out
        app.until(() -> app.current() instanceof HotelMapActivity
                && hotels(app).equals(Collections.singletonList("栖云酒店(人民广场店)")));
        // After branch_near_map more markers fall within the screen, among them "城际快捷(南京东路店)".
        app.click(R.id.branch_near_map);
        app.until(() -> hotels(app).contains("城际快捷(南京东路店)"));

        tap(app, "城际快捷(南京东路店)");
        // The card shows the hotel's name with its starting price, "68" and "元起".
        app.until(() -> app.texts().containsAll(Arrays.asList("城际快捷(南京东路店)", "68", "元起")));
        app.click(R.id.pop_hotel_layout);
        app.until(() -> app.current() instanceof HotelDetailActivity && app.texts().contains("城际快捷(南京东路店)"));
    }

    @Test
    public void theCardFollowsTheTappedMarkerAndAnEmptyAnswerPlacesNone() {
        AppRun app = Browse.list();
        app.click(R.id.imageButton_title_right2);
        // The wait is for any marker at all, which is enough before widening the view.
        app.until(() -> app.current() instanceof HotelMapActivity && !hotels(app).isEmpty());
        app.click(R.id.branch_near_map);
        app.until(() -> hotels(app).contains("城际快捷(南京东路店)"));
        // The card view is looked up once and checked throughout, because it is shown and hidden
        // rather than replaced.
        View card = app.current().findViewById(R.id.pop_hotel_layout);
        tap(app, "栖云酒店(人民广场店)");
        app.until(() -> card.isShown() && app.texts().contains("栖云酒店(人民广场店)"));
        // another marker moves the card to its hotel, the same one again closes it
        tap(app, "城际快捷(南京东路店)");
        // The first hotel's name must be gone as well, so the card replaced its text rather than a
        // second card appearing.
        app.until(() -> app.texts().contains("城际快捷(南京东路店)") && !app.texts().contains("栖云酒店(人民广场店)"));
        tap(app, "城际快捷(南京东路店)");
        app.until(() -> !card.isShown());
        app.back();

        // the map takes the list's filter: no hotel of ¥250 and more, so no marker, and a word why
        app.until(() -> app.current() instanceof HotelListActivity);
        Browse.pick(app, "类型", "价格", "¥250以上");
        app.until(() -> app.texts().contains("暂无符合条件的酒店"));
        app.click(R.id.imageButton_title_right2);
        // The wait is on the toast and not on the markers, because an empty marker list also
        // describes the map before it has loaded.
        app.until(() -> app.current() instanceof HotelMapActivity && "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(hotels(app).isEmpty());
    }

    private static AMap map(AppRun app) {
        return ((MapView) app.current().findViewById(R.id.mapView)).getMap();
    }

    /** The hotels of the markers the map shows now. */
    private static List<String> hotels(AppRun app) {
        List<String> out = new ArrayList<>();
        // Only markers within the visible screen are returned, and markers without a
        // HotelItemEntity attached are skipped.
        for (Marker marker : map(app).getMapScreenMarkers()) {
            if (marker.getObject() instanceof HotelItemEntity) {
                out.add(((HotelItemEntity) marker.getObject()).getHotelName());
            }
        }
        return out;
    }

    /** Taps the hotel's marker with a finger. */
    private static void tap(AppRun app, String hotel) {
        for (Marker marker : map(app).getMapScreenMarkers()) {
            if (marker.getObject() instanceof HotelItemEntity
                    && hotel.equals(((HotelItemEntity) marker.getObject()).getHotelName())) {
                // The projection turns the marker's map position into pixels of the map view.
                Point at = map(app).getProjection().toScreenLocation(marker.getPosition());
                MapView view = (MapView) app.current().findViewById(R.id.mapView);
                // the marker's price label stands just above its point
                long now = SystemClock.uptimeMillis();
                // The touch lands 5 px above the point, on the label. A down and an up 50 ms apart
                // at the same spot make a tap, and the last argument is the meta state.
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y - 5, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y - 5, 0));
                // Running 100 ms lets the map handle the tap before the caller checks the card.
                app.run(100);
                return;
            }
        }
        // The failure lists the hotels whose markers are on screen.
        throw new AssertionError("no marker of " + hotel + " among " + hotels(app));
    }
}
