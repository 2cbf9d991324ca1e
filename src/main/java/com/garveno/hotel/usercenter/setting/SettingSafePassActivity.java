/*
 * Sets a 4-digit security code by asking for it twice in a PasswordInputView added at runtime.
 * isFirstInput selects the step: the first complete entry is kept in firstPassword, and the second
 * is compared with it. On a match the flag and the code are written to preferences through SpUtil
 * and the screen finishes, first opening SettingGestureActivity when the launching intent carried
 * a non-empty source extra. The reset link returns to the first step and clears the input.
 */
package com.garveno.hotel.usercenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garveno.gesture_lock.PasswordInputView;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.SpUtil;

public class SettingSafePassActivity extends BaseActivity {

    private PasswordInputView passwordInput;
    private LinearLayout container;
    private TextView tipView;
    private TextView resetView;
    private String firstPassword;
    /**
     * Starts true, becomes false after the first entry, and returns to true only through the reset
     * link, so after a mismatch each further entry is compared with the same first code again.
     */
    private boolean isFirstInput = true;
    private String fromSource;

    private void setupViews() {
        container = (LinearLayout) findViewById(R.id.safe_pass_container);

        // Built in code rather than in the layout, and sized to fill the container it is added to.
        passwordInput = new PasswordInputView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        passwordInput.setLayoutParams(params);
        passwordInput.setMaxLength(4);
        container.addView(passwordInput);

        tipView = (TextView) findViewById(R.id.safe_pass_tip);
        resetView = (TextView) findViewById(R.id.reset_safe_pass);
        resetView.setVisibility(View.GONE);
        setTitleText("\u5b89\u5168\u9a8c\u8bc1");

        // Only whether this extra is empty matters; its value is not used anywhere else.
        fromSource = getIntent().getStringExtra(LockKey.jumpToGestureValue);

        passwordInput.setOnInputCallback(new PasswordInputView.OnInputCallback() {
            @Override
            public void onInputComplete(String password) {
                if (isFirstInput) {
                    firstPassword = password;
                    tipView.setText("\u8bf7\u518d\u6b21\u8f93\u5165\u5b89\u5168\u7801");
                    isFirstInput = false;
                    setTitleText("\u786e\u8ba4\u5b89\u5168\u7801");

                    resetView.setVisibility(View.VISIBLE);
                    // A reset listener is set on each pass; every copy does the same reset, so
                    // replacing one with another changes nothing.
                    resetView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setTitleText("\u5b89\u5168\u9a8c\u8bc1");
                            tipView.setText("\u8bf7\u8bbe\u5b9a 4 \u4f4d\u5b89\u5168\u7801");
                            isFirstInput = true;
                            resetView.setVisibility(View.GONE);
                            passwordInput.clearInput();
                        }
                    });
                } else {
                    // firstPassword is always set before isFirstInput becomes false, so it is
                    // non-null on this branch.
                    if (firstPassword.equals(password)) {
                        DFBToast.showToastWithDuration(SettingSafePassActivity.this, "\u8bbe\u7f6e\u6b63\u786e", Toast.LENGTH_LONG);
                        SpUtil.putBoolean(SettingSafePassActivity.this, LockKey.safeSpName,
                                LockKey.hasSafePasswordKey, true);
                        SpUtil.putString(SettingSafePassActivity.this, LockKey.safeSpName,
                                LockKey.safePasswordKey, firstPassword);
                        // The gesture screen is started before finish, so a code set from the
                        // gesture flow continues into gesture setup.
                        if(!TextUtils.isEmpty(fromSource)){
                            Intent intent = new Intent(SettingSafePassActivity.this, SettingGestureActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        // Html.fromHtml applies the font color to the mismatch message; the step
                        // remains on confirmation.
                        tipView.setText(Html.fromHtml("<font color='#c70c1e'>\u4e24\u6b21\u8f93\u5165\u7684\u5b89\u5168\u7801\u4e0d\u4e00\u81f4</font>"));
                        setTitleText("\u8bbe\u7f6e\u5b89\u5168\u7801");

                        resetView.setVisibility(View.VISIBLE);
                        resetView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setTitleText("\u5b89\u5168\u9a8c\u8bc1");
                                tipView.setText("\u8bf7\u8bbe\u5b9a 4 \u4f4d\u5b89\u5168\u7801");
                                isFirstInput = true;
                                resetView.setVisibility(View.GONE);
                                passwordInput.clearInput();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews must run after the content view is set, because it finds the container, tip
        // and reset views in it.
        setContentView(R.layout.activity_private_protect_safepass);
        setupViews();
    }
}
