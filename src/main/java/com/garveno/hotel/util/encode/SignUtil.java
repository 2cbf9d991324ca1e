/*
 * Turns request parameters into three signed values. The base URL and parameters are joined into a
 * clear URL, and its MD5 with the server time gives a hash, eight characters of which extend a
 * fixed key prefix. The clear URL is DES-encrypted under that key (sig), the hash under the prefix
 * alone (k), and SignCoder signs the query part with k (sign). Each of the three is Base64-encoded
 * again and returned under its name.
 */
package com.garveno.hotel.util.encode;

import android.text.TextUtils;

import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.data.model.request.RequestParams;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * desc 签名算法
 **/

public class SignUtil {
    /**
     * Returns an empty RequestParams when baseUrl is empty or params is null or empty; otherwise
     * the result holds exactly the keys sig, k and sign.
     */
    public static RequestParams signParams(String baseUrl, RequestParams params) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        RequestParams result = RequestParams.create();
        if (TextUtils.isEmpty(baseUrl) || params == null || params.isEmpty()){

            return result;
        }


        //整理得到明文URL的方法
        String clearURL = buildQueryUrl(baseUrl, (Map) params);

        //生成URL加时间戳的md5
        String desChangeKeyStr = DESCoder.md5WithTimeToken(clearURL);
        //从md5值中按位选取，得到变换的key
        String realDESChangeKeyStr = DESCoder.reorderChars(desChangeKeyStr);
        //得到实际用于加密的key
        String realKeyStr = "DES_KEY_PLACEHOLDER" + realDESChangeKeyStr;

        // 加密URL 明文 key
        String sig = DESCoder.encryptDES(clearURL, realKeyStr);

        //加密URL加时间戳的md5
        String k = DESCoder.encryptDES(desChangeKeyStr,"DES_KEY_PLACEHOLDER");

        //加密签名URL
        String sign = SignCoder.sign(clearURL.contains("?")?clearURL.substring(clearURL.indexOf("?")+1):null
                ,k,realKeyStr);

        //对得到的sig, k， sign 分别进行base64编码
        String encodeSig = DESCoder.encodeBase64(sig);
        // encryptDES already returns Base64, so these values are Base64 of Base64 text.
        String encodeK = DESCoder.encodeBase64(k);
        String encodeSign = DESCoder.encodeBase64(sign);

        LogUtil.logDebug("clearURL",clearURL);
        LogUtil.logDebug("sig",sig);
        LogUtil.logDebug("k",k);
        LogUtil.logDebug("sign",sign);

        LogUtil.logDebug("encodeSig",encodeSig);
        LogUtil.logDebug("encodeK",encodeK);
        LogUtil.logDebug("encodeSign",encodeSign);

        result.clear();
        result.putString("sig",encodeSig);
        result.putString("k",encodeK);
        result.putString("sign",encodeSign);
        return result;
    }

    /**
     * desc:拼接URL
     **/
    private static String buildQueryUrl(String baseUrl, Map<String, String> queryParamsMap) {

        StringBuilder encodedParams = new StringBuilder();
        // The "?" is always appended, so the query handed to SignCoder is never null; deleteCharAt
        // below removes either the last "&" or, for an empty map, this "?".
        encodedParams.append(baseUrl + "?");
        if (null != queryParamsMap && !queryParamsMap.isEmpty()) {

            for (Map.Entry<String, String> entry : queryParamsMap.entrySet()) {
                String paramKey = entry.getKey();
                String paramValue = entry.getValue();
                // A null value becomes "key=", which SignCoder later drops; pairs follow the map's
                // iteration order, so a=1 and b=null on "list" give "list?a=1&b=".
                encodedParams.append(paramKey).append("=").append(paramValue == null ? "" : paramValue).append("&");
            }
        }

        encodedParams.deleteCharAt(encodedParams.length() - 1);
        return encodedParams.toString();
    }
}
