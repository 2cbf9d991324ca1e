package com.garveno.hotel.common.webview;

import com.garveno.hotel.common.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 协议
 */
public class H5ExchangeProtocol {

	private String url;

	public H5ExchangeProtocol(String url) {
		this.url = url;
	}

	/**
	 * 解析URL参数
	 * 
	 * @param query
	 * @return
	 */
	public static Map<String, String> parseParams(String query) {
		// Returns null rather than an empty map; Data.getParam treats null as no parameters.
		if (query == null || "".equals(query)) {
			return null;
		}

		Map<String, String> result = null;

		String[] splits = query.split("&");
		if (splits.length > 0) {
			result = new HashMap<String, String>();
			for (String temp : splits) {
				// A pair with no '=' maps its key to an empty string, and a repeated key keeps the
				// last value seen.
				String[] params = temp.split("=");
				if (params != null && params.length > 0) {
					String key = params[0];
					String val = "";
					if (params.length > 1) {
						val = params[1];
						// If decoding fails the value stays in its raw encoded form.
						try {
							val = URLDecoder.decode(val, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						}
					}
					result.put(key, val);
				}
			}
		}

		return result;

	}

	/**
	 * 是否http URL
	 * 
	 * @return
	 */
	public boolean isHttpUrl() {
		// A plain prefix test, so https URLs also count.
		return url != null && url.startsWith("http");
	}

	/**
	 * 解析自定义协议
	 * 
	 */
	public H5ExchangeProtocol.Data parseProtocol() {
		if (url == null || "".equals(url)) {
			return null;
		}

		int length = url.length();

		// Only the first ':' and the first '?' matter; the action is everything before the colon.
		int idx = url.indexOf(":");
		int idy = url.indexOf("?");

		String action = null;
		String payload = null;
		String urlparams = null;

		if (idx >= 0) {
			action = url.substring(0, idx);

			if (idy > -1) {
				payload = url.substring(idx + 1, idy);
				urlparams = url.substring(idy + 1, url.length());
			} else {
				// With no '?' the payload runs to the end and params stays null.
				payload = url.substring(idx + 1, length);
			}

			LogUtil.logError("H5ExchangeProtocol", action);
			LogUtil.logError("H5ExchangeProtocol", payload);
			LogUtil.logError("H5ExchangeProtocol", urlparams);

			H5ExchangeProtocol.Data data = new H5ExchangeProtocol.Data();
			data.payload = payload;
			data.action = action;
			data.params = parseParams(urlparams);
			return data;
		}

		return null;

	}

	public static class Data {
		private String action;
		private String payload;
		private Map<String, String> params;

		public String getAction() {
			return action;
		}

		public String getParam(String key) {
			return params != null ? params.get(key) : null;
		}

		public String getPayload() {
			return payload;
		}

	}
}
