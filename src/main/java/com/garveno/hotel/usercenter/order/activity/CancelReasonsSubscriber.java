/*
 * Receives the response of a cancel-reason request, logs it and any error, shows the response's
 * error message through the activity, and passes a non-null reason list to
 * WFCancelOrderActivity.showCancelReasons, which builds one radio button per reason.
 */
package com.garveno.hotel.usercenter.order.activity;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.data.model.response.ApiResponse;

import java.util.List;

class CancelReasonsSubscriber extends BaseSubscriber {
    WFCancelOrderActivity activity;

    CancelReasonsSubscriber(WFCancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.logError("getCancelReasonInteractor", e.toString());
    }

    @Override
    public void onNext(Object o) {
        // onNext is untyped, so this cast assumes the stream emits ApiResponse<String>; any other
        // type fails here with a ClassCastException.
        handleCancelReasons((ApiResponse<String>) o);
    }

    public void handleCancelReasons(ApiResponse<String> reasonResult) {
        super.onNext(reasonResult);
        LogUtil.logError("getCancelReasonInteractor", reasonResult.toString());
        ErrorMessageUtil.showErrorMessage(activity, reasonResult);
        List<String> data = reasonResult.getData();
        // A null list leaves the existing buttons in place; an empty list is passed on, but
        // showCancelReasons ignores it.
        if (null != data) {
            activity.showCancelReasons(data);
        }
    }
}
