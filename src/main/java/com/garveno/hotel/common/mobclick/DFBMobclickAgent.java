/*
 * Static wrappers around Umeng's MobclickAgent that forward events only while the enabled flag is
 * true. onEventParams turns a flat list of strings into a map and then passes it to onEventMap.
 */
package com.garveno.hotel.common.mobclick;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class DFBMobclickAgent {

    private static boolean enabled = true;

    public static void onEventMap(Context context, String event, Map map) {
        if (enabled) MobclickAgent.onEvent(context, event, map);
    }

    public static void onEvent(Context context, String event) {
        if (enabled) MobclickAgent.onEvent(context,event);
    }

    /**
     * Reads params as alternating key and value. An odd trailing key is dropped, and a repeated
     * key keeps its last value: ("city","sh","type") sends {city=sh}. A null or empty params list
     * sends no event at all.
     */
    public static void onEventParams(Context context, String event, String... params) {
        if (enabled) {
            if (params != null && params.length > 0) {
                HashMap map = new HashMap();
                String key = null;
                for (int i = 0; i < params.length; i ++) {
                    if (i % 2 == 0) {
                        key = params[i];
                    } else {
                        map.put(key, params[i]);
                    }
                }

                onEventMap(context, event, map);
            }
        }
    }

}
