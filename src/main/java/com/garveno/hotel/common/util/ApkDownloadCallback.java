/*
 * Receives the asynchronous events of one FinalHttp file download, logs them, and forwards
 * progress percentages and the finished file to an optional DownloadListener. The url is used only
 * for logging. Failures show a toast with the error message and are not passed to the listener.
 */
package com.garveno.hotel.common.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

final class ApkDownloadCallback extends AjaxCallBack<File> {
    final String url;
    final DownloadListener listener;
    final Context context;

    ApkDownloadCallback(String url, DownloadListener listener, Context context) {
        this.url = url;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("main", "url------->" + url);
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        // Progress is 100 both when the download is complete and when nothing has arrived yet
        // (current 0); otherwise it is current divided by count, truncated, e.g. 250 of 1000 bytes
        // gives 25.
        int progress;
        if (current == count || current == 0)
            progress = 100;
        else
            progress = (int) (((float) current / count) * 100);

        if (listener != null) {
            listener.onProgress(progress);
        }

        Log.i("main", "进度：" + progress + "%");
    }

    @Override
    public void onSuccess(File t) {
        super.onSuccess(t);
        Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
        Log.i("main", t == null ? "null" : t.getAbsoluteFile().toString());
        if (listener != null) {
            listener.onFinish(t);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.show(context, "onFailure" + strMsg, Toast.LENGTH_SHORT);
        Log.i("main", strMsg);
    }
}
