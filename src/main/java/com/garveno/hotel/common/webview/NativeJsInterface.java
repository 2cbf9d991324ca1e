package com.garveno.hotel.common.webview;

import android.content.Context;

/**
 * Object the web pages reach as window.apph5.
 */
public class NativeJsInterface {
    private final Context context;

    public NativeJsInterface(Context context) {
        this.context = context;
    }
}
