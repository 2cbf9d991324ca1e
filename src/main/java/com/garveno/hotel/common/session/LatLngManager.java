package com.garveno.hotel.common.session;

import android.content.Context;
import android.text.TextUtils;

public class LatLngManager {

    /**
     * 获取定位经纬度
     */
    public static String getLocationLatLng() {
        return LocationSession.getLatLng();
    }

    /**
     * 获取花粉当前城市name
     */
    public static String getHfCityValue(Context context) {
        // Defaults to the selected value; switches to the located position when a located city is
        // known and either nothing is selected or the selected id equals that city name. May
        // return null.
        String selectedCityId = HFCitySelectedSession.getCityId(context);
        String selectedCityName = HFCitySelectedSession.getCityPinyin(context);
        String locationCityName = LocationSession.getCityName();
        String locationLatLng = LocationSession.getLatLng();
        String finalValue = selectedCityName;
        if (!TextUtils.isEmpty(locationCityName)) {
            if (TextUtils.isEmpty(selectedCityId)) {
                finalValue = locationLatLng; // 定位成功  直接取定位值
            } else {
                if (locationCityName.equals(selectedCityId)) {
                    finalValue = locationLatLng;// 定位成功  直接取定位值
                }
            }

        }
        return finalValue;
    }

    /**
     * 获取微风当前城市id
     */
    public static String getWfCityValue(Context context) {
        // Same rule as getHfCityValue, comparing the WF selection's code with the located city
        // name and falling back to its id.
        String selectedCityCode = WFCitySelectedSession.getCityCode(context);
        String selectedCityId = WFCitySelectedSession.getCityId(context);
        String locationCityName = LocationSession.getCityName();
        String locationLatLng = LocationSession.getLatLng();
        String finalValue = selectedCityId;
        if (!TextUtils.isEmpty(locationCityName)) {
            if (TextUtils.isEmpty(selectedCityCode)) {
                finalValue = locationLatLng;
            } else {
                if (locationCityName.equals(selectedCityCode)) {
                    finalValue = locationLatLng;// 定位成功  直接取定位值
                }
            }

        }
        return finalValue;
    }
}
