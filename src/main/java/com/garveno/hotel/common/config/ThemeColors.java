/*
 * Shared color ints, each parsed from a hex string once when the class loads, so views reuse them
 * without parsing again. The fields are not final, so any code can reassign them.
 */
package com.garveno.hotel.common.config;

import android.graphics.Color;

public class ThemeColors {

    //全局col
    /** gray */
    public static int gray = Color.parseColor("#cccccc");
    /** brown */
    public static int brown = Color.parseColor("#704a06");
    public static int primaryYellow = Color.parseColor("#ffc800");
    public static int gold = Color.parseColor("#cca829");

    public static int lightGray = Color.parseColor("#f2f2f2");
    public static int white = Color.parseColor("#ffffff");
    public static int borderGray = Color.parseColor("#e6e6e6");

    public static int darkText = Color.parseColor("#333333");
    public static int errorRed = Color.parseColor("#ff4d58");
    public static int mediumGray = Color.parseColor("#a6a6a6");
    /**
     * Parsed from the same hex string as primaryYellow, so the two start equal but stay separate
     * fields.
     */
    public static int highlightYellow =Color.parseColor("#ffc800");
    public static int skyBlue = Color.parseColor("#a4d7eb");
}
