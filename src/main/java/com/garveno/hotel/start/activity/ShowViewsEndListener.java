/*
 * Animation listener that makes both of its views visible when the animation ends; slideInAndFade
 * uses it for startButton and nextView.
 */
package com.garveno.hotel.start.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowViewsEndListener extends AnimatorListenerAdapter {
    final GuideActivity guideActivity;
    final View view;
    final View another;

    ShowViewsEndListener(GuideActivity guideActivity, View view, View another) {
        this.guideActivity = guideActivity;
        this.view = view;
        this.another = another;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Until this runs, a view set INVISIBLE by FadeOutEndListener stays hidden even while its
        // alpha animates.
        view.setVisibility(View.VISIBLE);
        another.setVisibility(View.VISIBLE);
    }
}
