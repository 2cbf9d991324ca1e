package com.garveno.hotel.user.activity;

import android.animation.ValueAnimator;

class LogoAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LoginActivity2 activity;

    LogoAnimatorUpdateListener(LoginActivity2 loginActivity2) {
        this.activity = loginActivity2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // For animated value r, iv_logo and iv_dfb move up 300·r px and layout_bottom moves up
        // 1100·r px. The logo scales to 1 - r/2 and iv_dfb to 1 - r. With r = 0.5 this gives -150
        // px, 0.75 and 0.5.
        float radio = ((Float) animation.getAnimatedValue()).floatValue();
        float oldX = (-300.0f) * radio;
        float s = (float) ((((double) (1.0f - radio)) * 0.5d) + 0.5d);
        float s2 = 1.0f - radio;
        this.activity.iv_logo.setTranslationY(oldX);
        this.activity.iv_logo.setScaleX(s);
        this.activity.iv_logo.setScaleY(s);
        this.activity.iv_dfb.setTranslationY(oldX);
        this.activity.iv_dfb.setScaleX(s2);
        this.activity.iv_dfb.setScaleY(s2);
        this.activity.layout_bottom.setTranslationY((-1100.0f) * radio);
    }
}
