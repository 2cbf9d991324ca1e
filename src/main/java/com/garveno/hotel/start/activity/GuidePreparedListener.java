/*
 * Starts playback once the player is prepared, from the stored position, and records the video
 * length.
 */
package com.garveno.hotel.start.activity;

import android.media.MediaPlayer;

class GuidePreparedListener implements MediaPlayer.OnPreparedListener {
    final GuideActivity guideActivity;

    GuidePreparedListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // position is 0 on the first play and the saved offset after a surface recreation. For
        // example, 5200 resumes 5.2 s in.
        guideActivity.mediaPlayer.seekTo(guideActivity.position);
        guideActivity.mediaPlayer.start();
        guideActivity.duration = guideActivity.mediaPlayer.getDuration();
    }
}
