/*
 * Base activity hosting a ProgressWebView, found under the id scrollView, that subclasses supply
 * in their layout. onPostCreate enables JavaScript and DOM storage, prefers cached content and
 * installs a client that keeps every navigation in this view, routes tel: links to a contact
 * dialog and, after each page, takes the title from the page unless customTitle is set. A load
 * error sets hasError, shows a dialog that closes the activity and hides the view once the page
 * finishes. Back steps through web history before leaving.
 */
package com.garveno.hotel.common.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.util.ActivityNavigator;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.webview.ProgressWebView;

public class BaseWebViewActivity extends BaseActivity {

    protected ProgressWebView webView;

    /**
     * When true, page titles never overwrite the title bar; subclasses set it through
     * setCustomTitle before pages finish loading.
     */
    boolean customTitle;

    /**
     * Set by onReceivedError and not cleared here, so once set every later page finish hides the
     * view.
     */
    boolean hasError;

    protected void setCustomTitle(boolean customTitle) {
        this.customTitle = customTitle;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        webView = (ProgressWebView) findViewById(R.id.scrollView);
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportMultipleWindows(false);
            webView.getSettings().setDomStorageEnabled(true);
            // LOAD_CACHE_ELSE_NETWORK serves cached copies even when stale and uses the network
            // only when nothing is cached.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (hasError) {
                        if (!customTitle)
                            setTitleText("");
                        webView.setVisibility(View.GONE);
                    } else {
                        webView.setVisibility(View.VISIBLE);
                        if (!customTitle) {
                            setTitleText(view.getTitle());
                        }
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    hasError = true;
                    showErrorDialog(view);
                    LogUtil.logError("onReceivedError", errorCode + description);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    // HTTP error statuses reach only the default handler, so they neither set
                    // hasError nor show the dialog.
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        String url) {
                    // "tel:12345".split(":") gives ["tel", "12345"], so the number goes to the
                    // contact dialog; a bare "tel:" splits to one element and is ignored.
                    if (url.startsWith("tel:")) {
                        if (!TextUtils.isEmpty(url) && url.split(":").length > 1) {
                            ActivityNavigator.showContactDialog(BaseWebViewActivity.this, url.split(":")[1]);
                        }
                    } else {
                        // Loading here and returning true keeps every link inside this WebView
                        // instead of handing it to another app.
                        view.loadUrl(url);
                    }

                    return true;
                }


            });
        }
    }

    private void showErrorDialog(WebView view) {
        CustomAlterDialog customAlterDialog = new CustomAlterDialog(view.getContext());
        // A single-button dialog that cannot be closed by touching outside; confirming or any
        // later dismissal finishes the activity.
        customAlterDialog.setSingleMode(true);
        customAlterDialog.setMessage("页面似乎出错了,请返回重试");
        customAlterDialog.setCanceledOnTouchOutside(false);
        customAlterDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        customAlterDialog.show();
        customAlterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous web page while history exists, and only then closes the
        // activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
}
