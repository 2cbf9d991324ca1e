/*
 * Lets a pull-to-refresh gesture reload OrderDetailActivity; PtrDefaultHandler supplies the
 * default check of whether a pull may start.
 */
package com.garveno.hotel.order.activity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * onRefreshBegin hands every call to activity.onRetry(true).
 */
class OrderDetailRefreshListener extends PtrDefaultHandler {

    final OrderDetailActivity activity;

    OrderDetailRefreshListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.onRetry(true);
    }
}
