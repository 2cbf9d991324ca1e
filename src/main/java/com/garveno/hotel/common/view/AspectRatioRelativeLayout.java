/*
 * Gives a RelativeLayout the same ratio sizing: it reads index 0 of the shared
 * AspectRatioFrameLayout styleable, rejects a 0 or missing ratio with IllegalArgumentException,
 * and measures with the given width and a height derived from it.
 */
package com.garveno.hotel.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garveno.hotel.R;

public class AspectRatioRelativeLayout extends RelativeLayout {


    private float aspectRatio = 0;

    public AspectRatioRelativeLayout(Context context) {
        this(context, null, 0);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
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
            // The int cast truncates, so width 1000 with ratio 3 gives 333; both specs are
            // EXACTLY, so children get a fixed box whatever height the parent offered.
            int height = (int) (width / aspectRatio);
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


}
