/*
 * Converts bytes to lowercase hex, optionally cut to the middle 16 characters.
 */
package com.garveno.hotel.util.encode;

public class MD5Util {

    public static String bytesToHex(byte[] data, boolean isNeedHandler){


        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Masking makes each byte non-negative, and values below 16 get a leading zero, so
            // every byte yields exactly two characters.
            int num = (data[i]) & 0xFF;

            if (num < 0x10) {
                buffer.append("0");
            }

            buffer.append(Integer.toHexString(num));
        }
        if (isNeedHandler){
            return buffer.toString();
        }else {
            // 取中间16位
            return buffer.substring(8,24);
        }

    }
}
