/*
 * Adapts a caller-supplied list, kept as passed, to a list view. Each row comes from a ViewHolder
 * built for layoutId, and the subclass's convert fills that row for the item at its position.
 */
package com.garveno.hotel.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 实现适配器代码通用
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> items;
	private int layoutId;

	public CommonAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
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
		// Ids are positions, so they change whenever items shift within the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.obtain(context, convertView, parent,
				layoutId, position);
		convert(holder, getItem(position), position);
		return holder.getItemView();
	}

	/** 供子类实现其它具体功能 */
	public abstract void convert(ViewHolder helper, T item, int position);

}
