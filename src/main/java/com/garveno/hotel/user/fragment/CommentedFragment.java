/*
 * Shows a fixed list of strings in a LoadMoreRecyclerView. createContentView inflates
 * fragment_commented, has ButterKnife fill recyclerView, then builds the list and adapter;
 * onDestroyView unbinds so the field is cleared once the view is gone.
 */
package com.garveno.hotel.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseFragment;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.view.recyclerview.LoadMoreRecyclerView;
import com.garveno.hotel.common.view.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

public class CommentedFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    LoadMoreRecyclerView recyclerView;

    /**
     * Seven letters repeated three times, 21 entries in all, copied into itemList for the adapter.
     */
    private String[] items = {"a", "b", "c", "d", "e", "f", "g", "a", "b", "c", "d", "e", "f", "g",
            "a", "b", "c", "d", "e", "f", "g"};
    private ArrayList<String> itemList;

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The value dp2px returns for 12.0F is used for three of the spacing arguments, with 0 as
        // the fourth.
        int space = DensityUtil.dp2px(getActivity(), 12.0F);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, space, space, 0));
        itemList = new ArrayList<>();
        itemList.addAll(Arrays.asList(items));
        StringListAdapter adapter = new StringListAdapter(getActivity(), itemList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commented, container, false);
        // Must run before initRecyclerView, which dereferences recyclerView; without binding, that
        // field would still be null.
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super sets recyclerView back to null through the view binder.
        ButterKnife.unbind(this);
    }
}
