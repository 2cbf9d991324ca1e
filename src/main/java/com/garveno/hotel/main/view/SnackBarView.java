/*
 * Bottom bar text view that draws a close icon at its right end and slides vertically by its own
 * height. onSizeChanged stores the laid-out height that both show and dismiss use as the slide
 * distance, so before the first layout both animate over zero pixels. A touch released on the icon
 * strip starts dismiss, which hides the view when the slide ends and then calls the registered
 * listener; other touches go to the normal text view handling.
 */
package com.garveno.hotel.main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.LogUtil;

/**
 *
 * 底部提示条, 点击右侧关闭图标后向下滑出隐藏
 */
public class SnackBarView extends TextView {

    /**
     * Last laid-out height in pixels, kept current by onSizeChanged.
     */
    private int height;
    private Drawable closeIcon;
    private OnDismissListener dismissListener;

    public SnackBarView(Context context) {
        super(context);
        initView();
    }

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SnackBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Intrinsic bounds give the icon the size that onTouchEvent reads back through getBounds()
        // to find the tap strip.
        closeIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_close_brown);
        setCompoundDrawablesWithIntrinsicBounds(null, null, closeIcon, null);
    }

    public void dismiss() {
        // Moves the drawn view down by its full height; the view stays VISIBLE until the animation
        // ends.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, height);
        animation.setDuration(200);
        startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE only after the slide, so the bar stops taking layout space once it is off
                // screen; the listener runs after this change.
                setVisibility(View.GONE);
                if (dismissListener != null) dismissListener.onDismiss(SnackBarView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void show() {
        int visibility = getVisibility();
        // Only a hidden or gone bar animates, so calling show on a visible bar does not restart
        // the slide.
        if (visibility != VISIBLE) {
            setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
            animation.setDuration(200);
            startAnimation(animation);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.logDebug("SnackBarLayout", "onTouchEvent");
        // flag doubles as the return value: it stays true for DOWN and UP inside the icon strip,
        // so those events are consumed, and consuming DOWN is what lets the later UP arrive here.
        boolean flag = closeIcon != null;
        if (flag) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                LogUtil.logDebug("SnackBarLayout", "ACTION_UP");
                LogUtil.logDebug("SnackBarLayout", "ACTION_UP RawX" + event.getRawX());
                // The icon strip is the icon's width left of the right padding, e.g. width 720,
                // padding 16, icon 48 gives x > 656.
                if (event.getX() > getWidth() - getPaddingRight() - closeIcon.getBounds().width()) {
                    // 关闭消失,否则,保持不动
                    if (action == MotionEvent.ACTION_UP) dismiss();
                } else {
                    flag = super.onTouchEvent(event);
                }
            } else {
                flag = super.onTouchEvent(event);
            }
        }
        return flag;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }


    public interface OnDismissListener {

        void onDismiss(View snackBarView);
    }
}
