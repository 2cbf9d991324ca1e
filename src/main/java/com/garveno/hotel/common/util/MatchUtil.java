/*
 * Checks whether a whole character sequence matches a regular expression. Both ready-made patterns
 * also accept the empty string because of their * quantifier.
 */
package com.garveno.hotel.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchUtil {
    //匹配汉字、字母、数字、下划线
    public static String alphanumericRegex = "^[_0-9A-Za-z\u4e00-\u9fa5]*$";
    //匹配汉字、字母、下划线
    public static String chineseLettersRegex = "^[\u4e00-\u9fa5__A-Za-z]*$";

    /**
     * @return 输入的值是否完整匹配给定的正则表达式
     */
    public static boolean matches(CharSequence charSequence, String zzRegex) {
        boolean matchs = false;
        try {
            Pattern p = Pattern.compile(zzRegex);
            Matcher m = p.matcher(charSequence);
            matchs = m.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return matchs;
    }
}
