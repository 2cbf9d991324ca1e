package com.garveno.hotel.usercenter.invoice.view.wheel.listener;

import android.view.View;

/**
 * Wheel item selection listener
 */
public interface OnItemSelectedListener {
    /**
     * Invoke when wheel changed
     */
    void onItemSelected(View view, int position);
}
