/*
 * Moves and shrinks LoginActivity2's logo views and slides layout_bottom upward, in step with the
 * animator's float value.
 */
package com.garveno.hotel.user.activity;

import android.animation.ValueAnimator;

class LogoAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LoginActivity2 activity;

    LogoAnimatorUpdateListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit Float values. Example at 0.5: both logo views move up 150,
        // iv_logo scales to 0.75, iv_dfb scales to 0.5, and layout_bottom moves up 550.
        float fraction = ((Float) animation.getAnimatedValue()).floatValue();
        float offsetY = (-300.0f) * fraction;
        // At a value of 1, iv_logo shrinks only to half size, while iv_dfb shrinks to nothing.
        float logoScale = (float) ((((double) (1.0f - fraction)) * 0.5d) + 0.5d);
        float dfbScale = 1.0f - fraction;
        this.activity.iv_logo.setTranslationY(offsetY);
        this.activity.iv_logo.setScaleX(logoScale);
        this.activity.iv_logo.setScaleY(logoScale);
        this.activity.iv_dfb.setTranslationY(offsetY);
        this.activity.iv_dfb.setScaleX(dfbScale);
        this.activity.iv_dfb.setScaleY(dfbScale);
        this.activity.layout_bottom.setTranslationY((-1100.0f) * fraction);
    }
}
