/*
 * Binds a list of nodes to rows, highlighting one position by setting its TextView selected. This
 * highlight is separate from the ListView's own checked state.
 */
package com.garveno.hotel.main.filterview;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.adapter.CommonAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;

import java.util.List;

/**
 * 适配各级别数据列表的Adapter
 */
public class NodeAdapter extends CommonAdapter <Node>{


    /**
     * INVALID_POSITION, which is -1, means no row is highlighted.
     */
    private int selectedPosition = AdapterView.INVALID_POSITION;

    public NodeAdapter(Context context, List<Node> mList) {
        super(context, mList, R.layout.hfv_layout_node_item);
    }

    public void clearSelection() {
        selectedPosition = AdapterView.INVALID_POSITION;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, Node item, int position) {
        if (item != null) {
            // Only the row equal to selectedPosition is selected; every other row is explicitly
            // unselected so recycled views lose any old highlight.
            boolean selected = (selectedPosition == position);
            TextView view = (TextView) holder.findView(R.id.text);
            view.setText(item.getShowText());
            view.setSelected(selected);
        }
    }
}
