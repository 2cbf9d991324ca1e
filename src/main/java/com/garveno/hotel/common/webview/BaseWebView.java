/*
 * WebView that, from every constructor, registers a native bridge object for page scripts and
 * relays scroll changes to one optional listener.
 */
package com.garveno.hotel.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BaseWebView extends WebView {

    private OnScrollChangedListener scrollListener;

    public BaseWebView(Context context) {
        super(context);

        addNativeJsInterface();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        addNativeJsInterface();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        addNativeJsInterface();
    }

    @SuppressLint("AddJavascriptInterface")
    private void addNativeJsInterface() {
        // Scripts in loaded pages reach this object through the global name apph5, which is also
        // the action DFBWebViewClient matches in custom URLs.
        addJavascriptInterface(new NativeJsInterface(getContext()),
                "apph5");
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The listener is called after the base handling and only when one was set; setting it
        // again replaces the previous one.
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
