/*
 * Shows a scrolling list of messages. onCreate inflates the layout, binds recyclerView through
 * ButterKnife and then builds the list, whose adapter is fed a fixed set of entries.
 */
package com.garveno.hotel.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.view.recyclerview.LoadMoreRecyclerView;
import com.garveno.hotel.common.view.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 系统消息
 */
public class SystemMessageActivity extends BaseActivity {

    @Bind(R.id.recycleview)
    LoadMoreRecyclerView recyclerView;

    /**
     * Holds 21 fixed entries. setupRecyclerView copies them into list, so later changes to list
     * leave this array as it is.
     */
    private String[] strs = {"", "", "", "", "", "", "", "", "", "", "",
   "", "", "", "", "", "", "", "", "", ""
    };

    private ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        ButterKnife.bind(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Converts 12 dp to pixels for the screen density. The value fills three of the
        // decoration's four spacing arguments; the fourth is 0.
        int dp8 = DensityUtil.dp2px(this, 12f);
        recyclerView.addItemDecoration(new SpacesItemDecoration(dp8, dp8, dp8, 0));
        list = new ArrayList<>();
        list.addAll(Arrays.asList(strs));
        MessageAdapter adapter = new MessageAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // Lets items draw into the view's padding area instead of being clipped at it.
        recyclerView.setClipToPadding(false);
    }

}
