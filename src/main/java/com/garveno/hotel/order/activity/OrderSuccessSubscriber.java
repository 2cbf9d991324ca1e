/*
 * Handles the result of placing an order from BookOrderActivity. Each result and each error first
 * re-enable mCommitTextView and dismiss the loading dialog. With code 1 and data, a non-online-pay
 * order opens the success page at once. An online-pay order stores its orderId, posts an
 * OrderStatusChangedEvent, locks the inputs and relabels the button. It then opens the success
 * page when orderParams.isFreeAfterDeduction() is true, or else calls submitCoupon with the order
 * id and payWay. Other codes show an alert whose confirm either closes the screen or reloads the
 * booking info.
 */
package com.garveno.hotel.order.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.order.event.OrderStatusChangedEvent;
import com.garveno.hotel.order.model.OrderSuccessModel;
import com.garveno.hotel.order.model.entity.OrderSuccessEntity;

import de.greenrobot.event.EventBus;

class OrderSuccessSubscriber extends BaseSubscriber {

    final BookOrderActivity activity;

    OrderSuccessSubscriber(BookOrderActivity activity) {
        this.activity = activity;
    }

    public void handleOrderSuccess(OrderSuccessModel orderSuccessModel) {
        super.onNext(orderSuccessModel);
        activity.mCommitTextView.setEnabled(true);
        activity.loadingHelper.dismissDialog();
        if (orderSuccessModel == null) {
            ToastUtil.show(activity, "生成订单失败");
        } else {
            OrderSuccessEntity entity =
                    orderSuccessModel.getFirstData();
            int code = orderSuccessModel.getCode();
            switch (code) {
                case 1:
                    if (entity != null) {
                        LogUtil.logError("orderSuccessEntity",
                                entity.toString());
                        // When isOnlinePay is false, the code goes straight to the success page;
                        // this branch stores no orderId and posts no event.
                        if (!activity.isOnlinePay) {
                            LogUtil.logError("MakeOrderSuccess", "到付");
                            activity.openSuccessPage(entity);
                        } else {
                            // Stored before the emptiness check, so an empty id from the server
                            // replaces any earlier one. ChargeStatusSubscriber and
                            // BookOrderInfoSubscriber later read activity.orderId for their
                            // events.
                            activity.orderId = entity.getOrderId();
                            if (TextUtils.isEmpty(activity.orderId)) {
                                // An empty id shows the toast text joined to the server message;
                                // the inputs are not locked on this path.
                                ToastUtil.show(activity, "下单失败"
                                        + orderSuccessModel.getMessage());
                            } else {
                                // The event is built with no arguments, unlike the id-and-type
                                // events posted by the other subscribers.
                                EventBus.getDefault()
                                        .post(
                                                new OrderStatusChangedEvent());
                                // The form is locked and the commit button relabelled before
                                // either payment route runs.
                                activity.disableInputs();
                                activity.mCommitTextView
                                        .setText("立即支付");
                                if (activity.orderParams.isFreeAfterDeduction()) {
                                    LogUtil.logError("MakeOrderSuccess",
                                            "零元支付");
                                    activity.openSuccessPage(entity);
                                } else {
                                    // 支付
                                    LogUtil.logError("MakeOrderSuccess",
                                            "在线支付");
                                    activity.submitCoupon(
                                            activity.orderId,
                                            activity.orderParams.payWay);
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(activity, "生成订单失败");
                    }
                    break;
                // Codes 22, 23, 24, 26 and 27 share one dialog whose confirm dismisses it and
                // finishes the activity.
                case 22:
                case 23:
                case 24:
                case 26:
                case 27:
                    activity.showAlertDialog(true,
                            orderSuccessModel.getMessage(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                    activity.finish();
                                }
                            }, null);
                    break;
                // These codes show the message, and confirming the dialog reloads the booking info
                // with the choices reset.
                case 25:
                case 43:
                    activity.showAlertDialog(true,
                            orderSuccessModel.getMessage(),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                    activity.onRetry(true);
                                }

                            }, null);
                    break;
                // Any other code shows a plain alert with the server message and no listeners,
                // leaving the screen open.
                default:
                    activity.showAlertDialog(false,
                            orderSuccessModel.getMessage(), null, null);
                    break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.mCommitTextView.setEnabled(true);
        activity.loadingHelper.dismissDialog();
        ToastUtil.show(activity, "网络超时请重试");
    }

    @Override
    public void onNext(Object object) {
        // A null item passes the cast and takes the null branch with its toast.
        handleOrderSuccess(OrderSuccessModel.class.cast(object));
    }
}
