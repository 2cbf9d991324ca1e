package com.garveno.hotel.common.session;

import android.content.Context;
import android.text.TextUtils;

public class LatLngManager {

    /**
     * 获取定位城市
     */
    public static String getLocationCity() {
        return LocationSession.getLatLng();
    }

    /**
     * 获取花粉当前城市name
     */
    public static String getHfCityValue(Context context) {
        // Defaults to the selected value; switches to the located city when an address is known
        // and either nothing is selected or the selected id equals that address. May return null.
        String selectedCityId = HFCitySelectedSession.getCityId(context);
        String selectedCityName = HFCitySelectedSession.getCityPinyin(context);
        String locationAddress = LocationSession.getCityName();
        String locationCityName = LocationSession.getLatLng();
        String finalValue = selectedCityName;
        if (!TextUtils.isEmpty(locationAddress)) {
            if (TextUtils.isEmpty(selectedCityId)) {
                finalValue = locationCityName; // 定位成功  直接取定位值
            } else {
                if (locationAddress.equals(selectedCityId)) {
                    finalValue = locationCityName;// 定位成功  直接取定位值
                }
            }

        }
        return finalValue;
    }

    /**
     * 获取微风当前城市id
     */
    public static String getWfCityValue(Context context) {
        // Same rule as getHfCityValue, comparing the WF selection's code with the address and
        // falling back to its id.
        String selectedCityCode = WFCitySelectedSession.getCityCode(context);
        String selectedCityId = WFCitySelectedSession.getCityId(context);
        String locationAddress = LocationSession.getCityName();
        String locationCityName = LocationSession.getLatLng();
        String finalValue = selectedCityId;
        if (!TextUtils.isEmpty(locationAddress)) {
            if (TextUtils.isEmpty(selectedCityCode)) {
                finalValue = locationCityName;
            } else {
                if (locationAddress.equals(selectedCityCode)) {
                    finalValue = locationCityName;// 定位成功  直接取定位值
                }
            }

        }
        return finalValue;
    }
}
