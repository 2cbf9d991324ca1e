/*
 * Settings screen for the privacy lock: a toggle switches protection on or off, and two rows open
 * the flows for changing the safety code and the gesture. Three flags loaded from the
 * LockKey.safeSpName preferences (safety code set, gesture set, protection on) decide the toggle
 * state and which rows and tip show; they are reloaded in onCreate, onResume and on every
 * SettingEvent. Switching on either stores the protection flag or first sends the user to create
 * what is missing; switching off goes through gesture verification, and only result code 50 clears
 * the flag.
 */
package com.garveno.hotel.usercenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.SpUtil;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.garveno.hotel.usercenter.setting.event.SettingEvent;

import de.greenrobot.event.EventBus;

public class PrivateProtectActivity extends BaseActivity implements View.OnClickListener {

    private ToggleButton protectToggle;
    @Bind(R.id.private_change_gesturepass)
    ItemViewLayout mChangeGesturePassWord;
    @Bind(R.id.private_change_safepass)
    ItemViewLayout mChangeSafePassWord;
    @Bind(R.id.private_tip)
    View mPrivateTip;
    private boolean unusedFlag = false;
    private boolean hasSafePassword = false;
    private boolean hasGesturePassword = false;
    /**
     * Mirrors openPrivateKey; only loadLockState assigns the three flags, so they can lag behind
     * the stored values until the next reload.
     */
    private boolean protectEnabled = false;


