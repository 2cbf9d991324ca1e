/*
 * Handles the reply to a request made from LoginActivity. It closes the progress dialog and any
 * open confirmDialog, then shows the server's message when the code is not 1. On success it may
 * post message 1 to countdownHandler.
 */
package com.garveno.hotel.user.activity;

import android.widget.Toast;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.util.ToastUtil;

import rx.Subscriber;

class SendCodeSubscriber extends Subscriber {
    final LoginActivity activity;

    SendCodeSubscriber(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleResult(EmptyModel emptymodel) {
        activity.progressHelper.dismissDialog();
        if (activity.confirmDialog != null) {
            activity.confirmDialog.dismiss();
        }
        if (emptymodel == null) {
            ToastUtil.show(activity, "", Toast.LENGTH_SHORT);
        } else if (emptymodel.getCode() != 1) {
            ToastUtil.show(activity, emptymodel.getMessage(), Toast.LENGTH_SHORT);
        } else if (LoginActivity.countdownSeconds == 60) {
            activity.countdownHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Unlike handleResult, an error leaves confirmDialog open.
        activity.progressHelper.dismissDialog();
        ToastUtil.show(activity, "", Toast.LENGTH_SHORT);
    }

    @Override
    public void onNext(Object obj) {
        handleResult((EmptyModel) obj);
    }
}
