/*
 * Uses the same row pipeline as the other list adapter, but this one starts with its own empty
 * list and can append pages with addItems. A null context is filled in from the parent on the
 * first getView.
 */
package com.garveno.hotel.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * Starts as an empty list so that getCount returns 0 before any setItems call.
     */
    protected List<T> items = new ArrayList<>();
    private int layoutResId;

    public ListBaseAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutResId = layoutId;
    }

    public List<T> getItems() {
        return items;
    }

    public abstract void bindView(ViewHolder holder, T obj, int position);

    public void setItems(List<T> items) {
        if (null == items) {
            clear();
        } else {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends a page to the current list, which after setItems is the caller's own list. An empty
     * or null page adds nothing but still notifies.
     */
    public void addItems(List<T> nextPageItems) {
        if (null != items && null != nextPageItems && !nextPageItems.isEmpty()) {
            items.addAll(nextPageItems);
        }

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
        // Ids are positions, so an item's id shifts when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        ViewHolder holder = ViewHolder.obtain(context, convertView, parent,
                layoutResId, position);
        bindView(holder, this.getItem(position), position);
        return holder.getItemView();
    }
}
