/*
 * Lock-pattern grid. Touch events add each grid point the finger passes over to an ordered list.
 * On lift, the list becomes a string of point numbers 1 to 9 and goes to GestureCallBack, either
 * as a new pattern or as a match or mismatch against the stored one. After any non-empty gesture
 * the view locks and ignores touches until clearTask runs. Only clearDrawlineState or
 * resetDrawline posts clearTask, so the callback's owner has to call one of them. Centres and
 * radius stay zero until onSizeChanged lays out the grid.
 */
package com.garveno.gesture_lock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 手势九宫格: 记录手指依次经过的点, 抬起时以 "1".."9" 组成的串回调;
 * 验证模式下与已保存的串比较后回调成功或失败。回调后锁定输入, 直到清除。
 */
public class GestureDrawline extends View {

    private final boolean isVerify;
    private final String password;
    private final GestureCallBack callBack;

    private final float[] centerX = new float[9];
    private final float[] centerY = new float[9];
    private float radius;
    /**
     * Indices 0 to 8 of the points touched, in order, each at most once.
     */
    private final List<Integer> selected = new ArrayList<Integer>();
    private float fingerX;
    private float fingerY;
    private boolean touching;
    private boolean error;
    private boolean locked;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Undoes one gesture: clears the selection and the error colour and unlocks touches.
     */
    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            selected.clear();
            error = false;
            locked = false;
            touching = false;
            invalidate();
        }
    };

    public GestureDrawline(Context context, boolean isVerify, String password, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.password = password;
        this.callBack = callBack;
        float density = context.getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        circlePaint.setColor(Color.parseColor("#cccccc"));
        selectedPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Keeps the view square; an unspecified or zero height falls back to the width, e.g.
        // 900x1200 exact gives 900x900.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height == 0
                ? width : Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Three equal cells are fitted to the shorter side and centred; e.g. 900x900 gives cells
        // of 300, centres at 150, 450 and 750 on each axis, and a hit radius of 90.
        float cell = Math.min(w, h) / 3f;
        float offsetX = (w - cell * 3) / 2;
        float offsetY = (h - cell * 3) / 2;
        for (int i = 0; i < 9; i++) {
            centerX[i] = offsetX + (i % 3 + 0.5f) * cell;
            centerY[i] = offsetY + (i / 3 + 0.5f) * cell;
        }
        radius = cell * 0.3f;
    }

    private void hitTest(float x, float y) {
        for (int i = 0; i < 9; i++) {
            // Already chosen points are skipped, so a pattern never repeats a point; points the
            // finger jumps over between two events are not filled in.
            if (!selected.contains(i)) {
                float dx = x - centerX[i];
                float dy = y - centerY[i];
                if (dx * dx + dy * dy <= radius * radius) {
                    selected.add(i);
                    return;
                }
            }
        }
    }

    private String pattern() {
        StringBuilder sb = new StringBuilder();
        for (int index : selected) {
            // Stored indices are zero-based, so selection [0, 4, 8] (top-left, centre,
            // bottom-right) yields "159".
            sb.append(index + 1);
        }
        return sb.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, every event is consumed without effect, so the finished gesture stays on
        // screen.
        if (locked) {
            return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending clear so it cannot wipe the gesture being drawn.
                removeCallbacks(clearTask);
                selected.clear();
                error = false;
                touching = true;
                hitTest(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                hitTest(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // A tap that touched no point neither locks nor calls back.
                if (!selected.isEmpty()) {
                    locked = true;
                    String input = pattern();
                    if (callBack != null) {
                        if (!isVerify) {
                            callBack.onGestureInput(input);
                        } else if (input.equals(password)) {
                            callBack.onCheckSuccess();
                        } else {
                            callBack.onCheckFail();
                        }
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The error colour replaces the normal one for lines and dots alike until clearTask resets
        // the flag.
        int color = Color.parseColor(error ? "#c70c1e" : "#ffd333");
        selectedPaint.setColor(color);
        linePaint.setColor(color);
        for (int i = 1; i < selected.size(); i++) {
            int a = selected.get(i - 1);
            int b = selected.get(i);
            canvas.drawLine(centerX[a], centerY[a], centerX[b], centerY[b], linePaint);
        }
        // While the finger is down, a trailing line runs from the last point to the finger.
        if (touching && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX[last], centerY[last], fingerX, fingerY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            canvas.drawCircle(centerX[i], centerY[i], radius, circlePaint);
            if (selected.contains(i)) {
                canvas.drawCircle(centerX[i], centerY[i], radius / 3, selectedPaint);
            }
        }
    }

    /**
     * 以错误颜色显示当前手势, delayTime 毫秒后清除并恢复输入
     */
    public void clearDrawlineState(long delayTime) {
        error = true;
        invalidate();
        removeCallbacks(clearTask);
        // Replacing any earlier post means only the latest delay decides when input unlocks.
        postDelayed(clearTask, delayTime);
    }

    /**
     * 保留当前手势, delayTime 毫秒后清除并恢复输入
     */
    public void resetDrawline(long delayTime) {
        // Same release as clearDrawlineState, but the gesture keeps its normal colour while it
        // waits.
        removeCallbacks(clearTask);
        postDelayed(clearTask, delayTime);
    }

    public interface GestureCallBack {
        /**
         * 设置模式: 输入完成, pattern 为依次经过的点 "1".."9"
         */
        void onGestureInput(String pattern);

        /**
         * 验证模式: 与保存的手势一致
         */
        void onCheckSuccess();

        /**
         * 验证模式: 与保存的手势不一致
         */
        void onCheckFail();
    }
}
