/*
 * Holds colors as packed ARGB ints, each parsed once by Color.parseColor when the class first
 * loads, so reading a field does no parsing. Every string uses the six-digit #RRGGBB form, which
 * yields full alpha. For example, "#cccccc" becomes 0xFFCCCCCC.
 */
package com.garveno.hotel.common.constant;

import android.graphics.Color;

public class ColorConstant {
	
	public static final int grayLight = Color.parseColor("#cccccc");
	public static final int brown = Color.parseColor("#704a06");
	/**
	 * yellow and yellowBright hold the same value, so editing one leaves the other unchanged.
	 */
	public static final int yellow = Color.parseColor("#ffc800");
	public static final int gold = Color.parseColor("#cca829");
	public static final int grayPale = Color.parseColor("#f2f2f2");
	/**
	 * white, whiteSoft, whitePure and whiteCream all parse to 0xFFFFFFFF as separate fields; a
	 * change to one does not reach the others.
	 */
	public static final int white = Color.parseColor("#ffffff");
	public static final int grayMist = Color.parseColor("#e6e6e6");
	/**
	 * grayDark and grayCharcoal share #333333.
	 */
	public static final int grayDark = Color.parseColor("#333333");
	public static final int red = Color.parseColor("#ff4d58");
	public static final int grayMid = Color.parseColor("#b3b3b3");
	public static final int yellowBright = Color.parseColor("#ffc800");
	public static final int blueLight = Color.parseColor("#a4d7eb");
	/**
	 * greenLeaf and greenMoss differ only in hex letter case, and parseColor reads
	 * case-insensitively, so both hold the same int.
	 */
	public static final int greenLeaf = Color.parseColor("#68B121");
	public static final int whiteSoft = Color.parseColor("#ffffff");
	public static final int grayCharcoal = Color.parseColor("#333333");
	public static final int graySlate = Color.parseColor("#92959a");
	public static final int whitePure = Color.parseColor("#ffffff");
	public static final int redCoral = Color.parseColor("#fc4f4f");
	public static final int orange = Color.parseColor("#ffae00");
	public static final int purple = Color.parseColor("#b165d4");
	public static final int greenMoss = Color.parseColor("#68b121");
	public static final int black = Color.parseColor("#000000");
	public static final int grayBright = Color.parseColor("#eeeeee");
	public static final int navyInk = Color.parseColor("#272636");
	public static final int yellowSun = Color.parseColor("#ffd202");
	public static final int orangeRed = Color.parseColor("#ff5027");
	public static final int graySteel = Color.parseColor("#747677");
	/**
	 * Same value as grayPale; kept as a separate field.
	 */
	public static final int grayPaleAlt = Color.parseColor("#f2f2f2");
	public static final int graySilver = Color.parseColor("#d3d3d3");
	public static final int whiteCream = Color.parseColor("#ffffff");
	public static final int violet = Color.parseColor("#4d2d81");
	public static final int greenFresh = Color.parseColor("#4ea513");
	public static final int grayBlue = Color.parseColor("#9C9BA1");
	
}
