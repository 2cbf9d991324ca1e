/*
 * Binds HotelMapFragment's seven view fields by looking up each id in the source with
 * findRequiredView, whose description string names the field if the view is missing. Fields typed
 * narrower than View are cast with castView. unbind nulls the same seven fields, so the fragment
 * keeps no view references afterwards.
 */
package com.garveno.hotel.main.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.R;

public class HotelMapFragment$$ViewBinder<T extends HotelMapFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // mapView, floatCardView and bottomLayout are cast to their declared types; the other four
    // stay plain View and need no cast.
    view = finder.findRequiredView(source, R.id.fragment_hotel_map_mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.fragment_hotel_map_mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.fragment_hotel_loaction, "field 'locationButton'");
    target.locationButton = view;
    view = finder.findRequiredView(source, R.id.fragment_hotel_zoom_in, "field 'zoomInButton'");
    target.zoomInButton = view;
    view = finder.findRequiredView(source, R.id.fragment_hotel_zoom_out, "field 'zoomOutButton'");
    target.zoomOutButton = view;
    view = finder.findRequiredView(source, R.id.hotel_map_float_view_container, "field 'floatCardView'");
    target.floatCardView = finder.castView(view, R.id.hotel_map_float_view_container, "field 'floatCardView'");
    view = finder.findRequiredView(source, R.id.hotel_map_card_include, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.hotel_map_card_include, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.fragment_hotel_map_float_close, "field 'closeCardButton'");
    target.closeCardButton = view;
  }

  @Override public void unbind(T target) {
    target.mapView = null;
    target.locationButton = null;
    target.zoomInButton = null;
    target.zoomOutButton = null;
    target.floatCardView = null;
    target.bottomLayout = null;
    target.closeCardButton = null;
  }
}
