/*
 * Pairs one inflated row view with a cache of its child views. The holder is stored in the row's
 * tag, so a recycled convertView returns the same holder instead of inflating a new row.
 */
package com.garveno.hotel.common.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private View itemView;
    private final SparseArray<View> viewCache = new SparseArray<>();

    private ViewHolder(Context context, View convertView, ViewGroup parent,
                       int layoutId, int position) {
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // obtain reads this tag back, so a convertView that was not created here will not yield a
        // holder.
        itemView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView,
                                    ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, convertView, parent, layoutId,
                    position);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * this method is deterministic, which means it always returns the same view
     * for any given view id.
     *
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // The first lookup for an id walks the view tree and later lookups hit the cache. A null
        // result reads back as a miss, so a missing id is searched again each time.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }
}
