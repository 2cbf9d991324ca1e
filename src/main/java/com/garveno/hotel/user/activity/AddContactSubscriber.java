/*
 * Handles the reply to a contact save made from AddConstactActivity. Every outcome first closes
 * the activity's progress dialog. A reply with code 1 shows a message picked by isEdit, sets
 * result -1 (Activity.RESULT_OK) and finishes the activity.
 */
package com.garveno.hotel.user.activity;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.util.ToastUtil;

import rx.Subscriber;

class AddContactSubscriber extends Subscriber {
    final AddConstactActivity activity;

    AddContactSubscriber(AddConstactActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleResult(EmptyModel emptymodel) {
        activity.progressHelper.dismissDialog();
        if (emptymodel == null) {
            ToastUtil.show(activity, "");
        } else if (emptymodel.getCode() == 1) {
            ToastUtil.show(activity, activity.isEdit ? "" : "");
            activity.setResult(-1);
            activity.finish();
        } else {
            // Any code other than 1 shows the server's own message and keeps the screen open so it
            // can be edited and retried.
            ToastUtil.show(activity, emptymodel.getMessage());
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        activity.progressHelper.dismissDialog();
        ToastUtil.show(activity, "");
    }

    @Override
    public void onNext(Object obj) {
        // Each emitted item is treated as an EmptyModel and handed to handleResult.
        handleResult((EmptyModel) obj);
    }
}
