/*
 * Adapts CityEntity items to list rows that show the city name, with a letter header above each
 * alphabetical group. A row's section is the char code of its item's first letter. The header
 * appears only on the first row whose letter matches, found by a linear scan. Groups therefore
 * show one header each only when the items are already ordered by letter.
 */
package com.garveno.hotel.city.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.city.data.entity.CityEntity;
import com.garveno.hotel.common.view.adapter.BaseListViewAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;

import java.util.List;

public class CityListAdapter extends BaseListViewAdapter<CityEntity> {

	public CityListAdapter(Context context, List<CityEntity> items) {
		this(context, items, R.layout.item_citylist);
	}

	public CityListAdapter(Context context, List<CityEntity> items, int layoutId) {
		super(context, items, layoutId);
	}

	/**
	 * Returns the char as an int, for example 'B' gives 66; getFirstLetter returns "#" for empty
	 * letters, so charAt(0) has a character to read.
	 */
	public int getSection(int position) {
		return items.get(position).getFirstLetter().charAt(0);
	}

	@Override
	public void bindView(ViewHolder holder, final CityEntity item, int position) {
		TextView tv_letter = (TextView) holder.findView(R.id.tv_letter);
		TextView tv_content = (TextView) holder.findView(R.id.tv_content);
		View divider = holder.findView(R.id.divider);

		final int section = getSection(position);

		// Only the first row of a section shows the header, and that row hides its divider.
		if (position == getPositionForSection(section)) {//第一个字母
			tv_letter.setVisibility(View.VISIBLE);
			String strletter = item.getFirstLetter();
			// Hot-city entries carry the hot marker character in their letter, so their header
			// shows the fixed hot-cities label instead.
			if (!TextUtils.isEmpty(strletter)&&strletter.contains("热")) {
				strletter = "热门城市";
			}
			tv_letter.setText(strletter);
			tv_letter.setOnClickListener(null);
			divider.setVisibility(View.GONE);

		} else {
			divider.setVisibility(View.VISIBLE);
			tv_letter.setVisibility(View.GONE);
		}
		tv_content.setText(item.getCityName());
		tv_letter.setOnClickListener(null);
	}

	/**
	 * Scans from the top on each call, so binding costs O(n) per row. It returns -1 only when no
	 * item starts with that char.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < this.getCount(); i++) {
			char firstChar = items.get(i).getFirstLetter().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}
}
