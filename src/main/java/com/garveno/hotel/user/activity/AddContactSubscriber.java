package com.garveno.hotel.user.activity;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.util.ToastUtil;

import rx.Subscriber;

class AddContactSubscriber extends Subscriber {
    final AddConstactActivity this$0;

    AddContactSubscriber(AddConstactActivity addconstactactivity) {
        super();
        this$0 = addconstactactivity;
    }

    public void handleResult(EmptyModel emptymodel) {
        this$0.progressHelper.dismissDialog();
        if (emptymodel == null) {
            ToastUtil.show4(this$0, "");
        } else if (emptymodel.getCode() == 1) {
            ToastUtil.show4(this$0, this$0.isEdit ? "" : "");
            this$0.setResult(-1);
            this$0.finish();
        } else {
            ToastUtil.show4(this$0, emptymodel.getMessage());
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        this$0.progressHelper.dismissDialog();
        ToastUtil.show4(this$0, "");
    }

    @Override
    public void onNext(Object obj) {
        handleResult((EmptyModel) obj);
    }
}
