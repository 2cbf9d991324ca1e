/*
 * Base64 and MD5 helpers that the signing classes inherit or call.
 */
package com.garveno.hotel.common.net.signing;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CodecUtil {

	public static String encodeBase64(String str) {
		// String bytes come from the platform default charset, and NO_WRAP leaves no line breaks
		// in the output.
		return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
	}

	public static String encodeBase64(byte[] str) {
		return Base64.encodeToString(str, Base64.NO_WRAP);
	}

	public static byte[] md5(byte[] data) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(data);
		return md.digest();
	}
}
