/*
 * Feeds a list to an AdapterView using one row layout: each row is inflated from that layout,
 * wrapped in a ViewHolder and filled by the subclass's bindView. The adapter holds the caller's
 * list by reference, so setItems and clear act on that same list object.
 */
package com.garveno.hotel.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListViewAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> items;
	private int layoutResId;

	public BaseListViewAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		this.items = items;
		this.layoutResId = layoutId;
	}

	public List<T> getItems() {
		return items;
	}

	/**
	 * Called for every row, whether new or recycled, so it must set every view it uses or old row
	 * data will show.
	 */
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
		ViewHolder holder = ViewHolder.obtain(context, convertView, parent,
				layoutResId, position);
		bindView(holder, this.getItem(position), position);
		return holder.getItemView();
	}
}
