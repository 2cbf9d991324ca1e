/*
 * Runs when slideOutAndFade finishes. It hides the faded view and replays the guide video from the
 * start.
 */
package com.garveno.hotel.start.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeOutEndListener extends AnimatorListenerAdapter {
    final GuideActivity guideActivity;
    final View view;

    FadeOutEndListener(GuideActivity guideActivity, View view) {
        this.guideActivity = guideActivity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.INVISIBLE);
        // Resetting position to 0 matters because GuideCompletionListener left it at the end
        // offset; without the reset the replay would start at the end.
        guideActivity.position = 0;
        guideActivity.mediaPlayer.seekTo(guideActivity.position);
        guideActivity.mediaPlayer.start();
    }
}
