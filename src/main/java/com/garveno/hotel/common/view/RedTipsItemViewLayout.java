/*
 * Extends ItemViewLayout with a small tip view placed just right of the left view and hidden at
 * first. Each constructor calls the matching superclass constructor before initTipsView, so
 * getLeftView is available when the tip is positioned against it. setTipsBg swaps the tip's
 * background image.
 */
package com.garveno.hotel.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.DensityUtil;

public class RedTipsItemViewLayout extends ItemViewLayout {
    private static final int tipsColor = Color.parseColor("#CCFF0000");

    private TextView tipsView;

    public RedTipsItemViewLayout(Context context) {
        super(context);
        initTipsView();
    }

    public RedTipsItemViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTipsView();
    }

    public RedTipsItemViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTipsView();
    }

    private void initTipsView() {
        tipsView = new TextView(getContext());

        int tipsSize = DensityUtil.dp2px(getContext(), 8);
        // The tip is a fixed 8dp square, placed 6dp to the right of the left view and centered
        // vertically in the row.
        LayoutParams lp = new LayoutParams(tipsSize, tipsSize);
        lp.addRule(RelativeLayout.RIGHT_OF, getLeftView().getId());
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.leftMargin = DensityUtil.dp2px(getContext(), 6);
        addView(tipsView, lp);

        // It starts GONE, so it takes no space in the row until its visibility is changed.
        tipsView.setVisibility(View.GONE);
        setTipsBg(R.drawable.ic_common_red_tips);
    }

    /**
     * Builds an 8dp oval filled with tipsColor, the same size as the tip view.
     */
    private ShapeDrawable getCircleBackground() {
        int size = DensityUtil.dp2px(getContext(), 8);
        OvalShape ovalShape = new OvalShape();
        ovalShape.resize(size, size);
        ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
        shapeDrawable.getPaint().setColor(tipsColor);
        return shapeDrawable;
    }

    /**
     * resId is a drawable resource id that replaces the tip's current background.
     */
    public void setTipsBg(int resId) {
        tipsView.setBackgroundResource(resId);
    }
}
