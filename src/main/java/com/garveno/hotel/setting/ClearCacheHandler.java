/*
 * Receives the signal that the cache was cleared, measures the remaining cache again, writes the
 * new size text into the settings row and shows a completion toast. The message content is
 * ignored, so any message sent to it triggers the same refresh.
 */
package com.garveno.hotel.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garveno.hotel.common.util.FileUtil;
import com.garveno.hotel.common.util.ToastUtil;

class ClearCacheHandler extends Handler {
    final SettingActivity activity;

    ClearCacheHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            // If measuring throws, cacheSize keeps its previous text, and that stale value is
            // still written to the row and followed by the toast.
            activity.cacheSize = FileUtil.getTotalCacheSize(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.mClearCacheLayout.setRightText(activity.cacheSize);
        ToastUtil.show(activity,"清理完成",Toast.LENGTH_SHORT);
    }
}
