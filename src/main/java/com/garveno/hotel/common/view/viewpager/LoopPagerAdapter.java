/*
 * Base PagerAdapter that repeats a list of items. With looping on and more than one item it
 * reports Integer.MAX_VALUE pages and maps each page to index position % size; subclasses supply
 * createView and bindView. instantiateItem builds a view per page, binds the matching item and
 * adds it to the container, and destroyItem removes it again. setItems replaces the list and
 * notifies the pager.
 */
package com.garveno.hotel.common.view.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class LoopPagerAdapter<T> extends PagerAdapter {
    public Context context;
    protected LayoutInflater inflater;
    /**
     * Page count reported while looping; the pager starts far from 0 so swiping backwards has
     * room.
     */
    private final int loopCount = Integer.MAX_VALUE;
    protected List<T> items = new ArrayList<>();
    protected boolean canLoop = true;

    public LoopPagerAdapter(Context context) {
        this(context, true);
    }

    public LoopPagerAdapter(Context context, boolean canLoop) {
        this.context = context;
        this.canLoop = canLoop;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 供viewpager使用
     */
    @Override
    public int getCount() {
        //这里做个判断,数据超过1才循环
        return canLoop && items != null && items.size() > 1 ? loopCount : getItemCount();
    }

    /**
     * e.g. 4 items and page 402 give index 2; an empty list returns 0 instead of dividing by zero.
     */
    public int toRealPosition(int position) {
        int count = getItemCount();
        return count == 0 ? 0 : position % count;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 供viewpager使用
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPostion = toRealPosition(position);
        // createView runs even for an empty list, with index 0; only binding is skipped then.
        View view = createView(realPostion);
        if (items != null && !items.isEmpty()) {
            T item = items.get(realPostion);
            bindView(view, realPostion, item);
        }
        container.addView(view);
        return view;
    }

    /**
     * 供viewpager使用
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View returned by instantiateItem.
        container.removeView((View) object);
    }

    /**
     * 供viewpager使用
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 绑定数据到View
     */
    protected abstract void bindView(View convertView, int position, T curData);

    /**
     * 布局创建
     */
    protected abstract View createView(int position);

    public void setItems(List<T> items) {
        // null empties whatever list is held, which may be one a caller passed in earlier;
        // otherwise the caller's list itself is kept, not a copy.
        if (items == null) {
            this.items.clear();
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void setCanLoop(boolean canLoop) {
        // Does not notify the pager; LoopViewPager.setCanLoop calls notifyDataSetChanged after
        // this.
        this.canLoop = canLoop;
    }
}
