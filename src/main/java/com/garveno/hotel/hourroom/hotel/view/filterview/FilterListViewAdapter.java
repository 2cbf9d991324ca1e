/*
 * Shows each Node of a filter list as its show text in tv_content and marks at most one row as
 * selected, the row whose position equals selectedPosition. setSelectedPosition and clearSelection
 * change that index and call notifyDataSetChanged so that rows already on screen are bound again
 * with the new mark.
 */
package com.garveno.hotel.hourroom.hotel.view.filterview;

import android.content.Context;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.adapter.BaseListViewAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;

import java.util.List;

public class FilterListViewAdapter extends BaseListViewAdapter<Node> {

    /**
     * -1 is the value for no selection, because list positions start at 0 and no row can match it.
     */
    private int selectedPosition = -1;

    public FilterListViewAdapter(Context context, List<Node> items) {
        super(context, items, R.layout.item_hotel_filter_listview);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(ViewHolder holder, Node item, int position) {
        if (item != null) {
            // A null item is skipped entirely, so its row keeps whatever text and selected state
            // the reused view already had.
            boolean selected = selectedPosition == position;
            TextView content = (TextView) holder.findView(R.id.tv_content);
            content.setText(item.getShowText());
            content.setSelected(selected);
        }
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }
}
