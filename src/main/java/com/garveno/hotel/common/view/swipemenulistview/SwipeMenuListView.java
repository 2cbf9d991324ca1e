/*
 * Once a menu creator is set, horizontal drags on a SwipeMenuLayout row change that row's offset
 * while vertical drags scroll the list as usual. setAdapter wraps the caller's adapter in
 * SwipeMenuAdapter. onInterceptTouchEvent records the down point and the target row, then claims
 * the gesture once it turns horizontal; onTouchEvent applies the drag and snaps the row open or
 * closed on release. touchView, downX, downY, startOffset and touchState are shared by both
 * handlers during a gesture, and touchView also keeps the last touched row so a later down can
 * close its menu.
 */
package com.garveno.hotel.common.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows slide left to show a menu built by a SwipeMenuCreator. Only one menu is
 * open at a time; touching another row closes it.
 */
public class SwipeMenuListView extends ListView {
    /**
     * Gesture direction, undecided until movement passes touchSlop; once chosen it holds for the
     * rest of the gesture.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_X = 1;
    private static final int TOUCH_Y = 2;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private SwipeMenuLayout touchView;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int touchState;
    /**
     * Row offset at the down event; drag distances are added to it, so an already open row can be
     * dragged shut.
     */
    private int startOffset;
    /**
     * Set when a touch only closed another row's menu; the rest of that gesture is swallowed.
     */
    private boolean swallowing;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    SwipeMenuCreator getMenuCreator() {
        return menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    /**
     * Closes the open menu, if any.
     */
    public void resetState() {
        if (touchView != null) {
            touchView.closeMenu();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows come from SwipeMenuAdapter, which is given this list; a null adapter is passed
        // through so the list can be cleared.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    /**
     * The position given to the listener counts header rows like the list does. A listener
     * returning false has the menu closed.
     */
    void onMenuItemClick(SwipeMenuLayout layout, int index) {
        boolean keepOpen = false;
        if (menuItemClickListener != null) {
            keepOpen = menuItemClickListener.onMenuItemClick(getPositionForView(layout), layout.getMenu(), index);
        }
        if (!keepOpen) {
            layout.closeMenu();
        }
    }

    /**
     * Returns true when this touch closed another row's menu.
     */
    private boolean startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        touchState = TOUCH_NONE;
        int position = pointToPosition((int) downX, (int) downY);
        // pointToPosition gives an adapter position, or -1 when no row is hit. Subtracting the
        // first visible position turns it into a child index, and getChildAt returns null for an
        // index out of range, such as a down below the last row.
        View child = getChildAt(position - getFirstVisiblePosition());
        SwipeMenuLayout target = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        // Another row's menu is open, so this down only closes it. swallowing makes onTouchEvent
        // consume the moves and the up that follow, so the tap neither swipes nor clicks.
        if (touchView != null && touchView != target && touchView.isOpen()) {
            touchView.closeMenu();
            touchView = target;
            swallowing = true;
            return true;
        }
        touchView = target;
        if (touchView != null) {
            startOffset = touchView.getOffset();
        }
        return false;
    }

    private boolean checkHorizontal(MotionEvent ev) {
        if (touchState == TOUCH_NONE) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            // Vertical needs dy past the slop and larger than dx. With slop 8: dx 5, dy 12 gives
            // TOUCH_Y; dx 12, dy 5 gives TOUCH_X if a row was hit. With no row hit, a horizontal
            // move stays undecided and is left to the list.
            if (dy > touchSlop && dy > dx) {
                touchState = TOUCH_Y;
            } else if (dx > touchSlop && touchView != null) {
                touchState = TOUCH_X;
                if (getParent() != null) {
                    // Stops parent views from taking the horizontal drag away from the row.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return touchState == TOUCH_X;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (menuCreator != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Cleared on every down so a gesture that ended without an up or cancel cannot
                    // consume the next one.
                    swallowing = false;
                    if (startTouch(ev)) {
                        // Intercepting the down sends the rest of the gesture to onTouchEvent,
                        // which consumes it.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (checkHorizontal(ev)) {
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuCreator == null) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (swallowing) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swallowing = false;
            }
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (checkHorizontal(ev)) {
                    // Dragging left raises the offset. Down at x 300 and now at 220 on a closed
                    // row gives 0 + 80; setOffset then clamps the result to 0..menu width.
                    touchView.setOffset(startOffset + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_X) {
                    touchState = TOUCH_NONE;
                    // Snaps at the halfway point: with a 200 px menu, an offset of 101 opens the
                    // menu and 100 closes it.
                    if (touchView.getOffset() > touchView.getMenuWidth() / 2) {
                        touchView.openMenu();
                    } else {
                        touchView.closeMenu();
                    }
                    // Clears the press the list may have started for this row.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Returning true keeps the menu open; false closes it.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
