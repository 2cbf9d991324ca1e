/*
 * Handles the result of a cancel-order request from CancelOrderActivity. Both the result path and
 * onError dismiss the loading dialog first. Code 1 broadcasts a CANCEL_ORDER event for the stored
 * orderId, then either shows a success dialog or closes the screen. Null, other codes and errors
 * only show a toast.
 */
package com.garveno.hotel.order.activity;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.order.event.OrderStatusChangedEvent;

import de.greenrobot.event.EventBus;

class CancelOrderSubscriber extends BaseSubscriber {

    final CancelOrderActivity activity;
    /**
     * Order id given at construction; the posted event carries this id, not one read from the
     * activity.
     */
    final String orderId;

    CancelOrderSubscriber(CancelOrderActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    public void handleCancelOrder(EmptyModel orderActionModel) {
        super.onNext(orderActionModel);
        activity.loadingHelper.dismissDialog();
        if (orderActionModel == null) {
            ToastUtil.show(activity, "取消订单失败");
        } else if (orderActionModel.getCode() == 1) {
            // The event is posted before the toast and before finish, so it goes out even when the
            // screen closes at once.
            EventBus.getDefault().post(
                    new OrderStatusChangedEvent(orderId,
                            OrderStatusChangedEvent.EventType.CANCEL_ORDER));
            ToastUtil.show(activity, "取消订单成功");
            // A paid order keeps the screen open and calls showCancelSuccessDialog. An unpaid one
            // closes it.
            if (activity.orderPayed) {
                activity.showCancelSuccessDialog();
            } else {
                activity.finish();
            }
        } else {
            // Any code other than 1 shows the server message and leaves the screen open.
            ToastUtil.show(activity, orderActionModel.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.loadingHelper.dismissDialog();
        ToastUtil.show(activity, "取消订单失败");
    }

    @Override
    public void onNext(Object object) {
        // A null item passes the cast and ends in the failure toast.
        handleCancelOrder(EmptyModel.class.cast(object));
    }
}
