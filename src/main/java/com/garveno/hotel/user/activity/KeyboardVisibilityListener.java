package com.garveno.hotel.user.activity;

import android.view.View;

import com.garveno.hotel.common.event.BoolEvent;
import com.garveno.hotel.common.util.LogUtil;

import de.greenrobot.event.EventBus;

/**
 * Turns large jumps in the view's bottom edge into keyboard shown/hidden events handed to the
 * default EventBus.
 */
class KeyboardVisibilityListener implements View.OnLayoutChangeListener {
  final LoginActivity activity;

  KeyboardVisibilityListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
      int oldBottom) {
    // a large shrink of the layout means the soft keyboard was shown, a large growth that it was hidden
    if (bottom - oldBottom < -100) {
      EventBus.getDefault().post(new BoolEvent(true));
      LogUtil.logError(activity.simpleName, "show");
    } else if (bottom - oldBottom > 100) {
      EventBus.getDefault().post(new BoolEvent(false));
      LogUtil.logError(activity.simpleName, "hide");
    }
  }
}
