/*
 * Replaces a request's parameters with three Base64 values. sig is the flattened URL encrypted
 * under a time-derived key, and k is that derived key encrypted under a fixed key. sign is a
 * DES-encrypted MD5 of the sorted query plus k. The flattened URL feeds the key derivation, the
 * encryption and the signing.
 */
package com.garveno.hotel.common.net.signing;

import android.text.TextUtils;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Map;
import java.util.Map.Entry;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RequestSigner {

	private static String buildUrl(String url,
			Map<String, String> parmas) {
		StringBuilder sb = new StringBuilder();
		sb.append(url + "?");
		if (parmas != null && !parmas.isEmpty()) {
			// Parameter order follows the map's iteration order and affects clearURL and sig;
			// Signer re-sorts pairs for sign.
			for (Entry<String, String> entry : parmas.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				sb.append(key).append("=").append((value == null ? "" : value))
						.append("&");
			}
		}
		// Removes the trailing "&", or the "?" itself when there are no parameters, leaving just
		// the URL.
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	public static RequestParams sign(String url, RequestParams params)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Nothing to sign: params come back unchanged, possibly null.
		if (TextUtils.isEmpty(url) || params==null || params.isEmpty()) {
			return params;
		}

		String clearURL = buildUrl(url,params);
		String desChangeKeyStr = DesSigner.deriveKey(clearURL);// 第一步：时间变异密钥变换

		String realDESChangeKeyStr = DesSigner.shuffle(desChangeKeyStr);// 第二步：二次变换

		String realKeyStr = "DES_KEY_PLACEHOLDER" + realDESChangeKeyStr;// 第四步：生成真实密钥

		String sig = DesSigner.encrypt(clearURL, realKeyStr);// 第五步：加密生成sig
		// k carries the unshuffled 16-character derived key, encrypted under the fixed key alone.
		String k = DesSigner.encrypt(desChangeKeyStr, "DES_KEY_PLACEHOLDER");

		String queryStr = null;
		if(clearURL.contains("?")){
			// Takes everything after the first "?"; buildUrl always adds one, but a "?" already
			// inside url moves the split point.
			queryStr = clearURL.substring(1 + clearURL.indexOf("?"));
		}
		
		String sign = Signer.sign(queryStr, k, realKeyStr);// 第六步：使用密钥做加签
		// DesSigner.encrypt already returns Base64, so each value is Base64-encoded a second time
		// here.
		String encodeSig = CodecUtil.encodeBase64(sig);
		String encodeK = CodecUtil.encodeBase64(k);
		String encodeSign = CodecUtil.encodeBase64(sign);

		LogUtil.logError("clearURL", clearURL);
		LogUtil.logError("sig", sig);
		LogUtil.logError("k", k);
		LogUtil.logError("sign", sign);

		LogUtil.logError("encodeSig", encodeSig);
		LogUtil.logError("encodeK", encodeK);
		LogUtil.logError("encodeSign", encodeSign);

		if (params != null) {
			// The original parameters are dropped; only sig, k and sign are sent.
			params.clear();
			params.putString("sig", encodeSig);
			params.putString("k", encodeK);
			params.putString("sign", encodeSign);
		}
		
		return params;
	}

}
