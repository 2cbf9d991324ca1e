/*
 * Pairs an inflated row view with a cache of its child views. get reuses the holder tagged on a
 * recycled row or inflates a new one, and getView looks each id up once and then serves it from
 * the SparseArray.
 */
package com.garveno.hotel.common.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    private View itemView;

    private ViewHolder(Context context, View convertView, ViewGroup parent, int layoutId,  int position) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // and leaves adding it to the list view.
        this.itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,  int position) {
        if (convertView == null) {
            return new ViewHolder(context, convertView, parent, layoutId, position);
        } else {
            // A recycled view must carry a ViewHolder tag, as every view inflated here does.
            return (ViewHolder) convertView.getTag();
        }
    }

    public View getItemView() {
        return itemView;
    }

    /** 通过viewId获取控件 */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller.
        return (T) view;
    }
}
