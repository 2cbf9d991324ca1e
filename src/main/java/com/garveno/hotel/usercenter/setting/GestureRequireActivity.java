/*
 * Hosts SettingVertifyGestureFragment with the common value under gesturePasswordEnterKey;
 * PrivateProtectActivity starts it with request code 5 when protection is switched off and clears
 * protection only on result 50.
 */
package com.garveno.hotel.usercenter.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.usercenter.setting.fragment.SettingVertifyGestureFragment;

public class GestureRequireActivity extends BaseActivity {

    private Fragment verifyFragment;

    private void showVerifyFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // First launch creates the fragment with its arguments; on recreation the fragment found
        // in onCreate is reused so no second copy is added.
        if (verifyFragment == null) {
            verifyFragment = new SettingVertifyGestureFragment();
            Bundle args = new Bundle();
            args.putString(LockKey.gesturePasswordEnterKey, LockKey.gesturePasswordCommonValue);
            verifyFragment.setArguments(args);
            transaction.add(R.id.realtabconent, verifyFragment, SettingVertifyGestureFragment.class.getSimpleName());
        } else {
            transaction.hide(verifyFragment);
            transaction.show(verifyFragment);
        }
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by tag before setContentView and before showVerifyFragment checks it.
        if (savedInstanceState != null) {
            verifyFragment = getSupportFragmentManager().findFragmentByTag(SettingVertifyGestureFragment.class.getSimpleName());
        }
        setContentView(R.layout.activity_gesture_required);
        showVerifyFragment();
    }
}
