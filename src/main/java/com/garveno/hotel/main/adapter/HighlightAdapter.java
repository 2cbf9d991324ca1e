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
     * Only the first match of the keyword is wrapped in black, then the text is parsed as HTML.
     * E.g. "Near Station A" with "Station" gives "Near <font color='black'>Station</font> A".
     */
    @Override
    public void convert(ViewHolder holder, String text, int position) {
        if (!TextUtils.isEmpty(text)) {
            if (!TextUtils.isEmpty(keyword)) {
                int index = text.indexOf(keyword);
                if (index > -1) {
                    String text1 = text.substring(0, index);
                    String text2 = keyword;
                    String text3 = text.substring(text1.length() + text2.length(), text.length());
                    text = text1 + "<font color='black'>" + text2 + "</font>" + text3;
                }
            }
            TextView distanceText = (TextView) holder.findView(R.id.distance_text);
            distanceText.setText(Html.fromHtml(text));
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
