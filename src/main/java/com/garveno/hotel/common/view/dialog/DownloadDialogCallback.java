/*
 * Bridges ApkDownloader's reports to CustomDownLoadDialog. Each progress update moves the bar and
 * shows a percentage text, and completion hands the file to the dialog.
 */
package com.garveno.hotel.common.view.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garveno.hotel.common.util.DownloadListener;

import java.io.File;

class DownloadDialogCallback implements DownloadListener {

    final ProgressBar progressBar;

    final TextView progressText;

    final CustomDownLoadDialog dialog;

    DownloadDialogCallback(ProgressBar progressBar, TextView progressText, CustomDownLoadDialog dialog) {
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.dialog = dialog;
    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText("已下载" + progress + "%");
    }

    @Override
    public void onFinish(File file) {
        progressBar.setVisibility(View.GONE);
        dialog.openFile(file);
        dialog.dismiss();
        // The installer is launched before the dialog is dismissed and its activity, which must
        // have been set, is finished.
        dialog.activity.finish();
    }
}
