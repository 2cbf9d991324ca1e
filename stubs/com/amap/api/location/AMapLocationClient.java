// Stand-in for the AMap location SDK (com.amap.api.location). This host has no location device:
// the position comes from the JVM system property hotel.location, read at each startLocation,
// in the form "<lat>,<lon>,<city>[,<address>]", e.g. -Dhotel.location=31.2304,121.4737,上海市,上海市黄浦区人民大道200号
// Without it (or when it can't be read) the listener gets an AMapLocation with a non-zero error
// code. The listener is called on the main looper, once per startLocation (every caller sets
// onceLocation).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AMapLocationClient {

    public static final String LOCATION_SETTING = "hotel.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate(System.getProperty(LOCATION_SETTING), option.needAddress);
            started = false;
            Log.i("AMapLocationClient", "location: " + location.getErrorCode() + " "
                    + location.getLatitude() + "," + location.getLongitude() + " " + location.getCity());
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    static AMapLocation locate(String setting, boolean needAddress) {
        AMapLocation location = new AMapLocation("lbs");
        if (setting == null || setting.trim().isEmpty()) {
            location.errorCode = 13;
            location.errorInfo = "定位失败";
            location.locationDetail = "no position: system property " + LOCATION_SETTING + " is not set";
            return location;
        }
        String[] parts = setting.split(",", 4);
        try {
            if (parts.length < 3) {
                throw new NumberFormatException("expected <lat>,<lon>,<city>[,<address>]");
            }
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            location.errorCode = 1;
            location.errorInfo = "参数错误";
            location.locationDetail = LOCATION_SETTING + "=" + setting + ": " + e.getMessage();
            return location;
        }
        if (needAddress) {
            location.city = parts[2].trim();
            location.address = parts.length > 3 ? parts[3].trim() : "";
        }
        return location;
    }
}
