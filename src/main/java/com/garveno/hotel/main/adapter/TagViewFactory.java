/*
 * Builds tag labels: getInstance returns one shared factory, and createTag makes a white-text
 * TextView on the rect_tag_white shape recolored to the given color.
 */
package com.garveno.hotel.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.DensityUtil;

/**
 * 生成标签视图的工厂类
 */

public class TagViewFactory {

    TagViewFactory() {}
    public static TagViewFactory getInstance() {
        return TagViewFactoryHolder.instance;
    }

    public View createTag(Context context, String text, int tagColor) {
        int iconSize = DensityUtil.dp2px(context, 18);
        int iconMargin = DensityUtil.dp2px(context, 6);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        // The 6dp spacing is split evenly, 3dp on each side, leaving 6dp between neighboring tags.
        iconParams.leftMargin = iconMargin / 2;
        iconParams.rightMargin = iconMargin / 2;
        TextView tagText = new TextView(context);

        tagText.setTextColor(Color.WHITE);
        tagText.setTextSize(12);
        // Integer math: at 2x density the 6dp margin is 12px, and 12 / 6 * 2 gives 4px of bottom
        // padding.
        tagText.setPadding(0, 0, 0, iconMargin / 6 * 2);
        tagText.setGravity(Gravity.CENTER);
        //标签背景为预定形状
        tagText.setBackgroundResource(R.drawable.rect_tag_white);
        // mutate gives this view its own drawable state, so setColor does not recolor other views
        // that use the same resource.
        GradientDrawable drawable = (GradientDrawable) tagText.getBackground().mutate();
        //更改标签背景颜色
        drawable.setColor(tagColor);
        tagText.setLayoutParams(iconParams);
        tagText.setText(text);
        return tagText;
    }
}
