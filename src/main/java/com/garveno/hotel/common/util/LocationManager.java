/*
 * Wraps one AMap location client, set up once for high-accuracy fixes with addresses, and turns
 * each fix it reports into a LocationEvent on the default EventBus. Callers get the shared
 * instance through getInstance and call requestSingleLocation to start a one-shot fix. The client
 * then calls back onLocationChanged, which hands successful fixes to handleLocationSuccess and
 * otherwise posts the raw error code. A successful fix that has a city is also stored in
 * LocationSession as a LocationEntity. Its coordinate string has the form "latitude,longitude",
 * which is the form MapUtil.parseLatLng reads.
 */
package com.garveno.hotel.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garveno.hotel.common.eventbus.LocationEvent;
import com.garveno.hotel.common.model.entity.LocationEntity;
import com.garveno.hotel.common.session.LocationSession;

import de.greenrobot.event.EventBus;

public class LocationManager implements AMapLocationListener {
    private static LocationManager instance;
    private AMapLocationClient locationClient;
    /**
     * 定位client的option
     */
    private AMapLocationClientOption locationOption;

    /**
     * Creates the shared instance lazily under a class lock; once an instance exists, the Context
     * passed on later calls is ignored.
     */
    public static LocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager(context);
                }
            }
        }
        return instance;
    }

    private LocationManager(Context context) {
        // The application context is kept instead of the caller's, so this long-lived singleton
        // does not hold on to an activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        locationOption.setNeedAddress(true);//设置是否需要返回地址信息
        locationClient.setLocationOption(locationOption);
        // Registering this object as the listener routes every fix from this client into
        // onLocationChanged.
        locationClient.setLocationListener(this);
    }

    /**
     * Event code 0 carries the entity. A fix without a city name is reported as code -1 with no
     * entity and leaves LocationSession untouched. The event is posted before the session is
     * updated. For example, latitude 31.2 and longitude 121.5 give the coordinate string
     * "31.2,121.5".
     */
    private void handleLocationSuccess(AMapLocation l) {
        String cityName = l.getCity();
        StringBuilder location = new StringBuilder().append(l.getLatitude())
                .append(",").append(l.getLongitude());
        String address = l.getAddress();
        if (TextUtils.isEmpty(cityName)) {
            LocationEvent locationEvent = new LocationEvent(-1);
            EventBus.getDefault().post(locationEvent);
        } else {
            LocationEntity temp = new LocationEntity(cityName, address, location.toString());
            LocationEvent locationEvent = new LocationEvent(0, temp);
            EventBus.getDefault().post(locationEvent);
            LocationSession.setLocation(temp);
        }
    }

    /**
     * 描述定位成功后的信息
     *
     * @param location 定位返回结果
     */
    public String describeLocation(AMapLocation location) {
        StringBuffer sb = new StringBuffer();
        sb.append("定位成功").append("\n");
        sb.append("经    度    : " + location.getLongitude()).append("\n");
        sb.append("纬    度    : " + location.getLatitude()).append("\n");
        sb.append("国    家    : " + location.getCountry()).append("\n");
        sb.append("省            : " + location.getProvince()).append("\n");
        sb.append("市            : " + location.getCity()).append("\n");
        sb.append("区            : " + location.getDistrict()).append("\n");
        sb.append("地    址    : " + location.getAddress()).append("\n");
        return sb.toString();
    }

    /**
     * 开始单次定位
     */
    public void requestSingleLocation() {
        // A running client is stopped first so the one-shot setting applies to a fresh start, and
        // the changed option is handed to the client again before starting.
        if (locationClient.isStarted()) {
            locationClient.stopLocation();
        }
        //单次定位
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 描述错误定位失败的原因
     *
     * @param location 定位返回结果
     */
    public String describeLocationError(AMapLocation location) {
        StringBuffer sb = new StringBuffer();
        sb.append("定位为失败").append("\n");
        sb.append("错误码:" + location.getErrorCode()).append("\n");
        sb.append("错误信息:" + location.getErrorInfo()).append("\n");
        sb.append("错误描述:" + location.getLocationDetail()).append("\n");
        return sb.toString();

    }

    /**
     * 定位结果回调
     *
     * @param amapLocation 定位结果
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        LogUtil.logError("onLocationChanged", locationOption.isOnceLocation() ? "单次定位" : "定时定位");
        //位定位成功后回调
        if (amapLocation != null) {
            // Any non-zero SDK error code is posted as the event code itself, alongside the -1
            // used for fixes without a city; a null result posts nothing.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                handleLocationSuccess(amapLocation);
                LogUtil.logError("onLocationChanged", describeLocation(amapLocation));
            } else {
                EventBus.getDefault().post(new LocationEvent(amapLocation.getErrorCode()));
                LogUtil.logError("onLocationChanged", describeLocationError(amapLocation));
            }
        }
    }
}
