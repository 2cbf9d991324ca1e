/*
 * Forwards download callbacks to the app-update service: progress rewrites its notification, and
 * completion clears notifications, installs the file and stops the service.
 */
package com.garveno.hotel.main.service;

import com.garveno.hotel.common.util.DownloadListener;

import java.io.File;

class UpdateProgressListener implements DownloadListener {
    final UpdateAppService service;

    UpdateProgressListener(UpdateAppService updateAppService) {
        this.service = updateAppService;
    }

    @Override
    public void onProgress(int i) {
        // Updates are skipped until the service has a builder; the fixed id 100 makes each one
        // replace the last.
        if (this.service.notificationBuilder != null) {
            this.service.notificationBuilder.setContentTitle("正在下载订房宝");
            this.service.notificationBuilder.setContentText("已下载了" + i + "%");
            this.service.notificationManager.notify(100, this.service.notificationBuilder.build());
        }
    }

    @Override
    public void onFinish(File file) {
        this.service.notificationManager.cancelAll();
        this.service.installApk(file);
        this.service.stopSelf();
    }
}
