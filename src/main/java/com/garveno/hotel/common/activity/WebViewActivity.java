/*
 * Opens the page named by the intent extra intent_webview_url in the inherited web view,
 * optionally with a fixed title. onCreate reads the extras and sets the layout; onPostCreate loads
 * the URL after the parent has found and configured webView.
 */
package com.garveno.hotel.common.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.garveno.hotel.R;

/**
 * 加载链接
 */
public class WebViewActivity extends BaseWebViewActivity {

    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        title = getIntent().getStringExtra("intent_webview_title");
        url = getIntent().getStringExtra("intent_webview_url");
        boolean cutomTitle = getIntent().getBooleanExtra("INTENT_WEBVIEW_CUSTOM_TITLE", false);
        setCustomTitle(cutomTitle);
        // With the custom-title flag, the intent title stays because the parent never replaces it
        // with the page title.
        if (cutomTitle) {
            setTitleText(title);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A missing or empty URL leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

}