    /**
     * setChecked here fires a listener left from an earlier call only when the checked state
     * actually changes; on the first call no listener is attached yet.
     */
    private void updateViews() {
        if (protectEnabled == true) {
            protectToggle.setChecked(true);
            mChangeSafePassWord.setVisibility(View.VISIBLE);
            mChangeGesturePassWord.setVisibility(View.VISIBLE);
            mPrivateTip.setVisibility(View.GONE);
        } else {
            protectToggle.setChecked(false);
            // With protection off the tip is always shown; a gesture recorded without a safety
            // code matches none of these branches and leaves the visibilities as they were.
            if (hasSafePassword && hasGesturePassword) {
                mChangeSafePassWord.setVisibility(View.VISIBLE);
                mChangeGesturePassWord.setVisibility(View.GONE);
                mPrivateTip.setVisibility(View.VISIBLE);
            } else if (hasSafePassword && !hasGesturePassword) {
                mChangeSafePassWord.setVisibility(View.VISIBLE);
                mChangeGesturePassWord.setVisibility(View.GONE);
                mPrivateTip.setVisibility(View.VISIBLE);
            } else if (!hasSafePassword && !hasGesturePassword) {
                mChangeSafePassWord.setVisibility(View.GONE);
                mChangeGesturePassWord.setVisibility(View.GONE);
                mPrivateTip.setVisibility(View.VISIBLE);
            }
        }

        // Installed again on each call, replacing the previous listener.
        protectToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking writes nothing yet; request code 5 routes the verification result to
                // onActivityResult.
                if (!isChecked) {
                    Intent intent = new Intent(PrivateProtectActivity.this, GestureRequireActivity.class);
                    startActivityForResult(intent, 5);
                } else {
                    // Only when both secrets exist is protection stored as on; otherwise the flag
                    // stays false, a setup screen opens, and the next onResume sets the toggle
                    // back from the stored flag.
                    if (hasSafePassword && hasGesturePassword) {
                        mChangeSafePassWord.setVisibility(View.VISIBLE);
                        mChangeGesturePassWord.setVisibility(View.VISIBLE);
                        mPrivateTip.setVisibility(View.GONE);
                        SpUtil.putBoolean(PrivateProtectActivity.this, LockKey.safeSpName, LockKey.openPrivateKey, true);
                    } else if (hasSafePassword && !hasGesturePassword) {
                        mChangeSafePassWord.setVisibility(View.VISIBLE);
                        mChangeGesturePassWord.setVisibility(View.GONE);
                        mPrivateTip.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(PrivateProtectActivity.this, SettingGestureActivity.class);
                        startActivity(intent);
                    } else if (!hasSafePassword && !hasGesturePassword) {
                        mChangeSafePassWord.setVisibility(View.GONE);
                        mChangeGesturePassWord.setVisibility(View.GONE);
                        mPrivateTip.setVisibility(View.VISIBLE);
                        Intent toBeSetIntent = new Intent(PrivateProtectActivity.this, SettingSafePassActivity.class);
                        // The extra's key and value are the same text.
                        toBeSetIntent.putExtra(LockKey.jumpToGestureValue, "VALUE_ISNEED_JUMPTO_GESTURE");
                        startActivity(toBeSetIntent);
                    }
                    // This activity is itself registered, so the event also makes
                    // onEventMainThread reload the flags here.
                    EventBus.getDefault().post(new SettingEvent());
                }
            }
        });

        setClickListeners();
    }

    private void setClickListeners() {
        mChangeSafePassWord.setOnClickListener(this);
        mChangeGesturePassWord.setOnClickListener(this);
    }

    private void loadLockState() {
        hasSafePassword = SpUtil.getBoolean(PrivateProtectActivity.this, LockKey.safeSpName, LockKey.hasSafePasswordKey, false);
        hasGesturePassword = SpUtil.getBoolean(PrivateProtectActivity.this, LockKey.safeSpName, LockKey.hasGesturePasswordKey, false);
        protectEnabled = SpUtil.getBoolean(PrivateProtectActivity.this, LockKey.safeSpName, LockKey.openPrivateKey, false);
        LogUtil.logDebug("main", "getSPValue");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                // Any other result, such as a back press, leaves openPrivateKey true, so onResume
                // re-checks the toggle and the switch-on branch runs again.
                if (resultCode == 50) {
                    // Uses the flags loaded before verification started; a safety code without a
                    // gesture falls into the else branch and hides the safety-code row too.
                    if (hasSafePassword && hasGesturePassword) {
                        mChangeSafePassWord.setVisibility(View.VISIBLE);
                        mChangeGesturePassWord.setVisibility(View.GONE);
                        mPrivateTip.setVisibility(View.VISIBLE);
                    } else {
                        mChangeSafePassWord.setVisibility(View.GONE);
                        mChangeGesturePassWord.setVisibility(View.GONE);
                        mPrivateTip.setVisibility(View.VISIBLE);
                    }
                    SpUtil.putBoolean(PrivateProtectActivity.this, LockKey.safeSpName, LockKey.openPrivateKey, false);
                    EventBus.getDefault().post(new SettingEvent());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Rows are told apart by view id, both taken from the bound fields.
        if (v.getId() == mChangeSafePassWord.getId()) {
            Intent changeSafePassIntent = new Intent(PrivateProtectActivity.this, ChangeSafePassActivity.class);
            startActivity(changeSafePassIntent);
        } else if (v.getId() == mChangeGesturePassWord.getId()) {
            Intent changeGesturePassIntent = new Intent(PrivateProtectActivity.this, GestureChangeVertifyActivity.class);
            startActivity(changeGesturePassIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_protect);
        // Paired with unregister in onDestroy, so events keep arriving while the screen is stopped
        // but not yet destroyed.
        EventBus.getDefault().register(this);
        // Binding must precede updateViews, which uses the bound rows and tip; the toggle has no
        // binding and is looked up by hand.
        ButterKnife.bind(this);
        setTitleRes(R.string.text_setting_private);

        protectToggle = (ToggleButton) findViewById(R.id.toggle_protect);

        // Flags are loaded first because updateViews only reads the fields.
        loadLockState();
        updateViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(SettingEvent ev) {
        loadLockState();
        if (protectEnabled == true) {
            protectToggle.setChecked(true);
            mChangeSafePassWord.setVisibility(View.VISIBLE);
            mChangeGesturePassWord.setVisibility(View.VISIBLE);
            mPrivateTip.setVisibility(View.GONE);
        } else {
            protectToggle.setChecked(false);
            if (hasSafePassword && hasGesturePassword) {
                mChangeSafePassWord.setVisibility(View.VISIBLE);
                mChangeGesturePassWord.setVisibility(View.GONE);
                mPrivateTip.setVisibility(View.VISIBLE);
            } else if (hasSafePassword && !hasGesturePassword) {
                mChangeSafePassWord.setVisibility(View.VISIBLE);
                mChangeGesturePassWord.setVisibility(View.GONE);
                mPrivateTip.setVisibility(View.VISIBLE);
            } else if (!hasSafePassword && !hasGesturePassword) {
                mChangeSafePassWord.setVisibility(View.GONE);
                mChangeGesturePassWord.setVisibility(View.GONE);
                mPrivateTip.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up secrets and flags written by the setup and verification
        // screens launched from here.
        loadLockState();
        updateViews();
    }
}
