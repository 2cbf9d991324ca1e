/*
 * Plays a bundled guide video once on a full-screen surface, then offers two views: startButton
 * opens MainActivity and nextView replays the video. GuideSurfaceCallback calls prepareVideo once
 * the surface exists and saves position when it goes away. GuidePreparedListener seeks to position
 * and starts playback, GuideCompletionListener brings the two views in, and FadeOutEndListener
 * restarts from 0 after a nextView click. These helpers share mediaPlayer, position and the two
 * views through package-private fields. onCreate also stores "flag" in AppStartSession;
 * SplashActivity checks that value to choose between this guide and MainActivity.
 */
package com.garveno.hotel.start.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.data.AppStartSession;
import com.garveno.hotel.main.activity.MainActivity;

import java.io.IOException;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    SurfaceView surfaceView;
    /**
     * Listeners read this field instead of their own player argument, and GuideSurfaceCallback may
     * replace it with a new player.
     */
    MediaPlayer mediaPlayer;
    int duration;

    TextView startButton;
    View nextView;
    /**
     * Playback offset in milliseconds to resume from. It is saved on surface loss and on
     * completion, and reset to 0 before a replay.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // 设置布局资源文件
        setContentView(R.layout.activity_guide);
        // 标记引导页已显示过
        AppStartSession.putString(this, "flag", "flag");
        // 从布局文件中得到SurfaceView
        surfaceView = (SurfaceView) findViewById(R.id.sv_activity_guide_video);
        startButton = (TextView) findViewById(R.id.tv_activity_guide_next);
        nextView = findViewById(R.id.tv_activity_guide_start);
        // The player gets its source only in prepareVideo, which runs once the surface exists.
        mediaPlayer = new MediaPlayer();
        // 设置SurfaceHolder保持常亮
        surfaceView.getHolder().setKeepScreenOn(true);
        // 添加SurfaceHolder的回调函数
        surfaceView.getHolder().addCallback(new GuideSurfaceCallback(this));

        // Finishing here keeps the guide off the back stack once MainActivity opens.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOutAndFade(nextView, startButton);
            }
        });
    }

    /**
     * The empty body keeps the back key from closing the guide.
     */
    @Override
    public void onBackPressed() {
    }

    public void prepareVideo() {
        // reset returns the player to its idle state, where setDataSource is allowed, so
        // prepareVideo can run again each time the surface is recreated.
        mediaPlayer.reset();
        // 设置要播放的文件
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            AssetFileDescriptor afd = getAssets().openFd("guide.mp4");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Without the video only the enter button is offered, as after a playback error.
            new GuideErrorListener(this).onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            // No data source was set, so preparing would fail; the error path has already shown
            // startButton.
            return;
        }
        // 不循环播放
        mediaPlayer.setLooping(false);
        // 播放视频需要设置一个SurfaceHolder来显示
        mediaPlayer.setDisplay(surfaceView.getHolder());
        // 准备
        mediaPlayer.prepareAsync();
        // 准备完成监听器
        mediaPlayer.setOnPreparedListener(new GuidePreparedListener(this));
        // 完成的监听器
        mediaPlayer.setOnCompletionListener(new GuideCompletionListener(this));
        // 错误监听器
        mediaPlayer.setOnErrorListener(new GuideErrorListener(this));
    }

    @Override
    protected void onDestroy() {
        // stop is only called while playing; release is called in every case, and the activity's
        // player is not used after this.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 状态栏功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Reapplied on every onStart to hide the status and navigation bars. With
            // IMMERSIVE_STICKY a swipe shows the bars only briefly.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * The view fades from 1 to 0 in 400 ms, then another slides left by 85dp in
     * 400 ms. That is 800 ms in sequence.
     */
    public void slideOutAndFade(View view, View another) {
        // playSequentially chains the two animators, so the slide begins only after the 400 ms
        // fade ends.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(
                view, "alpha", 1, 0);
        alphaObjectAnimator.setDuration(400);

        ObjectAnimator sexObjectAnimator = ObjectAnimator.ofFloat(
                another, "translationX", 0, -dpToPx(85));
        sexObjectAnimator.setDuration(400);
        sexObjectAnimator.setInterpolator(new SlideOutInterpolator(this));
        set.playSequentially(alphaObjectAnimator, sexObjectAnimator);
        set.start();
        set.addListener(new FadeOutEndListener(this, view));
    }

    /**
     * Reverses slideOutAndFade. slideView returns from -85dp to 0 while fadeView
     * fades in, both together over 400 ms.
     */
    public void slideInAndFade(View fadeView, View slideView) {
        // playTogether runs the slide and the alpha change over the same 400 ms.
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator sexObjectAnimator = ObjectAnimator.ofFloat(
                slideView, "translationX", -dpToPx(85), 0);
        sexObjectAnimator.setDuration(400);

        ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(fadeView,
                "alpha", 0, 1);
        alphaObjectAnimator.setDuration(400);

        sexObjectAnimator.setInterpolator(new SlideInInterpolator(this));
        set.playTogether(sexObjectAnimator, alphaObjectAnimator);
        set.start();
        // ShowViewsEndListener sets both views VISIBLE only when the set ends.
        set.addListener(new ShowViewsEndListener(this, slideView, fadeView));
    }

    /**
     * Makes the view visible first, then animates its alpha from 0 to 1 over 800 ms, so it appears
     * from fully transparent.
     */
    public void showComingAnimator(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        objectAnimator.setDuration(800);
        objectAnimator.start();
    }
}
