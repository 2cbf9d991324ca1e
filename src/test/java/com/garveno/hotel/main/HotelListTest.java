/*
 * Robolectric tests of the hotel list: paging, the filter bar driven through Browse.pick, nearby
 * distances, and home entries that open the list already filtered. Most tests start from
 * Browse.list or Browse.home with the device in Shanghai. The first test builds its own AppRun so
 * that it can add hotels to the server's data before start. Rows are read through Browse.rows and
 * Browse.first inside until, since every filter change reloads the list.
 */
package com.garveno.hotel.main;

import android.view.View;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HotelListTest {

    @Test
    public void listPagesThroughTheCitysHotelsAndAFilterWithoutMatchesShowsTheEmptyState() {
        AppRun app = new AppRun();
        // twelve more hotels far out east: 23 in the city, two pages of 20
        app.withData(data -> {
            JsonArray hotels = data.getAsJsonArray("hourHotels");
            JsonObject model = hotels.get(6).getAsJsonObject();
            // Hotel 6 is copied twelve times with codes "H1211" to "H1222". Each room id keeps
            // everything after its first five characters and gets the copy's code in front, so no
            // two rooms share an id. For example, i = 1 gives code "H1211", "东海度假公寓1号楼" and latLon
            // "31.111,121.800".
            for (int i = 1; i <= 12; i++) {
                JsonObject copy = model.deepCopy();
                String code = "H12" + (10 + i);
                copy.addProperty("hotelCode", code);
                copy.addProperty("hotelName", "东海度假公寓" + i + "号楼");
                copy.addProperty("latLon", "31.1" + (10 + i) + ",121.800");
                copy.getAsJsonArray("rooms").forEach(r -> r.getAsJsonObject().addProperty("roomId",
                        code + r.getAsJsonObject().get("roomId").getAsString().substring(5)));
                hotels.add(copy);
            }
        });
        // The position is set here because this test does not go through Browse.home, which would
        // set it.
        System.setProperty("hotel.location", Browse.SHANGHAI);
        app.startMain("上海");
        app.until(() -> app.texts().contains("附近酒店"));
        app.clickText("附近酒店");
        app.until(() -> app.texts().contains("栖云酒店(人民广场店)"));
        // the farthest three come with the second page
        app.scrollTo("东海度假公寓1号楼", 40);
        app.scrollTo("没有更多了", 40);
        // The "没有更多了" footer means the last page is in; the screen's description is the failure
        // message.
        assertTrue(app.describe(app.current()), app.texts().contains("没有更多了"));

        // Each pick opens a tab by its current label. Once "城际之家" is chosen the type tab takes
        // that name, which is why the next pick opens "城际之家".
        Browse.pick(app, "类型", "品牌", "城际之家");
        app.until(() -> Browse.rows(app).equals(Arrays.asList("城际之家(静安寺店)", "城际之家(虹桥枢纽店)")));
        Browse.pick(app, "城际之家", "价格", "¥250以上");
        // The empty view must show, along with its message and no rows at all.
        app.until(() -> app.current().findViewById(R.id.layout_emtpy_view2).isShown());
        assertTrue(app.texts().contains("暂无符合条件的酒店"));
        assertTrue(Browse.rows(app).isEmpty());
    }

    @Test
    public void placesAndSortOrderTheListNearbyDistancesNarrowIt() {
        AppRun app = Browse.list();
        assertEquals("栖云酒店(人民广场店)", Browse.first(app));
        // a place puts the hotels nearest to it first
        Browse.pick(app, "距离", "商圈", "徐汇区", "徐家汇");
        app.until(() -> Browse.first(app).equals("星澜精品酒店(徐家汇店)"));
        // The distance tab now bears the last place chosen, "徐家汇", so it is opened under that
        // name.
        Browse.pick(app, "徐家汇", "地铁", "10号线", "交通大学");
        app.until(() -> Browse.first(app).equals("梦境主题酒店(交大店)"));
        Browse.pick(app, "交通大学", "机场车站", "浦东机场");
        app.until(() -> Browse.first(app).equals("浦江假日公寓"));
        // the cheapest first, wherever it is
        Browse.pick(app, "排序", "价格最低");
        app.until(() -> Browse.first(app).equals("城际快捷(世纪大道店)"));
        // a distance keeps the hotels that near the city centre
        Browse.pick(app, "浦东机场", "附近", "500米内");
        // The distance counts from the city centre, not from the airport chosen before, so only
        // the hotel at the centre stays.
        app.until(() -> Browse.rows(app).equals(Arrays.asList("栖云酒店(人民广场店)")));
    }

    @Test
    public void insideTheChosenCityNearbyIsMeasuredFromTheDevice() {
        // on 南京东路, 110 m from 栖云酒店(人民广场店) and 870 m from 城际快捷(南京东路店), which is
        // 1.2 km from the city centre; AMap names the city 上海市
        AppRun app = Browse.list("31.2330,121.4750,上海市,上海市黄浦区南京东路100号");
        // Were it measured from the centre, "城际快捷(南京东路店)" at 1.2 km would fall outside 1 km. Its
        // row in the results shows the distance is taken from the device.
        Browse.pick(app, "距离", "附近", "1公里内");
        app.until(() -> Browse.rows(app).equals(Arrays.asList("栖云酒店(人民广场店)", "城际快捷(南京东路店)")));
    }

    @Test
    public void homeEntriesOpenTheListWithTheirFilterSet() {
        AppRun app = Browse.home();
        app.clickText("浪漫主题");
        // "浪漫主题" opens the list with only the themed hotels, in this order; the next wait checks
        // that the label shows on the list.
        app.until(() -> Browse.rows(app).equals(Arrays.asList("玫瑰之约主题酒店", "梦境主题酒店(交大店)")));
        app.until(() -> app.texts().contains("浪漫主题"));
        app.back();
        app.clickText("品牌连锁");
        // "品牌连锁" gives the three chain hotels in this order.
        app.until(() -> Browse.rows(app).equals(Arrays.asList("栖云酒店(人民广场店)", "城际之家(静安寺店)", "栖云酒店(陆家嘴店)")));
    }
}
