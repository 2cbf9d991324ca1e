/*
 * Adapts a list of strings to single-line rows that end with an ellipsis, each row rendered
 * through HTML. When a highlight keyword is set and occurs in a row, its first occurrence is
 * wrapped in a black font tag.
 */
package com.garveno.hotel.hourroom.searcher;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.adapter.BaseListViewAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;

import java.util.List;

public class SearchAdapter extends BaseListViewAdapter<String> {
    /**
     * Null or empty means plain rows; the activity sets it before calling notifyDataSetChanged.
     */
    private String highlightKeyword;

    public SearchAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_search_list);
    }


    @Override
    public void bindView(ViewHolder holder, String item, int position) {
        if (!TextUtils.isEmpty(item)) {
            String html = TextUtils.htmlEncode(item);
            if (!TextUtils.isEmpty(highlightKeyword)) {
                // Only the first occurrence is marked. For example, item "ABCD" with keyword "BC"
                // gives index 1, pre "A" and end "D", producing A<font color='black' >BC</font>D.
                int index = item.indexOf(highlightKeyword);
                if (index > -1) {
                    String pre = item.substring(0, index);
                    String end = item.substring(pre.length() + highlightKeyword.length(), item.length());
                    final StringBuilder builder = new StringBuilder();
                    builder.append(TextUtils.htmlEncode(pre)).append("<font color='black' >").append(TextUtils.htmlEncode(highlightKeyword)).append("</font>").append(TextUtils.htmlEncode(end));
                    html = builder.toString();
                }
            }
            TextView textView = (TextView) holder.findView(R.id.tv_content);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Every row is escaped and then parsed as HTML, so only the added markup applies.
            textView.setText(Html.fromHtml(html));
        }
    }

    public void setHighlightKeyword(String keyword) {
        this.highlightKeyword = keyword;
    }
}
