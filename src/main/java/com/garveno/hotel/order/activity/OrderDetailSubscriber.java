/*
 * Delivers an order-detail response to OrderDetailActivity. The item is cast to OrderDetailModel,
 * the pull-to-refresh frame is finished, and the activity shows content, the empty view or the
 * error view. Data is rendered before showContent is called.
 */
package com.garveno.hotel.order.activity;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ModelResultUtil;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.order.model.OrderDetailModel;

class OrderDetailSubscriber extends BaseSubscriber {

    final OrderDetailActivity activity;

    OrderDetailSubscriber(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void handleOrderDetail(
            OrderDetailModel orderDetailModel) {
        super.onNext(orderDetailModel);
        // ptrFrameLayout.refreshComplete() runs on every outcome, null and onError included, before anything
        // else.
        activity.ptrFrameLayout.refreshComplete();
        if (orderDetailModel == null) {
            activity.showDefaultError();
            ToastUtil.show(activity, "获取订单失败");
        } else {
            ModelResultUtil.showErrorToast(activity, orderDetailModel);
            // The first data entry is stored on the activity even when it is null, replacing any
            // earlier detail.
            activity.orderDetail =
                    orderDetailModel.getFirstData();
            if (activity.orderDetail != null) {
                activity.renderOrderDetail(activity.orderDetail);
                activity.showContent();
            } else {
                // Codes 1 and 2 without data show the empty view with no extra toast. Any other
                // code also toasts the server message, in addition to the showErrorToast call
                // above.
                if (orderDetailModel.getCode() != 1
                        && orderDetailModel.getCode() != 2) {
                    ToastUtil.show(activity,
                            orderDetailModel.getMessage());
                }
                activity.showEmpty();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtil.show(activity, "获取订单失败");
        // The error is logged before the refresh frame is finished. Both the error path and the
        // null branch end in the default error view.
        LogUtil.logError("onError", e.toString());
        activity.ptrFrameLayout.refreshComplete();
        activity.showDefaultError();
    }

    @Override
    public void onNext(Object object) {
        handleOrderDetail(OrderDetailModel.class.cast(object));
    }
}
