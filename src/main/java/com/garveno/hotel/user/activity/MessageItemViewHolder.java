/*
 * Swipe-menu row holder for MessageAdapter that exposes the message content area as contentView.
 */
package com.garveno.hotel.user.activity;

import android.content.Context;
import android.view.View;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.view.recyclerview.SwipeMenuViewHolder;

/**
 * Row holder with a swipe menu. contentView is set only by initViews.
 */
class MessageItemViewHolder extends SwipeMenuViewHolder {
    View contentView;

    public MessageItemViewHolder(Context context, View menuView, View contentView) {
        super(context, menuView, contentView);
        LogUtil.logError("ItemViewHolder", "构造方法");
    }

    @Override
    public void initViews(View view) {
        // MessageAdapter.bindItem sets a click listener on this view, so this lookup must have
        // found it before any bind.
        this.contentView = view.findViewById(R.id.layout_message_content);
    }
}
