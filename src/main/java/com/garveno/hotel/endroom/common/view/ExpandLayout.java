/*
 * Shows a header row above a detail text that the header expands and collapses. Appearance comes
 * from the ItemViewLayout styleable. initLayout adds both children and calls toggle once, so the
 * starting state is the opposite of the attribute: the default false starts collapsed, and true
 * starts expanded. Each toggle flips the detail's visibility and swaps the header's right icon.
 * When a ScrollView has been supplied, expanding also scrolls it so the detail comes into view.
 */
package com.garveno.hotel.endroom.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.view.ItemViewLayout;

public class ExpandLayout extends LinearLayout {

    private ItemViewLayout itemLayout;
    private Drawable leftDrawable;   //left icon
    private String leftText;         //left text
    private boolean collapsed;
    private Drawable rightDrawable;
    /**
     * Holds a resource id, not a color value: it is passed to setBackgroundResource, so
     * setDetailBackground also expects a resource id.
     */
    private int detailBackgroundColor = R.color.wf_color7;
    private String detailContent;
    private TextView detailText;
    private ScrollView scrollView;
    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Indexes 0, 2, 5 and 8 of the ItemViewLayout styleable supply the left icon, the left
        // text, the initial flag and the right icon. The array is recycled once they are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemViewLayout, defStyle, 0);
        leftDrawable = a.getDrawable(0);
        leftText = a.getString(2);
        collapsed = a.getBoolean(5,false);
        rightDrawable = a.getDrawable(8);
        a.recycle();
        initLayout();
    }

    private void initLayout(){
        setOrientation(VERTICAL);
        int padding = DensityUtil.dp2px(getContext(),16);
        itemLayout = new ItemViewLayout(getContext());
        itemLayout.setRightDrawable(rightDrawable);
        itemLayout.setLeftDrawable(leftDrawable);
        itemLayout.setLeftText(leftText);
        itemLayout.setPadding(padding,0,padding,0);
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(getContext(),60)
        );
        itemLayout.setLayoutParams(itemLayoutParams);
        addView(itemLayout);
        detailText = new TextView(getContext());
        LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        // detailContent is still null while the constructor runs, so the text is empty until
        // setDetailContent is called.
        detailText.setText(detailContent);
        detailText.setPadding(padding,0,padding,padding);
        // Adds 3 px between lines on top of a 1.3 line-height multiplier.
        detailText.setLineSpacing(3.0f,1.3f);
        detailText.setBackgroundResource(detailBackgroundColor);
        detailText.setTextColor(ContextCompat.getColor(getContext(), R.color.wf_color4));
        detailText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_30));
        detailText.setLayoutParams(detailParams);
        addView(detailText);
        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });

        // Runs toggle once so the initial flag is applied; see the inversion described above.
        toggle();
    }
    public void toggle(){
        if(collapsed){
            detailText.setVisibility(VISIBLE);
            collapsed = false;
            // While expanded the header shows a down arrow; collapsing restores the right icon
            // read from the attributes.
            itemLayout.setRightDrawable(ContextCompat.getDrawable(getContext(),R.drawable.wf_ic_black_arrow_down));
            if(scrollView != null){
                // Posting defers the scroll until after layout, so the detail's measured height
                // reflects its now-visible content.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollBy(0,detailText.getMeasuredHeight());
                    }
                });
            }
        }else{
            detailText.setVisibility(GONE);
            collapsed = true;
            itemLayout.setRightDrawable(rightDrawable);
        }
    }

    public ItemViewLayout getItemLayout() {
        return itemLayout;
    }

    /**
     * The single-argument setTextSize takes scaled-pixel units, unlike the pixel size set in
     * initLayout.
     */
    public void setDeatilTextSize(int textSize){
        if(detailText != null){
            detailText.setTextSize(textSize);
        }
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
        detailText.setText(detailContent);
    }

    public void setDetailBackground(int detailBackground) {
        detailBackgroundColor = detailBackground;
        detailText.setBackgroundResource(detailBackground);
    }

    public void setScrollView(ScrollView scrollView){
        this.scrollView = scrollView;
    }
}
