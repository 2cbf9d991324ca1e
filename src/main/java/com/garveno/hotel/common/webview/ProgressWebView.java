/*
 * Adds a thin horizontal progress bar as a child of the web view and keeps it at the top of the
 * visible area while scrolling. Its own WebChromeClient drives the bar from load progress, hiding
 * it at 100, and forwards page titles to an optional listener. Installing another WebChromeClient
 * replaces both behaviors.
 */
package com.garveno.hotel.common.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.garveno.hotel.common.util.DensityUtil;

/**
 * 带进度进能
 */
public class ProgressWebView extends BaseWebView {

    private ProgressBar progressBar;
    private OnReceivedTitle titleListener;


    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // WebView is an AbsoluteLayout, so these params place the 4 dp bar at position 0,0 across
        // the full width.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(getContext(), 4), 0, 0);
        progressBar.setLayoutParams(lp);
        addView(progressBar);

        setWebChromeClient(new MyWebChromeClient());

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // Child positions are in content coordinates, so moving the bar to the scroll offset keeps
        // it on screen: scrolled 300 px down, y becomes 300.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);

        // Calling up keeps BaseWebView's scroll listener notified.
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnReceivedTitle(OnReceivedTitle listener) {
        this.titleListener = listener;
    }

    public interface OnReceivedTitle {
        void onTitleReceived(String title);
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                // Any value below 100 shows the bar again, so a new load after a finished one
                // brings it back.
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleListener != null) {
                titleListener.onTitleReceived(title);
            }
        }
    }
}
