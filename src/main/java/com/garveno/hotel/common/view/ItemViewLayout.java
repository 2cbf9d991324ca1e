/*
 * Builds a row that shows a text on each side, each with an optional icon: the left one is pinned
 * to the start edge and the right one to the end edge, and both are centred vertically. The
 * constructor reads the styled XML attributes into fields and falls back to dimension and colour
 * resources. It then inflates the inner layout and pushes the fields onto the two text views. Each
 * setter stores its value and reapplies every field through refreshViews, except setRightDrawable,
 * which writes only the right icon so that null can clear it.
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
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garveno.hotel.R;

/**
 * 左右都可以有图标及描述
 */
public class ItemViewLayout extends RelativeLayout {
    /** 左侧图标 */
    private Drawable            leftDrawable;
    /** 左侧图标与文字间距 */
    private float               leftDrawablePadding;
    /** 左侧文字 */
    private String              leftText;
    /** 左侧文字颜色 */
    private int                 leftTextColor;
    /** 左侧文字大小 */
    private float               leftTextSize;

    /** 右侧图标 */
    private Drawable            rightDrawable;
    /** 右侧图标与文字间距 */
    private float               rightDrawablePadding;
    /** 右侧文字 */
    private String              rightText;
    /** 右侧文字颜色 */
    private int                 rightTextColor;
    /** 右侧文字大小 */
    private float               rightTextSize;
    
    /**
     * Both come from the inflated item_view layout and stay null until initViews runs, so every
     * method that touches them relies on the constructor having finished.
     */
    private TextView leftView, rightView;

	public ItemViewLayout(Context context) {
		this(context, null);
	}

	public ItemViewLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Attributes missing from XML fall back to resources: black text on the left, grey10 on the
	 * right, and the default_text size on both sides.
	 */
	public ItemViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// 加载itemview样式
        TypedArray typedArray = context.obtainStyledAttributes(attrs, 
        		R.styleable.ItemViewLayout, defStyle, 0);
        
        // 左侧文字样式
		leftDrawable = typedArray.getDrawable(R.styleable.ItemViewLayout_leftDrawable);
		// The left icon gap defaults to small_space and the right one to large_space; getDimension
		// returns pixels already scaled for the screen density.
		leftDrawablePadding = typedArray.getDimension(R.styleable.ItemViewLayout_leftDrawablePadding,
				getResources().getDimension(R.dimen.small_space));
        leftText = typedArray.getString(R.styleable.ItemViewLayout_leftText);
        leftTextColor = typedArray.getColor(R.styleable.ItemViewLayout_leftTextColor,
        		getResources().getColor(R.color.black));
        leftTextSize = typedArray.getDimension(R.styleable.ItemViewLayout_leftTextSize,
        		getResources().getDimension(R.dimen.default_text));
        
        // 右侧文字样式
        rightDrawable = typedArray.getDrawable(R.styleable.ItemViewLayout_rightDrawable);
		rightDrawablePadding = typedArray.getDimension(R.styleable.ItemViewLayout_rightDrawablePadding,
				getResources().getDimension(R.dimen.large_space));
        rightText = typedArray.getString(R.styleable.ItemViewLayout_rightText);
        rightTextColor = typedArray.getColor(R.styleable.ItemViewLayout_rightTextColor,
        		getResources().getColor(R.color.grey10));
        rightTextSize = typedArray.getDimension(R.styleable.ItemViewLayout_rightTextSize,
        		getResources().getDimension(R.dimen.default_text));
        // Every value has been copied into a field by now, so the array can be recycled before the
        // views exist.
        typedArray.recycle();
        
        // This order is required, because refreshViews dereferences leftView and rightView, which
        // initViews looks up.
        initViews();
        refreshViews();
	}

    private void initViews() {
        // 加载布局
        LayoutInflater.from(getContext()).inflate(R.layout.item_view,this, true);
        
        // 初始化内部视图
        leftView = (TextView) findViewById(R.id.item_view_left);
        rightView = (TextView) findViewById(R.id.item_view_right);
        
        // LayoutParams here resolves to RelativeLayout.LayoutParams, so the alignment rules
        // replace whatever positioning the inflated XML gave the child.
        RelativeLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        		ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        leftView.setLayoutParams(lp);
        leftView.setGravity(Gravity.CENTER);
        
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        		ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        rightView.setLayoutParams(lp);
        rightView.setGravity(Gravity.CENTER);
    }

    /**
     * Only non-empty texts, positive sizes and non-null icons are pushed, so passing null or an
     * empty string to a setter leaves the previous text or icon on screen instead of clearing it.
     */
    private void refreshViews() {
    	// 左边文字、图片样式
    	if (!TextUtils.isEmpty(leftText)) {
    		leftView.setText(leftText);
    	}
    	leftView.setTextColor(leftTextColor);
    	if (leftTextSize > 0) {
    		// The size is already in pixels from getDimension, so COMPLEX_UNIT_PX keeps it from
    		// being scaled a second time.
    		leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
    	}
    	if (leftDrawable != null) {
    	    leftView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
    	    // The float gap is truncated, so 7.9 px becomes 7.
    	    leftView.setCompoundDrawablePadding((int) leftDrawablePadding);
    	}
    	
    	// 右边文字、图片样式
    	if (!TextUtils.isEmpty(rightText)) {
    		rightView.setText(rightText);
    	}
    	rightView.setTextColor(rightTextColor);
    	if (rightTextSize > 0) {
    		rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
    	}
    	if (rightDrawable != null) {
    		rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
    		rightView.setCompoundDrawablePadding((int) rightDrawablePadding);
    	}
    }

    /**
     * Callers use this to attach click listeners to the left text, as the photo dialog does for
     * its cancel row.
     */
    public TextView getLeftView() {
        return leftView;
    }

    public void setLeftDrawable(Drawable leftDrawable) {
        this.leftDrawable = leftDrawable;
        refreshViews();
    }
    
    public void setLeftDrawablePadding(float padding) {
    	this.leftDrawablePadding = padding;
    	refreshViews();
    }
    
    public void setLeftText(String text) {
        this.leftText = text;
        refreshViews();
    }

    public void setRightText(String text) {
        this.rightText = text;
        refreshViews();
    }

    public TextView getRightTextView() {
        return rightView;
    }

    public void setRightTextColor(int color) {
        this.rightTextColor = color;
        refreshViews();
    }

    /**
     * null removes the right drawable.
     */
    public void setRightDrawable(Drawable drawable) {
        // Writes the icon directly instead of going through refreshViews, which skips null icons;
        // a null drawable therefore removes the icon and zeroes the gap.
        this.rightDrawable = drawable;
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        rightView.setCompoundDrawablePadding(drawable == null ? 0 : (int) rightDrawablePadding);
    }
}
