/*
 * Ties the player to the surface lifecycle. A created surface triggers prepareVideo. A destroyed
 * surface saves the playback offset and stops the player, so the next prepare resumes there.
 */
package com.garveno.hotel.start.activity;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.garveno.hotel.common.util.LogUtil;

class GuideSurfaceCallback implements SurfaceHolder.Callback {
    final GuideActivity guideActivity;

    GuideSurfaceCallback(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        LogUtil.logInfo("main", "---------------->surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.logInfo("main", "---------------->surfaceCreated");
        // Each recreation prepares the player again from scratch, because prepareVideo starts with
        // reset.
        guideActivity.prepareVideo();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.logInfo("main", "---------------->surfaceDestroyed");
        boolean isPlaying = false;
        // isPlaying throws IllegalStateException when the player is not initialized or is
        // released. In that case the player is swapped for a fresh one, isPlaying stays false and
        // no offset is saved.
        try {
            isPlaying = guideActivity.mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            guideActivity.mediaPlayer.release();
            guideActivity.mediaPlayer = null;
            guideActivity.mediaPlayer = new MediaPlayer();
        }
        // Only a playing player has a meaningful current offset to keep.
        if (isPlaying) {
            // 记录已经播放的时间
            guideActivity.position = guideActivity.mediaPlayer.getCurrentPosition();
            guideActivity.mediaPlayer.stop();
        }
    }
}
