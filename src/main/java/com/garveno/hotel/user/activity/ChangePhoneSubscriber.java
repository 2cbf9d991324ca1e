/*
 * Handles the result of the phone-change request for EditProfileActivity as an RxJava subscriber,
 * and dismisses the loading dialog on every outcome. onNext casts each value to EmptyModel and
 * passes it to handleChangePhoneResult. Code 1 counts as success and closes the screen. Any other
 * code, a null model or an onError call leaves the screen open and shows a toast.
 */
package com.garveno.hotel.user.activity;

import android.widget.Toast;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.user.event.ConfigFlags;

import de.greenrobot.event.EventBus;
import rx.Subscriber;

class ChangePhoneSubscriber extends Subscriber {
  final EditProfileActivity activity;

  ChangePhoneSubscriber(EditProfileActivity activity) {
    this.activity = activity;
  }

  public void handleChangePhoneResult(EmptyModel model) {
    activity.loadingHelper.dismissDialog();
    if (model == null) {
      ToastUtil.show(activity, "修改手机号失败");
      return;
    }
    // Both branches show the server's message, but only code 1 also finishes the activity.
    if (model.getCode() != 1) {
      ToastUtil.show(activity, model.getMessage(), Toast.LENGTH_SHORT);
    } else {
      ToastUtil.show(activity, model.getMessage(), Toast.LENGTH_SHORT);
      activity.finish();
      // This runs after finish(), posting a new ConfigFlags on the default EventBus.
      EventBus.getDefault().post(new ConfigFlags());
    }
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
    activity.loadingHelper.dismissDialog();
    ToastUtil.show(activity, "修改手机号失败");
  }

  @Override
  public void onNext(Object value) {
    handleChangePhoneResult((EmptyModel) value);
  }
}
