/*
 * DES encryption with Base64 output, plus helpers that derive a per-request key. md5WithTimeToken
 * hashes a URL together with the server time, and reorderChars picks eight characters from that
 * hash; SignUtil combines them, and SignCoder calls encryptDES to seal its digest.
 */
package com.garveno.hotel.util.encode;

import com.garveno.hotel.common.session.TimeToken;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;

/**
 * DES安全编码组件
 */
public class DESCoder extends Coder {

    /**
     * DES加密，结果为Base64编码
     *
     * @param data   明文
     * @param keyStr 密钥
     */
    public static String encryptDES(String data, String keyStr)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        // DESKeySpec reads only the first 8 bytes of the key string, so longer keys are cut to 8
        // bytes and keys under 8 bytes throw InvalidKeyException.
        @SuppressWarnings("deprecation")
        Key k = createDesKey(keyStr);

        // 实例化
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
        // 初始化，设置为加密模式
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, k);
        // The ciphertext comes from the UTF-8 bytes of data and is returned as Base64 without line
        // breaks.
        return encodeBase64(cipher.doFinal(data.getBytes("UTF-8")));
    }

    /**
     * desc:加入时间戳处理
     **/
    public static String md5WithTimeToken(String url) throws NoSuchAlgorithmException {
        // Appending the server time means the same URL hashes differently as time changes.
        String timeToken = TimeToken.getServerTime() + "";
        // Passing false makes bytesToHex keep only hex characters 8 to 23, so the result has 16
        // characters.
        return MD5Util.bytesToHex(Coder.md5((url + timeToken).getBytes()),false);
    }

    /**
     * Builds 8 characters from indices 2,0,1,3,0,7,0,5, so "abcdefgh" gives "cabdahaf"; input
     * shorter than 8 characters throws StringIndexOutOfBoundsException.
     */
    public static String reorderChars(String str){

        StringBuffer buffer = new StringBuffer();
        String[] sortStr = "2,0,1,3,0,7,0,5".split(",");
        for (String curStr : sortStr){

            char curChar = str.charAt(Integer.valueOf(curStr));
            buffer.append(curChar);
        }
        return buffer.toString();

    }


    /**
     * @param keyStr 密钥
     */
    private static Key createDesKey(String keyStr) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException {

        // 从原始密钥数据创建DESKeySpec对象
        javax.crypto.spec.DESKeySpec dks = new javax.crypto.spec.DESKeySpec(keyStr.getBytes());

        // 创建一个密钥工厂，然后用它把DESKeySpec转换成SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

        return keyFactory.generateSecret(dks);
    }
}
