/*
 * Checks the payment status after a charge on BookOrderActivity. The loading dialog is dismissed
 * first on both the result and the error path. Only code 1 with data opens the success page and
 * posts a CHARGE_ORDER event.
 */
package com.garveno.hotel.order.activity;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.order.event.OrderStatusChangedEvent;
import com.garveno.hotel.order.model.OrderSuccessModel;
import com.garveno.hotel.order.model.entity.OrderSuccessEntity;

import de.greenrobot.event.EventBus;

class ChargeStatusSubscriber extends BaseSubscriber {

    final BookOrderActivity activity;

    ChargeStatusSubscriber(BookOrderActivity activity) {
        this.activity = activity;
    }

    public void handleChargeStatus(OrderSuccessModel orderSuccessModel) {
        super.onNext(orderSuccessModel);
        activity.loadingHelper.dismissDialog();
        if (orderSuccessModel == null) {
            // Null, onError, a non-1 code and code 1 without data all end in
            // showOrderDetailDialog, with either the server message or a fixed text.
            activity.showOrderDetailDialog("网络似乎出现了问题，支付状态获取失败");
        } else {
            // The whole model is written through the error-level logger on every non-null result.
            LogUtil.logError("onNext", orderSuccessModel.toString());
            if (orderSuccessModel.getCode() == 1) {
                OrderSuccessEntity entity = orderSuccessModel.getFirstData();
                if (entity == null) {
                    activity.showOrderDetailDialog(orderSuccessModel.getMessage());
                } else {
                    // The success page opens before the event is posted, and the event uses the
                    // activity's orderId rather than an id from the entity.
                    activity.openSuccessPage(entity);
                    EventBus.getDefault().post(
                            new OrderStatusChangedEvent(activity.orderId,
                                    OrderStatusChangedEvent.EventType.CHARGE_ORDER));
                }
            } else {
                activity.showOrderDetailDialog(orderSuccessModel.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.loadingHelper.dismissDialog();
        activity.showOrderDetailDialog("网络似乎出现了问题，支付状态获取失败");
    }

    @Override
    public void onNext(Object object) {
        // A null item passes the cast and takes the null branch with the fixed text.
        handleChargeStatus(OrderSuccessModel.class.cast(object));
    }
}
