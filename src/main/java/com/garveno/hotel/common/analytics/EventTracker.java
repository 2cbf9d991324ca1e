/*
 * Sends analytics events through the Umeng MobclickAgent SDK, with or without a parameter map.
 * Both calls go through one static switch that can silence all tracking.
 */
package com.garveno.hotel.common.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class EventTracker {

    /**
     * Shared by both methods; while false, events are dropped before the SDK is called. Nothing
     * shown here changes it from true.
     */
    private static boolean enabled = true;

    public static void trackEvent(Context context, String eventId) {
        if (enabled) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    public static void trackEventWithParams(Context context, String eventId, HashMap params) {
        if (enabled) {
            MobclickAgent.onEvent(context, eventId, params);
        }
    }
}
