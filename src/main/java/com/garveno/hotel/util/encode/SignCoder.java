/*
 * Signs a query string. Pairs with a non-empty key and value are sorted, joined with "&", followed
 * by "&key=" plus the second argument, hashed with MD5 as uppercase hex and DES-encrypted under
 * realKeyStr. With no query string, the second argument alone is hashed and encrypted. The result
 * is Base64 text from encryptDES, or null when realKeyStr is empty or when both other inputs are
 * empty.
 */
package com.garveno.hotel.util.encode;

import android.text.TextUtils;

import com.garveno.hotel.common.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SignCoder extends Coder {

    public static String sign(String originParam, String mD5UpperCase, String realKeyStr) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        String randomKey = null;

        if (!TextUtils.isEmpty(realKeyStr)) {

            if (!TextUtils.isEmpty(originParam)){

                // The value is everything after the first "=", so for "b=2&a=1&c=" only "b=2" and
                // "a=1" are kept, since "c=" has an empty value.
                String[] params = originParam.split("&");

                List<String> keyValuePairs = new ArrayList<String>();

                for (String param : params) {
                    if (!TextUtils.isEmpty(param) && param.contains("=")){
                        String key = param.substring(0, param.indexOf("="));
                        String value = "";

                        if (param.indexOf("=") < param.length() - 1){
                            value = param.substring(param.indexOf("=") + 1);
                        }

                        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
                            keyValuePairs.add(new StringBuilder(key).append("=").append(value).toString());
                        }
                    }
                }

                //排序
                Collections.sort(keyValuePairs);

                //拼接
                StringBuilder stringBuilder = new StringBuilder();
                // Sorting compares whole "key=value" strings, so "a1=2" comes before "a=1" because
                // "1" is below "="; joining "a=1" and "b=2" gives "a=1&b=2&".
                for (String keyValuePair : keyValuePairs) {
                    stringBuilder.append(keyValuePair).append("&");
                }

                // Removes the trailing "&"; when no pairs were kept the text stays empty, and the
                // next line turns it into "&key=..." alone.
                String stringSignTemp = TextUtils.isEmpty(stringBuilder.toString()) ? "" : stringBuilder.toString().substring(0,stringBuilder.toString().length() - 1);

                stringSignTemp = stringSignTemp + "&key=" + mD5UpperCase;
                LogUtil.logDebug("stringSignTemp",stringSignTemp);
                if (!TextUtils.isEmpty(stringSignTemp)) {
                    // The full 32-character hex of the digest, uppercased before encryption.
                    String md5UpperCase = bytesToHex(Coder.md5(stringSignTemp.getBytes()));

                    md5UpperCase = TextUtils.isEmpty(md5UpperCase) ? null : md5UpperCase.toUpperCase();

                    LogUtil.logDebug("md5UpperCase",md5UpperCase);
                    randomKey = DESCoder.encryptDES(md5UpperCase, realKeyStr);
                }

            } else if (!TextUtils.isEmpty(mD5UpperCase)) {
                // Without query parameters, only the second argument is hashed, uppercased and
                // encrypted under realKeyStr.
                String md5UpperCase = bytesToHex(Coder.md5(mD5UpperCase.getBytes()));
                randomKey = TextUtils.isEmpty(md5UpperCase) ? null : md5UpperCase.toUpperCase();
                randomKey = DESCoder.encryptDES(randomKey, realKeyStr);
            }

        }
        return randomKey;
    }

    /**
     * Unlike MD5Util.bytesToHex, this always returns every hex character, two per byte with
     * leading zeros.
     */
    private static String bytesToHex(byte[] data) {

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            int num = (data[i]) & 0xFF;

            if (num < 0x10) {
                buffer.append("0");
            }

            buffer.append(Integer.toHexString(num));
        }
        return buffer.toString();
    }
}
