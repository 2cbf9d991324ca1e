/*
 * Shows hotels as price markers on an AMap 2D map and slides a card up from the bottom when a
 * marker is tapped. onCreate fills hotelItems with twenty generated hotels. createContentView
 * binds the views, gets the map and prepares the show and hide animators. Each onResume redraws
 * the markers from hotelItems. selectedMarker is the shared state: marker taps, the close and
 * location buttons and the redraw each update it together with the marker's red or yellow icon and
 * the card animation. The MapView's lifecycle calls are forwarded from the fragment's own
 * callbacks.
 */
package com.garveno.hotel.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseFragment;
import com.garveno.hotel.common.util.BitmapUtil;
import com.garveno.hotel.common.util.DistanceUtil;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.main.model.entity.HotelItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HotelMapFragment extends BaseFragment implements View.OnClickListener, AMap.OnMarkerClickListener {

    @Bind(R.id.fragment_hotel_map_mapview)
    MapView mapView;
    @Bind(R.id.fragment_hotel_loaction)
    View locationButton;
    @Bind(R.id.fragment_hotel_zoom_in)
    View zoomInButton;
    @Bind(R.id.fragment_hotel_zoom_out)
    View zoomOutButton;
    @Bind(R.id.hotel_map_float_view_container)
    ViewGroup floatCardView;
    @Bind(R.id.hotel_map_card_include)
    ViewGroup bottomLayout;
    @Bind(R.id.fragment_hotel_map_float_close)
    View closeCardButton;

    /**
     * Set in createContentView from mapView; every marker and camera call goes through it.
     */
    private AMap aMap;
    /**
     * The marker whose card is shown, or null when no card is shown.
     */
    private Marker selectedMarker;
    /**
     * Both animators move bottomLayout, and their listeners toggle floatCardView's visibility;
     * they are created once per view in initCardAnimators.
     */
    private Animator showAnimator;
    private Animator hideAnimator;
    /**
     * Filled once in onCreate and redrawn on every onResume; addMarkers relies on these same
     * instances to find the selected hotel again.
     */
    private List<HotelItemEntity> hotelItems = new ArrayList<>();

    // The callback is currently ignored; the camera always moves without animation.
    private void moveCamera(CameraUpdate cameraUpdate, AMap.CancelableCallback animCancelableCallback) {

        aMap.moveCamera(cameraUpdate);
    }

    /**
     * Rebuilds the icon from the view_map_marker layout with the hotel's lowest price, red when
     * selected and yellow otherwise. A null marker, or a marker without an entity, is ignored, so
     * callers may pass selectedMarker while it is null.
     */
    private void updateMarkerIcon(Marker marker, boolean selected) {
        if (marker == null) return;
        HotelItemEntity entity = (HotelItemEntity) marker.getObject();
        if (entity == null) return;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_map_marker, null);
        TextView textView = (TextView) view.findViewById(R.id.map_marker_price);
        textView.setText(entity.getLowestPrice());
        textView.setBackgroundColor(selected ? Color.RED : Color.YELLOW);
        Bitmap bitmap = BitmapUtil.createBitmapFromView(view);
        // The old icon bitmaps are recycled before the new icon is set, so each restyle frees the
        // previous image.
        for (BitmapDescriptor desc: marker.getIcons()) {
            Bitmap bmp = desc.getBitmap();
            if (bmp != null) {
                bmp.recycle();
            }
        }
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        aMap.invalidate();
    }

    /**
     * Renders the price label to a bitmap, places the marker at the parsed position and attaches
     * the entity, so that clicks and restyles can read it back.
     */
    private Marker addMarker(HotelItemEntity entity) {
        if (entity == null) return null;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_map_marker, null);
        TextView textView = (TextView) view.findViewById(R.id.map_marker_price);
        textView.setText(entity.getLowestPrice());
        Bitmap bitmap = BitmapUtil.createBitmapFromView(view);
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // getLatLon holds the string built in onCreate, latitude then longitude, for example
        // "39.90403,116.407525".
        LatLng latLng = DistanceUtil.parseLatLng(entity.getLatLon());
        options.position(latLng);
        Marker marker = aMap.addMarker(options);
        marker.setObject(entity);
        return marker;
    }

    /**
     * Clears the map and adds one marker per hotel; a null entity yields no marker.
     */
    private void addMarkers(List<HotelItemEntity> hotelItems) {
        if (hotelItems == null) return;
        // The selected hotel is marked again on its new marker, so the shown card stays in step.
        Object selected = selectedMarker == null ? null : selectedMarker.getObject();
        selectedMarker = null;
        aMap.clear();
        for (HotelItemEntity entity: hotelItems) {
            Marker marker = addMarker(entity);
            // The match is by identity, so the selected hotel is found only if hotelItems still
            // holds the same instance.
            if (marker != null && entity == selected) {
                updateMarkerIcon(marker, true);
                selectedMarker = marker;
            }
        }
        // The hotel that was selected is no longer on the map, so its card is hidden.
        if (selected != null && selectedMarker == null) {
            startHideAnimation();
        }
    }

    private void initCardAnimators() {
        showAnimator = AnimatorInflater.loadAnimator(getActivity(), R.animator.popup_show_bottom);
        showAnimator.setInterpolator(new AccelerateInterpolator(0.8f));
        // The show animator's listener makes floatCardView visible when the animation starts; the
        // hide animator's listener makes it invisible when the animation ends.
        showAnimator.addListener(new CardAnimatorListener(this, true, floatCardView));
        showAnimator.setTarget(bottomLayout);

        hideAnimator = AnimatorInflater.loadAnimator(getActivity(), R.animator.popup_hide_bottom);
        hideAnimator.setInterpolator(new AccelerateInterpolator(0.8f));
        hideAnimator.addListener(new CardAnimatorListener(this, false, floatCardView));
        hideAnimator.setTarget(bottomLayout);
    }

    private void initClickListeners() {
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        floatCardView.setOnClickListener(this);
        closeCardButton.setOnClickListener(this);
    }

    private void initMap() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoPosition(0);
        aMap.setOnMarkerClickListener(this);
    }

    private void startShowAnimation() {
        showAnimator.start();
    }

    private void startHideAnimation() {
        hideAnimator.start();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_map, container, false);
        // Views must be bound before the map and listeners are used, and mapView.onCreate must run
        // before getMap.
        ButterKnife.bind(this, view);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        initMap();
        initClickListeners();
        initCardAnimators();
        // A new view starts with no card shown.
        selectedMarker = null;
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == zoomInButton.getId()) {
            moveCamera(CameraUpdateFactory.zoomIn(), null);
        } else if (id == zoomOutButton.getId()) {
            moveCamera(CameraUpdateFactory.zoomOut(), null);
        } else if (id == locationButton.getId()) {
            // Recycles the icon bitmaps only of markers currently on screen, then removes every
            // marker; the markers return on the next onResume.
            List<Marker> markers = aMap.getMapScreenMarkers();
            for (Marker marker: markers) {
                for (BitmapDescriptor descriptor: marker.getIcons()) {
                    Bitmap bitmap = descriptor.getBitmap();
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
            aMap.clear();
            // The selected marker went with the others, so its card goes too.
            if (selectedMarker != null) {
                startHideAnimation();
                selectedMarker = null;
            }
        } else if (id == closeCardButton.getId()) {
            // updateMarkerIcon ignores a null selectedMarker, so a second tap on close only
            // replays the hide animation.
            startHideAnimation();
            updateMarkerIcon(selectedMarker, false);
            selectedMarker = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Generates twenty sample hotels: hotel i costs 40 + 5i and sits 0.05·i degrees further in
        // both latitude and longitude. For example, i = 3 gives "￥55" at about 40.054,116.558.
        for (int i = 0; i < 20; i++) {
            HotelItemEntity hotelItemEntity = new HotelItemEntity();
            hotelItemEntity.setLowestPrice("￥"+ (40 + i * 5));
            hotelItemEntity.setLatLon((39.90403+ i * 0.05)+","+(116.407525+ i * 0.05));
            hotelItems.add(hotelItemEntity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed before unbind nulls the bound fields.
        mapView.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        HotelItemEntity hotelItem = (HotelItemEntity) marker.getObject();
        // There are three cases. With nothing selected, the card is shown. Tapping the selected
        // marker, matched by position, deselects it and hides the card. Tapping another marker
        // moves the selection without replaying the animation.
        if (selectedMarker == null) {
            updateMarkerIcon(marker, true);
            selectedMarker = marker;
            startShowAnimation();
            LogUtil.logError("onMarkerClick", "show");
        } else if (selectedMarker.getPosition().equals(marker.getPosition())) {
            updateMarkerIcon(marker, false);
            selectedMarker = null;
            startHideAnimation();
            LogUtil.logError("onMarkerClick", "hide");
        } else {
            updateMarkerIcon(selectedMarker, false);
            updateMarkerIcon(marker, true);
            selectedMarker = marker;
            LogUtil.logError("onMarkerClick", "change");
        }
        // Returning true consumes the click, so the map's default marker handling is skipped.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Markers are rebuilt on every resume; the selection is restored if its hotel is still
        // listed.
        addMarkers(hotelItems);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }
}
