/*
 * Shows the hotel position on an AMap 2D map, using coordinates and an address from the launching
 * Intent, and offers two ways to get there. onCreate reads the target, address, name, the user's
 * stored position and the city code, and onPostCreate then draws a labelled marker. Tapping that
 * marker opens a bottom-sheet chooser whose index selects Baidu or AMap in openMapApp. openMapApp
 * checks that the app is installed, using a cached package list, before building its launch URI.
 * The taxi button instead hands the user's position and address, together with the hotel, to
 * ActivityNavigator.
 */
package com.garveno.hotel.main.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.garveno.hotel.R;
import com.garveno.hotel.common.activity.BaseMapActivity;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.data.CityResolver;
import com.garveno.hotel.common.data.CitySession;
import com.garveno.hotel.common.data.UserLocation;
import com.garveno.hotel.common.util.ActivityNavigator;
import com.garveno.hotel.common.util.BitmapUtil;
import com.garveno.hotel.common.util.DistanceUtil;
import com.garveno.hotel.common.util.LocationHelper;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.dialog.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店位置地图
 */
public class HotelLocationActivity extends BaseMapActivity implements OnMarkerClickListener {
    private String address;
    private String hotelName;
    private String city;
    private LatLng currentLatLng;
    /**
     * Created on the first marker tap and reused afterwards.
     */
    private BottomSheetDialog mapChooserDialog;
    /**
     * Cache of installed package names, filled lazily by isPackageInstalled.
     */
    List<String> installedPackageNames = new ArrayList<>();
    /**
     * Used by toBaiduCoordinate as the frequency of its small sine and cosine terms.
     */
    private final double xPi = 52.35987755982988;

    /**
     * Treats (x, y) as a point and takes its radius and its angle from atan2(x, y). It nudges each
     * by a small sine or cosine term, rebuilds the point, and shifts it by 0.0065 and 0.006. The
     * caller passes latitude as x and longitude as y, and the result comes back as {latitude,
     * longitude}.
     */
    private double[] toBaiduCoordinate(double x, double y) {
        double z = Math.sqrt(y * y + x * x) + 0.00002 * Math.sin(x * xPi);
        double theta = Math.atan2(x, y) + 0.000003 * Math.cos(y * xPi);
        double longtitude = z * Math.cos(theta) + 0.0065;
        double latitude = z * Math.sin(theta) + 0.006;
        return new double[] { latitude, longtitude };
    }

