package com.garveno.ptr;

import com.garveno.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {

    /**
     * reset the view
     */
    public void onUIReset(PtrFrameLayout frame);

    /**
     * prepare for loading
     */
    public void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * perform refreshing UI
     */
    public void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * perform UI after refresh
     */
    public void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * perform 滚动
     * @param isUnderTouch
     * @param status
     * @param ptrIndicator
     */
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);


}
