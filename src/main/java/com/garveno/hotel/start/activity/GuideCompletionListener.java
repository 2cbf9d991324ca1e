/*
 * Runs when the guide video ends. It saves the end offset into position and brings the two views
 * on screen, choosing the animation from their current visibility.
 */
package com.garveno.hotel.start.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.garveno.hotel.common.util.LogUtil;

class GuideCompletionListener implements MediaPlayer.OnCompletionListener {
    final GuideActivity guideActivity;

    GuideCompletionListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        LogUtil.logError("onCompletion", "onCompletion");
        // 记录已经播放的时间
        guideActivity.position = guideActivity.mediaPlayer.getCurrentPosition();
        // startButton visible with nextView hidden is the state a replay leaves behind, so
        // startButton slides back. With both hidden, both fade in over 800 ms. In any other state
        // nothing changes.
        if (guideActivity.startButton.getVisibility() == View.VISIBLE &&
                guideActivity.nextView.getVisibility() != View.VISIBLE)
            guideActivity.slideInAndFade(guideActivity.nextView, guideActivity.startButton);
        else if(guideActivity.startButton.getVisibility() != View.VISIBLE &&
                guideActivity.nextView.getVisibility() != View.VISIBLE) {
            guideActivity.showComingAnimator(guideActivity.nextView);
            guideActivity.showComingAnimator(guideActivity.startButton);
        }
    }
}
