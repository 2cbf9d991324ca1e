package com.garveno.ptr;

import android.view.View;

public interface PtrHandler {
    /**
     * Check can do refresh or not.
     * <p/>
     * {@link PtrDefaultHandler#canScrollUp(View)}
     */
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * When refresh begin
     *
     * @param frame
     */
    public void onRefresh(final PtrFrameLayout frame);
}
