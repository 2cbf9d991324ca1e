/*
 * Sets LoginActivity2.isSendingCode to true when an animation ends. Start, repeat and cancel are
 * ignored.
 */
package com.garveno.hotel.user.activity;

import android.animation.Animator;

class LoginAnimatorListener implements Animator.AnimatorListener {
    final LoginActivity2 activity;

    LoginAnimatorListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.isSendingCode = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
