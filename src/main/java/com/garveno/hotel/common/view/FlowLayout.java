/*
 * Places children left to right and wraps to a new row when the next one, counted with its
 * horizontal margins, would pass the width. onMeasure runs this wrapping against the width spec to
 * size the layout; onLayout repeats it against the actual width and stores the rows and row
 * heights in rows and rowHeights, rebuilt on each pass, before placing each child.
 */
package com.garveno.hotel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    private static final String TAG = FlowLayout.class.getSimpleName();
    private List<List<View>> rows = new ArrayList<List<View>>();
    private List<Integer> rowHeights = new ArrayList<Integer>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
        rows.clear();
        rowHeights.clear();
        // The row split repeats onMeasure's rule but compares against getWidth() rather than the
        // width spec.
        int maxWidth = getWidth();

        int rowWidth = 0;
        int rowHeight = 0;
        List<View> row = new ArrayList<View>();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 换行
            if (childWidth + lp.leftMargin + lp.rightMargin + rowWidth > maxWidth) {
                rowHeights.add(rowHeight);
                rows.add(row);

                row = new ArrayList<View>();
                rowWidth = 0;
                rowHeight = 0;
            }

            rowWidth += childWidth + lp.leftMargin + lp.rightMargin;
            rowHeight = Math.max(rowHeight, childHeight + lp.topMargin + lp.bottomMargin);
            row.add(child);
        }
        // The last row is never closed inside the loop, so it is added here; with no children this
        // adds one empty row.
        rowHeights.add(rowHeight);
        rows.add(row);

        int countHeight = 0;
        int cCount = rows.size();
        for (int i = 0; i < cCount; i++) {
            row = rows.get(i);
            rowHeight = rowHeights.get(i);

            int lc = row.size();

            // 依次放置第i行的子View
            int x = 0;
            for (int j = 0; j < lc; j++) {
                View cView = row.get(j);
                // GONE children were counted when splitting rows but are not placed, and x does
                // not advance for them.
                if (cView.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) cView.getLayoutParams();

                int cl = x + lp.leftMargin;
                int ct = countHeight + lp.topMargin;
                int cr = cl + cView.getMeasuredWidth();
                int cb = ct + cView.getMeasuredHeight();
                cView.layout(cl, ct, cr, cb);

                x += cView.getMeasuredWidth() + lp.rightMargin + lp.leftMargin ;
            }
            countHeight += rowHeight;
        }
    }
    // 计算所有ChildView的宽度和高度 然后根据ChildView的计算结果，设置自己的宽和高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int gWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int gHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int gWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int gHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        int lineWidth =  0;
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // measureChild subtracts only padding, not margins, from the parent spec, so the
            // margins are added afterwards.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth()+lp.leftMargin+lp.rightMargin;
            int childHeight = child.getMeasuredHeight()+lp.topMargin+lp.bottomMargin;
            // On a wrap the finished line's width is folded into width and a new line starts with
            // this child: with spec width 300 and children 120, 120, 120 the lines are 240 and
            // 120, giving width 240 and a height equal to the sum of both line heights.
            if(lineWidth+childWidth>gWidthSize){
                width = Math.max(width,Math.max(lineWidth,childWidth));
                lineWidth = childWidth;
                height+=lineHeight;
                lineHeight = childHeight;
            }else{
                lineWidth+=childWidth;
                lineHeight = Math.max(lineHeight,childHeight);
            }
            // The last child closes the open line; with no children both sizes stay 0.
            if(i==childCount-1)
            {
                width = Math.max(width,lineWidth);
                height+=lineHeight;
            }
        }
        // An EXACTLY spec replaces the content size, while AT_MOST and UNSPECIFIED take the size
        // measured from the rows.
        width = gWidthMode==MeasureSpec.EXACTLY?gWidthSize:width;
        height = gHeightMode==MeasureSpec.EXACTLY?gHeightSize:height;
        setMeasuredDimension(width, height);
    }
}
