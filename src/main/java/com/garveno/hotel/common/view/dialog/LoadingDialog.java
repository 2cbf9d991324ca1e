/*
 * Displays a centered spinner dialog whose image rotates continuously while it is shown. The
 * layout and animation are built in the constructor. show attaches and starts the animation,
 * onStop cancels it, and losing window focus dismisses the dialog.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.hotel.R;

public class LoadingDialog extends Dialog {

    /* 旋转动画实现 */
    private RotateAnimation rotateAnimation;

    /* 加载视图的实现 */
    private ImageView loadingImage;

    public static LoadingDialog createDialog(Context context, String message) {
        return new LoadingDialog(context, R.style.CustomDialog, message);
    }

    public LoadingDialog(Context context, int theme, String message) {
        super(context, theme);
        setContentView(R.layout.layout_loading_dialog);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        // One full turn around the image's centre every 1000 ms, at constant speed.
        rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        //动画无限次数循环
        rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        loadingImage = (ImageView) findViewById(R.id.loadingIv);
        TextView loadingText = (TextView) findViewById(R.id.loadingTv);
        if (loadingText != null) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Any focus loss, such as another window taking focus, closes the dialog.
        if (!hasFocus) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        if (rotateAnimation != null) {
            // Setting the animation again on each show lets a reopened dialog spin after onStop
            // has cancelled it.
            loadingImage.setAnimation(rotateAnimation);
            rotateAnimation.start();
        }
    }

}
