/*
 * Numeric password field that hides its own text and instead draws a row of maxLength boxes, with
 * one dot for each digit typed. A length filter caps the input at maxLength. A text watcher fires
 * OnInputCallback with the full string once that length is reached, but empties the field first,
 * so the view is ready for the next entry straight away. setMaxLength keeps the filter, the
 * callback threshold and the box count in step.
 */
package com.garveno.gesture_lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 数字密码输入框: 按位画出方格和圆点, 输满 maxLength 位后回调并清空, 等待下一次输入
 */
public class PasswordInputView extends EditText {

    private int maxLength = 4;
    private OnInputCallback inputCallback;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // The filter and the watcher's length check both read maxLength, so afterTextChanged never
        // sees more than maxLength characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#cccccc"));
        dotPaint.setColor(Color.parseColor("#333333"));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing calls setText(""), which re-enters this method with length 0, so this
                // branch runs once per completed entry.
                if (s.length() >= maxLength) {
                    String password = s.toString();
                    // 清空后再回调, 回调里可以直接开始下一次输入
                    clearInput();
                    if (inputCallback != null) {
                        inputCallback.onInputComplete(password);
                    }
                }
            }
        });
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Redraws so the number of boxes matches the new length.
        invalidate();
    }

    public void setOnInputCallback(OnInputCallback callback) {
        this.inputCallback = callback;
    }

    public void clearInput() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不画文字, 只画方格和已输入位数的圆点
        float density = getResources().getDisplayMetrics().density;
        float gap = 12 * density;
        // Box side is the width left after maxLength+1 gaps, split evenly and capped at 56dp; e.g.
        // 360px wide at density 2: gap 24, (360-120)/4 = 60, under the 112 cap, so 60.
        float size = Math.min((getWidth() - gap * (maxLength + 1)) / maxLength, 56 * density);
        // Centres the row: with the numbers above, (360 - 240 - 72)/2 = 24 on each side.
        float left = (getWidth() - size * maxLength - gap * (maxLength - 1)) / 2;
        float top = Math.max(0, (getHeight() - size) / 2);
        // Draws one dot per character already typed; the digits themselves are never drawn because
        // super.onDraw is not called.
        int count = getText() == null ? 0 : getText().length();
        for (int i = 0; i < maxLength; i++) {
            float l = left + i * (size + gap);
            box.set(l, top, l + size, top + size);
            canvas.drawRect(box, borderPaint);
            if (i < count) {
                canvas.drawCircle(box.centerX(), box.centerY(), size / 6, dotPaint);
            }
        }
    }

    /**
     * 输满位数时回调
     */
    public interface OnInputCallback {
        void onInputComplete(String password);
    }
}
