/*
 * Callbacks for reporting scroll position, drag start and scroll-state changes to a listener.
 */
package com.garveno.hotel.common.view.listview;

public interface ObservableScrollViewCallbacks {

	void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

	void onDragStart();

	void onScrollStateChange(ScrollState state);

}
