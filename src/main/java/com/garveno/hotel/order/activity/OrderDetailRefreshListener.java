package com.garveno.hotel.order.activity;

import com.garveno.ptr.PtrFrameLayout;

/**
 * a(...) hands every call to activity.onRetry(true).
 */
class OrderDetailRefreshListener extends com.garveno.ptr.c {

    final OrderDetailActivity activity;

    OrderDetailRefreshListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        activity.onRetry(true);
    }
}
