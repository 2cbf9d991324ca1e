/*
 * Starts the app's screens through explicit intents: hotel detail, hotel list, hotel location map,
 * phone call and an in-app web view. Every web view entry point ends in openWebView, which
 * URL-decodes the address once before passing it on. For that reason openTaxiRoute encodes its
 * query values twice, while openUrlWithParams appends its parameters unencoded.
 * openHotelDetailByType chooses between two hotel detail screens whose extras use different key
 * names.
 */
package com.garveno.hotel.common.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garveno.hotel.common.activity.CallPhoneActivity;
import com.garveno.hotel.common.activity.WebViewActivity;
import com.garveno.hotel.endroom.hotel.activity.WFHotelDetailActivity;
import com.garveno.hotel.main.activity.HotelDetailActivity;
import com.garveno.hotel.main.activity.HotelListActivity;
import com.garveno.hotel.main.activity.HotelLocationActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Miscellaneous UI helper functions.
 */
public class UIHelper {

    /**
     * Uses the same extra key as the "H" branch of openHotelDetailByType.
     */
    public static void startHotelDetail(Context context, String hotelCode) {
        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra("INTENT_HOTEL_CODE", hotelCode);
        context.startActivity(intent);
    }

    public static void openWebView(Context context, String h5url, String title) {
        openWebView(context, h5url, title, false);
    }

    public static void openLocationMap(Context ctx, String address, String hotelName, String latlng) {
        Intent intent = new Intent();
        // latlng is passed on as given, without being parsed.
        intent.putExtra("INTENT_MAP_LATLNG", latlng);// 传递经纬度
        intent.putExtra("INTENT_MAP_ADDRESS", address);// 传递地址
        intent.putExtra("INTENT_MAP_HOTEL_NAME", hotelName);
        intent.setClass(ctx, HotelLocationActivity.class);
        ctx.startActivity(intent);
    }

    public static void openTaxiRoute(Context ctx, String unused, String latlng, String address,
                                     String endAddress, String hotelName) {
        // latlng must contain a comma, or latLngArray[1] throws. Query values are encoded twice
        // and then URL-decoded once in openWebView.
        String[] latLngArray = latlng.split(",");
        // The first part of latlng is sent as latitude and the second as longitude; the unused
        // parameter is ignored, and curLang is sent as the channel value.
        String curLang = "1250";
        String url = "http://pay.xiaojukeji.com/api/v2/webapp?maptype=wgs84&fromlat="+latLngArray[0]+"&fromlng="+latLngArray[1]+"&fromaddr="
                + encodeParam(address) + "&toaddr=" + encodeParam(endAddress) + "&toshop=" + encodeParam(hotelName) + "&channel=" +curLang;
        openWebView(ctx, url, "打车去酒店", true);
    }

    private static String encodeParam(String value) {
        // String.valueOf turns a null value into the text "null" before encoding. For "a b", the
        // first pass gives "a+b" and the second "a%2Bb", which openWebView turns back into "a+b".
        String text = String.valueOf(value);
        try {
            // Encoded twice, since openWebView decodes the whole URL once.
            return URLEncoder.encode(URLEncoder.encode(text, "UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static void openWebView(Context ctx, String h5url, String title, boolean needCustom) {
        try {
            // The whole URL is decoded once, so "+" becomes a space and encoded values are
            // unescaped. A malformed "%" escape leaves the URL as given.
            h5url = URLDecoder.decode(h5url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("intent_webview_title", title);// 传递标题
        intent.putExtra("intent_webview_url", h5url);// 传递h5的路径
        // Within this class, only openTaxiRoute passes true for the custom-title flag.
        intent.putExtra("INTENT_WEBVIEW_CUSTOM_TITLE", needCustom);// 是否要自定义标题
        intent.setClass(ctx, WebViewActivity.class);
        ctx.startActivity(intent);
    }

    public static void openUrlWithParams(Context ctx, String url,
                                         Map<String, String> params, String title) {
        if (params != null) {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            StringBuilder sb = new StringBuilder(url);
            // A "?" starts the query when the URL has none; otherwise "&" continues it.
            if (!url.contains("?")) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            while (iterator.hasNext()) {
                Map.Entry<String, String> element = iterator.next();
                String key = element.getKey();
                String value = element.getValue();
                sb.append(key);
                sb.append("=");
                sb.append(value);
                sb.append("&");
            }
            // This cuts off the trailing "&". With {"id":"7"}, "page" becomes "page?id=7", and
            // with an empty map, "a?x=1" stays "a?x=1". Values are not encoded, so a "+" in one
            // arrives as a space after openWebView decodes the URL.
            String result = sb.substring(0, sb.length() - 1);
            url = result;
        }
        openWebView(ctx, url, title, false);
    }

    /**
     * Dial a number.
     */
    public static void callPhone(Context context, String phoneNumber) {
        // A null or empty number starts nothing.
        if (!TextUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent(context, CallPhoneActivity.class);
            intent.putExtra("phone", phoneNumber);
            context.startActivity(intent);
        }
    }

    public static void openHotelDetailByType(Context context, String hotelCode, String orderType) {
        Intent intent = new Intent();
        // Order type "L" opens WFHotelDetailActivity under INTENT_HOTEL_DETAIL_HOTEL_CODE_STR, and
        // "H" opens HotelDetailActivity under INTENT_HOTEL_CODE. Any other value, null included,
        // starts nothing.
        if ("L".equals(orderType)) {
            intent.setClass(context, WFHotelDetailActivity.class);
            intent.putExtra("INTENT_HOTEL_DETAIL_HOTEL_CODE_STR", hotelCode);
            context.startActivity(intent);
        } else if ("H".equals(orderType)) {
            intent.setClass(context, HotelDetailActivity.class);
            intent.putExtra("INTENT_HOTEL_CODE", hotelCode);
            context.startActivity(intent);
        }
    }

    /**
     * 以 INTENT_FROM = 1 跳转酒店列表页
     */
    public static void openHotelList(Context context, String actionCode, String titleCode) {
        Intent intent = new Intent(context, HotelListActivity.class);
        intent.putExtra("INTENT_FROM", 1);
        intent.putExtra("INTENT_ACTION_CODE", actionCode);
        intent.putExtra("INTENT_TITLE_CODE", titleCode);
        intent.setClass(context, HotelListActivity.class);
        context.startActivity(intent);
    }
}