    /**
     *
     * @param mapIndex 百度地图0，高德地图1
     */
    void openMapApp(int mapIndex) {
        // Both the user position read in onCreate and the hotel target are required; if either is
        // null, a toast is shown and no app is launched.
        if (currentLatLng == null || target == null) {
            ToastUtil.show(HotelLocationActivity.this, "获取当前位置失败");
        }
        else {
            switch (mapIndex) {
                // 百度
                case 0: {
                    if (!isPackageInstalled("com.baidu.BaiduMap")) {
                        ToastUtil.show(HotelLocationActivity.this, "系统检测到您没有安装百度地图客户端");
                    } else {
                        try {
                            // Only the origin is converted. The destination is passed as the
                            // URL-encoded address, and the region as the city code.
                            double[] baiduFrom = toBaiduCoordinate(currentLatLng.latitude, currentLatLng.longitude);
                            String latlng = "intent://map/direction?origin=latlng:" + baiduFrom[0] + "," + baiduFrom[1] + "|name:当前位置&destination="
                                    + Uri.encode(address)
                                    + "&mode=driving&region="
                                    + city + "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                            // parseUri turns the intent: URI into an Intent with a fixed package;
                            // a failure here or in startActivity is only printed.
                            Intent intent = Intent.parseUri(latlng, 0);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                    break;
                // 高德
                case 1: {
                    if (!isPackageInstalled("com.autonavi.minimap")) {
                        ToastUtil.show(HotelLocationActivity.this, "系统检测到您没有安装高德地图客户端");
                    } else {
                        try {
                            // Unlike the Baidu branch, this uses the hotel target coordinates
                            // directly and sends no origin; the address only names the destination
                            // point.
                            String url = "androidamap://navi?sourceApplication=dfb365&"
                                    + "poiname="
                                    + Uri.encode(address)
                                    + "&lat="
                                    + target.latitude
                                    + "&lon="
                                    + target.longitude
                                    + "&dev=0" + "&style=2";
                            Intent intent = Intent.parseUri(url, 0);
                            // setPackage limits the launch to that app; any failure shows a toast
                            // instead.
                            intent.addCategory("android.intent.category.DEFAULT");
                            intent.setPackage("com.autonavi.minimap");
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.show(HotelLocationActivity.this, "启动高德地图失败");
                        }
                    }
                }
                    break;
            }
        }
    }

    /**
     * The package list is queried only while the cache is empty, so if the query returns null or
     * no packages, it runs again on every call.
     */
    private boolean isPackageInstalled(String name) {
        if (installedPackageNames.size() <= 0) {
            List<PackageInfo> installedPackages = getPackageManager().getInstalledPackages(0);
            if (installedPackages != null) {
                for (int index = 0; index < installedPackages.size(); index++) {
                    // 包名
                    String packageName = installedPackages.get(index).packageName;
                    installedPackageNames.add(packageName);
                }
            }
        }
        return installedPackageNames.contains(name);
    }

    /**
     * 在地图上添加酒店位置标记
     */
    private void addHotelMarker() {
        // A marker is added only when the map, the target and a non-empty address are all present.
        // The address is written into an inflated view, which is then turned into the marker
        // bitmap.
        if (map != null && target != null && !TextUtils.isEmpty(address)) {
            View mark = LayoutInflater.from(this).inflate(R.layout.map_marker_layout, null);
            TextView tv = (TextView) mark.findViewById(R.id.map_mark_tv);
            tv.setText(address);
            Bitmap icon = BitmapUtil.createBitmapFromView(mark);// 传入view对象
            MarkerOptions mMarker = new MarkerOptions();
            mMarker.icon(BitmapDescriptorFactory.fromBitmap(icon));
            mMarker.position(target);
            Marker marker = map.addMarker(mMarker);
            // onMarkerClick matches this tag to open the map chooser.
            marker.setObject("hotelLocation");
            map.setOnMarkerClickListener(this);
        }
    }

    /**
     * 弹出地图应用选择框
     */
    private void showMapChooser() {
        // Array order gives index 0 to Baidu and index 1 to AMap, matching the mapIndex values
        // that openMapApp expects.
        int[] mapIconResIds = new int[] { R.mipmap.baidu_map, R.mipmap.amap };
        String[] mapNames = new String[] { "百度地图", "高德地图" };
        // The dialog, its listener and its items are set up only once; later taps just show it
        // again.
        if (mapChooserDialog == null) {
            mapChooserDialog = new BottomSheetDialog(this);
            LocationPickListener listener = new LocationPickListener(this);
            mapChooserDialog.setListener(listener);
            mapChooserDialog.setItems(mapIconResIds, mapNames);
        }
        mapChooserDialog.show();
    }

    /**
     * 叫车前往酒店
     */
    private void navigateByTaxi() {
        // When the district or the city position is unavailable, this shows a toast and restarts
        // location. The user then has to tap again.
        String latLng = CityResolver.resolveLatLng(this);
        String userAddress = UserLocation.getUserAddress();

        // Both the lat,lng and the user's address gate the call.
        if (!TextUtils.isEmpty(latLng) && !TextUtils.isEmpty(userAddress)) {
            ActivityNavigator.openTaxiToHotel(this, getString(R.string.didi_app_key), latLng, userAddress,
                    address, hotelName);
        } else {
            ToastUtil.show(this, "获取位置失败");
            LocationHelper.getInstance(this).startLocation();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the taxi button is handled here; other ids do nothing beyond super.onClick.
        switch (v.getId()) {
            case R.id.btn_hotel_location_didi:
                EventTracker.trackEvent(this, "MapByTaxi");

                navigateByTaxi();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_location);
        Intent intent = this.getIntent();
        findViewById(R.id.btn_hotel_location_didi).setOnClickListener(this);
        String mapLatlng = intent.getStringExtra("INTENT_MAP_LATLNG");
        // target is parsed from the INTENT_MAP_LATLNG string; addHotelMarker and openMapApp both
        // check it for null.
        target = DistanceUtil.parseLatLng(mapLatlng);
        address = intent.getStringExtra("INTENT_MAP_ADDRESS");
        hotelName = intent.getStringExtra("INTENT_MAP_HOTEL_NAME");

        // The user position is read once here, so openMapApp uses the location known when the
        // screen opened.
        String latlng = UserLocation.getUserLatLng();
        currentLatLng = DistanceUtil.parseLatLng(latlng);
        // This city code becomes the region parameter of the Baidu route URI.
        city = CitySession.getCityCode(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has set target and address, which addHotelMarker needs.
        addHotelMarker();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns true only for the hotel marker, after opening the chooser; for any other object,
        // or none, it returns false.
        Object object = marker.getObject();
        if (object != null && object instanceof String) {
            String findKey = (String) object;
            if ("hotelLocation".equals(findKey)) {
                showMapChooser();
                return true;
            }
            return false;
        }
        return false;
    }

}
