/*
 * Receives the cancel-reason list for CancelOrderActivity. onNext forwards to
 * onCancelOrderResponse, which logs the response, lets ErrorMessageUtil show any error message,
 * and passes a non-null list to showCancelReasons to rebuild the radio group. Errors are only
 * logged.
 */
package com.garveno.hotel.usercenter.order.activity;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.data.model.response.ApiResponse;

import java.util.List;

class CancelOrderActivity$1 extends BaseSubscriber<ApiResponse<String>> {
    CancelOrderActivity activity;
    public void onCancelReasonsResponse(ApiResponse<String> response) {
        super.onNext(response);
        LogUtil.logDebug("getCancelReasonInteractor", response.toString());
        // The error message is shown before the list check, so a response can show a message and
        // still fill the reasons.
        ErrorMessageUtil.showErrorMessage(activity, response);
        List<String> lists = response.getData();
        if (lists != null) {
            activity.showCancelReasons(lists);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.logDebug("getCancelReasonInteractor", e.toString());
    }

    @Override
    public void onNext(ApiResponse<String> response) {
        onCancelReasonsResponse(response);
    }

}
