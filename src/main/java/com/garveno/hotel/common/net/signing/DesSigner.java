/*
 * Supplies the DES steps of request signing. deriveKey hashes a URL plus the server time into a
 * 16-character hex string, and shuffle picks eight of its characters. encrypt DES-encrypts UTF-8
 * text under a string key and returns Base64, so the derived keys depend on both the URL and the
 * server time value.
 */
package com.garveno.hotel.common.net.signing;

import com.garveno.hotel.common.net.ServerTime;
import com.garveno.hotel.common.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesSigner extends CodecUtil{

	public static String encrypt(String data, String key)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		Key kk = desKey(key);
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, kk);
		byte[] bs = cipher.doFinal(data.getBytes("UTF-8"));
		return encodeBase64(bs);
	}

	public static String deriveKey(String clearURL) throws NoSuchAlgorithmException {
		String TimeToken = ServerTime.getServerTime()+"";
		String keySource = clearURL + TimeToken;
		LogUtil.logError("TimeToken", TimeToken);
		byte[] bs = md5(keySource.getBytes());
		// With flag false, HexUtil keeps hex characters 8 to 23 of the 32-character digest, so the
		// result is 16 characters.
		return HexUtil.toHex(bs, false);
	}

	public static String shuffle(String keyStr) {
		StringBuffer sb = new StringBuffer();
		String order = "2,0,1,3,0,7,0,5";
		String[] numStr = order.split(",");
		for (String index : numStr) {
			// Reads positions 2,0,1,3,0,7,0,5, so the input needs at least 8 characters and the
			// result is always 8 long; "abcdefgh" gives "cabdahaf".
			sb.append(keyStr.charAt(Integer.valueOf(index)));
		}
		return sb.toString();
	}

	private static Key desKey(String strKey) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException {
		// DESKeySpec uses the first 8 bytes of the key string (default charset) and throws
		// InvalidKeyException if there are fewer.
		DESKeySpec dks = new DESKeySpec(strKey.getBytes());// 创建一个DESKeySpec对象
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");// 创建一个密匙工厂，然后用它把DESKeySpec对象转换成一个SecretKey对象
		return keyFactory.generateSecret(dks);
	}

}
