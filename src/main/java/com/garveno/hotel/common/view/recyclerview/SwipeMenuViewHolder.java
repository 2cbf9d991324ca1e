/*
 * Builds a swipeable RecyclerView row, and fromViewHolder maps a holder back to the
 * SwipeMenuViewHolder behind it. DragLayout takes a gesture over from its children once the finger
 * moves sideways past the touch slop, then slides the content by the finger's travel. On release,
 * it opens or closes the menu by how far the content got. An opened row is recorded in
 * SwipeMenuManager through the layout's owner link.
 */
package com.garveno.hotel.common.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.garveno.hotel.common.view.swipemenulistview.SwipeRowLayout;

/**
 * Wraps a row's content and its menu in a DragLayout; the RecyclerView gets the SwipeViewHolder
 * of that layout. Sliding the content left shows the menu, and SwipeMenuManager keeps one menu
 * open at a time.
 */
public abstract class SwipeMenuViewHolder {
    protected final Context context;
    private final SwipeViewHolder viewHolder;

    public SwipeMenuViewHolder(Context context, View menuView, View contentView) {
        this.context = context;
        DragLayout dragLayout = new DragLayout(context, menuView, contentView);
        // The back-link lets the layout name this holder as the open one in SwipeMenuManager.
        dragLayout.owner = this;
        viewHolder = new SwipeViewHolder(this, this, dragLayout);
    }

    public static SwipeMenuViewHolder fromViewHolder(RecyclerView.ViewHolder holder) {
        // Any other kind of holder yields null.
        return holder instanceof SwipeViewHolder ? ((SwipeViewHolder) holder).swipeMenu : null;
    }

    public SwipeViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Runs once, while the holder is built, with the whole row.
     */
    void initItemView(View itemView) {
        initViews(itemView);
    }

    /**
     * Looks up the row's views inside itemView.
     */
    public abstract void initViews(View itemView);

    /**
     * The row, dragged by the finger; SwipeRowLayout lays it out and moves it.
     */
    public static class DragLayout extends SwipeRowLayout {
        SwipeMenuViewHolder owner;
        private final int touchSlop;
        private float downX;
        private float downY;
        private int startOffset;
        private boolean dragging;

        DragLayout(Context context, View menuView, View contentView) {
            super(context, menuView, contentView);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            // RecyclerView params fill the row's width and wrap its height, since this layout is
            // the holder's item view.
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        /**
         * 1 while the menu shows, 0 when closed.
         */
        public int getState() {
            return isOpen() ? 1 : 0;
        }

        public void close() {
            closeMenu();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                // The start point and offset are kept for every gesture. Returning false lets
                // children still receive the down and plain taps.
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    startOffset = getOffset();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(ev.getX() - downX);
                    // The layout takes over only when the sideways travel passes the slop and
                    // beats the vertical travel. With a slop of 8, dx 20 and dy 5 intercept, while
                    // dx 20 and dy 30 leave the gesture to vertical scrolling.
                    if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                        startDrag();
                        return true;
                    }
                    break;
            }
            return false;
        }

        private void startDrag() {
            dragging = true;
            SwipeMenuManager.closeOtherMenus(this);
            if (getParent() != null) {
                // This stops the parent list from taking the gesture back for vertical scrolling
                // while the row slides.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Claiming the down keeps later events coming here when no child took it.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                        startDrag();
                    }
                    if (dragging) {
                        // Moving the finger left raises the offset: with a start offset of 0, a
                        // down at x 300 and the finger at x 180, the offset becomes 120.
                        setOffset(startOffset + (int) (downX - ev.getX()));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        // Half the menu width decides the outcome. With a 200-pixel menu, an
                        // offset of 120 opens it and an offset of 80 closes it.
                        if (getOffset() > getMenuWidth() / 2) {
                            openMenu();
                            SwipeMenuManager.openHolder = owner;
                        } else {
                            close();
                        }
                    }
                    return true;
            }
            return super.onTouchEvent(ev);
        }
    }
}
