/*
 * Reports the result of an order action on OrderDetailActivity. Operation 1 takes the DELETE_ORDER
 * path and any other value takes the CONFIRM_ORDER path. The class extends rx.Subscriber directly
 * rather than BaseSubscriber, and onCompleted does nothing. On success the matching event is
 * posted, and the delete path also finishes the activity.
 */
package com.garveno.hotel.order.activity;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.order.event.OrderStatusChangedEvent;

import de.greenrobot.event.EventBus;
import rx.Subscriber;

class OrderDetailActionSubscriber extends Subscriber {

    final OrderDetailActivity activity;

    /**
     * 1 selects delete handling; every other value is handled as confirm.
     */
    private int operation;

    public OrderDetailActionSubscriber(
        OrderDetailActivity activity,
        int operation) {
        this.activity = activity;
        this.operation = operation;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.loadingHelper.dismissDialog();
        ToastUtil.show(activity,
            operation == 1 ? "删除订单失败" : "确认入住失败");
    }

    @Override
    public void onNext(Object o) {
        // A plain cast: an item that is not an EmptyModel throws ClassCastException.
        handleActionResult((EmptyModel) o);
    }

    public void handleActionResult(
        EmptyModel baseModel) {
        activity.loadingHelper.dismissDialog();
        // Only a non-null model with code 1 counts as success.
        if (baseModel != null && baseModel.getCode() == 1) {
            ToastUtil.show(activity,
                operation == 1 ? "删除订单成功" : "确认入住成功");
            if (operation == 1) {
                EventBus.getDefault().post(
                    new OrderStatusChangedEvent(activity.orderId,
                        OrderStatusChangedEvent.EventType.DELETE_ORDER));
                activity.finish();
            } else {
                EventBus.getDefault().post(
                    new OrderStatusChangedEvent(activity.orderId,
                        OrderStatusChangedEvent.EventType.CONFIRM_ORDER));
            }
        }
        // A null model matches neither check, so it only dismisses the dialog and shows no toast.
        if (baseModel != null && baseModel.getCode() != 1) {
            ToastUtil.show(activity,
                operation == 1 ? "删除订单失败" : "确认入住失败");
        }
    }
}
