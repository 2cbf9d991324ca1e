/*
 * Reports each finished page load to a listener as success or error, and intercepts navigation.
 * URLs starting with http are loaded in the same view. Anything else is parsed by
 * H5ExchangeProtocol as action:payload?params and dispatched to a phone call, finishing the
 * activity, loading or opening an H5 page, or opening hotel details.
 */
package com.garveno.hotel.common.webview;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.UIHelper;

public class DFBWebViewClient extends WebViewClient {
	/**
	 * Set in onReceivedError and read then cleared in onPageFinished, so an error turns only the
	 * next finish into onPageError.
	 */
	private boolean flagError = false;// 网页加载是否出错
	private OnWebViewClientLintener listener;

	public void setListener(OnWebViewClientLintener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (flagError) {
			if (listener != null) {
				listener.onPageError(view, url);
			}
			flagError = false;
		} else {
			if (listener != null) {
				listener.onPageLoaded(view, url);
			}
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		flagError = true;

		LogUtil.logError("onReceivedError", errorCode + description);
	}

	/**
	 * Only delegates, so HTTP status errors leave flagError unset and the page still ends in
	 * onPageLoaded.
	 */
	public void onReceivedHttpError(WebView view, WebResourceRequest request,
			WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);
	}

	// 使用自定义协议
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every path returns true, so the WebView never loads a URL on its own; web pages are
		// loaded here explicitly.
		H5ExchangeProtocol protocol = new H5ExchangeProtocol(url);
		if (protocol.isHttpUrl()) {
			view.loadUrl(url);
		} else {
			H5ExchangeProtocol.Data data = protocol.parseProtocol();
			// A URL with no colon yields no data and is swallowed.
			if (data == null) {
				return true;
			}
			String action = data.getAction();
			String payload = data.getPayload();

			if ("tel".equals(action) && payload != null) {
				UIHelper.callPhone(view.getContext(), payload);
			}

			// For example apph5:hotelInfo?hotelCode=A1&type=2 has action apph5 and payload
			// hotelInfo; the payload checks are separate ifs, but at most one can match.
			if ("apph5".equals(action) && payload != null) {
				// The cast requires the view to be hosted by an Activity context.
				if ("bugSuccess".equals(payload)) {
					((Activity) (view.getContext())).finish();
				}
				if ("openH5".equals(payload)) {
					String url_h5 = data.getParam("url");
					// Only http or https targets are followed; a missing url parameter gives null
					// and is ignored.
					if (isWebUrl(url_h5)) {
						view.loadUrl(url_h5);
					}
				}

				//发现
				if ("discoveryPage".equals(payload)) {
					String url_d = data.getParam("url");
					if (isWebUrl(url_d)) {
						UIHelper.openWebView(view.getContext(), url_d, "发现", false);
					}
				}

				// 打开hotel详情
				if ("hotelInfo".equals(payload)) {
					String hotelCode = data.getParam("hotelCode");
					String type = data.getParam("type");
					LogUtil.logError("hotelCode", hotelCode);
					UIHelper.openHotelDetailByType(view.getContext(), hotelCode, type);
				}
			}
		}
		return true;
	}

	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	public static interface OnWebViewClientLintener {
		void onPageLoaded(WebView webView, String url);

		void onPageError(WebView webView, String url);
	}
}
