/*
 * Converts between "latitude,longitude" strings and AMap LatLng points, measures straight-line
 * distance with AMapUtils, and renders distances as metre or kilometre text. calculateDistanceText
 * chains parsing, measuring and formatting, so a null string or one that does not split into
 * exactly two parts becomes distance 0 and then empty text.
 */
package com.garveno.hotel.common.util;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 距离处理类
 */

public class DistanceUtil
{
    /**
     * 格式化距离，保留两位小数
     */
    private static DecimalFormat priceFormat = new DecimalFormat("0.00");

    public static float calculateDistance(LatLng latLngA,LatLng latLngB)
    {
        if(latLngA == null || latLngB == null)
            return 0;

        // The result is in metres, which formatDistance relies on for its 1000 threshold.
        return AMapUtils.calculateLineDistance(latLngA, latLngB);
    }

    public static float calculateDistance(String latLngA,String latLngB)
    {
        if(latLngA == null || latLngB == null)
            return 0;

        return calculateDistance(parseLatLng(latLngA),parseLatLng(latLngB));
    }

    public static LatLng parseLatLng(String formatString)
    {
        LatLng latLng = null;
        if (org.apache.commons.lang.StringUtils.isNotEmpty(formatString))
        {
            // Only exactly two comma-separated parts make a point, latitude first: "31.2,121.5"
            // gives LatLng(31.2, 121.5), while one or three parts give null. A non-numeric part
            // makes parseDouble throw NumberFormatException to the caller.
            String[] geoPoint = formatString.split(",");
            if (geoPoint.length == 2)
            {
                double latitude = Double.parseDouble(geoPoint[0]);
                double longitude = Double.parseDouble(geoPoint[1]);
                latLng = new LatLng(latitude, longitude);
            }
        }

        return latLng;
    }

    /**
     * 距离计算值转换为字符串值
     * @param distance
     */
    public static String formatDistance(float distance)
    {
        // Zero, which is also what a missing or unparsable point yields, renders as empty text.
        if(distance == 0)
            return "";

        // Below 1000 the metres are truncated, so 999.9 shows as "999m".
        if(distance < 1000)
        {
            return (int)distance+"m";
        }
        else
        {
            // From 1000 up the value is divided by 1000 and shown with two decimals and " km",
            // e.g. 2500 gives "2.50 km".
            return priceFormat.format(new BigDecimal(distance)
                    .divide(new BigDecimal(1000))) + " km";
        }
    }

    /**
     * 经纬度转化为字符串值
     * @param latLng
     */
    public static String latLngToString(LatLng latLng)
    {
        if(latLng == null)
        {
            return null;
        }
        else
        {
            // Produces the same latitude,longitude form that parseLatLng reads back.
            return latLng.latitude+","+latLng.longitude;
        }
    }

    /**
     * 根据位置值计算距离文本
     * @param latLngA
     * @param latLngB
     */
    public static String calculateDistanceText(String latLngA,String latLngB)
    {
        return formatDistance(calculateDistance(latLngA,latLngB));
    }
}
