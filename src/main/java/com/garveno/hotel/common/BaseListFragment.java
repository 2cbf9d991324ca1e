/*
 * Paged list fragment built on BaseFragment. Once the subclass root view exists, bindViews wires a
 * pull-to-refresh frame and a load-more list with the subclass adapter, plus an optional header,
 * footer and empty view. Pull-to-refresh resets currentPage to 1 and retries with true, while
 * load-more retries with false, and both end in loadData. ListRefreshHandler and RefreshScrollTask
 * act directly on this fragment's fields.
 */
package com.garveno.hotel.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garveno.hotel.R;
import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.view.adapter.DynamicListAdapter;
import com.garveno.hotel.common.view.listview.LoadMoreListView;
import com.garveno.hotel.common.view.listview.SwipeLoadMoreListView;
import com.garveno.hotel.common.view.p2refresh.DFBPtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import rx.Subscriber;

public abstract class BaseListFragment<T extends BaseEntity> extends BaseFragment implements SwipeLoadMoreListView.OnLoadMoreListener {
    /**
     * Pages count from 1. ListRefreshHandler resets this to 1 before each pull-to-refresh.
     */
    protected int currentPage = 1;
    protected LoadMoreListView listView;
    public DFBPtrFrameLayout refreshLayout;
    protected DynamicListAdapter<T> adapter;
    protected int pageSize = 10;
    protected View emptyView;

    private PtrHandler refreshHandler = new ListRefreshHandler(this);

    /**
     * The adapter is created only once per fragment instance, so after a view is recreated the
     * same adapter and its rows are attached to the new list.
     */
    private void bindViews(View rootView) {
        refreshLayout = (DFBPtrFrameLayout) rootView.findViewById(R.id.pull_to_refresh_layout);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        listView = (LoadMoreListView) rootView.findViewById(R.id.list);
        if (refreshLayout != null) {
            refreshLayout.setPtrHandler(refreshHandler);
        }
        if (listView != null) {
            listView.setOnLoadMoreListener(this);
        }

        if (adapter == null) {
            adapter = createAdapter();
        }
        View headerView = createHeaderView();
        if (headerView != null) {
            // The header is added with isSelectable false, so taps on it are not treated as item
            // clicks.
            listView.addHeaderView(headerView, null, false);
        }
        View footerView = createFooterView();
        if (footerView != null) {
            listView.setCustomFooter(footerView);
        }
        listView.setAdapter(adapter);
        // There is no empty view unless a subclass overrides getEmptyViewId with an id present in
        // its layout.
        emptyView = rootView.findViewById(getEmptyViewId());
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }
    }

    @Override
    protected void onRetry(boolean fromUser) {
        super.onRetry(fromUser);
        // Runs after loadData has started. The loading screen appears only when the adapter has no
        // rows and no pull-to-refresh is running, so refreshing or loading more over existing rows
        // keeps the list on screen.
        if (adapter != null && adapter.isEmpty() && refreshLayout != null && !refreshLayout.isRefreshing()) {
            showLoading();
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    protected void postAutoRefresh() {
        Runnable mPtrRunnable = new RefreshScrollTask(this);
        // RefreshScrollTask runs on the frame's message queue 200 ms after this call.
        refreshLayout.postDelayed(mPtrRunnable, 200);
    }

    @Override
    public void onLoadMore() {
        // false makes loadData fetch the next page instead of starting over.
        onRetry(false);
    }

    protected View createHeaderView() {
        return null;
    }

    protected View createFooterView() {
        return null;
    }

    protected int getEmptyViewId() {
        return 0;
    }

    protected abstract DynamicListAdapter<T> createAdapter();

    @SuppressWarnings("unchecked")
    protected Subscriber<BaseModel<T>> createRequestSubscriber() {
        return new ListSubscriber(this);
    }

    public void scrollToTop() {
        // Does nothing while the list is empty or not yet bound.
        if (listView != null && adapter != null && !adapter.isEmpty()) {
            listView.setSelection(0);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        bindViews(rootView);
        return rootView;
    }
}
