package com.garveno.hotel.setting;

import android.content.DialogInterface;

import com.garveno.hotel.common.util.FileUtil;

/**
 * Runs when the settings screen posts it to its cache handler. It shows a confirmation dialog with
 * no cancel action. Confirming clears the cache through FileUtil and then sends message 1 to the
 * activity's cacheHandler, which re-measures the cache and updates the row.
 */
class ClearCacheTask implements Runnable {
    final SettingActivity activity;

    ClearCacheTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showDialogWithButtons(false, "是否清除缓存？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            FileUtil.clearAllCache(activity, new String[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The message is sent even when clearing threw, so the row always shows
                        // whatever size is left after the attempt.
                        activity.cacheHandler.sendEmptyMessage(1);
                    }
                }, null);

    }

}
