/*
 * Parses "latitude,longitude" strings into AMap LatLng points, measures the straight-line distance
 * between two points and formats it as metres or kilometres. distanceText chains parsing, distance
 * and formatting. A null or unparseable coordinate on either side ends as an empty string, because
 * the distance falls back to 0.
 */
package com.garveno.hotel.common.util;

import android.text.TextUtils;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 地图工具类
 */
public class MapUtil {
    /**
     * Shared formatter for the kilometre branch; it always shows two decimals.
     */
    private static DecimalFormat distanceFormat = new DecimalFormat("0.00");

    /**
     * 根据经纬度计算两个点的直线距离
     */
    public static float calculateDistance(LatLng latLngStart, LatLng latLngEnd) {
        // Returns 0 when either point is missing, and formatDistance shows 0 as an empty string.
        if (latLngStart != null && latLngEnd != null) {
            return AMapUtils.calculateLineDistance(latLngStart, latLngEnd);
        } else {
            return 0;
        }
    }

    public static float calculateDistance(String latLngStart, String latLngEnd) {
        if (latLngStart != null && latLngEnd != null) {
            return calculateDistance(parseLatLng(latLngStart), parseLatLng(latLngEnd));
        } else {
            return 0;
        }
    }

    /**
     * The input needs exactly one comma: "31.2,121.5" gives latitude 31.2 and longitude 121.5,
     * while "31.2" or a non-numeric part gives null.
     */
    public static LatLng parseLatLng(String latLng) {
        LatLng result = null;
        if (!TextUtils.isEmpty(latLng)) {
            String[] splits = latLng.split(",");
            if (splits.length == 2) {
                String lat = splits[0];
                String lng = splits[1];
                double latDouble;
                double lngDouble;
                try {
                    latDouble = Double.parseDouble(lat);
                    lngDouble = Double.parseDouble(lng);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return result;
                }
                result = new LatLng(latDouble, lngDouble);
            }
        }
        return result;
    }

    public static String formatDistance(float distance) {
        // A distance under 1000 is truncated to whole metres, so 856.7 gives "856m"; a larger one
        // is divided by 1000, so 2500 gives "2.50 km".
        if (distance == 0) {
            return "";
        } else {
            if (distance < 1000) {
                return (int) distance + "m";
            } else {
                return distanceFormat.format(new BigDecimal(distance)
                        .divide(new BigDecimal(1000.0))) + " km";
            }
        }
    }

    public static String formatLatLng(LatLng latLng) {
        return latLng != null ? latLng.latitude + "," + latLng.longitude : null;
    }

    /**
     * 解析两个经纬度的直线距离并格式化为text
     */
    public static String distanceText(String startLatLng, String endLatLng) {
        return formatDistance(calculateDistance(startLatLng, endLatLng));
    }
}
