package com.garveno.hotel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garveno.hotel.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel that shows itemNumber rows of text and selects the row in the middle. A quick
 * swipe flings it (WheelFlingTask); releasing it snaps the nearest row into the middle
 * (WheelSnapTask). Both tasks run on their own thread and redraw through handler.
 */
public class WheelView extends View {
    /**
     * A release within this time after touching down counts as a fling.
     */
    private static final long FLING_TIME = 200;
    private static final int FLING_DISTANCE = 100;

    List<WheelItem> itemList = new ArrayList<>();
    WheelSelectListener onSelectListener;
    int unitHeight;
    int controlHeight;
    int controlWidth;
    float normalFontSize;
    float selectedFontSize;
    int normalColor = Color.parseColor("#999999");
    int selectedColor = Color.parseColor("#333333");
    private int itemNumber = 3;
    private final Paint linePaint = new Paint();
    private float downY;
    private long downTime;
    private boolean moving;
    /**
     * The fling or snap task moving the rows; a touch waits until it ends.
     */
    private volatile Thread mover;

    /**
     * what 1 redraws the wheel; the tasks send it after each step.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                invalidate();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unitHeight = DensityUtil.dp2px(context, 44);
        normalFontSize = DensityUtil.sp2px(context, 15);
        selectedFontSize = DensityUtil.sp2px(context, 18);
        controlHeight = itemNumber * unitHeight;
        linePaint.setColor(Color.parseColor("#e6e6e6"));
        linePaint.setStrokeWidth(DensityUtil.dp2px(context, 1));
    }

    public void setItemNumber(int itemNumber) {
        int oldTop = centerTop();
        this.itemNumber = itemNumber;
        controlHeight = itemNumber * unitHeight;
        for (WheelItem item : itemList) {
            item.y += centerTop() - oldTop;
        }
        requestLayout();
    }

    /**
     * Replaces the rows; the first one starts in the middle.
     */
    public void setData(ArrayList<String> data) {
        itemList.clear();
        for (int i = 0; i < data.size(); i++) {
            WheelItem item = new WheelItem(this);
            item.id = i;
            item.text = data.get(i) == null ? "" : data.get(i);
            item.x = 0;
            item.y = centerTop() + i * unitHeight;
            itemList.add(item);
        }
        invalidate();
    }

    /**
     * Puts the row at index in the middle without animation.
     */
    public void setDefault(int index) {
        if (index < 0 || index >= itemList.size()) {
            return;
        }
        for (WheelItem item : itemList) {
            item.offset = 0;
            item.y = centerTop() + (item.id - index) * unitHeight;
        }
        invalidate();
    }

    private int centerTop() {
        return controlHeight / 2 - unitHeight / 2;
    }

    private WheelItem getCenterItem() {
        for (WheelItem item : itemList) {
            if (item.isInCenter()) {
                return item;
            }
        }
        return null;
    }

    /**
     * The id of the row in the middle, or -1 with no rows.
     */
    public int getSelected() {
        WheelItem item = getCenterItem();
        return item != null ? item.id : -1;
    }

    public String getSelectedText() {
        WheelItem item = getCenterItem();
        return item != null ? item.text : "";
    }

    /**
     * Shows every row moved by distance from its resting place, while dragging or flinging.
     */
    void moveItems(int distance) {
        for (WheelItem item : itemList) {
            item.setOffset(distance);
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * Makes a move of distance final, then snaps the nearest row, or the first or last row when
     * the wheel went past its ends, into the middle.
     */
    void slowMove(int distance) {
        for (WheelItem item : itemList) {
            item.scrollBy(distance);
        }
        if (itemList.isEmpty()) {
            return;
        }
        WheelItem first = itemList.get(0);
        WheelItem last = itemList.get(itemList.size() - 1);
        float snap;
        if (first.y > centerTop()) {
            snap = first.getDistanceToCenter();
        } else if (last.y < centerTop()) {
            snap = last.getDistanceToCenter();
        } else {
            WheelItem nearest = first;
            for (WheelItem item : itemList) {
                if (Math.abs(item.getDistanceToCenter()) < Math.abs(nearest.getDistanceToCenter())) {
                    nearest = item;
                }
            }
            snap = nearest.getDistanceToCenter();
        }
        mover = new Thread(new WheelSnapTask(this, Math.round(snap)));
        mover.start();
    }

    /**
     * Ends a move with a redraw.
     */
    void finishMove() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemList.isEmpty() || (mover != null && mover.isAlive())) {
            return super.onTouchEvent(event);
        }
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moving = true;
                downY = y;
                downTime = System.currentTimeMillis();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving) {
                    moveItems((int) (y - downY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!moving) {
                    break;
                }
                moving = false;
                int distance = (int) (y - downY);
                if (System.currentTimeMillis() - downTime < FLING_TIME && Math.abs(distance) > FLING_DISTANCE) {
                    for (WheelItem item : itemList) {
                        item.scrollBy(distance);
                    }
                    mover = new Thread(new WheelFlingTask(this, distance));
                    mover.start();
                } else {
                    slowMove(distance);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        controlHeight = itemNumber * unitHeight;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, controlHeight);
        controlWidth = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = centerTop();
        canvas.drawLine(0, top, controlWidth, top, linePaint);
        canvas.drawLine(0, top + unitHeight, controlWidth, top + unitHeight, linePaint);
        for (WheelItem item : itemList) {
            item.draw(canvas, controlWidth);
        }
    }
}
