/*
 * Keeps a FrameLayout's height tied to its width by a ratio from XML: the constructor reads index
 * 0 of the AspectRatioFrameLayout styleable and throws IllegalArgumentException when it is 0 or
 * absent, and onMeasure turns the incoming width into exact width and height specs for the
 * children.
 */
package com.garveno.hotel.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garveno.hotel.R;

public class AspectRatioFrameLayout extends FrameLayout {

    private float aspectRatio = 0;

    public AspectRatioFrameLayout(Context context) {
        this(context, null, 0);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout, defStyle, 0);
        aspectRatio = attr.getFloat(0, 0);
        if (aspectRatio == 0)
            throw new IllegalArgumentException("You must specify an aspect ratio when using the AspectRatioView.");
        attr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (aspectRatio != 0) {
            // Height is width divided by the ratio, truncated by the int cast: width 720 with
            // ratio 1.5 gives 480, and the incoming height spec is not used.
            int height = (int) (width / aspectRatio);
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
