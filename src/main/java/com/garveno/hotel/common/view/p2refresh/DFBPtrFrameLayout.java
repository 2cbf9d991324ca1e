/*
 * Pull-to-refresh frame from the cube ptr library, set up with a DFBPtrHeader, a 900 ms header
 * close duration and 900 ms minimum loading time, and the header kept visible while refreshing.
 * setEnablePull chooses which dispatch path each touch event takes.
 */
package com.garveno.hotel.common.view.p2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DFBPtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {
    private DFBPtrHeader header;
    private boolean pullEnabled=true;

    public DFBPtrFrameLayout(Context context) {
        this(context, null);
    }

    public DFBPtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DFBPtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeader();
        setDurationToCloseHeader(900);
        setKeepHeaderWhenRefresh(true);
        setLoadingMinTime(900);
    }

    private void initHeader() {
        //refresh indicator
        header = new DFBPtrHeader(getContext());
        setHeaderView(header);
        // The same header is also registered as a UI handler so it receives the frame's pull and
        // refresh callbacks.
        addPtrUIHandler(header);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When pull is disabled, superclass dispatch is skipped and the event goes to dispatchTouchEventSupper(ev).
        return pullEnabled?super.dispatchTouchEvent(ev):dispatchTouchEventSupper(ev);
    }

    /**
     * Read on every dispatched touch event, so a change applies from the next event on.
     */
    public void setEnablePull(boolean enablePull) {
        this.pullEnabled = enablePull;
    }
}
