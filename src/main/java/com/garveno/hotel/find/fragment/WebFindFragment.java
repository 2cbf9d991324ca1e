/*
 * Shows a discovery web page inside a pull-to-refresh layout. createContentView inflates the
 * views, and onViewCreated configures the web view, attaches a client whose listener switches
 * between the loading and error states, and calls loadPage for the first load. The web view's tag
 * records whether the last load finished, and loadPage shows the loading state only when it is not
 * true. Pause, resume and destroy are forwarded to the web view.
 */
package com.garveno.hotel.find.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseFragment;
import com.garveno.hotel.common.session.HFCitySelectedSession;
import com.garveno.hotel.common.session.WFCitySelectedSession;
import com.garveno.hotel.common.view.p2refresh.DFBPtrFrameLayout;
import com.garveno.hotel.common.webview.BaseWebView;
import com.garveno.hotel.common.webview.DFBWebViewClient;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * @desc 发现
 */
public class WebFindFragment extends BaseFragment {
    private BaseWebView webView;
    private DFBPtrFrameLayout ptrLayout;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_web_find,
                container, false);
        webView = (BaseWebView) mainView.findViewById(R.id.webView);
        ptrLayout = (DFBPtrFrameLayout) mainView.findViewById(R.id.layout_ptr);
        return mainView;
    }

    protected void loadPage() {
        // The tag is null before any load, true after onPageLoaded and false after onPageError.
        // For example, after a failed load a refresh shows loading again, while after a good one
        // it reloads without it.
        final Boolean isLoadedUrl = (Boolean) webView.getTag();
        if (isLoadedUrl == null || !isLoadedUrl) {
            showLoading();
        }
        // With no URL yet, the URL is built from the two selected city codes as the hcity and
        // lcity query parameters; otherwise the current page is reloaded.
        if (TextUtils.isEmpty(webView.getUrl())) {
            String city = WFCitySelectedSession.getCityCode(getContext());
            String hCity = HFCitySelectedSession.getCityCode(getContext());
            String url = String
                    .format("http://h5.hotel.example/discovery.html?hcity=%s&lcity=%s",
                            hCity, city);
            webView.loadUrl(url);
        } else {
            // The reload is posted to the web view's message queue instead of being run directly.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.reload();
                }
            });
        }
    }

    /**
     * 返回页
     */
    public boolean goBackIfPossible() {
        // Navigates back only while the fragment is shown and the web view has history; true means
        // the back step was used.
        if (isVisible() && !isHidden() && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.webView != null) {
            this.webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (webView != null) {
            WebSettings webViewSetting = webView.getSettings();
            webViewSetting.setJavaScriptEnabled(true);
            webViewSetting.setSupportMultipleWindows(false);
            webViewSetting.setDomStorageEnabled(true);
            // LOAD_NO_CACHE makes each load fetch from the network instead of using cached
            // content.
            webViewSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        DFBWebViewClient wvc = new DFBWebViewClient();
        webView.setWebViewClient(wvc);
        wvc.setListener(new DFBWebViewClient.OnWebViewClientLintener() {
            @Override
            public void onPageError(WebView webView, String url) {
                showError("");
                // Marking the load as failed makes the next loadPage show loading again.
                // refreshComplete ends any pull refresh in progress.
                webView.setTag(false);
                ptrLayout.refreshComplete();
            }

            @Override
            public void onPageLoaded(WebView webView, String url) {
                hideLoading();
                webView.setTag(true);
                ptrLayout.refreshComplete();
            }
        });

        loadPage();
        // Pull is turned off here; the handler below reruns loadPage, which reloads the current
        // page, whenever a refresh does begin.
        ptrLayout.setEnablePull(false);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPage();
            }
        });
    }


}
