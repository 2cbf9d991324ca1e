/*
 * Extends a swipe-menu list with a load-more footer that calls a listener when the user scrolls to
 * the last position. The constructor inflates the footer into a FrameLayout wrapper and installs a
 * scroll listener. The first setAdapter call adds any custom footer, then that wrapper, and then
 * calls disableLoadMore, so loading stays off until enableLoadMore is called. Each scroll callback
 * goes through handleScroll, which counts consecutive callbacks at the last position.
 * shouldLoadMore passes only on the first of them, and getMore then sets loading and starts a
 * frame animation. The owner must call stopLoading when the page arrives, because loading blocks
 * every further request until then.
 */
package com.garveno.hotel.common.view.listview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenuListView;

public class SwipeLoadMoreListView extends SwipeMenuListView {
    private boolean enableLoadMore = true;
    /**
     * Number of consecutive handleScroll calls that found the last adapter position visible; reset
     * to 0 as soon as it is not, so shouldLoadMore can pass only while this is exactly 1.
     */
    private int scrollBottomCount = 0;
    /**
     * Switched by enableLoadMore and disableLoadMore, which also swap the footer icon and text;
     * the separate enableLoadMore flag is only checked last in shouldLoadMore, and a load needs
     * both to be true.
     */
    private boolean loadMoreAvailable = true;
    private boolean footerAdded;
    /**
     * True from getMore until stopLoading (or disableLoadMore); while it is set shouldLoadMore
     * returns false, so repeated scrolling cannot fire overlapping requests.
     */
    private boolean loading=false;
    /**
     * Added to the list only if set before the first setAdapter call.
     */
    private View customFooter;
    private OnLoadMoreListener loadMoreListener;
    private LayoutInflater inflater;
    private View footerView;
    /**
     * The wrapper that is actually added as a list footer; footerView lives inside it.
     */
    private ViewGroup footerContainer;
    private ImageView loadMoreIcon;
    TextView footerText;
    /**
     * Animates an int index across the frame drawables shown in loadMoreIcon; it repeats forever
     * until it is cancelled.
     */
    private ValueAnimator loadingAnimator;
    /**
     * Kept in a field so onAttachedToWindow can register it again after onDetachedFromWindow has
     * removed all listeners.
     */
    private ValueAnimator.AnimatorUpdateListener loadingUpdateListener;
    public SwipeLoadMoreListView(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter(context, attrs);
        initAnimation();
    }

