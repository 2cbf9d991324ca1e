/*
 * Handles the charge request made when the user pays on BookOrderActivity. Both the result and the
 * error path re-enable mCommitTextView and dismiss the loading dialog before anything else, so the
 * button works again whatever the outcome. Code 1 with data stores the charge id in
 * activity.payOrderId and hands the charge string to activity.startPayment. Code 42 shows a dialog
 * that finishes the screen, and other codes show a plain alert.
 */
package com.garveno.hotel.order.activity;

import android.content.DialogInterface;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.order.model.OrderChargeModel;
import com.garveno.hotel.order.model.entity.OrderChargeEntity;

class OrderChargeSubscriber extends BaseSubscriber {

    final BookOrderActivity activity;

    OrderChargeSubscriber(BookOrderActivity activity) {
        this.activity = activity;
    }

    public void handleOrderCharge(OrderChargeModel orderChargeModel) {
        super.onNext(orderChargeModel);
        activity.mCommitTextView.setEnabled(true);
        activity.loadingHelper.dismissDialog();
        if (orderChargeModel == null) {
            ToastUtil.show(activity, "支付订单异常");
        } else {
            LogUtil.logError("OrderChargeModel", orderChargeModel.toString());

            OrderChargeEntity orderChargeEntity = orderChargeModel
                    .getFirstData();
            int code = orderChargeModel.getCode();
            if (code == 1) {
                if (orderChargeEntity == null) {
                    ToastUtil.show(activity, "支付订单异常");
                } else {
                    String charge = orderChargeEntity.getCharge();
                    // Stored before startPayment is called, so the charge id is already on the
                    // activity when payment starts.
                    activity.payOrderId = orderChargeEntity.getChargeId();
                    activity.startPayment(charge);
                }
            } else if (code == 42) {
                // Unlike code 42 in BookOrderInfoSubscriber, this listener finishes the activity
                // without calling dialog.dismiss().
                activity.showAlertDialog(true, orderChargeModel.getMessage(),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        }, null);
            } else {
                // Other codes pass false and no listeners, so nothing here closes the screen.
                activity.showAlertDialog(false, orderChargeModel.getMessage(),
                        null, null);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.mCommitTextView.setEnabled(true);
        activity.loadingHelper.dismissDialog();
        LogUtil.logError("onError", e.toString());
        ToastUtil.show(activity, "网络异常请重试");
    }

    @Override
    public void onNext(Object object) {
        handleOrderCharge(OrderChargeModel.class.cast(object));
    }
}
