/*
 * Static helpers that open screens by building an Intent with string-keyed extras and starting it
 * from the given context; the target activities read these same keys, so renaming a key here means
 * renaming it there too. Every web page goes through openWebPageActivity, and openWebPage and the
 * taxi route differ only in URL, title and the showLink flag. No new-task flag is set, so callers
 * pass an Activity context.
 */
package com.garveno.hotel.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.garveno.hotel.common.activity.WebViewActivity;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.main.activity.HotelDetailActivity;
import com.garveno.hotel.main.activity.HotelListActivity;
import com.garveno.hotel.main.activity.HotelLocationActivity;

/**
 * 页面导航类
 */
public class ActivityNavigator {

    public static void openHotelDetail(Context context, String code) {
        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra("INTENT_HOTEL_CODE", code);
        context.startActivity(intent);
    }

    public static void openHotelList(Context context, String actionCode, String titleCode) {
        Intent intent = new Intent(context, HotelListActivity.class);
        // INTENT_FROM is always 1 from this entry point, while the action and title codes pass
        // through unchanged.
        intent.putExtra("INTENT_FROM", 1);
        intent.putExtra("INTENT_ACTION_CODE", actionCode);
        intent.putExtra("INTENT_TITLE_CODE", titleCode);
        intent.setClass(context, HotelListActivity.class);
        context.startActivity(intent);
    }

    public static void openWebPage(Context context, String url, String title) {
        // Sends false under INTENT_WEBVIEW_CUSTOM_TITLE, unlike the taxi page, which sends true.
        openWebPageActivity(context, url, title, false);
    }

    public static void openHotelLocation(Context context, String title, String hotelName, String latlng) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_MAP_LATLNG", latlng);
        intent.putExtra("INTENT_MAP_ADDRESS", title);
        intent.putExtra("INTENT_MAP_HOTEL_NAME", hotelName);
        intent.setClass(context, HotelLocationActivity.class);
        context.startActivity(intent);
    }

    //打开打车页面
    public static void openTaxiToHotel(Context context, String hotelName, String yourLocation, String yourAddress, String hotelAddress, String hotelShop) {
        // yourLocation must be "lat,lng": a string with no comma leaves fromLatLng with one
        // element and fromLatLng[1] throws ArrayIndexOutOfBoundsException. The coordinates go into
        // the URL unescaped, while the three address values pass through queryValue.
        String[] fromLatLng = yourLocation.split(",");
        String url = "http://pay.xiaojukeji.com/api/v2/webapp" +
                "?maptype=wgs84" +
                "&fromlat=" + fromLatLng[0] + "&fromlng=" + fromLatLng[1] + "&fromaddr=" + queryValue(yourAddress) +
                "&toaddr=" + queryValue(hotelAddress) + "&toshop=" + queryValue(hotelShop) + "&channel=" + "YOUR_DIDI_CHANNEL_ID";
        openWebPageActivity(context, url, "打车去酒店", true);

    }

    /**
     * Escapes what ends or splits a query value (%, &, =, #, +, space); other characters stay as
     * they are.
     */
    private static String queryValue(String value) {
        // The % sign is replaced first so the % signs added by later replacements are not escaped
        // again: "50% a&b" becomes "50%25%20a%26b". Null stays null, which the URL concatenation
        // then writes as the text null.
        return value == null ? null : value.replace("%", "%25").replace("&", "%26").replace("=", "%3D")
                .replace("#", "%23").replace("+", "%2B").replace(" ", "%20");
    }

    public static void openWebPageActivity(Context context, String url, String title, boolean showLink) {
        Intent intent = new Intent();
        intent.putExtra("intent_webview_title", title);
        intent.putExtra("intent_webview_url", url);
        intent.putExtra("INTENT_WEBVIEW_CUSTOM_TITLE", showLink);
        intent.setClass(context, WebViewActivity.class);
        context.startActivity(intent);
    }

    public static void showContactDialog(final Context context, final String phone) {
        // A null or empty phone shows nothing at all.
        if (!TextUtils.isEmpty(phone)) {
            final CustomAlterDialog dialog = new CustomAlterDialog(context);

            dialog.setMessage("是否联系\n" + phone);
            dialog.show();
            /** 为确认按钮添加事件，拨打电话 */
            dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phone));
                    context.startActivity(intent);
                }
            });
        }
    }
}
