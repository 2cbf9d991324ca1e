/*
 * Holds the offset between the server and device clocks so server time can be estimated locally.
 * For example, a server time of 1000 read when the device shows 400 gives an offset of 600, and a
 * later device time of 500 then yields 1100.
 */
package com.garveno.hotel.common.session;

import com.garveno.hotel.common.util.LogUtil;

import java.util.Calendar;

public class TimeToken {
    private static long timeGap;

    public static long getServerTime() {

        return timeGap + Calendar.getInstance().getTimeInMillis();
    }

    public static void saveServerTime(long serverTime) {
        timeGap = serverTime - Calendar.getInstance().getTimeInMillis();
        LogUtil.logDebug("saveTimeToken", "serverTime:" + serverTime + "timeGap:" + timeGap);
    }

    public static long getTimeGap() {
        return timeGap;
    }

    public static void setTimeGap(long timeGap) {
        TimeToken.timeGap = timeGap;
    }
}
