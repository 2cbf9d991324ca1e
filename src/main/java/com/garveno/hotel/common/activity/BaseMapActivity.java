/*
 * Base activity for screens showing an AMap 2D map with a user-location marker and zoom and locate
 * buttons. onCreate reads the stored coordinate and registers with EventBus. onPostCreate, which
 * runs after the subclass's onCreate has set the layout, finds the MapView and buttons, builds the
 * map, adds the marker and places the camera on target at zoomLevel. LocationEvent deliveries on
 * the main thread replace currentLocation and move the marker and camera. The activity forwards
 * its pause, resume, save and destroy calls to the MapView, and onDestroy also unregisters from
 * EventBus.
 */
package com.garveno.hotel.common.activity;

import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.data.CitySession;
import com.garveno.hotel.common.data.CityResolver;
import com.garveno.hotel.common.event.LocationEvent;
import com.garveno.hotel.common.util.DistanceUtil;
import com.garveno.hotel.common.util.LocationHelper;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 地图的Activity
 */
public class BaseMapActivity extends BaseActivity implements View.OnClickListener {

    protected MapView mapView;
    protected View zoomOutButton;
    protected View zoomInButton;
    protected View locateButton;

    protected AMap map;
    protected Marker locationMarker;

    /**
     * The user's last known position, taken from stored city data at creation and from each
     * successful LocationEvent; null when the coordinate cannot be parsed, which every reader
     * checks.
     */
    protected LatLng currentLocation;
    /**
     * Camera target applied once, when the map is first set up, so subclasses must set it before
     * onPostCreate; null leaves the map's default camera.
     */
    protected LatLng target;
    /**
     * Zoom used only together with target during setup.
     */
    protected float zoomLevel = 15f;

    private boolean animated = false;

    /**
     * 移动地图视角，animated为true时使用动画
     */
    private void moveMap(CameraUpdate up, AMap.CancelableCallback callback) {
        // map stays null until setUpMap runs, so camera moves requested before then or without a
        // MapView are dropped.
        if (map != null){
            if (animated) {
                map.animateCamera(up, 1000, callback);
            } else {
                map.moveCamera(up);
            }
        }
    }

    private void addUserLocationMarker() {
        // The marker is added only when CitySession says the shown city is the user's own;
        // otherwise locationMarker stays null and updateLocationMarker does nothing.
        if (currentLocation != null && map != null && CitySession.isSameAsUserCity(this)) {
            final MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location));
            options.position(currentLocation);
            locationMarker = map.addMarker(options);
        }
    }

    /**
     * 定位到当前位置
     */
    private void locateCurrent() {
        // In the user's city a fresh fix is requested and its LocationEvent later moves marker and
        // camera; in another city the camera just recentres on the stored position.
        if (currentLocation != null) {
            if (CitySession.isSameAsUserCity(this)) {
                LocationHelper.getInstance(this).startLocation();
            } else {
                moveMap(CameraUpdateFactory.changeLatLng(currentLocation), null);
            }
        }
    }

    /**
     * 有新的定位之后更新UI
     */
    private void updateLocationMarker() {
        if (currentLocation != null && locationMarker!= null) {
            AMapLocation aMapLocation = new AMapLocation("");
            aMapLocation.setLatitude(currentLocation.latitude);
            aMapLocation.setLongitude(currentLocation.longitude);
            // Moving the existing marker and then the camera keeps the user's dot centred after
            // each new fix.
            locationMarker.setPosition(currentLocation);
            map.invalidate();
            moveMap(CameraUpdateFactory.changeLatLng(currentLocation), null);
        }
    }

    /**
     * 清空地图并重新添加定位标记
     */
    protected void resetMap() {
        if (map != null) {
            // clear removes every overlay, including the location marker, so the marker is added
            // again right after.
            map.clear();
            addUserLocationMarker();
        }
    }

    /**
     * 将控件的点击事件委托给本类的实例
     */
    private void initMapView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.mapView);
        zoomOutButton = findViewById(R.id.branch_near_map);
        zoomInButton = findViewById(R.id.branch_near_refresh);
        locateButton = findViewById(R.id.branch_near_location);
        if (mapView != null) {
            // The MapView must receive onCreate with the saved state before its map is fetched in
            // setUpMap.
            mapView.onCreate(savedInstanceState);
            setUpMap();
        } else {
            ToastUtil.show(this, R.string.mapview_alert_error);
        }
        // Each button is optional in the layout, so a listener is attached only to the ones found.
        if (zoomOutButton != null) {
            zoomOutButton.setOnClickListener(this);
        }
        if (zoomInButton != null) {
            zoomInButton.setOnClickListener(this);
        }

        if (locateButton != null) {
            locateButton.setOnClickListener(this);
        }
    }

    /**
     * 初始化地图并移动到目标位置
     */
    private void setUpMap() {
        // The null check limits setup to one run, keeping a single location marker and a single
        // initial camera move.
        if (map == null) {
            map = mapView.getMap();
            // Built-in zoom controls are hidden because the layout's own buttons zoom the map.
            map.getUiSettings().setZoomControlsEnabled(false);
            addUserLocationMarker();
            if (target != null) {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(target).zoom(zoomLevel).build()));
            }
        }
    }

    @Override

    public void onClick(View v) {
        int id = v.getId();
        if (id == locateButton.getId()) {
            locateCurrent();
        } else if (id == zoomOutButton.getId()) {
            moveMap(CameraUpdateFactory.zoomOut(), null);
        } else if (id == zoomInButton.getId()) {
            moveMap(CameraUpdateFactory.zoomIn(), null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored coordinate string is parsed here so locate and marker placement work before
        // any new fix arrives.
        currentLocation = DistanceUtil.parseLatLng(CityResolver.resolveLatLng(this));
        // Registration here pairs with unregister in onDestroy; onEventMainThread is the EventBus
        // naming that delivers events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Map caches and overlays are released before the MapView itself is destroyed.
        if (map != null) {
            map.removecache();
            map.clear();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LocationEvent event) {
        // Code 0 marks a successful fix; null events and other codes are ignored, keeping the
        // previous position.
        if (event == null || event.getCode() != 0) {
            return;
        }
        LatLng current = DistanceUtil.parseLatLng(event.getLocationEntity().getLatLng()) ;
        if (current != null) {
            currentLocation = current;
            updateLocationMarker();
            LogUtil.logError("LocationEvent", "LocationEvent");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView has to receive the activity's lifecycle calls, so pause, resume and state
        // saving are forwarded when it exists.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initMapView(savedInstanceState);
    }

    @Override
    protected void onResume(){
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView!=null) {
            mapView.onSaveInstanceState(outState);
        }
    }
}
