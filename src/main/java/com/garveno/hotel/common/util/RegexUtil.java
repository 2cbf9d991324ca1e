/*
 * Tests whether a whole input matches a regular expression, with a preset pattern for underscores,
 * ASCII letters, digits and common CJK characters.
 */
package com.garveno.hotel.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式校验工具
 */

public class RegexUtil
{
    /**
     * 下划线、数字、字母、汉字
     */
    public static String ALPHANUM_PATTERN = "^[_0-9A-Za-z\u4e00-\u9fa5]*$";

    public static boolean matches(CharSequence input, String regex) {
        boolean result = false;
        try {
            Pattern mPattern = Pattern.compile(regex);
            Matcher mMacher = mPattern.matcher(input);
            // The pattern is compiled on every call; an invalid regex or null input is printed and
            // reported as no match.
            result = mMacher.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
