/*
 * Shows the refresh state as centered text, driven by the pull-to-refresh frame's callbacks. It
 * shows the pull hint on reset and prepare, a refreshing message when refresh begins and a done
 * message on completion; while the finger drags, it switches between the pull hint and the release
 * hint.
 */
package com.garveno.hotel.common.view.p2refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.garveno.hotel.common.util.DensityUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The pull-to-refresh header: one line that tells how far the pull has come.
 */
public class DFBPtrHeader extends TextView implements PtrUIHandler {

    public DFBPtrHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(context, 15);
        setPadding(0, padding, 0, padding);
        setText("下拉刷新");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // This runs only while the finger is down and the frame is still preparing.
        // isOverOffsetToRefresh picks the release hint once the pull is far enough to refresh on
        // release.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            setText(indicator.isOverOffsetToRefresh() ? "释放刷新" : "下拉刷新");
        }
    }
}
