/*
 * A WebView that carries its own horizontal progress bar as a child view and installs a
 * ProgressChromeClient to update it and to forward page titles. The bar uses absolute layout
 * params: full width, 4 dp tall, starting at the top. onScrollChanged then moves it by the scroll
 * offset so it stays at the visible top of the page.
 */
package com.garveno.hotel.common.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.garveno.hotel.common.util.DensityUtil;

public class ProgressWebView extends WebView {
    ProgressBar progressBar;
    TitleListener titleListener;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr
                .progressBarStyleHorizontal);
        // onScrollChanged casts these params back to AbsoluteLayout.LayoutParams, so the bar must
        // keep this params type; x and y of 0 place it at the content origin.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT,
                DensityUtil.dp2px(getContext(), 4), 0, 0));
        addView(progressBar);
        // A chrome client set later would replace this one and stop both the bar updates and the
        // title forwarding.
        setWebChromeClient(new ProgressChromeClient(this));
    }

    // Keeps the progress bar pinned to the visible top edge while the page scrolls
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        final AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar
                .getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Only one listener is held; a later call replaces it, and null turns title forwarding off.
     */
    public void setOnReceivedTitle(TitleListener titleListener) {
        this.titleListener = titleListener;
    }
}
