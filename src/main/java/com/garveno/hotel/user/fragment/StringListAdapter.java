/*
 * Supplies rows to a list with a header and footer. Each item row is inflated from the list item
 * layout and wrapped in a ContainerViewHolder. Binding alternates the container's visibility by
 * the position passed in.
 */
package com.garveno.hotel.user.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.recyclerview.HeaderFooterAdapter;

import java.util.List;

class StringListAdapter extends HeaderFooterAdapter<String> {

    public StringListAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item, parent, false);
        return new ContainerViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, String obj, int position) {
        ContainerViewHolder containerHolder = (ContainerViewHolder) holder;

        // Even positions show the container and odd ones remove it from layout: positions 0 and 2
        // are visible, 1 and 3 are gone. GONE, unlike INVISIBLE, also gives up the view's space.
        containerHolder.container.setVisibility(
                (position % 2 == 0) ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void bindHeader(View view) {
    }

    @Override
    protected void bindFooter(View view) {
    }
}
