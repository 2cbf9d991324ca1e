/*
 * A ViewPager that decides, per touch gesture, whether its parent may intercept touches. On press
 * it lets the parent intercept and clears the movement totals. On each move it adds the absolute x
 * and y travel; once horizontal travel is larger than vertical travel and past the touch slop, it
 * marks a drag and asks the parent not to intercept for the rest of that gesture. The parent is
 * the direct parent unless setNestedpParent supplied another.
 */
package com.garveno.hotel.common.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class DecoratorViewPager extends ViewPager {
    //注入当前View的父view
    private ViewGroup nestedParent;

    public DecoratorViewPager(Context context) {
        super(context);
    }

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 上一次检测的x坐标
     */
    private float lastX;
    /**
     * 上一次检测的y坐标
     */
    private float lastY;
    /**
     * 按下以来x方向累计移动距离
     */
    private float deltaX;
    /**
     * 按下以来y方向累计移动距离
     */
    private float deltaY;

    /**
     * 是否正在拖拽
     */
    private boolean dragging = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (nestedParent == null) {
            // When nothing was injected, the direct parent is taken on the first dispatch and must
            // be a ViewGroup.
            nestedParent = (ViewGroup) getParent();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                if (nestedParent != null) {
                    // Reset on every press so a horizontal drag from an earlier gesture does not
                    // block a vertical scroll in the parent.
                    nestedParent.requestDisallowInterceptTouchEvent(false);
                }
                deltaX = deltaY = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Deltas are totals since ACTION_DOWN, so a slow horizontal drag still passes the
                // slop test.
                deltaX += Math.abs(x - lastX);
                deltaY += Math.abs(y - lastY);
                lastX = x;
                lastY = y;

                // Once set, dragging stays true until the next ACTION_DOWN.
                if (deltaX > deltaY && deltaX > ViewConfiguration.getTouchSlop() && !dragging) {
                    dragging = true;
                }

                // 如果当前正在拖拽，则不允许父View进行拦截
                if (nestedParent != null) {
                    // Before a drag is detected this passes false, so the parent can still claim a
                    // mostly vertical gesture.
                    nestedParent.requestDisallowInterceptTouchEvent(dragging);
                }
                break;
        }

        // The event always reaches the normal ViewPager handling; only the parent's interception
        // is steered here.
        return super.dispatchTouchEvent(ev);
    }

    public void setNestedpParent(ViewGroup nestedParent) {
        this.nestedParent = nestedParent;
    }
}
