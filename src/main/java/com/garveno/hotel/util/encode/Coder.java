/*
 * Static helpers shared by the encoders: Base64 without line breaks, and a raw MD5 digest of a
 * byte array.
 */
package com.garveno.hotel.util.encode;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Coder {

	public static String encodeBase64(String s) {
		return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
	}

	public static String encodeBase64(byte[] b) {
		return Base64.encodeToString(b, Base64.NO_WRAP);
	}

	/**
	 * Returns the 16-byte digest, taken from a fresh MessageDigest on each call.
	 */
	public static byte[] md5(byte[] data) throws NoSuchAlgorithmException {
		java.security.MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(data);
		return md5.digest();
	}
}
