/*
 * Hosts SettingGestureFragment in a container of a shared layout under a fixed title. On
 * recreation it looks the fragment up by its class-name tag, so the restored instance is reused
 * instead of a second one being added.
 */
package com.garveno.hotel.usercenter.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.usercenter.setting.fragment.SettingGestureFragment;

public class SettingGestureActivity extends BaseActivity {


    private Fragment gestureFragment;




    /**
     * Adds the fragment once under its tag; when a reference already exists, the hide and show in
     * the same transaction leave it visible.
     */
    private void showGestureFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (gestureFragment == null) {
            gestureFragment = new SettingGestureFragment();
            ft.add(R.id.realtabconent, gestureFragment, SettingGestureFragment.class.getSimpleName());
        } else {
            ft.hide(gestureFragment);
            ft.show(gestureFragment);
        }
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The fragment manager restores its own fragments after recreation, so only the
            // reference is recovered here.
            gestureFragment = getSupportFragmentManager().findFragmentByTag(SettingGestureFragment.class.getSimpleName());
        }
        setContentView(R.layout.activity_order_list);
        setTitleText("\u8bbe\u7f6e\u624b\u52bf\u5bc6\u7801");
        showGestureFragment();
    }
}
