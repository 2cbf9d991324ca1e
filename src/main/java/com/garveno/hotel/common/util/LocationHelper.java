/*
 * Runs single-shot AMap location requests and publishes outcomes on the default EventBus as
 * LocationEvent objects. One process-wide instance owns the location client and registers itself
 * as its listener; startLocation restarts the client in once mode, and onLocationChanged routes a
 * success to handleLocationSuccess, which also stores the place in UserLocation, and a failure to
 * an event carrying the error code. The Context given to the first getInstance call sets up the
 * client, and later contexts are ignored.
 */
package com.garveno.hotel.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garveno.hotel.common.data.UserLocation;
import com.garveno.hotel.common.event.LocationEvent;
import com.garveno.hotel.common.model.entity.LocationEntity;

/**
 * 定位请求类
 */

public class LocationHelper implements AMapLocationListener
{
    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;

    private static LocationHelper instance;

    private LocationHelper(Context context)
    {
        // Only the application context reaches the client, so the long-lived instance keeps no
        // reference to the caller's context.
        locationClient = new AMapLocationClient(context.getApplicationContext());

        clientOption=new AMapLocationClientOption();
        // High-accuracy mode with address lookup supplies the city and address that
        // handleLocationSuccess reads.
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setNeedAddress(true);
        locationClient.setLocationOption(clientOption);
        locationClient.setLocationListener(this);
    }

    public static LocationHelper getInstance(Context context)
    {
        if(instance == null)
        {
            synchronized (LocationHelper.class)
            {
                // Checked again inside the lock so two threads racing on the first call construct
                // only one helper.
                if(instance == null)
                {
                    instance = new LocationHelper(context);
                }
            }
        }


        return instance;
    }

    public void startLocation()
    {
        // A running client is stopped first, and the option is reapplied with once mode on before
        // starting, so each call yields a fresh single fix.
        if(locationClient.isStarted())
            locationClient.stopLocation();
        clientOption.setOnceLocation(true);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    /**
     * 处理定位成功回调
     * @param aMapLocation
     */
    private void handleLocationSuccess(AMapLocation aMapLocation)
    {
        String cityName = aMapLocation.getCity();
        String address = aMapLocation.getAddress();//获取当前具体地址
        String latLng = aMapLocation.getLatitude()+","+aMapLocation.getLongitude();

        // An empty city counts as failure and posts code -1 with no entity, leaving the stored
        // user location unchanged; otherwise the entity holds city, address and "lat,lng" text
        // such as "31.2,121.5", the form DistanceUtil.parseLatLng reads.
        if (TextUtils.isEmpty(cityName))
        {
            de.greenrobot.event.EventBus.getDefault().post(new LocationEvent(-1));

        } else
        {
            LocationEntity entity = new LocationEntity(cityName, address, latLng);
            LocationEvent successEvent = new LocationEvent(0, entity);
            // Subscribers receive the event before UserLocation is updated.
            de.greenrobot.event.EventBus.getDefault().post(successEvent);

            UserLocation.setCurrentUser(entity);
        }
    }

    /**
     * 从定位失败结果创建一段描述文本
     * @param aMapLocation
     */
    public String buildFailureText(AMapLocation aMapLocation)
    {
        return new StringBuffer().append("定位为失败\n")
                .append("错误码:" + aMapLocation.getErrorCode() + "\n")
                .append("错误信息:" + aMapLocation.getErrorInfo() + "\n")
                .append("错误描述:" + aMapLocation.getLocationDetail() + "\n")
                .toString();
    }

    /**
     * 地点发生变化回调
     * @param aMapLocation 定位信息
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtil.logError("onLocationChanged",clientOption.isOnceLocation()?"单次定位":"定时定位");
        // A null result posts nothing, so subscribers get no event for that callback.
        if (aMapLocation != null) {
            // Error code 0 is success; any other code is posted unchanged in the event.
            if (aMapLocation.getErrorCode() == 0) {
                handleLocationSuccess(aMapLocation);
                LogUtil.logError("onLocationChanged", buildSuccessText(aMapLocation));
            }else{
                de.greenrobot.event.EventBus.getDefault().post(new LocationEvent(aMapLocation.getErrorCode()));
                LogUtil.logError("onLocationChanged", buildFailureText(aMapLocation));

            }
        }
    }

    /**
     * 从AMapLocation创建一段描述文本
     *
     * @param aMapLocation 定位结果
     * @return 描述文本
     */
    public String buildSuccessText(AMapLocation aMapLocation)
    {
        return new StringBuffer().append("定位成功" + "\n")
                .append("经    度    : " + aMapLocation.getLongitude() + "\n")
                .append("纬    度    : " + aMapLocation.getLatitude() + "\n")
                .append("国    家    : " + aMapLocation.getCountry() + "\n")
                .append("省            : " + aMapLocation.getProvince() + "\n")
                .append("市            : " + aMapLocation.getCity() + "\n")
                .append("区            : " + aMapLocation.getDistrict() + "\n")
                .append("地    址    : " + aMapLocation.getAddress() + "\n")
                .toString();
    }
}
