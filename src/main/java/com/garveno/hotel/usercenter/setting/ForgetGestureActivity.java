/*
 * Verifies the four-digit safety code for a user who forgot the gesture pattern, then opens
 * SettingGestureActivity to record a new one. It reads and writes the same stored code,
 * failed-attempt counter and lock flag under LockKey.safeSpName as the safety-code change screen,
 * so wrong entries on either screen count toward one shared lockout. A correct entry resets the
 * counter and closes this screen.
 */
package com.garveno.hotel.usercenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveno.gesture_lock.PasswordInputView;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.util.SpUtil;
import com.garveno.hotel.common.util.UIHelper;

public class ForgetGestureActivity extends BaseActivity {

    private PasswordInputView passwordInput;
    private LinearLayout container;
    private TextView tipView;
    private TextView resetSafePassView;
    private String savedGesturePass;
    private View lockView;

    private void initViews() {
        container = (LinearLayout) findViewById(R.id.safe_pass_container);
        passwordInput = new PasswordInputView(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        passwordInput.setLayoutParams(params);
        passwordInput.setMaxLength(4);

        container.addView(passwordInput);

        tipView = (TextView) findViewById(R.id.safe_pass_tip);
        tipView.setText("请输入安全码以确认身份");
        resetSafePassView = (TextView) findViewById(R.id.reset_safe_pass);
        resetSafePassView.setVisibility(View.VISIBLE);
        resetSafePassView.setText("忘记安全码");
        resetSafePassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.callPhone(ForgetGestureActivity.this, "400-000-0000");
            }
        });

        lockView = findViewById(R.id.safe_lock);
        // The overlay starts from the persisted lock flag, so a lockout from an earlier visit is
        // visible before any input.
        if (SpUtil.getBoolean(this, LockKey.safeSpName, LockKey.isSafePasswordLockedKey, false)) {
            lockView.setVisibility(View.VISIBLE);
        } else {
            lockView.setVisibility(View.GONE);
        }

        // Holds the stored safety code read under safePasswordKey; an empty value means no code
        // exists, and completed entries are then ignored.
        savedGesturePass = SpUtil.getString(this, LockKey.safeSpName, LockKey.safePasswordKey, "");

        setTitleText("忘记手势密码");

        passwordInput.setOnInputCallback(new PasswordInputView.OnInputCallback() {
            @Override
            public void onInputComplete(String safePass) {
                // Checked again on every entry, so once locked no comparison is made and the
                // counter no longer moves.
                if (SpUtil.getBoolean(ForgetGestureActivity.this, LockKey.safeSpName, LockKey.isSafePasswordLockedKey, false)) {
                    lockView.setVisibility(View.VISIBLE);
                    return;
                }
                if (!TextUtils.isEmpty(savedGesturePass)) {
                    if (savedGesturePass.equals(safePass)) {
                        startActivity(new Intent(ForgetGestureActivity.this, SettingGestureActivity.class));
                        // Resetting to 1, the default getInt uses, gives the next verification its
                        // full set of attempts.
                        SpUtil.putInt(ForgetGestureActivity.this, LockKey.safeSpName, LockKey.safePasswordCountKey, 1);
                        finish();
                    } else {
                        // With the counter at 1 a wrong entry shows 4 remaining and stores 2; at 4
                        // it shows 1 and stores 5; at 5 the difference is 0, so the lock flag is
                        // written and the counter stays at 5.
                        int count = SpUtil.getInt(ForgetGestureActivity.this, LockKey.safeSpName, LockKey.safePasswordCountKey, 1);
                        if (5 - count == 0) {
                            lockView.setVisibility(View.VISIBLE);
                            SpUtil.putBoolean(ForgetGestureActivity.this, LockKey.safeSpName, LockKey.isSafePasswordLockedKey, true);
                        } else {
                            tipView.setText(Html.fromHtml("<font color='#c70c1e'>安全密码错误，您还可以输入" + (5 - count) + "次</font>"));
                            // ++count writes the incremented value; a post-increment would store
                            // the old count and the counter would never reach 5.
                            SpUtil.putInt(ForgetGestureActivity.this, LockKey.safeSpName, LockKey.safePasswordCountKey, ++count);
                            Animation shake = AnimationUtils.loadAnimation(ForgetGestureActivity.this, R.anim.shake); //loading a shaking animation;
                            tipView.startAnimation(shake); //start shaking TextView
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_protect_safepass);
        initViews();
    }
}
