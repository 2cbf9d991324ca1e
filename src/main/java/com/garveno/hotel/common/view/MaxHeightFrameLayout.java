/*
 * Measures like a normal FrameLayout but caps its height at a maximum read from XML in pixels.
 * onMeasure first lets children size the frame freely. Only when that result is taller than the
 * cap does it measure again with the cap as an exact height. A cap of 0, the unset default, turns
 * the limit off.
 */
package com.garveno.hotel.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garveno.hotel.R;

/**
 * 最大高度FrameLayout
 */
public class MaxHeightFrameLayout extends FrameLayout {
    /**
     * Holds -1 only until readAttributes runs; afterwards 0 means no limit.
     */
    private int maxHeight = -1;

    public MaxHeightFrameLayout(Context context) {
        this(context, null);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }


    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightFrameLayout, defStyle, 0);
        maxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.getMeasuredHeight() > maxHeight && maxHeight > 0) {
            // The second pass keeps the original width spec: for a 900px first result and a 600px
            // cap the frame ends at exactly 600px.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
    }
}
