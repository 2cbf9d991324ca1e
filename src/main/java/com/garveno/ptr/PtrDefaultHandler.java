/*
 * Default refresh check for the pull-to-refresh frame: refreshing is allowed only when the content
 * view cannot scroll further up.
 */
package com.garveno.ptr;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

/**
 * <p/>
 * This is a helper class for a easy usage.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * Below API 14 a list counts as scrolled when its first visible item is past position 0 or its
     * first child sits above the top padding, and other views use scrollY; later versions ask
     * canScrollVertically(-1), where -1 means upward.
     */
    public static boolean canScrollUp(View view) {
        if(Build.VERSION.SDK_INT < 14){
            if(view instanceof AbsListView){
                final AbsListView absListView = (AbsListView) view;
                return (absListView.getChildCount() > 0) &&
                        (absListView.getFirstVisiblePosition() > 0 ||
                                absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            }else{
                return view.getScrollY() > 0;
            }

        }else{
            return view.canScrollVertically(-1);
        }
    }

    public static boolean canRefresh(PtrFrameLayout frame, View content, View header) {
        return !canScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return canRefresh(frame, content, header);
    }
}
