/*
 * Started with a download URL under INTENT_DOWNLOAD_URL, the service posts a progress notification
 * with id 100 and hands the download to ApkDownloader with an UpdateProgressListener. installApk
 * opens the system installer on the saved file.
 */
package com.garveno.hotel.main.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.ApkDownloader;

import java.io.File;

/**
 * 后台下载新版本安装包，通知栏显示进度，下载完成后打开安装界面
 */
public class UpdateAppService extends Service {

    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("INTENT_DOWNLOAD_URL");
        // With no URL the service stops at once; START_NOT_STICKY keeps the system from restarting
        // it with a null intent.
        if (TextUtils.isEmpty(url)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notify_download)
                .setContentTitle("正在下载订房宝")
                .setContentText("已下载了0%");
        // Id 100 must be reused for later updates so they replace this notification in place.
        notificationManager.notify(100, notificationBuilder.build());
        ApkDownloader.downloadApk(this, url, new UpdateProgressListener(this));
        return START_NOT_STICKY;
    }

    void installApk(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required because the activity is started from a Service context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
