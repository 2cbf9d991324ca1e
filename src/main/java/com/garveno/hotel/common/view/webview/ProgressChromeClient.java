/*
 * Drives the progress bar and title callback of a ProgressWebView from the loading events its
 * WebView reports, reading and updating the view's package-visible progressBar and titleListener
 * fields directly.
 */
package com.garveno.hotel.common.view.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final ProgressWebView progressWebView;

    ProgressChromeClient(ProgressWebView progressWebView) {
        this.progressWebView = progressWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden. Any lower value shows it again if an earlier load hid it, then
        // sets its level, so a new load after a finished one brings the bar back.
        if (newProgress == 100) {
            progressWebView.progressBar.setVisibility(View.GONE);
        } else {
            if (progressWebView.progressBar.getVisibility() == View.GONE)
                progressWebView.progressBar.setVisibility(View.VISIBLE);
            progressWebView.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The listener is optional; with none set, titles are ignored.
        if (progressWebView.titleListener != null) {
            progressWebView.titleListener.onTitleReceived(title);
        }
    }
}
