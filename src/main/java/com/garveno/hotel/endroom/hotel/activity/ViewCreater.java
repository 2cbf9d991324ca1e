/*
 * Builds Android views in code. createInfoLayout makes a vertical list of label/value rows
 * separated by one-pixel dividers. createTagTable makes a bold section title followed by a
 * TableLayout grid of icon tags. Both static methods return null instead of a view when their
 * inputs are unusable, so callers must check the result before adding it. Spacing is derived from
 * a 4dp unit converted by DensityUtil.
 */
package com.garveno.hotel.endroom.hotel.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ListUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ViewCreater {


    /**信息列表LinearLayout构造方法
     * @param context 上下文
     * @param infoMap <info1,value1> <info2,value2> ...
     * @return LinearLayout，参数无效时为null
     */
    public static LinearLayout createInfoLayout(Context context, Map<String, String> infoMap){
        if(context == null || infoMap == null || infoMap.size() == 0){
            return null;
        }else{
            LinearLayout infoLayout = new LinearLayout(context);
            infoLayout.setOrientation(LinearLayout.VERTICAL);
            //分割线颜色
            int dividerColor = ContextCompat.getColor(context,R.color.wf_color5);
            // Rows follow the map's iteration order, so a LinkedHashMap keeps insertion order and
            // a HashMap does not.
            Iterator<Map.Entry<String, String>> iterator = infoMap.entrySet().iterator();
            // 4dp base unit; each row gets four times this (16dp) above and below.
            int padding = DensityUtil.dp2px(context,4);
            while (iterator.hasNext()){
                Map.Entry<String, String> infoEntry = iterator.next();
                String info = infoEntry.getKey();
                String value = infoEntry.getValue();

                RelativeLayout itemLayout = new RelativeLayout(context);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving rows full width and content
                // height.
                itemLayout.setLayoutParams(new ViewGroup.LayoutParams(-1,
                        -2));

                itemLayout.setPadding(0,padding*4,0,padding*4);

                TextView infoTextView = new TextView(context);
                infoTextView.setTextColor(ColorConstant.navyInk);
                infoTextView.setTextSize(14);
                infoTextView.setText(info);
                infoTextView.setIncludeFontPadding(false);
                RelativeLayout.LayoutParams infoTextViewLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                infoTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                infoTextViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                infoTextView.setLayoutParams(infoTextViewLayoutParams);

                TextView valueTextView = new TextView(context);
                valueTextView.setTextColor(ColorConstant.navyInk);
                valueTextView.setTextSize(14);

                valueTextView.setText(value);
                valueTextView.setIncludeFontPadding(false);
                RelativeLayout.LayoutParams valueTextViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                valueTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                valueTextViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                valueTextView.setLayoutParams(valueTextViewLayoutParams);


                itemLayout.addView(infoTextView);
                itemLayout.addView(valueTextView);
                infoLayout.addView(itemLayout);

                View divider = new View(context);
                // A full-width line one pixel tall is added after every row.
                divider.setLayoutParams(new ViewGroup.LayoutParams(-1,
                        1));
                divider.setBackgroundColor(dividerColor);
                infoLayout.addView(divider);
            }

            //去掉最后一个分割线
            if(infoLayout.getChildCount() > 1){
                // Each entry adds a row and a divider, so the last child is always a divider. For
                // example, 3 entries give 6 children, and removing index 5 leaves dividers only
                // between rows.
                infoLayout.removeViewAt(infoLayout.getChildCount()-1);
            }

            return infoLayout;
        }
    }


    /**标签列表的构造方法，使用了TableLayout，不足一行时用空标签补齐
     */
    public static TableLayout createTagTable(Context context, String sectionTitle, List<String> tagList, int tagPerRow){
        // A null context, an empty list or a non-positive tagPerRow yields null.
        if(ListUtil.isEmpty(tagList) || tagPerRow <= 0 || context == null){
            return null;
        }
        TableLayout tagTable = new TableLayout(context);
        tagTable.setOrientation(LinearLayout.VERTICAL);

        final int paddingMax = 4;

        // Pads the caller's own list in place with empty strings up to a multiple of tagPerRow, so
        // that list must be modifiable and is left changed. For example, 5 tags with 3 per row
        // gives mod 2 and adds one blank, making 6.
        int mod = tagList.size() % tagPerRow;
        if(mod != 0){
            for(int i=0;i<tagPerRow - mod;i++){
                tagList.add("");
            }
        }

        // One icon drawable is shared by every tag view.
        Drawable typeIcon = ContextCompat.getDrawable(context, R.drawable.wf_ic_hotel_type_introduce);
        int padding = DensityUtil.dp2px(context,paddingMax);//ic图片与右边的间隔
        for(int i=0;i<tagList.size();i++){

            TextView textView = new TextView(context);
            String featureName = tagList.get(i);

            textView.setText(featureName);
            textView.setCompoundDrawablesWithIntrinsicBounds(typeIcon, null, null, null);
            textView.setCompoundDrawablePadding(padding);
            textView.setTextColor(ColorConstant.graySteel);
            textView.setTextSize(13);
            textView.setIncludeFontPadding(false);
            textView.setGravity(Gravity.CENTER_VERTICAL);

            // Blank padding tags are INVISIBLE rather than GONE, so they still fill their weighted
            // cell and keep the columns aligned.
            if(TextUtils.isEmpty(featureName)){
                textView.setVisibility(View.INVISIBLE);
            }else{
                textView.setVisibility(View.VISIBLE);
            }

            // Width 0 with weight 1 splits each row equally among its tagPerRow cells, and each
            // cell gets a 16dp top margin.
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.topMargin = padding*4;
            textView.setLayoutParams(params);

            // A new row starts at each multiple of tagPerRow. Since the table holds only rows at
            // this point, child i / tagPerRow is the current row; with 3 per row, i = 4 lands in
            // row 1.
            if(i%tagPerRow == 0){
                TableRow tableRow = new TableRow(context);
                tableRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tagTable.addView(tableRow);
            }
            TableRow tableRow = (TableRow) tagTable.getChildAt(i / tagPerRow);
            tableRow.addView(textView);
        }

        TextView titleView = new TextView(context);
        titleView.setTextColor(ColorConstant.navyInk);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(14);
        titleView.setText(sectionTitle);
        // The title is inserted at index 0 only after the loop, because getChildAt(i / tagPerRow)
        // above relies on rows being the table's only children.
        tagTable.addView(titleView,0);

        return tagTable;
    }


}
