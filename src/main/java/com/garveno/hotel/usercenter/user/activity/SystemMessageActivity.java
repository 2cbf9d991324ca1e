/*
 * Shows a scrolling list of system messages in which each row pairs its content with a delete menu
 * view through SwipeMenuViewHolder. onCreate sets the layout, binds recyclerView and then calls
 * setupRecyclerView. That method lays the list out vertically with spacing and hands MyAdapter a
 * mutable copy of defaultMessages. MyAdapter builds every row as an ItemViewHolder from two
 * inflated layouts, and each bind attaches a click listener that logs the row's position.
 */
package com.garveno.hotel.usercenter.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.view.recyclerview.LoadMoreRecyclerView;
import com.garveno.hotel.common.view.recyclerview.RecyclerViewAdapter;
import com.garveno.hotel.common.view.recyclerview.SpaceItemDecoration;
import com.garveno.hotel.common.view.recyclerview.SwipeMenuManager;
import com.garveno.hotel.common.view.recyclerview.SwipeMenuViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SystemMessageActivity extends BaseActivity {

    @Bind(R.id.recycleview)
    LoadMoreRecyclerView recyclerView;
    /**
     * 21 entries, a block of seven strings repeated three times; they are the only rows this class
     * puts into messages.
     */
    private String defaultMessages[]={"a","mDatas","c","d","e","f","g","a","mDatas","c","d","e","f","g","a","mDatas","c","d","e","f","g"};

    private ArrayList<String> messages;

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int itemSpace=DensityUtil.dp2px(this,12f);
        recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpace,itemSpace,itemSpace,0));
        messages = new ArrayList<>();
        // Arrays.asList gives a fixed-size view of the array, so copying it into an ArrayList
        // gives the adapter a list that can grow or shrink.
        messages.addAll(Arrays.asList(defaultMessages));
        MyAdapter myAdapter = new MyAdapter(this,messages);
        recyclerView.setAdapter(myAdapter);
        // With clipping off, rows can draw into the RecyclerView's padding area instead of being
        // cut off at it.
        recyclerView.setClipToPadding(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        // Must follow setContentView so the recycleview id can be found, and must precede
        // setupRecyclerView, which would otherwise use a null recyclerView.
        ButterKnife.bind(this);
        setupRecyclerView();
    }

    static class ItemViewHolder extends SwipeMenuViewHolder {
        private View contentView;

        public ItemViewHolder(Context context, View menuView, View itemContentView) {
            super(context, menuView, itemContentView);
            LogUtil.logError("ItemViewHolder","构造方法");
        }

        @Override
        public void bindContentView(View view) {
            // Looks up layout_message_content inside the given view; MyAdapter.onBindViewHolder
            // reads this field to attach its click listener.
            contentView = view.findViewById(R.id.layout_message_content);
        }

    }

    static class MyAdapter extends RecyclerViewAdapter<String> {
        public MyAdapter(Context context, List<String> mDatas) {
            super(context, mDatas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.item_sysyem_message, parent, false);
            View menuView = mInflater.inflate(R.layout.item_delete, parent, false);
            LinearLayout layout_delete  = (LinearLayout) menuView.findViewById(R.id.layout_delete);
            // The cast requires layout_delete to be a LinearLayout; its minimum width comes from
            // DensityUtil.dp2px with 80.
            layout_delete.setMinimumWidth(DensityUtil.dp2px(mContext,80));
            // the swipe holder wraps the menu and the item content into one row
            return new ItemViewHolder(mContext,menuView,itemView).build();
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder vh, String s, final int position) {
            // RecyclerView passes back the holder that build() returned, so
            // SwipeMenuViewHolder.from is needed to recover the ItemViewHolder and its
            // contentView.
            ItemViewHolder holder = (ItemViewHolder) SwipeMenuViewHolder.from(vh);
            // Every bind replaces the previous listener with one that logs the position this bind
            // received, for example 3 for the fourth row.
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.logError("onClick",position+"");
                }
            });
        }

        @Override
        protected void onItemViewAttached(View itemView) {

        }

        @Override
        protected void onItemViewDetached(View itemView) {

        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder vh) {
            super.onViewRecycled(vh);
            LogUtil.logError("onViewRecycled",""+ SwipeMenuManager.getState(vh));
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder vh) {
            super.onViewDetachedFromWindow(vh);
            LogUtil.logError("onViewRecycled",""+ SwipeMenuManager.getState(vh));
        }
    }
}
