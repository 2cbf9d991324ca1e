/*
 * Handles a playback failure by leaving only startButton on screen. nextView is set to GONE and
 * startButton's side margins are zeroed. prepareVideo also calls this directly when the asset
 * cannot be opened.
 */
package com.garveno.hotel.start.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.garveno.hotel.common.util.LogUtil;

class GuideErrorListener implements MediaPlayer.OnErrorListener {
    final GuideActivity guideActivity;

    GuideErrorListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        LogUtil.logError("onError", what + "醉了" + extra);
        guideActivity.startButton.setVisibility(View.VISIBLE);
        guideActivity.nextView.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) guideActivity.startButton.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        // Returning true tells MediaPlayer the error is handled, so it does not follow with
        // onCompletion and GuideCompletionListener does not run.
        return true;
    }
}
