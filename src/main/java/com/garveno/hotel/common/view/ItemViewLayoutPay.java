/*
 * Builds a row with a text on the left, a text on the right and a payment image, all inflated from
 * one shared layout. The constructor reads attributes once into fields. initViews inflates the
 * layout and fixes each child's position, and updateViews copies every field onto the child views.
 * Each public setter changes one field and then reruns updateViews, so the fields hold the state
 * and the views are refreshed from all of them on every change.
 */
package com.garveno.hotel.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.DensityUtil;

/**
 * 通用条目View
 */
public class ItemViewLayoutPay extends RelativeLayout {

    /**
     * 左边icon
     */
    private Drawable leftDrawable;
    /**
     * 左边icon右边间距
     */
    private float leftDrawablePadding;
    /**
     * 左边文本
     */
    private String leftText;
    /**
     * 左边文本颜色
     */
    private int leftTextColor;
    /**
     * 左边文本字体大小
     */
    private float leftTextSize;


    /**
     * 支付图片
     */
    private Drawable payIcon;

    /**
     * 右边icon
     */
    private Drawable rightDrawable;
    /**
     * 右边icon左边间距
     */
    private float rightDrawablePadding;
    /**
     * 右边文本
     */
    private String rightText;
    /**
     * 右边文本颜色
     */
    private int rightTextColor;
    /**
     * 右边文本字体大小
     */
    private float rightTextSize;

    /**
     * 左边文本控件
     */
    private TextView leftTextView;
    /**
     * 右边文本控件
     */
    private TextView rightTextView;
    /**
     * 支付图标控件
     */
    private ImageView payImageView;

    public ItemViewLayoutPay(Context context) {
        this(context, null);
    }

    public ItemViewLayoutPay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewLayoutPay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Values are fetched by numeric index into the ItemViewLayout styleable, so each index
        // here must match that styleable's declared attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemViewLayout, defStyle, 0);

        payIcon = typedArray.getDrawable(6);

        leftDrawable = typedArray.getDrawable(0);
        // Dimensions and colors fall back to app resources when unset; drawables and strings stay
        // null instead.
        leftDrawablePadding = typedArray.getDimension(1, getResources().getDimension(R.dimen.common_item_left_drawable_padding));
        leftText = typedArray.getString(2);
        leftTextColor = typedArray.getColor(3, getResources().getColor(R.color.color8));
        leftTextSize = typedArray.getDimension(4, getResources().getDimension(R.dimen.font_30));

        rightDrawable = typedArray.getDrawable(8);
        rightDrawablePadding = typedArray.getDimension(7, getResources().getDimension(R.dimen.common_item_right_drawable_padding));
        rightText = typedArray.getString(9);
        rightTextColor = typedArray.getColor(10, getResources().getColor(R.color.color1));
        rightTextSize = typedArray.getDimension(11, getResources().getDimension(R.dimen.font_30));
        typedArray.recycle();

        // Order matters: updateViews writes to the TextViews and ImageView that initViews looks
        // up.
        initViews();
        updateViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true puts the layout's children directly into this
        // RelativeLayout, so the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_common_item, this, true);
        leftTextView = (TextView) findViewById(R.id.tv_left);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        payImageView = (ImageView) findViewById(R.id.pay_imageView);

        // Params set in code replace those from the inflated XML: the left text is pinned to the
        // parent's left edge, centered vertically, limited to 20 ems and ended with an ellipsis
        // when longer.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.addRule(CENTER_VERTICAL);
        leftTextView.setLayoutParams(layoutParams);
        leftTextView.setGravity(Gravity.CENTER);
        leftTextView.setMaxEms(20);
        leftTextView.setPadding(0, 0, 0, 0);
        leftTextView.setEllipsize(TextUtils.TruncateAt.END);

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(CENTER_VERTICAL);
        rightTextView.setLayoutParams(layoutParams);
        rightTextView.setGravity(Gravity.CENTER);
        // The right text allows only 12 ems before it is truncated with an ellipsis.
        rightTextView.setMaxEms(12);
        rightTextView.setPadding(0, 0, 0, 0);
        rightTextView.setEllipsize(TextUtils.TruncateAt.END);

        // The pay image aligns to the same right edge as the right text; its 20dp right padding
        // shifts the drawn image inward from that edge.
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        payImageView.setPadding(0, 0, DensityUtil.dp2px(getContext(),20), 0);
        payImageView.setLayoutParams(layoutParams);
    }

    private void updateViews() {
        // A null or empty text leaves whatever the view already shows, so passing an empty string
        // to setLeftText does not clear it.
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView.setText(leftText);
        }
        leftTextView.setTextColor(leftTextColor);
        // Size is applied in raw pixels because getDimension already converted it; a size of 0 or
        // less keeps the view's current size.
        if (leftTextSize > 0) {
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }
        // Drawable and padding are set together, and both are reset when there is no drawable, so
        // an earlier icon and its gap disappear.
        if (leftDrawable != null) {
            leftTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            leftTextView.setCompoundDrawablePadding((int) leftDrawablePadding);
        } else {
            leftTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            leftTextView.setCompoundDrawablePadding(0);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
        }
        rightTextView.setTextColor(rightTextColor);
        if (rightTextSize > 0) {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
        if (rightDrawable != null) {
            // The right icon is drawn at the end side of the right text.
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            rightTextView.setCompoundDrawablePadding((int) rightDrawablePadding);
        } else {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            rightTextView.setCompoundDrawablePadding(0);
        }

        // A null pay icon keeps the image already shown; this method never clears it.
        if(payIcon != null){
            payImageView.setImageDrawable(payIcon);
        }
    }

    /**
     * 获取左边视图
     *
     * @return
     */
    public TextView getLeftView() {
        // Returns the live child, so direct changes to its text, color, size or drawables are
        // overwritten by the next setter call that reruns updateViews.
        return leftTextView;
    }

    public ImageView getPayImageView(){
        return payImageView;
    }

    /**
     * 获取右边视图
     *
     * @return
     */
    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * Each setter stores its value and then reapplies all fields at once through updateViews.
     */
    public void setLeftDrawable(Drawable leftDrawable) {
        this.leftDrawable = leftDrawable;
        updateViews();
    }

    /**
     * Padding is in pixels and only takes effect while a left drawable is set.
     */
    public void setLeftDrawablePadding(float leftDrawablePadding) {
        this.leftDrawablePadding = leftDrawablePadding;
        updateViews();
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        updateViews();
    }


    /**
     * 设置支付提示图片
     * @param payIcon
     */
    public void setPayIcon(Drawable payIcon){
        this.payIcon = payIcon;
        updateViews();
    }

    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
        updateViews();
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        updateViews();
    }

    public void setRightTextColor(int color)
    {
        // The value is a color int passed to setTextColor, not a resource id.
        this.rightTextColor = color;
        updateViews();
    }

}
