package com.garveno.hotel.user.activity;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.util.ToastUtil;

import rx.Subscriber;

class SendCodeSubscriber extends Subscriber {
    final LoginActivity this$0;

    SendCodeSubscriber(LoginActivity logActivity) {
        super();
        this$0 = logActivity;
    }

    public void handleResult(EmptyModel emptymodel) {
        this$0.progressHelper.dismissDialog();
        if (this$0.confirmDialog != null) {
            this$0.confirmDialog.dismiss();
        }
        if (emptymodel == null) {
            ToastUtil.show3(this$0, "", 0);
        } else if (emptymodel.getCode() != 1) {
            ToastUtil.show3(this$0, emptymodel.getMessage(), 0);
        } else if (LoginActivity.countdownSeconds == 60) {
            this$0.countdownHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        this$0.progressHelper.dismissDialog();
        ToastUtil.show3(this$0, "", 0);
    }

    @Override
    public void onNext(Object obj) {
        handleResult((EmptyModel) obj);
    }
}
