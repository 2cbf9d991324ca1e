/*
 * Frame wrapper that builds one GestureDrawline, fills itself with it and forwards the two clear
 * calls to it; setParentView attaches the wrapper to a page's layout at full size.
 */
package com.garveno.gesture_lock.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 承载手势九宫格的容器, 由 setParentView 放进页面给出的布局里
 */
public class GestureContentView extends FrameLayout {

    private final GestureDrawline drawline;

    /**
     * @param isVerify 是否验证模式, 验证时与 password 比较
     * @param password 已保存的手势串
     */
    public GestureContentView(Context context, boolean isVerify, String password,
                              GestureDrawline.GestureCallBack callBack) {
        super(context);
        // Mode, stored pattern and callback go straight to the grid, which does all the drawing
        // and checking.
        drawline = new GestureDrawline(context, isVerify, password, callBack);
        addView(drawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setParentView(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void clearDrawlineState(long delayTime) {
        // Pass-through; GestureDrawline decides how the delay releases its input lock.
        drawline.clearDrawlineState(delayTime);
    }

    public void resetDrawline(long delayTime) {
        drawline.resetDrawline(delayTime);
    }
}
