/*
 * Formats money amounts as strings and shows them in a TextView with the part after the integer in
 * a smaller font. The numeric methods share one NumberFormat setup with two fixed decimals and no
 * grouping, and formatMoneyTrimmed removes a zero fraction through trimTrailingZeros. The view
 * methods lay AbsoluteSizeSpans over the text. setMoneyText works in dp, while insertSpannedText
 * and prependText work in pixels taken from the view.
 */
package com.garveno.hotel.common.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * 格式化钱使用的工具类
 */
public class MoneyFormatUtil {

    /**
     * 格式化钱保留两位小数
     */
    public static String formatMoney(double money) {
        // 获取格式化对象
        NumberFormat nf = NumberFormat.getNumberInstance();
        // 设置数字位数的精确度
        nf.setGroupingUsed(false);// 设置是否使用分组
        nf.setMaximumFractionDigits(2);// 设置最大小数位
        // With both minimum and maximum set to 2, 1234.5 becomes "1234.50" and 3 becomes "3.00";
        // the decimal separator follows the default locale.
        nf.setMinimumFractionDigits(2);
        return nf.format(money);
    }

    /**
     * 格式化钱保留两位小数，去掉尾部的.00或.0
     */
    public static String formatMoney(String money) {
        // Empty or null input yields "", and text that is not a number comes back unchanged. A
        // number is reformatted, so "12.00" becomes "12" while "12.50" stays "12.50".
        if (TextUtils.isEmpty(money)) {
            money = "";
        } else {
            double moneyD = 0;
            try {
                moneyD = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return money;
            }
            money = formatMoneyTrimmed(moneyD);
        }
        return money;
    }

    /**
     * 设置小数点后面的价格为小号字体
     */
    public static void setMoneyText(final TextView textView, final String originalText) {
        // The view's size is in pixels but the spans use the dip flag, so it is converted to dp
        // first; the small part is three fifths of that, so 20dp gives 12dp.
        float textSize = DensityUtil.pxToDp(textView.getContext(), textView.getTextSize());
        setMoneyText(textView, originalText, textSize, textSize * 3 / 5f);
    }

    /**
     * 设置小数点后面的价格为小号字体
     */
    public static void setMoneyText(final TextView textView, final String originalText,
                                    float bigTextSize, float smallTextSize) {
        if (!TextUtils.isEmpty(originalText)) {
            // Without a dot, only a trailing "元" gets the small size, so "128元" shows "128" large
            // and "元" small; any other text is set plainly.
            if (!originalText.contains(".")) {
                //有可能是整数
                if (originalText.endsWith("元")) {
                    int targetIndex = originalText.lastIndexOf("元");
                    Spannable sb = new SpannableString(originalText);
                    sb.setSpan(new AbsoluteSizeSpan((int) bigTextSize, true), 0, targetIndex,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    sb.setSpan(new AbsoluteSizeSpan((int) smallTextSize, true), targetIndex,
                            originalText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(sb, TextView.BufferType.SPANNABLE);
                } else {
                    textView.setText(originalText);
                }
            } else {
                // Splitting on a literal dot must give exactly two parts. "12.5" shows "12" large
                // and ".5" small, while "12." or "1.2.3" is set without spans.
                String[] splits = originalText.split("\\.");
                if (splits == null || splits.length != 2) {
                    textView.setText(originalText);
                } else {
                    Spannable sb = new SpannableString(originalText);
                    int index = originalText.indexOf(".");
                    if (index == -1) {
                        textView.setText(originalText);
                    } else {
                        sb.setSpan(new AbsoluteSizeSpan((int) bigTextSize, true), 0, index,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new AbsoluteSizeSpan((int) smallTextSize, true), index,
                                originalText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(sb, TextView.BufferType.SPANNABLE);
                    }
                }
            }
        }
    }

    /**
     * 在已有的文本里插入文字
     *
     * @param targetView 目标view
     * @param text       需要插入的文字
     * @param index      在哪个索引插入文字
     */
    public static void insertSpannedText(TextView targetView, String text, int index) {
        if (targetView == null || TextUtils.isEmpty(text)) {
            return;
        }
        String originText = targetView.getText().toString();
        // The index must lie between 0 and the current length. An empty view or a larger index
        // returns with no change, and a negative index makes substring throw.
        if (TextUtils.isEmpty(originText) || index > originText.length()) {
            return;
        }
        String newText = originText.substring(0, index) + text
                + originText.substring(index, originText.length());
        float textSize = targetView.getTextSize();
        int textLength = text.length();
        SpannableString spannableStr = new SpannableString(newText);
        spannableStr.setSpan(new AbsoluteSizeSpan((int) (textSize)), 0, index,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The inserted text is drawn at 60 percent of the view's pixel size, rounded to nearest,
        // so 36px gives 22px; the text around it keeps the full size.
        spannableStr.setSpan(
                new AbsoluteSizeSpan((int) (textSize * 0.6 + 0.5)), index, index + textLength,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new AbsoluteSizeSpan((int) (textSize)), index + textLength,
                newText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        targetView.setText(spannableStr, TextView.BufferType.SPANNABLE);
    }

    /**
     * 格式化钱保留两位小数，去掉尾部的.00或.0
     */
    public static String formatMoneyTrimmed(double money) {
        // 获取格式化对象
        NumberFormat nf = NumberFormat.getNumberInstance();
        // 设置数字位数的精确度
        nf.setGroupingUsed(false);// 设置是否使用分组
        nf.setMaximumFractionDigits(2);// 设置最大小数位
        nf.setMinimumFractionDigits(2);
        String moneyStr = nf.format(money);
        return trimTrailingZeros(moneyStr);
    }

    /**
     * 去掉首尾空白以及尾部的.00或.0
     */
    public static String trimTrailingZeros(String numberStr) {
        // Null and empty input come back as they are. Otherwise surrounding whitespace is trimmed
        // and only an all-zero fraction is cut, so "8.0" and "8.00" give "8" but "8.50" is kept.
        String result = numberStr;
        if (numberStr != null && !"".equals(numberStr)) {
            numberStr = numberStr.trim();
            result = numberStr;
            if (numberStr.endsWith(".00") || numberStr.endsWith(".0")) {
                int lastIndexSpot = numberStr.lastIndexOf(".");
                if (lastIndexSpot > -1) {
                    result = numberStr.substring(0, lastIndexSpot);
                }
            }
        }
        return result;
    }

    /**
     * 在textView的前边插入文字
     *
     * @param textView  textview
     * @param textToAdd 要插入的文本
     */
    public static void prependText(TextView textView, String textToAdd) {
        // With index 0, the leading full-size span is empty and the whole original text keeps the
        // full size after the inserted prefix.
        insertSpannedText(textView, textToAdd, 0);
    }
}
