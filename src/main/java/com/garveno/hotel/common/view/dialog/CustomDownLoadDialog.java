/*
 * Presents an app-update prompt that downloads a package and launches the installer. Callers set
 * the activity, download url, title, version text and forceUpdate before the first show, because
 * initViews copies the title and version text into the views only once, during onCreate. Tapping
 * the download button hands the url to ApkDownloader with a DownloadDialogCallback. That callback
 * writes progress into the title view and, when the download is done, calls openFile, dismisses
 * the dialog and finishes the activity. show hides the later button when forceUpdate is true and
 * shows the close button only when it is false.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.ApkDownloader;

import java.io.File;

public class CustomDownLoadDialog extends Dialog {

    /**
     * Passed to downloadApk, used by openFile and finished by DownloadDialogCallback when the
     * download completes, so it must be set before the download button is tapped.
     */
    Activity activity;

    View downloadButton;

    private View laterButton;

    private View closeButton;

    private DialogInterface.OnClickListener cancelListener;

    DialogInterface.OnClickListener confirmListener;

    //更新包的下载地址
    String url;

    /**
     * Read on every show to choose between the later and close buttons.
     */
    boolean forceUpdate = false;

    private String title;

    private String versionInfo;

    public CustomDownLoadDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public CustomDownLoadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initViews() {
        // Kept final because the download callback reuses this title view as its progress text.
        final TextView titleView = (TextView) this.findViewById(R.id.tv_alter_content);
        TextView versionView = (TextView) this.findViewById(R.id.tv_update_content);
        final ProgressBar loadingView = (ProgressBar) findViewById(R.id.pb_load_view);
        if(!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else titleView.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(versionInfo)) {
            versionView.setText(versionInfo);
        } else versionView.setText("暂无版本描述");
        downloadButton = this.findViewById(R.id.tv_positive);
        laterButton = this.findViewById(R.id.tv_negative);
        closeButton = this.findViewById(R.id.tv_single);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A download starts only for a non-empty url.
                if(!url.isEmpty()) {
                    ApkDownloader.downloadApk(activity, url,
                            new DownloadDialogCallback(loadingView, titleView, CustomDownLoadDialog.this));
                }
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel listener receives BUTTON_NEGATIVE before the dialog is dismissed.
                if(cancelListener != null) {
                    cancelListener.onClick(CustomDownLoadDialog.this,
                            DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();

            }
        });
    }

    /**
     * Opens the downloaded package with an ACTION_VIEW intent typed as an Android package archive
     * and carrying a file Uri. A missing file is logged by name and then ignored.
     * FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
     */
    void openFile(File file) {
        Log.e("OpenFile", file.getName());
        if(file.exists()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            String type = "application/vnd.android.package-archive";
            Uri data = Uri.fromFile(file);
            intent.setDataAndType(data, type);
            activity.startActivity(intent);
        }
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setConfirmListener(DialogInterface.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_download_dialog);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.initViews();
    }

    @Override
    public void show() {
        super.show();
        if (laterButton != null) {
            laterButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        }
        if (closeButton != null) {
            closeButton.setVisibility(!forceUpdate ? View.VISIBLE : View.GONE);
        }
    }
}
