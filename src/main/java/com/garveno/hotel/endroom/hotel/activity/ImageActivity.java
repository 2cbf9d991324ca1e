/*
 * Activity whose onCreate calls the superclass and then sets the full-screen window flag; it sets
 * no content view.
 */
package com.garveno.hotel.endroom.hotel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

public class ImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
