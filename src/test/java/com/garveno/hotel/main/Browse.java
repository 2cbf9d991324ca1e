package com.garveno.hotel.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.common.view.viewpager.LoopViewPager;
import com.garveno.hotel.main.activity.HotelListActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Ways into the hotel screens that the browsing tests share. */
final class Browse {

    /** The device's position: the centre of Shanghai. */
    static final String SHANGHAI = "31.2304,121.4737,上海市,上海市黄浦区人民大道200号";

    private Browse() {
    }

    /** A new user in Shanghai who chose Shanghai: main shows the home tab with its entries. */
    static AppRun home() {
        return home(SHANGHAI);
    }

    /** The same, with the device at this position. */
    static AppRun home(String position) {
        AppRun app = new AppRun();
        System.setProperty("hotel.location", position);
        app.startMain("上海");
        app.until(() -> app.texts().contains("附近酒店") && app.texts().contains("星澜精品酒店(外滩店)"));
        return app;
    }

    /** The hotel list behind the home tab's "附近酒店" entry, with its filter bar. */
    static AppRun list() {
        return list(SHANGHAI);
    }

    static AppRun list(String position) {
        AppRun app = home(position);
        app.clickText("附近酒店");
        app.until(() -> app.current() instanceof HotelListActivity && app.texts().contains("栖云酒店(人民广场店)")
                && app.current().findViewById(R.id.hotel_filter).getVisibility() == View.VISIBLE);
        return app;
    }

    /** The hotel names of the hotel list's rows on screen, top first. */
    static List<String> rows(AppRun app) {
        ListView list = (ListView) app.current().findViewById(R.id.list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.name_text);
            if (name != null && list.getChildAt(i).isShown()) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    /** The hotel of the hotel list's top row on screen, or "". */
    static String first(AppRun app) {
        List<String> rows = rows(app);
        return rows.isEmpty() ? "" : rows.get(0);
    }

    /**
     * Opens a filter tab and taps its choices in turn; as a user does, once the last choice's panel
     * has faded away and the list has settled back after its refresh.
     */
    static void pick(AppRun app, String tab, String... choices) {
        View panel = app.current().findViewById(R.id.selectItemParent);
        PtrFrameLayout refresh = (PtrFrameLayout) app.current().findViewById(R.id.pull_to_refresh_layout);
        app.until(() -> panel.getVisibility() != View.VISIBLE && !refresh.isRefreshing()
                && refresh.getContentView().getTop() == 0);
        app.clickText(tab);
        for (String choice : choices) {
            app.until(() -> app.texts().contains(choice));
            app.clickText(choice);
        }
    }

    /**
     * Swipes the banner pager to the banner and taps it. The pager turns by itself every 5 s: if it
     * turned while the page was laid out, it is swiped back first.
     */
    static void tapBanner(AppRun app, int banner) {
        LoopViewPager pager = (LoopViewPager) app.current().findViewById(R.id.loopPager_banner);
        int tries = 0;
        do {
            pager.setCurrentItem(pager.getCurrentItem() - pager.getRealItem() + banner, false);
            app.run(100);
        } while (pager.getRealItem() != banner && ++tries < 10);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                app.tap(page);
                return;
            }
        }
        throw new AssertionError("no banner showing");
    }
}
