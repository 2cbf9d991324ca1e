/*
 * Draws a vertical picker from an ArrayWheelAdapter and lets a drag choose an item. currentItem
 * holds the settled index and scrollOffset the pixels dragged since then, and onDraw renders the
 * rows from both. When the finger lifts, the offset is rounded to whole rows, setCurrentItem folds
 * it into currentItem, and the listener is told if the index changed. Row height follows the text
 * size, so setTextSize also changes the measured height.
 */
package com.garveno.hotel.usercenter.invoice.view.wheel.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.garveno.hotel.usercenter.invoice.view.wheel.adapter.ArrayWheelAdapter;
import com.garveno.hotel.usercenter.invoice.view.wheel.listener.OnItemSelectedListener;

/**
 * 竖向滚轮: 显示选中项及其上下各 3 项, 拖动后停在最近的一项并回调选中位置
 */
public class WheelView extends View {

    /**
     * Rows shown on each side of the center; 3 makes the view 7 rows tall.
     */
    private static final int VISIBLE_HALF = 3;

    private ArrayWheelAdapter adapter;
    private OnItemSelectedListener listener;
    /**
     * When true, indexes wrap past either end. When false, they are clamped, and rows beyond the
     * ends are left blank.
     */
    private boolean cyclic = true;
    private int currentItem;
    // 拖动中的偏移(像素), 向上拖为正
    private float scrollOffset;
    private float lastY;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#a8a8a8"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#2a2a2a"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#d5d5d5"));
        setTextSize(16);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * @param size 字号, 单位 sp
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = normalize(currentItem);
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Maps any index into 0..count-1. When cyclic, it wraps with a double modulo so that negative
     * indexes work: -1 with 5 items gives 4. Otherwise it clamps, so -1 gives 0 and 7 gives 4.
     * With no items it returns 0.
     */
    private int normalize(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private float itemHeight() {
        // Row height is 2.2 times the text size in pixels, e.g. 16sp at density 2 is 32px text and
        // 70.4px rows.
        return centerPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 7 rows, e.g. 492px; resolveSize lets an exact or smaller parent size win.
        int height = (int) (itemHeight() * (VISIBLE_HALF * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (count == 0) {
            return;
        }
        // Splits the drag into whole rows and a remainder: 150px with 70.4px rows gives a shift of
        // 2 and a rest of 9.2. The int cast truncates toward zero, so a negative drag splits the
        // same way.
        int shift = (int) (scrollOffset / itemHeight);
        float rest = scrollOffset - shift * itemHeight;
        for (int i = -VISIBLE_HALF - 1; i <= VISIBLE_HALF + 1; i++) {
            int index = currentItem + shift + i;
            if (!cyclic && (index < 0 || index >= count)) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            // Only the row whose center lies within half a row of the view's center gets the dark
            // paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : textPaint;
            // Ascent is negative, so this shift centers the text vertically on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItem(normalize(index)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) {
                    float itemHeight = itemHeight();
                    // Without cycling, the offset stays between the first and last item. At item 2
                    // of 5 with 70.4px rows, it stays from -140.8 to 140.8.
                    float min = -currentItem * itemHeight;
                    float max = (count() - 1 - currentItem) * itemHeight;
                    scrollOffset = Math.max(min, Math.min(max, scrollOffset));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest row: 100px rounds 1.42 to 1 step. setCurrentItem then wraps
                // or clamps the index and clears the offset.
                int steps = Math.round(scrollOffset / itemHeight());
                int old = currentItem;
                setCurrentItem(currentItem + steps);
                // The listener hears only a real change of index, not a drag that settles back
                // where it began.
                if (listener != null && currentItem != old) {
                    listener.onItemSelected(this, currentItem);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
