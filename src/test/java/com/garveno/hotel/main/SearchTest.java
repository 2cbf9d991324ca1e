/*
 * Robolectric tests of the search screen opened from the home tab's search button. They cover
 * suggestions while typing, a chosen suggestion or a typed keyword opening the hotel list, and the
 * search history. The history outlasts the search screen within a run, so each test goes back and
 * opens search again to see what was stored.
 */
package com.garveno.hotel.main;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.main.activity.HotelListActivity;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.main.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchSuggestsNamesOpensTheListForTheOneTakenAndKeepsItInTheHistory() {
        AppRun app = Browse.home();
        app.click(R.id.imageButton_search);
        app.until(() -> app.current() instanceof SearchActivity);
        // A fresh run has no history, so its header is absent.
        assertFalse(app.texts().contains("搜索历史"));

        app.type(R.id.et_search, "栖云");
        // Typing "栖云" suggests both hotels whose names contain it.
        app.until(() -> app.texts().containsAll(Arrays.asList("栖云酒店(人民广场店)", "栖云酒店(陆家嘴店)")));
        app.clickText("栖云酒店(陆家嘴店)");
        app.until(() -> app.current() instanceof HotelListActivity
                && Browse.rows(app).equals(Collections.singletonList("栖云酒店(陆家嘴店)")));

        app.back();
        app.until(() -> app.current() instanceof MainActivity);
        app.click(R.id.imageButton_search);
        app.until(() -> app.current() instanceof SearchActivity
                && app.texts().containsAll(Arrays.asList("搜索历史", "栖云酒店(陆家嘴店)")));
    }

    @Test
    public void anEmptyKeywordOpensNothingATypedOneIsSearchedAsItIsAndHistoryClears() {
        AppRun app = Browse.home();
        app.click(R.id.imageButton_search);
        app.until(() -> app.current() instanceof SearchActivity);
        app.clickText("搜索");
        // There is no screen change to wait for, so after 500 ms the test checks that search is
        // still on top.
        app.run(500);
        assertTrue(app.current() instanceof SearchActivity);

        // a keyword the server knows no hotel by: the list says so
        app.type(R.id.et_search, "火星");
        app.clickText("搜索");
        // "火星" matches no hotel, so the list opens on its empty message.
        app.until(() -> app.current() instanceof HotelListActivity && app.texts().contains("暂无符合条件的酒店"));
        app.back();
        app.click(R.id.imageButton_search);
        app.until(() -> app.current() instanceof SearchActivity);
        app.type(R.id.et_search, "外滩");
        app.clickText("搜索");
        app.until(() -> app.current() instanceof HotelListActivity
                && Browse.rows(app).equals(Collections.singletonList("星澜精品酒店(外滩店)")));
        app.back();

        // the latest first; typing hides the history, emptying the field brings it back
        app.click(R.id.imageButton_search);
        app.until(() -> app.current() instanceof SearchActivity && app.texts().contains("火星"));
        int history = app.texts().indexOf("搜索历史");
        // The entries sit two texts after the header. If the header is at index h, the texts at
        // h+2 and h+3 are the latest search "外滩" and then "火星".
        assertEquals(Arrays.asList("外滩", "火星"), app.texts().subList(history + 2, history + 4));
        app.type(R.id.et_search, "火");
        // Any typed text hides the history.
        app.until(() -> !app.texts().contains("搜索历史"));
        app.type(R.id.et_search, "");
        app.until(() -> app.texts().contains("搜索历史"));
        app.clickText("清除历史");
        // Clearing removes the entries and the header with them.
        app.until(() -> !app.texts().contains("火星"));
        assertFalse(app.texts().contains("搜索历史"));
    }
}
