/*
 * Shows a static about screen by inflating a fixed layout on top of the common base activity
 * setup.
 */
package com.garveno.hotel.setting;

import android.os.Bundle;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;

/**
 * 关于
 */
public class AboutActivity2 extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
    }
}
