/*
 * Two-child container whose header (child 0) fills the layout while the content (child 1) is laid
 * out below it. ViewDragHelper, through ViewDragCallBack, takes touches and bottom-edge drags and
 * clamps the dragged view's top between -maxDragOffset and 0, and the content follows the header's
 * top via translationY. On release the view settles fully open or closed according to isOpen and
 * dragThreshold, with computeScroll driving the settle. onMeasure sets headerView, contentView and
 * maxDragOffset, so a measure pass must come before layout or dragging.
 */
package com.garveno.hotel.common.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garveno.hotel.common.util.LogUtil;

public class DragUpLayout extends ViewGroup {

    /**
     * This is the fraction of maxDragOffset a release must pass to change state: with a 1000 px
     * offset, 100 px opens it from closed, and when open the offset must fall below 900 px to
     * close it.
     */
    float dragThreshold = 0.1f;
    //高度偏移量
    int maxDragOffset;
    ViewDragHelper dragHelper;
    View headerView;
    View contentView;
    private int paddingHorizontal;
    boolean isOpen;

    public DragUpLayout(Context context) {
        this(context, null, 0);
    }

    public DragUpLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragUpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragCallBack(this));
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
    }


    @Override
    public void computeScroll() {
        // continueSettling advances the settle started in onViewReleased and returns true while it
        // is still running, so invalidating keeps redrawing and calling back here until it ends.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View header = headerView;
        View content = contentView;
        // headerView and contentView are assigned in onMeasure, so layout relies on a preceding
        // measure pass.
        MarginLayoutParams headerParams = (MarginLayoutParams) header.getLayoutParams();
        header.layout(
                headerParams.leftMargin, headerParams.topMargin,
                headerParams.leftMargin + header.getMeasuredWidth(), headerParams.topMargin+header.getMeasuredHeight()
        );
        // Content starts below the header's bottom margin; since the header fills the layout
        // height less its margins, the content sits below it until translationY moves it.
        int paddingTop = header.getBottom()+headerParams.bottomMargin;
        MarginLayoutParams contentParams = (MarginLayoutParams) content.getLayoutParams();
        content.layout(
                contentParams.leftMargin, paddingTop+contentParams.topMargin,
                contentParams.leftMargin + content.getMeasuredWidth(), paddingTop+contentParams.topMargin+ content.getMeasuredHeight()
        );

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int winWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int winHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(winWidthSize, winHeightSize);

        View child = getChildAt(1);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        child.measure(getChildMeasureSpec(widthMeasureSpec,paddingHorizontal+lp.leftMargin+lp.rightMargin,lp.width)
                ,getChildMeasureSpec(heightMeasureSpec,lp.topMargin+lp.bottomMargin,lp.height));
        child = getChildAt(0);
        lp = (MarginLayoutParams) child.getLayoutParams();
        // The header gets an exact size, the full layout size less its margins, and its own width
        // and height params are not used.
        final int headerWidthSpec = MeasureSpec.makeMeasureSpec(
                winWidthSize - lp.leftMargin - lp.rightMargin,
                MeasureSpec.EXACTLY);
        final int headerHeightSpec = MeasureSpec.makeMeasureSpec(
                winHeightSize - lp.topMargin - lp.bottomMargin,
                MeasureSpec.EXACTLY);
        child.measure(headerWidthSpec, headerHeightSpec);
        contentView = getChildAt(1);
        headerView = child;
        // The drag range equals the content's height, so the header can move up exactly as far as
        // the content is tall.
        maxDragOffset = contentView.getMeasuredHeight();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    public static class ViewDragCallBack extends ViewDragHelper.Callback {
        final DragUpLayout dragLayout;

        public ViewDragCallBack(DragUpLayout dragLayout) {
            this.dragLayout = dragLayout;
        }

        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the captured view's top between -maxDragOffset and 0: with 600 px content, a
            // top of -700 becomes -600 and 50 becomes 0. Horizontal position uses the Callback
            // default, which returns 0.
            return Math.max(-this.dragLayout.maxDragOffset, Math.min(top, 0));
        }

        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // A drag from the bottom edge captures the content view even if the touch did not
            // start on it.
            this.dragLayout.dragHelper.captureChildView(this.dragLayout.contentView, pointerId);
        }

        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
            LogUtil.logError("onViewCaptured", "activePointerId"+activePointerId);
        }

        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            LogUtil.logError("onViewDragStateChanged", "state"+state);
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            LogUtil.logError("onViewPositionChanged", "left"+left+"  top"+top+" dx"+dx+"  dy"+dy);
            this.dragLayout.invalidate();
            this.dragLayout.contentView.setTranslationY((float)this.dragLayout.headerView.getTop());
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            LogUtil.logError("onViewReleased","top"+releasedChild.getTop());
            int offset = -releasedChild.getTop();
            int targetTop;
            if(this.dragLayout.isOpen) {
                // While open, it stays open only when the offset is at least
                // maxDragOffset*(1-dragThreshold) and not exactly maxDragOffset; any other offset,
                // a full one included, closes it.
                if(!((float)offset < (float)this.dragLayout.maxDragOffset * (1.0F - this.dragLayout.dragThreshold))&&offset != this.dragLayout.maxDragOffset) {
                    targetTop = -this.dragLayout.maxDragOffset;
                    this.dragLayout.isOpen = true;
                } else {
                    this.dragLayout.isOpen = false;
                    targetTop = 0;
                }
            } else if((float)offset > (float)this.dragLayout.maxDragOffset * this.dragLayout.dragThreshold) {
                targetTop = -this.dragLayout.maxDragOffset;
                this.dragLayout.isOpen = true;
            } else {
                this.dragLayout.isOpen = false;
                targetTop = 0;
            }
            int scrollTop = targetTop;
            LogUtil.logError("onViewReleased","scrollTop"+scrollTop);
            // smoothSlideViewTo returns true while movement remains, and the posted animation
            // frame then reaches computeScroll, which keeps settling.
            if(this.dragLayout.dragHelper.smoothSlideViewTo(releasedChild, 0, scrollTop)) {
                ViewCompat.postInvalidateOnAnimation(this.dragLayout);
            }

            this.dragLayout.invalidate();
        }

        public boolean tryCaptureView(View child, int pointerId) {
            return child == this.dragLayout.contentView || child == this.dragLayout.headerView;
        }
    }
}
