/*
 * Builds the sign value. Valid name=value pairs from the query are sorted, joined with "&",
 * suffixed with "&key=" plus key, MD5-hashed into uppercase hex and DES-encrypted under desKey.
 * With no query, the MD5 is taken of key alone. Returns null when desKey is empty, or when both
 * query and key are empty.
 */
package com.garveno.hotel.common.net.signing;

import android.text.TextUtils;

import com.garveno.hotel.common.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class Signer extends CodecUtil {

	public static String sign(String query, String key,
			String desKey) throws UnsupportedEncodingException,
			InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		String result = null;
		if (TextUtils.isEmpty(desKey))
			return result;

		if (!TextUtils.isEmpty(query)) {
			List<String> list = new ArrayList<String>();
			String[] pairs = query.split("&");
			for (String pair : pairs) {
				if (TextUtils.isEmpty(pair) || !pair.contains("=")) {
					continue;
				}
				// Only the first "=" splits, so "a=b=c" gives name "a" and value "b=c".
				String name = pair.substring(0, pair.indexOf("="));
				String value = "";
				// Value is set only when "=" is not the last character; "a=" keeps an empty value
				// and is dropped below, as is "=b".
				if (pair.indexOf("=") < -1 + pair.length()) {
					value = pair.substring(1 + pair.indexOf("="));
				}
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value))
					continue;
				list.add(new StringBuilder(String.valueOf(name)).append("=")
						.append(value).toString());
			}

			// Natural String ordering compares whole "name=value" strings by character code, so
			// "B=1" sorts before "a=1" and "a=1" before "ab=1".
			Collections.sort(list);

			StringBuilder sb = new StringBuilder();
			Iterator<String> iter = list.iterator();
			while (iter.hasNext()) {
				String item = iter.next();
				sb.append(item);
				sb.append("&");
			}

			String str = "";
			if (!TextUtils.isEmpty(sb.toString()))
				str = sb.toString().substring(0,
						-1 + sb.toString().length());

			str = str + "&key=" + key;

			LogUtil.logError("stringSignTemp", str);

			if (!TextUtils.isEmpty(str)) {
				// 32 lowercase hex characters, uppercased before encryption.
				key = toHex(md5(str.getBytes()));

				if (!TextUtils.isEmpty(key)) {
					key = key.toUpperCase();
				}
				LogUtil.logError("md5UpperCase", key);
				result = DesSigner.encrypt(key, desKey);
			}
		} else if (!TextUtils.isEmpty(key)) {
			key = toHex(md5(key.getBytes()));
			if (!TextUtils.isEmpty(key))
				key = key.toUpperCase();
			result = DesSigner.encrypt(key, desKey);
		}
		return result;
	}

	private static String toHex(byte[] bytes) {

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			int tempInt = 0;
			tempInt = 255 & bytes[i];
			if (tempInt < 16) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(tempInt));
		}
		return sb.toString();
	}
}
