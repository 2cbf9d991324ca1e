/*
 * Forwards every ListAdapter call except getView to the wrapped adapter, so counts, ids, view
 * types and data observers stay the wrapped one's. getView reuses a recycled SwipeMenuLayout when
 * the wrapped adapter hands back the same content view. Otherwise it asks the list's creator for a
 * new menu and wraps the content in a new layout.
 */
package com.garveno.hotel.common.view.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the list's adapter and puts each row into a SwipeMenuLayout while a menu creator is set.
 */
class SwipeMenuAdapter implements WrapperListAdapter {
    private final ListAdapter adapter;
    private final SwipeMenuListView listView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuCreator creator = listView.getMenuCreator();
        SwipeMenuLayout layout = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
        if (creator == null) {
            // Without a creator, a recycled wrapper is never passed on, since the wrapped adapter
            // did not make it. Other views go through as they are.
            return adapter.getView(position, layout != null ? null : convertView, parent);
        }
        View content = adapter.getView(position, layout != null ? layout.getContentView() : null, parent);
        // A new wrapper is built for a row's first use, and whenever the wrapped adapter returns a
        // content view other than the one inside the recycled wrapper.
        if (layout == null || layout.getContentView() != content) {
            SwipeMenu menu = new SwipeMenu(parent.getContext());
            menu.setPosition(adapter.getItemViewType(position));
            creator.create(menu);
            // A view can have only one parent, so content still held by an old wrapper is taken
            // out before being wrapped again.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            layout = new SwipeMenuLayout(content, menu, listView);
        } else {
            // A recycled row starts closed.
            layout.closeMenu();
        }
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        // Recycled views are binned by these types, so a wrapper only comes back for rows of the
        // type its menu was built for.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
