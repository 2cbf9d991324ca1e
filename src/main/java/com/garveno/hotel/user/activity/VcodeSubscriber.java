package com.garveno.hotel.user.activity;

import android.widget.Toast;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.util.ToastUtil;

import rx.Subscriber;

/**
 * Handles the response to a verification code request. The loading dialog is dismissed first on
 * every path.
 */
class VcodeSubscriber extends Subscriber {
  final EditProfileActivity activity;

  VcodeSubscriber(EditProfileActivity activity) {
    this.activity = activity;
  }

  public void handleVcodeResult(EmptyModel model) {
    activity.loadingHelper.dismissDialog();
    if (model == null) {
      // A null model returns silently, without a toast or countdown.
      return;
    }
    if (model.getCode() != 1) {
      ToastUtil.show(activity, model.getMessage(), Toast.LENGTH_SHORT);
    } else {
      // start the countdown only when it is not already running
      if (EditProfileActivity.countdownSeconds == 60) {
        // Message 1 starts EditProfileCountdownHandler's once-per-second loop.
        activity.countdownHandler.sendEmptyMessage(1);
      }
    }
  }

  @Override
  public void onCompleted() {
  }

  /**
   * An error dismisses the dialog and shows a failure toast; the countdown is not started.
   */
  @Override
  public void onError(Throwable e) {
    activity.loadingHelper.dismissDialog();
    ToastUtil.show(activity, "获取验证码失败", Toast.LENGTH_SHORT);
  }

  @Override
  public void onNext(Object value) {
    handleVcodeResult((EmptyModel) value);
  }
}
