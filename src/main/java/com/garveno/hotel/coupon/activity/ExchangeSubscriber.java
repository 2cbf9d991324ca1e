/*
 * Receives the outcome of an exchange request for ExchangeCouponActivity. On a result or an error
 * it dismisses the loading dialog, re-enables the exchange button and reports the outcome by
 * toast.
 */
package com.garveno.hotel.coupon.activity;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ToastUtil;

class ExchangeSubscriber extends BaseSubscriber {
    final ExchangeCouponActivity activity;

    ExchangeSubscriber(ExchangeCouponActivity activity) {
        this.activity = activity;
    }

    public void handleResult(EmptyModel result) {
        super.onNext(result);
        activity.loadingDialog.dismissDialog();
        activity.exchangeButton.setEnabled(true);
        // A null result counts as failure. Code 1 means success and closes the screen; any other
        // code shows the result's own message.
        if (result == null) {
            ToastUtil.show(activity, "兑换失败");
        } else if (result.getCode() == 1) {
            ToastUtil.show(activity, "兑换成功");
            activity.finish();
        } else {
            ToastUtil.show(activity, result.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.loadingDialog.dismissDialog();
        activity.exchangeButton.setEnabled(true);
        ToastUtil.show(activity, "兑换失败");
    }

    @Override
    public void onNext(Object o) {
        // Every emitted value is cast to EmptyModel, the type ExchangeCouponRequest asks the api
        // to parse into.
        handleResult((EmptyModel) o);
    }
}
