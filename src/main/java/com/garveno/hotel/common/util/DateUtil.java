/*
 * Formats millisecond timestamps with SimpleDateFormat in the device's default time zone and
 * locale, including a Chinese year-month-day form and a same-day check.
 */
package com.garveno.hotel.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间帮助类
 */
public class DateUtil {

    /**
     * 格式化时间
     *
     * @param millisecond
     */
    public static String formatChineseDate(long millisecond) {
        // 获取中文日期
        return format("yyyy年MM月dd日", millisecond);
    }

    /**
     * 通用时间格式化
     *
     * @param format 格式
     * @param time   毫秒数
     */
    public static String format(String format, long time) {
        // A new formatter per call means no formatter instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    /**
     * 两个毫秒数是否在同一天（本地时区）
     */
    public static boolean isSameDay(long time1, long time2) {
        // Two times on the same local day give identical yyyyMMdd text even when nearly 24 hours
        // apart.
        return format("yyyyMMdd", time1).equals(format("yyyyMMdd", time2));
    }
}
