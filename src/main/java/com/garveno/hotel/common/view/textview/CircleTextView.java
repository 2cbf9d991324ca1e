/*
 * Draws a filled circle, or a rounded square, with optional centred text inside the view's padded
 * area. The constructor reads colours, text, text size, corner radius and shape from XML
 * attributes once. onDraw works out the radius from size and padding on the first draw, then
 * paints the shape and the text. setText, setTextColor and setTextSize call invalidate;
 * setCircleColor only stores the colour, which appears at the next redraw.
 */
package com.garveno.hotel.common.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.garveno.hotel.R;

/**
 * 带文字的圆圈控件，支持圆形和圆角矩形两种样式.如使用圆角矩形，则需要调整控件的高与宽才能达到文字不换行效果
 */
public class CircleTextView extends View {
    private int textColor; // 文本颜色
    private int circleColor; // 圆形背景颜色
    private String text; // 文本内容

    private float textSize; // 文本大小
    private float cornerRadius;//圆角矩形的圆角半径
    /**
     * Cached result of getRadius; 0 means not yet computed, and once it holds a nonzero value it
     * is reused on every later draw.
     */
    private float radius = 0; // 内圆的半径
    private float paddingLeft;// 内边距左
    private float paddingTop; // 内边距上
    private boolean rounded;

    public CircleTextView(Context context) {
        this(context, null, 0);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by index in R.styleable.CircleTextView, so the numbers below must
        // match the order of entries in that styleable.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CircleTextView, defStyle, 0);
        if (a != null) {
            // 设置文本颜色，默认白色
            textColor = a.getColor(1, Color.WHITE);
            text = a.getString(3);// 默认为空
            // getDimension returns pixels; 30 px applies when the attribute is absent.
            textSize = a.getDimension(0, 30);
            cornerRadius = a.getDimension(4, 4);
            rounded = a.getBoolean(5, false);
            // 圆形背景颜色，默认灰色
            circleColor = a.getColor(2, Color.GRAY);
            a.recycle();
        }
    }

    /**
     * 计算出控件的半径
     */
    private float getRadius() {
        int width = getWidth();// 得到控件的宽度及高
        int height = getHeight();
        // Besides returning the radius, this stores paddingTop and paddingLeft in fields that
        // onDraw uses as the shape's origin, so it must run before the shape is placed.
        paddingTop = getPaddingTop();//上
        float paddingBottom = getPaddingBottom();//下
        paddingLeft = getPaddingLeft();//左
        float paddingRight = getPaddingRight();//右
        // The shape fits the smaller inner side, e.g. 100x80 with padding 10 on every side gives
        // min(80, 60) / 2 = 30.
        return Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius == 0)
            radius = getRadius(); // 得到圆形的半径
        // Padding larger than the view leaves no room, so nothing is drawn.
        if (radius <= 0)
            return;

        // 画圆形
        Paint paint = new Paint();
        paint.setColor(circleColor);
        paint.setAntiAlias(true);
        // A square of side 2 * radius anchored at the top-left padding; with the example above it
        // is (10, 10, 70, 70), so spare width stays on the right.
        RectF rect = new RectF(paddingLeft, paddingTop, paddingLeft + radius * 2, paddingTop + radius * 2);
        // drawOval inside a square yields a circle; the rounded form keeps the square with
        // cornerRadius corners.
        if (rounded)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        else
            canvas.drawOval(rect, paint);
        // 画文本
        if (!TextUtils.isEmpty(text)) {
            Paint tpaint = new Paint();
            tpaint.setColor(textColor);
            tpaint.setAntiAlias(true);
            tpaint.setTextSize(textSize);
            // CENTER alignment makes the x passed to drawText the text's horizontal centre.
            tpaint.setTextAlign(Align.CENTER);
            FontMetricsInt fontMetrics = tpaint.getFontMetricsInt();
            float top = rect.top;//获得矩形上边的坐标
            float bottom = rect.bottom;//获得矩形下边的坐标
            // Centres the glyph box vertically: fontMetrics.top is negative and bottom positive,
            // e.g. rect 10..70 with top -28 and bottom 8 gives (80 - 8 + 28) / 2 = 50.
            float baseline = (bottom + top - fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawText(text, rect.centerX(), baseline, tpaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置圆形背景颜色
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    /**
     * 设置文本内容
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * 设置文本颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * 设置文本大小,单位px
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }
}
