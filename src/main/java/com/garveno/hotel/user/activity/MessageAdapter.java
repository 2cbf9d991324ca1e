/*
 * Shows a list of message strings in which each row carries a swipe-out menu. createItemViewHolder
 * inflates a content view and a separate menu view for each row, wraps them in a
 * MessageItemViewHolder and gives the list its underlying holder. bindItem later recovers the
 * wrapper through SwipeMenuViewHolder.fromViewHolder. When a row is recycled or leaves the window,
 * any open menu is closed so a reused row does not appear swiped open.
 */
package com.garveno.hotel.user.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.view.recyclerview.HeaderFooterAdapter;
import com.garveno.hotel.common.view.recyclerview.SwipeMenuManager;
import com.garveno.hotel.common.view.recyclerview.SwipeMenuViewHolder;

import java.util.List;

class MessageAdapter extends HeaderFooterAdapter<String> {
    public MessageAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View contentView = this.inflater.inflate(R.layout.item_user_message, parent, false);
        // Each row gets its own menu view, wrapped together with the content by
        // MessageItemViewHolder.
        View menuView = this.inflater.inflate(R.layout.item_user_swipe_menu, parent, false);
        LinearLayout menuBodyLayout = (LinearLayout) menuView.findViewById(R.id.layout_delete);
        // Gives the delete area at least 80dp of width, converted to pixels for this screen.
        menuBodyLayout.setMinimumWidth(DensityUtil.dp2px(this.context, 80.0f));
        return new MessageItemViewHolder(this.context, menuView, contentView).getViewHolder();
    }

    @Override
    protected void bindHeader(View headerView) {
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, String message, final int fixedPosition) {
        // The cast holds only because createItemViewHolder builds every holder as a
        // MessageItemViewHolder. The message text itself is not bound.
        MessageItemViewHolder holder = (MessageItemViewHolder) SwipeMenuViewHolder.fromViewHolder(viewHolder);
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click only logs the position captured at bind time.
                LogUtil.logError("onClick", "" + fixedPosition);
            }
        });
    }

    @Override
    protected void bindFooter(View footerView) {
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Logs the value that closeMenuIfOpen returns.
        LogUtil.logError("onViewRecycled", "" + SwipeMenuManager.closeMenuIfOpen(holder));
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LogUtil.logError("onViewRecycled", "" + SwipeMenuManager.closeMenuIfOpen(holder));
    }
}
