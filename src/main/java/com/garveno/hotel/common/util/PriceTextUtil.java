/*
 * Formats prices with two decimals and renders price text in a TextView with the leading part
 * large and the tail smaller. setPriceText splits the text at its dot, or before a trailing 元 when
 * there is no dot, and applies two absolute-size spans measured in dp.
 */
package com.garveno.hotel.common.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * 价格显示处理类
 */
public class PriceTextUtil
{

    /**
     * 保留两位小数
     *
     * @param money
     */
    public static String formatMoney(double money)
    {
        // Uses the default locale's format, so grouping separators appear: 1234.5 gives "1,234.50"
        // in an English locale and 3 gives "3.00".
        NumberFormat nFormat = NumberFormat.getNumberInstance();
        nFormat.setMaximumFractionDigits(2);
        nFormat.setMinimumFractionDigits(2);
        return nFormat.format(money);
    }

    /**
     * 解析string值
     * @param price
     */
    public static String formatMoneyString(String price)
    {
        double money;
        try
        {
            // Text that is not a number, e.g. "abc", is returned unchanged; a null price is not
            // caught here and reaches the caller as NullPointerException.
            money = Double.parseDouble(price);
            price = formatMoney(money);
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        return price;
    }

    public static void setPriceText(TextView textView,String value)
    {
        // getTextSize is in pixels, so dividing by density gives dp to match the dp flag on the
        // spans; the small size is 3/5 of that, e.g. 20 dp gives 12 dp.
        float priceTextSize = textView.getTextSize() / textView.getResources().getDisplayMetrics().density;
        float tinyTextSize = priceTextSize*3/5;

        setPriceText(textView, value, priceTextSize, tinyTextSize);
    }

    public static void setPriceText(TextView textView,String value,float priceTextSize,float tinyTextSize)
    {
        // A null or empty value leaves the TextView's current text unchanged.
        if(!TextUtils.isEmpty(value))
        {
            if(value.contains("."))
            {
                // Exactly one dot is needed: "12.50" splits into two parts, while "1.2.3" or "12."
                // (split drops the trailing empty part) is shown as plain text.
                String[] arrVal = value.split("\\.");

                if(arrVal != null && arrVal.length == 2)
                {
                    Spannable spanText = new SpannableString(value);
                    int pointIn = value.indexOf(".");
                    if(pointIn != -1)
                    {
                        AbsoluteSizeSpan priceSpan = new AbsoluteSizeSpan((int)priceTextSize,true);
                        // The large span covers the part before the dot and the small one the dot
                        // and decimals, so "12.50" gets 0 to 2 large and 2 to 5 small.
                        spanText.setSpan(priceSpan, 0, pointIn, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        AbsoluteSizeSpan tinySpan = new AbsoluteSizeSpan((int)tinyTextSize,true);
                        spanText.setSpan(tinySpan, pointIn, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        textView.setText(spanText, TextView.BufferType.SPANNABLE);
                    }
                    else
                    {
                        textView.setText(value);
                    }
                }
                else
                {
                    textView.setText(value);
                }
            }
            else
            {
                // Without a dot, a trailing 元 gets the small size and everything before it the
                // large size, so "128元" is 0 to 3 large and 3 to 4 small.
                if(value.endsWith("元"))
                {
                    int yuanIn = value.lastIndexOf("元");
                    Spannable spanText = new SpannableString(value);

                    AbsoluteSizeSpan priceSpan = new AbsoluteSizeSpan((int)priceTextSize,true);
                    spanText.setSpan(priceSpan, 0, yuanIn, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    AbsoluteSizeSpan tinySpan = new AbsoluteSizeSpan((int)tinyTextSize,true);
                    spanText.setSpan(tinySpan, yuanIn, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    textView.setText(spanText, TextView.BufferType.SPANNABLE);
                }
                else
                {
                    textView.setText(value);
                }
            }
        }
    }


}
