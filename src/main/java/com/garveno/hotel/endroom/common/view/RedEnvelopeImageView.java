/*
 * Lets the image be dragged with a finger and springs it back when released. Movements of more
 * than 8 pixels are kept from counting as a click.
 */
package com.garveno.hotel.endroom.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Description：可拖动的红包悬浮图片
 */
public class RedEnvelopeImageView extends ImageView {

    public RedEnvelopeImageView(Context context) {
        this(context, null);
    }

    public RedEnvelopeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RedEnvelopeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Raw screen coordinates of the touch-down, used as the origin for every later offset.
     */
    float downX;
    float downY;

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Move events set the translation to the finger's offset from the down point, so the image
        // follows the finger. On release the translation returns to 0. Later move and release
        // events reach this view only when the down event is consumed, which the superclass does
        // for a clickable view.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentMoveX = motionEvent.getRawX();
                float currentMoveY = motionEvent.getRawY();
                float moveX = currentMoveX - downX;
                float moveY = currentMoveY - downY;
                setTranslationX(moveX);
                setTranslationY(moveY);
                break;
            case MotionEvent.ACTION_UP:
                float endX = motionEvent.getRawX();
                float endY = motionEvent.getRawY();
                float totalDx = endX - downX;
                float totalDy = endY - downY;
                setTranslationX(0);
                setTranslationY(0);
                // A release farther than 8 px on either axis, for example dx 10 and dy 3, is
                // consumed here. The superclass never sees it, so no click fires.
                if(Math.abs(totalDx)>8 || Math.abs(totalDy)>8){
                    return true;
                }

                break;
            default:
                break;

        }
        return super.onTouchEvent(motionEvent);
    }
}
