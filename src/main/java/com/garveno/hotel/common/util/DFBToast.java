/*
 * Wraps Android toasts behind one global switch: while enabled is false, every show method returns
 * without displaying anything.
 */
package com.garveno.hotel.common.util;

import android.content.Context;
import android.widget.Toast;

public class DFBToast {
	public static boolean enabled=true;
	
	private DFBToast() {
		// Throwing here also blocks creation through reflection, which keeps the class
		// static-only.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	public static void showToast(Context context, int resId) {
		if(enabled)
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, CharSequence text) {
		if(enabled)
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	/**
	 * duration is passed straight to Toast, so it takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
	 */
	public static void showToastWithDuration(Context context, CharSequence text, int duration) {
        if(enabled)
        Toast.makeText(context, text, duration).show();
    }


    public static void showLongToast(Context context, CharSequence text) {
		if(enabled)
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
