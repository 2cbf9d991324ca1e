/*
 * Lays out children in a LinearLayout whose height comes from the width it is given, so the box
 * keeps a fixed width-to-height ratio read from XML. The constructor reads the ratio once and
 * rejects a missing or zero ratio. onMeasure then forces both dimensions to exact sizes before the
 * normal linear layout of children runs.
 */
package com.garveno.hotel.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garveno.hotel.R;

/**
 * 保持宽与高比例不变的线性布局
 */
public class AspectRatioLinearLayout extends LinearLayout {
    //宽高比
    private float aspectRatio = 0;

    public AspectRatioLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout, defStyle, 0);
        // Index 0 of the styleable array is the ratio; the default 0 marks it as not set and
        // triggers the exception below.
        aspectRatio = typedArray.getFloat(0, 0);
        if (aspectRatio == 0) {
            throw new IllegalArgumentException("You must specify an aspect ratio when using the AspectRatioView.");
        }
        typedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (aspectRatio != 0) {
            // Height is width divided by ratio, truncated to int: with width 1080 and ratio 1.5
            // the height is 720.
            int thisHeight = (int) (parentWidth / aspectRatio);
            // Both specs become EXACTLY, so children are laid out inside the computed box whatever
            // height the parent allowed.
            super.onMeasure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(thisHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
