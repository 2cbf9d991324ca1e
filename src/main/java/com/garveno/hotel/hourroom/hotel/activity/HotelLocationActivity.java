/*
 * Shows a hotel's position on a map and offers ways to get there. onCreate reads the hotel
 * coordinates, address and name from the intent, and the current location and city from session
 * stores. onPostCreate then draws a tagged marker. Tapping that marker opens a bottom sheet
 * listing two map apps, and navigateWithMapApp launches the chosen one after checking that it is
 * installed; the taxi button instead starts a taxi route through UIHelper.
 */
package com.garveno.hotel.hourroom.hotel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.garveno.hotel.R;
import com.garveno.hotel.common.activity.BaseMapActivity;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.session.HFCitySelectedSession;
import com.garveno.hotel.common.session.LatLngManager;
import com.garveno.hotel.common.session.LocationSession;
import com.garveno.hotel.common.util.BitmapUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.LocationManager;
import com.garveno.hotel.common.util.MapUtil;
import com.garveno.hotel.common.util.UIHelper;
import com.garveno.hotel.common.view.dialog.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class HotelLocationActivity extends BaseMapActivity implements AMap.OnMarkerClickListener {

    private String address, cityCode, hotelName;
    private LatLng currentLatLng;
    private BottomSheetDialog mapChooserDialog;

    /**
     * This constant is used only in the sine and cosine perturbation terms of gcj02ToBd09.
     */
    private final double X_PI = 52.35987755982988;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_location);

        Intent intent = getIntent();
        // This activity is the click listener. onClick below forwards to the base class and
        // handles only this taxi button.
        findViewById(R.id.iv_didi).setOnClickListener(this);

        // target is a field inherited from the map base class. Both addHotelMarker and
        // navigateWithMapApp check it for null before use.
        target = MapUtil.parseLatLng(intent.getStringExtra("INTENT_MAP_LATLNG"));
        address = intent.getStringExtra("INTENT_MAP_ADDRESS");
        hotelName = intent.getStringExtra("INTENT_MAP_HOTEL_NAME");
        currentLatLng = MapUtil.parseLatLng(LocationSession.getLatLng());
        cityCode = HFCitySelectedSession.getCityId(this);
    }

    /**
     * The marker is added here, after onCreate has set the target and address that addHotelMarker
     * requires.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        addHotelMarker();
    }

    /**
     * Cache of installed package names, filled on the first isPackageInstalled call.
     */
    List<String> installedPackageNames = new ArrayList<>();

    /**
     * Takes latitude then longitude and returns {lat, lon}. The point is treated in polar form:
     * the radius z and the angle theta are each nudged by a small sine or cosine term, then the
     * result is offset by 0.0065 in longitude and 0.006 in latitude. Only the current location is
     * converted; the destination is passed as an address.
     */
    private double[] gcj02ToBd09(double gg_lat, double gg_lon) {

        double x = gg_lon;
        double y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lon};
    }

    /**
     * index is the chosen bottom-sheet row. Row 0 builds a driving-direction URI from the
     * converted current position to the encoded address; row 1 builds a navigation URI to the
     * target's coordinates. Both need a current location and a target, and otherwise only a toast
     * is shown.
     */
    private void navigateWithMapApp(int index) {
        if (currentLatLng == null || target == null) {
            DFBToast.showToast(this, "获取当前位置失败");
            return;
        }

        switch (index) {
            case 0: //百度地图
                if (!isPackageInstalled("com.baidu.BaiduMap")) {
                    DFBToast.showToast(this, "系统检测到您没有安装百度地图客户端");
                } else {
                    try {
                        //获取bd坐标
                        double[] bd = gcj02ToBd09(currentLatLng.latitude, currentLatLng.longitude);

                        // The intent: URI names the package, so parseUri yields an intent aimed at
                        // that app. Parse or launch failures are only logged.
                        Intent intent = Intent.parseUri("intent://map/direction?"
                                + "origin=latlng:" + bd[0] + "," + bd[1] + "|name:当前位置&"
                                + "destination=" + Uri.encode(address)
                                + "&mode=driving&"
                                + "region=" + cityCode + "&"
                                + "src=yourCompanyName|yourAppName"
                                + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                        startActivity(intent); //启动调用
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1: //高德地图
                if (!isPackageInstalled("com.autonavi.minimap")) {
                    DFBToast.showToast(this, "系统检测到您没有安装高德地图客户端");
                } else {
                    try {
                        // The coordinates go in unconverted here, and the intent is pinned to the
                        // app's package. Any exception is shown as a launch-failure toast.
                        Intent intent = Intent.parseUri("androidamap://navi?"
                                + "sourceApplication=sampleapp"
                                + "&poiname=" + Uri.encode(address)
                                + "&lat=" + target.latitude
                                + "&lon=" + target.longitude
                                + "&dev=0"
                                + "&style=2", 0);
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setPackage("com.autonavi.minimap");
                        startActivity(intent);
                    } catch (Exception e) {
                        DFBToast.showToast(this, "启动高德地图失败");
                    }
                }
                break;
        }
    }

    private boolean isPackageInstalled(String packageName) {
        // Installed packages are scanned only while the cache is empty, so later checks are list
        // lookups. If a scan finds nothing, the next call scans again.
        if (installedPackageNames.size() <= 0) {
            PackageManager manager = getPackageManager();
            List<PackageInfo> installedPackages = manager.getInstalledPackages(0);
            if (installedPackages != null) {
                for (int n = 0; n < installedPackages.size(); n++) {
                    PackageInfo packageInfo = installedPackages.get(n);
                    String name = packageInfo.packageName;
                    installedPackageNames.add(name);
                }
            }
        }
        return installedPackageNames.contains(packageName);
    }


    private void addHotelMarker() {
        // Without a map, a target and a non-empty address, no marker is drawn, so the chooser
        // cannot be opened from the map.
        if (map != null && target != null && !TextUtils.isEmpty(address)) {
            View root = LayoutInflater.from(this).inflate(R.layout.layout_map_hotel_location, null);
            ((TextView) root.findViewById(R.id.tv_text)).setText(address);
            ((TextView) root.findViewById(R.id.tv_hotel_name)).setText(hotelName);

            // The inflated view with the address and hotel name is drawn to a bitmap and used as
            // the marker icon.
            Bitmap bitmap = BitmapUtil.fromView(root);

            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            options.position(target);

            Marker marker = map.addMarker(options);
            // onMarkerClick matches this tag string to decide whether to open the chooser.
            marker.setObject("hotelLocation");

            map.setOnMarkerClickListener(this);
        }
    }

    private void showMapChooser() {
        int[] iconIds = new int[]{R.drawable.ic_map_baidu, R.drawable.ic_map_amap};
        String[] labels = new String[]{"百度地图", "高德地图"};

        // The dialog and its rows are built once and then reused; later marker taps just show it
        // again.
        if (mapChooserDialog == null) {
            mapChooserDialog = new BottomSheetDialog(this);
            mapChooserDialog.setItemClickListener(new BottomSheetDialog.OnItemClickListener() {
                @Override
                public void onItemClick(Dialog dialog, int position) {
                    navigateWithMapApp(position);
                }
            });

            mapChooserDialog.showItems(iconIds, labels);
        }

        mapChooserDialog.show();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object extra = marker.getObject();
        // Returning true consumes the tap. Returning false for other markers lets the map handle
        // them with its default behaviour.
        if (extra == null || !(extra instanceof String))
            return false;
        if ("hotelLocation".equals(extra)) {

            showMapChooser();

            return true;
        }

        return false;
    }

    private void navigateByTaxi() {
        String currentCity = LatLngManager.getHfCityValue(this);
        String currentDistrict = LocationSession.getAddress();

        String endPoi = address;
        String endCity = hotelName;

        // Both the current city and the district are required. If either is missing, the user gets
        // a toast and a fresh single location request is made, so the user must tap again once the
        // location arrives.
        if (TextUtils.isEmpty(currentCity) || TextUtils.isEmpty(currentDistrict)) {
            DFBToast.showToast(this, "获取位置失败");
            LocationManager.getInstance(this).requestSingleLocation();
            return;
        }

        UIHelper.openTaxiRoute(this, getString(R.string.app_name), currentCity, currentDistrict, endPoi, endCity);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first so the base class keeps handling its own views.
        if (v.getId() == R.id.iv_didi) {
            DFBMobclickAgent.onEvent(this, "MapByTaxi");
            navigateByTaxi();
        }
    }
}
