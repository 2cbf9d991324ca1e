/*
 * Keeps a static offset from the device clock to the server clock, and getServerTime adds it to
 * local time. The offset is 0 until it is set, so local time is returned until then.
 */
package com.garveno.hotel.common.net;

import com.garveno.hotel.common.util.LogUtil;

import java.util.Calendar;

public class ServerTime {
	private static long timeGap = 0;
	
	public static long getServerTime(){
		return timeGap+Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * serverTime毫秒
	 * @param serverTime
     */
	public static void setServerTime(long serverTime) {
		// Example: server 1,000,500 at local 1,000,000 stores 500, so a later local 1,002,000
		// reads as 1,002,500.
		timeGap = serverTime - Calendar.getInstance().getTimeInMillis();
		LogUtil.logError("saveTimeToken", "serverTime:"+serverTime + "timeGap:" + timeGap);
	}

	public static long getTimeGap() {
		return timeGap;
	}

	public static void setTimeGap(long timeGap) {
		ServerTime.timeGap = timeGap;
	}
}
