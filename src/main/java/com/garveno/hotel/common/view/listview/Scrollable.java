package com.garveno.hotel.common.view.listview;

/**
 * Marker interface for scrollable views.
 */
public interface Scrollable {
	 
}
