/*
 * Receives the page titles that ProgressChromeClient forwards whenever the WebView reports one.
 */
package com.garveno.hotel.common.view.webview;

public interface TitleListener {
    void onTitleReceived(String title);
}
