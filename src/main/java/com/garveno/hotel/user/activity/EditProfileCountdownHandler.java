/*
 * Runs the resend countdown for EditProfileActivity's verification-code button, one message per
 * second, using that activity's static fields as shared state. VcodeSubscriber starts it with
 * message 1 only when countdownSeconds is 60, which is the value this handler restores when a run
 * ends.
 */
package com.garveno.hotel.user.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.LogUtil;

import java.lang.ref.WeakReference;

class EditProfileCountdownHandler extends Handler {
  /**
   * The reference is weak, so the activity can be collected while delayed messages are still
   * queued.
   */
  private WeakReference<Activity> activityRef;

  public EditProfileCountdownHandler(Activity activity) {
    activityRef = new WeakReference<Activity>(activity);
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Once the activity is collected or its views are released in onDestroy, messages are ignored
    // and no further ticks are scheduled.
    if (activityRef.get() == null || EditProfileActivity.tvVcode == null) {
      return;
    }
    // Example: starting from 60, the first tick shows 59 and ticks continue down to 1. The next
    // tick finds 1, resets the count to 60 and shows the button again.
    if (msg.what == 1 && EditProfileActivity.countdownSeconds > 1) {
      EditProfileActivity.countdownSeconds--;
      EditProfileActivity.tvVcode.setVisibility(View.GONE);
      EditProfileActivity.tvVcodeCountdown.setVisibility(View.VISIBLE);
      EditProfileActivity.tvVcodeCountdown.setText(EditProfileActivity.countdownSeconds + "");
      LogUtil.logError(EditProfileActivity.class.getSimpleName(), EditProfileActivity.countdownSeconds + "");
      sendEmptyMessageDelayed(1, 1000L);
    } else {
      EditProfileActivity.countdownSeconds = 60;
      // A message code other than 1 resets the count and views but leaves the button text
      // unchanged.
      if (msg.what == 1) {
        EditProfileActivity.tvVcode.setText(R.string.recommend_booking_send_verifycode);
      }
      EditProfileActivity.tvVcode.setVisibility(View.VISIBLE);
      EditProfileActivity.tvVcodeCountdown.setVisibility(View.GONE);
    }
  }
}
