/*
 * Handles the reply to a nickname change for ModifyNickActivity and dismisses its progress dialog
 * on every path. A code of 1 means success: a toast is shown, the activity finishes and a
 * ConfigFlags event is posted. Any other code shows the server's message; a null reply or an error
 * shows the fixed failure text.
 */
package com.garveno.hotel.user.activity;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.user.event.ConfigFlags;

class ModifyNickSubscriber extends BaseSubscriber {
    final ModifyNickActivity activity;

    ModifyNickSubscriber(ModifyNickActivity modifyNickActivity) {
        this.activity = modifyNickActivity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Logs the error under the activity's simpleName before the toast is shown.
        LogUtil.logError(this.activity.simpleName, e.toString());
        this.activity.progressHelper.dismissDialog();
        ToastUtil.show(this.activity, "修改失败");
    }

    public void handleModifyResult(EmptyModel model) {
        super.onNext(model);
        this.activity.progressHelper.dismissDialog();
        if (model == null) {
            ToastUtil.show(this.activity, "修改失败");
        } else if (model.getCode() == 1) {
            ToastUtil.show(this.activity, "修改成功");
            this.activity.finish();
            // finish does not return early from this method, so the event is still posted after
            // it.
            de.greenrobot.event.EventBus.getDefault().post(new ConfigFlags());
        } else {
            ToastUtil.show(this.activity, model.getMessage());
        }
    }

    @Override
    public void onNext(Object o) {
        handleModifyResult((EmptyModel) o);
    }
}
