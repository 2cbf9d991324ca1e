/*
 * Adapts a list that the adapter owns, which starts empty and grows through addItems. Each row
 * comes from a ViewHolder built for layoutId, and the subclass's convert fills that row.
 */
package com.garveno.hotel.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现适配器代码通用
 */
public abstract class DynamicListAdapter<T> extends BaseAdapter {
    public Context       context;
    protected List<T>    items   = new ArrayList<T>();
    private int          layoutId;

    public DynamicListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Returns the live list, so changes made through it reach the adapter but do not notify it.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Null or empty input adds nothing, but observers are notified either way.
     */
    public void addItems(List<T> items) {
        if (this.items != null) {
            if (items != null && !items.isEmpty()) {
                this.items.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null context, whether it was passed in or set on the public field, is replaced once by
        // the parent's context.
        if (context == null) {
            context = parent.getContext();
        }
        ViewHolder holder = ViewHolder.obtain(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getItemView();
    }

    /** 供子类实现其它具体功能 */
    public abstract void convert(ViewHolder helper, T item, int position);

}
