package com.garveno.hotel.order.activity;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.order.event.OrderStatusChangedEvent;
import com.garveno.hotel.order.model.OrderSuccessModel;
import com.garveno.hotel.order.model.entity.OrderSuccessEntity;

import de.greenrobot.event.EventBus;

/**
 * Handles the payment-status response after a payment.
 */
class ChargeStatusSubscriber extends BaseSubscriber {

    final BookOrderActivity activity;

    ChargeStatusSubscriber(BookOrderActivity activity) {
        this.activity = activity;
    }

    public void handleChargeStatus(OrderSuccessModel orderSuccessModel) {
        super.onNext(orderSuccessModel);
        // Unlike the create and charge handlers, this one leaves mCommitTextView alone.
        activity.loadingHelper.dismiss();
        if (orderSuccessModel == null) {
            // Null, onError, a non-1 code and code 1 without data all end in
            // showOrderCreatedDialog, with either the server message or a fixed text.
            activity.showOrderCreatedDialog("网络似乎出现了问题，支付状态获取失败");
        } else {
            LogUtil.logError("onNext", orderSuccessModel.toString());
            if (orderSuccessModel.getCode() == 1) {
                OrderSuccessEntity entity = orderSuccessModel.getFirstData();
                if (entity == null) {
                    activity.showOrderCreatedDialog(orderSuccessModel.getMessage());
                } else {
                    // The success screen opens first. Then a CHARGE_ORDER OrderStatusChangedEvent
                    // for activity.orderId is handed to c.
                    activity.gotoOrderSuccess(entity);
                    EventBus.getDefault().post(
                            new OrderStatusChangedEvent(activity.orderId,
                                    OrderStatusChangedEvent.EventType.CHARGE_ORDER));
                }
            } else {
                activity.showOrderCreatedDialog(orderSuccessModel.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.loadingHelper.dismiss();
        activity.showOrderCreatedDialog("网络似乎出现了问题，支付状态获取失败");
    }

    @Override
    public void onNext(Object object) {
        handleChargeStatus(OrderSuccessModel.class.cast(object));
    }
}
