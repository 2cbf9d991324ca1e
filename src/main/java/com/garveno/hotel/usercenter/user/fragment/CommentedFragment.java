/*
 * Shows a vertical list of comment rows built from fixed placeholder strings, where each
 * even-position row shows its reply section and each odd one hides it. onCreateContentView
 * inflates the layout, binds recyclerView through ButterKnife and only then sets up the list, so
 * setupRecyclerView depends on binding having run first; onDestroyView unbinds. MyAdapter inflates
 * rows into ItemViewHolder and uses only the position when binding.
 */
package com.garveno.hotel.usercenter.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseFragment;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.view.recyclerview.LoadMoreRecyclerView;
import com.garveno.hotel.common.view.recyclerview.RecyclerViewAdapter;
import com.garveno.hotel.common.view.recyclerview.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentedFragment extends BaseFragment {

    @Bind(R.id.recycleview)
    LoadMoreRecyclerView recyclerView;

    /**
     * Twenty-one entries, three copies of seven letters; only the count matters, since bindItem
     * never reads the string.
     */
    private String[] sampleData = new String[]{
            "a", "b", "c", "d", "e", "f", "g",
            "a", "b", "c", "d", "e", "f", "g",
            "a", "b", "c", "d", "e", "f", "g"};

    private ArrayList<String> items;

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_commmented, container, false);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 12 dp converted to pixels for the screen density and reused for three spacing arguments,
        // the fourth being zero.
        int spaceDp = DensityUtil.dp2px(getActivity(), 12.0F);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spaceDp, spaceDp, spaceDp, 0));
        // Copied into a new ArrayList, so the adapter gets a resizable list instead of the
        // fixed-size one Arrays.asList returns.
        items = new ArrayList<>();
        items.addAll(Arrays.asList(sampleData));
        MyAdapter adapter = new MyAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup replyLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so bindItem can toggle it without searching the row each
            // time.
            replyLayout = (ViewGroup) itemView.findViewById(R.id.layout_reply);
        }
    }

    static class MyAdapter extends RecyclerViewAdapter<String> {

        public MyAdapter(Context mContext, List<String> data) {
            super(mContext, data);
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View root = inflater.inflate(R.layout.item_comment_commented, parent, false);
            return new ItemViewHolder(root);
        }

        /**
         * Example: positions 0 and 2 show the reply section; 1 and 3 use GONE, so it takes no
         * space.
         */
        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, String item, int position) {
            ((ItemViewHolder) holder).replyLayout.setVisibility(position % 2 == 0 ? View.VISIBLE : View.GONE);
        }

        /**
         * Clicks and long clicks on rows have no action.
         */
        @Override
        protected void onItemClick(View v) {
        }

        @Override
        protected void onItemLongClick(View v) {
        }
    }
}
