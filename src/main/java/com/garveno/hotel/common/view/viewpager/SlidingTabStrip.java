/*
 * Draws a tab selection indicator beneath the child views of a horizontal row. Callers push the
 * selected index and the fraction scrolled toward the next tab through setScrollPosition. Each
 * redraw places a bar under the selected child, sliding its edges and blending its color toward
 * the next child as that fraction grows. Colors come from a custom colorizer when one is set,
 * otherwise from a built-in palette that cycles by position. setIndicatorColors drops the custom
 * colorizer so the palette takes over again.
 */
package com.garveno.hotel.common.view.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {
    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    private final int indicatorThickness;
    private final Paint indicatorPaint;

    private SlidingTabLayout.TabColorizer customTabColorizer;
    private final SimpleTabColorizer defaultTabColorizer;

    private int selectedPosition;
    private float positionOffset;

    private final int bottomBorderColor;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this the indicator would never be painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        // The palette gets one color here so getIndicatorColor has a non-empty array before
        // setIndicatorColors is ever called.
        defaultTabColorizer = new SimpleTabColorizer();
        //设置默认的indicatorColors颜色值
        defaultTabColorizer.setColors(0xff33b5e5);

        bottomBorderThickness = (int) (0f * density);
        // 0x26 gives an alpha of 38 out of 255 on the theme foreground color.
        bottomBorderColor = setColorAlpha(themeForegroundColor,
                (byte) 0x26);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        indicatorThickness = (int) (4 * density);
        indicatorPaint = new Paint();
    }

    /**
     * 设置背景色的透明度
     *
     * @param color
     * @param alpha
     * @return
     */
    private static int setColorAlpha(int color, byte alpha) {
        // Keeps the red, green and blue channels of color and replaces only its alpha.
        return Color.argb(alpha, Color.red(color), Color.green(color),
                Color.blue(color));
    }

    /**
     * 混合颜色
     *
     * @param color1If
     * @param color2If
     * @param ratio
     * @return
     */
    private static int blendColors(int color1If, int color2If, float ratio) {
        // ratio weights the first color: with ratio 0.25, red 200 in the first and 100 in the
        // second gives 200*0.25 + 100*0.75 = 125. Alpha is not carried over, since Color.rgb
        // returns an opaque color.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1If) * ratio) + (Color.red(color2If) * inverseRatio);
        float g = (Color.green(color1If) * ratio) + (Color.green(color2If) * inverseRatio);
        float b = (Color.blue(color1If) * ratio) + (Color.blue(color2If) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * 设置滚动位置
     *
     * @param position
     * @param positionOffset
     */
    void setScrollPosition(int position, float positionOffset) {
        // Only stores the values and schedules a redraw; position must be a valid child index
        // whenever the strip has children, since onDraw fetches that child.
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * 设置选择指示器
     *
     * @param customTabColorizer
     */
    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * 设置选择指示器颜色
     *
     * @param colors
     */
    void setIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null;
        // At least one color is needed, because getIndicatorColor takes the position modulo the
        // array length.
        defaultTabColorizer.setColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null
                ? customTabColorizer : defaultTabColorizer;

        // 绘制选择指示器
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // The last tab has no neighbor to move toward, so there the bar stays under the
            // selected child.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer
                        .getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // positionOffset is the weight of the next tab's color, so the tint moves
                    // fully to it as the offset nears 1.
                    color = blendColors(nextColor, color, positionOffset);
                }

                View nextTitle = getChildAt(selectedPosition + 1);
                // Edges move linearly toward the next child: offset 0.5, current edges 0 and 100,
                // next edges 100 and 220 give left 50 and right 160.
                left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset)
                        * left);
                right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset)
                        * right);
            }

            indicatorPaint.setColor(color);

            canvas.drawRect(left, height - indicatorThickness, right,
                    height, indicatorPaint);
        }

        // 开发底部边框，高度为0，不绘制
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(),
                height, bottomBorderPaint);
    }

    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] indicatorColors;

        @Override
        public final int getIndicatorColor(int position) {
            // The modulo wraps positions around the palette: with three colors, position 4 uses
            // index 1.
            return indicatorColors[position % indicatorColors.length];
        }

        void setColors(int... colors) {
            indicatorColors = colors;
        }

    }
}
