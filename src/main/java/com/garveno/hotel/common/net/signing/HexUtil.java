/*
 * Converts bytes to lowercase two-digit hex, optionally keeping only a 16-character middle slice.
 */
package com.garveno.hotel.common.net.signing;

public class HexUtil {
	public static String toHex(byte[] bytes, boolean flag) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			int tempInt = 0;
			tempInt = 255 & bytes[i];
			if (tempInt < 16) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(tempInt));
		}
		if (flag)
			return sb.toString();

		// Needs at least 12 input bytes; for a 16-byte MD5 digest this keeps characters 8 to 23.
		return sb.toString().substring(8, 24);
	}

}
