package com.garveno.hotel.common.view.myviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter that hands page views taken down by the pager back to getView as convertView,
 * like a list adapter does.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final RecycleBin recycleBin = new RecycleBin();

    public RecyclingPagerAdapter() {
        recycleBin.setViewTypeCount(1);
    }

    @Override
    public void notifyDataSetChanged() {
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, recycleBin.getScrapView(position, 0), container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycleBin.addScrapView(view, position, 0);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns the page at position; convertView, when not null, is an old page to reuse.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
