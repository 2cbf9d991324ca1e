package com.garveno.hotel.main.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.adapter.CommonAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;

import java.util.List;

public class HighlightAdapter extends CommonAdapter<String> {

    public HighlightAdapter(Context context, List<String> strings) {
        super(context, strings, R.layout.item_hotel_near);
    }

    /**
     * The text is HTML-escaped, only the first match of the keyword is wrapped in black, then it is parsed as HTML.
     * E.g. "Near Station A" with "Station" gives "Near <font color='black'>Station</font> A".
     */
    @Override
    public void convert(ViewHolder holder, String text, int position) {
        if (!TextUtils.isEmpty(text)) {
            String html = TextUtils.htmlEncode(text);
            if (!TextUtils.isEmpty(keyword)) {
                int index = text.indexOf(keyword);
                if (index > -1) {
                    String before = text.substring(0, index);
                    String match = keyword;
                    String after = text.substring(before.length() + match.length(), text.length());
                    html = TextUtils.htmlEncode(before) + "<font color='black'>" + TextUtils.htmlEncode(match)
                            + "</font>" + TextUtils.htmlEncode(after);
                }
            }
            TextView distanceText = (TextView) holder.findView(R.id.distance_text);
            distanceText.setText(Html.fromHtml(html));
        }
    }

    /**
     * Null or empty turns highlighting off. It takes effect on the next bind.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
