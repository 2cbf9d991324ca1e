/*
 * Serves a fixed list of fragments as pager pages for CommentListActivity. The page count is the
 * list size, and page n is the fragment at index n.
 */
package com.garveno.hotel.user.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class FragmentListAdapter extends FragmentPagerAdapter {
	final CommentListActivity activity;
	private List<Fragment> fragments;

	public FragmentListAdapter(CommentListActivity activity,FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.activity=activity;
		this.fragments = fragments;
	}
	@Override
	public int getCount() {
		return fragments.size();
	}
	@Override
	public Fragment getItem(int position) {
		// 返回指定的Fragment
		return fragments.get(position);
	}
}