    /**
     * 初始化加载更多的视图
     */
    private void initFooter(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        // Inflated with this list as the parent only to get layout params, not attached; it
        // reaches the list through footerContainer in setAdapter.
        footerView = inflater.inflate(R.layout.footer_loadmore_listview, SwipeLoadMoreListView.this, false);
        footerContainer = new FrameLayout(getContext());
        footerContainer.addView(footerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        footerText = (TextView) footerView.findViewById(R.id.tv_footer_text);
        loadMoreIcon = (ImageView) footerView.findViewById(R.id.iv_load_more);

        // This listener is what feeds every scroll callback into handleScroll, and with it the
        // load-more detection.
        setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                handleScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                handleScrollStateChanged(view, scrollState);
            }
        });
        // Setting a listener marks the container clickable; the handler itself does nothing.
        footerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Draws a grey bar 24dp wide and 1dp tall, used on both sides of the footer text.
        Shape shape = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setColor(Color.parseColor("#c2c2c2"));
                canvas.drawRect(new Rect(0, 0, DensityUtil.dp2px(getContext(), 24.0F), DensityUtil.dp2px(getContext(), 1.0F)), paint);
            }
        };
        Drawable drawable = new ShapeDrawable(shape);
        // Bounds must be set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, uses the drawable's current bounds.
        drawable.setBounds(0, 0, DensityUtil.dp2px(getContext(), 24.0F), DensityUtil.dp2px(getContext(), 1.0F));
        footerText.setCompoundDrawables(drawable, null, drawable, null);
        footerText.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 8.0F));
    }
    /**
     * Reports whether content lies beyond the viewport in one direction. A positive dir checks
     * below: more items than are shown, or the last child's bottom past the bottom padding. Any
     * other dir checks above: first position above 0, or the first child's top above the top
     * padding. Example: 20 items, first visible 0 and 8 children give 8 + 0 < 20, so downward is
     * true. Returns false with no children, and needs a non-null adapter, which shouldLoadMore
     * checks before calling.
     */
    private boolean canScrollInDirection(int dir) {
        boolean result = false;
        int numChild = getChildCount();
        if (numChild == 0) return result;
        int first = getFirstVisiblePosition();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        int count=getAdapter().getCount();
        if (dir > 0) {
            int lastBottom = getChildAt(numChild - 1).getBottom();
            result = (numChild + first < count || lastBottom > getHeight() - bottom);
        } else {
            int firstTop = getChildAt(0).getTop();
            result = (first > 0 || firstTop < top);
        }
        return result;
    }
    /**
     * Loads all 31 frames up front and animates the index from 0 to count - 1 at 50 ms per frame,
     * so one pass with 31 frames takes 1550 ms and then restarts.
     */
    private void initAnimation() {
        int[] ids = new int[]{R.drawable.sleep0000,
                R.drawable.sleep0001, R.drawable.sleep0002,
                R.drawable.sleep0003, R.drawable.sleep0004,
                R.drawable.sleep0005, R.drawable.sleep0006,
                R.drawable.sleep0007, R.drawable.sleep0008,
                R.drawable.sleep0009, R.drawable.sleep0010,
                R.drawable.sleep0011, R.drawable.sleep0012,
                R.drawable.sleep0013, R.drawable.sleep0014,
                R.drawable.sleep0015, R.drawable.sleep0016,
                R.drawable.sleep0017, R.drawable.sleep0018,
                R.drawable.sleep0019, R.drawable.sleep0020,
                R.drawable.sleep0021, R.drawable.sleep0022,
                R.drawable.sleep0023, R.drawable.sleep0024,
                R.drawable.sleep0025, R.drawable.sleep0026,
                R.drawable.sleep0027, R.drawable.sleep0028,
                R.drawable.sleep0029, R.drawable.sleep0030};
        final Drawable[] drawables = new Drawable[ids.length];
        for (int i = 0; i < ids.length; i++) {
            drawables[i] = ContextCompat.getDrawable(getContext(), ids[i]);
        }
        final int count = ids.length;
        loadingAnimator = new ValueAnimator();
        loadingAnimator.setDuration(50 * count);
        loadingAnimator.setIntValues(0, count - 1);
        loadingUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (Integer) animation.getAnimatedValue();
                // Keeps the array index in range whatever value the animator reports.
                if (index >= 0 && index < count) {
                    loadMoreIcon.setImageDrawable(drawables[index]);
                }
            }
        };
        loadingAnimator.addUpdateListener(loadingUpdateListener);
        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * First requires a footer, a listener, no load in progress, load-more available and an
     * adapter. Then the content must be scrollable in some direction, the last position visible,
     * and this must be the first consecutive bottom callback. The enableLoadMore value is returned
     * last. A list short enough to fit on screen cannot scroll, so it never loads more.
     */
    private boolean shouldLoadMore() {
        if (footerView == null || loadMoreListener == null || loading || !loadMoreAvailable || getAdapter() == null) {
            return false;
        }
        if (canScrollInDirection(1) || canScrollInDirection(-1)) {
            if (getLastVisiblePosition() == getAdapter().getCount() - 1) {
                // Example: three scroll callbacks while the last position stays visible give
                // counts 1, 2 and 3; only the first passes, so one fling to the bottom requests
                // one page.
                if (scrollBottomCount == 1) {
                    return enableLoadMore;
                }
            }
        }
        return false;
    }



    /**
     * loading is set before the listener runs, so a scroll callback raised while onLoadMore is
     * running already sees a load in progress and requests nothing.
     */
    private void getMore() {
        if (loadMoreListener != null) {
            loading = true;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
        if (loadingAnimator != null) {
            loadingAnimator.start();
        }
    }



    /**
     * The owner must call this when a requested page arrives or fails; until then shouldLoadMore
     * stays false. Cancelling leaves the icon on whatever frame it had reached.
     */
    public void stopLoading() {
        loading = false;
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
    }

    /**
     * Takes effect only if called before the first setAdapter, which adds this view above the
     * load-more footer.
     */
    public void setCustomFooter(View footerView) {
        this.customFooter = footerView;
    }

    public void handleScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
        }
    }

    /**
     * Ignores its AbsListView arguments and reads positions from this list directly.
     */
    public void handleScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (getAdapter() == null) {
            return;
        }
        if (getLastVisiblePosition() == getAdapter().getCount() - 1) {
            scrollBottomCount++;
        } else {
            scrollBottomCount = 0;
        }
        if (shouldLoadMore()) {
            getMore();
        }
    }

    /**
     * Marks that no more data can be loaded. It stops any running load and its animation, hides
     * the icon and shows the footer text. setAdapter calls it, so load-more starts disabled.
     */
    public void disableLoadMore() {
        loadMoreAvailable = false;
        if (loading) {
            stopLoading();
        }
        this.loadMoreIcon.setVisibility(GONE);
        this.footerText.setVisibility(VISIBLE);
    }

    /**
     * Leaves scrollBottomCount alone, so a user already resting at the bottom gets no load until
     * they scroll away and come back.
     */
    public void enableLoadMore() {
        loadMoreAvailable = true;
        this.loadMoreIcon.setVisibility(VISIBLE);
        this.footerText.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadingAnimator != null && loadingUpdateListener != null) {
            loadingAnimator.removeUpdateListener(loadingUpdateListener);
            loadingAnimator.addUpdateListener(loadingUpdateListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endlessly repeating animator and drops its listeners so it no longer updates
        // loadMoreIcon while the view is off the window.
        super.onDetachedFromWindow();
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            loadingAnimator.removeAllUpdateListeners();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            if (customFooter != null) {
                addFooterView(customFooter);
            }
            addFooterView(footerContainer);
            disableLoadMore();
        }
        super.setAdapter(adapter);
    }

    /**
     * Checked last in shouldLoadMore; unlike disableLoadMore it neither changes the footer nor
     * stops a running load.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * onLoadMore is called from inside a scroll callback with loading already true; the
     * implementer must later call stopLoading.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
