/*
 * Receives a wheel item's id and text, both when the wheel settles on it and while it scrolls.
 */
package com.garveno.hotel.common.view;

public abstract interface WheelSelectListener {
	public abstract void onItemSelected(final int id,
			final String text);

	public abstract void onItemScrolled(final int id,
			final String text);
}
