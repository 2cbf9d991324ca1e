/*
 * Shows a login screen that animates its logo once at start and runs a code countdown without any
 * network call. A tap on the get-code text starts the countdown handler only while
 * countdownSeconds is still 60. A BoolEvent from EventBus switches between the large and the small
 * logo. The countdown views sit in static fields, which onDestroy clears only when they still
 * belong to this instance.
 */
package com.garveno.hotel.user.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.event.BoolEvent;

import de.greenrobot.event.EventBus;

public class LoginActivity2 extends BaseActivity {
    @Bind(R.id.et_phone) EditText et_phone;
    @Bind(R.id.et_password) EditText et_password;
    @Bind(R.id.layout_logo) View layout_logo;
    @Bind(R.id.iv_logo_small) View iv_logo_small;
    @Bind(R.id.iv_logo)  View iv_logo;
    @Bind(R.id.layout_bottom) View layout_bottom;
    @Bind(R.id.iv_dfb) View iv_dfb;

    static TextView tvVcodeCountdown;
    static TextView tvGetVcode;
    static int countdownSeconds;
    private Handler countdownHandler;
    boolean isSendingCode = false;

    private void initViews() {
        final ViewGroup layout_main = (ViewGroup) findViewById(R.id.layout_main);
        // The layout-change listener on the root layout receives this activity, so it can react
        // when the layout changes size.
        layout_main.addOnLayoutChangeListener(new KeyboardLayoutListener(this));
    }

    private void startLogoAnimation() {
        // Animates a fraction from 0 to 1 over 1000 ms. The update listener receives each value,
        // and the animator listener receives the lifecycle callbacks.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0F, 1.0F);
        valueAnimator.addUpdateListener(new LogoAnimatorUpdateListener(this) );
        valueAnimator.addListener(new LoginAnimatorListener(this) );
        valueAnimator.setDuration(1000L);
        valueAnimator.start();
    }

    @OnClick(R.id.tv_getvcode) public void getVcode( ) {
        // Starting only at 60, the value onCreate sets, means a second tap queues no further
        // message once the countdown value has changed.
        if( countdownSeconds == 60 )
            countdownHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        tvVcodeCountdown = (TextView) findViewById(R.id.verify_code_countdown);
        tvGetVcode = (TextView) findViewById(R.id.tv_getvcode);
        countdownSeconds = 60;
        countdownHandler = new CaptchaCountdownHandler(this);
        initViews();
        startLogoAnimation();
    }

    @Override
    protected void onDestroy() {
        countdownHandler.removeMessages(1);
        // Each static field is checked on its own, so any view a newer instance has stored there
        // is left in place.
        if (tvVcodeCountdown == findViewById(R.id.verify_code_countdown)) {
            tvVcodeCountdown = null;
        }
        if (tvGetVcode == findViewById(R.id.tv_getvcode)) {
            tvGetVcode = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(BoolEvent event) {
        iv_logo_small.setVisibility(event.getEnabled() ? View.VISIBLE : View.GONE);
        layout_logo.setVisibility(event.getEnabled() ? View.GONE : View.VISIBLE);
    }
}
