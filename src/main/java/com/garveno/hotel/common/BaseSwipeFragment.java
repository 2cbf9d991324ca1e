/*
 * Base for list screens that combine pull-to-refresh with load-more paging. Subclasses supply the
 * adapter and, optionally, header, footer and empty views. Pulling down resets currentPage to 1
 * and calls loadData(true); reaching the list end calls loadData(false). The subscriber from
 * createSubscriber shares currentPage, pageSize and the adapter with these callbacks: page 1
 * replaces the adapter contents and later pages append. A full page with code 1 advances the page
 * and keeps load-more enabled.
 */
package com.garveno.hotel.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garveno.hotel.R;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.listview.SwipeLoadMoreListView;
import com.garveno.hotel.common.view.p2refresh.DFBPtrFrameLayout;
import com.garveno.hotel.data.model.response.ApiResponse;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import rx.Subscriber;

public abstract class BaseSwipeFragment<T extends BaseEntity>
        extends BaseFragment
        implements SwipeLoadMoreListView.OnLoadMoreListener
{
    protected DFBPtrFrameLayout ptrLayout;
    protected SwipeLoadMoreListView listView;
    protected ListBaseAdapter<T> adapter;
    protected View emptyView;

    /**
     * One-based number of the page to request next; only the subscriber advances it, after a full
     * page arrives.
     */
    protected int currentPage = 1;
    /**
     * A page with fewer items than this is taken as the last one and load-more is switched off.
     */
    protected int pageSize = 10;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews looks up R.id.layout_ptr and R.id.lv_load_more inside the view returned here,
        // so the layout built by BaseFragment must contain both.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        ptrLayout = (DFBPtrFrameLayout) rootView.findViewById(R.id.layout_ptr);
        // Pull-to-refresh is not started while the finger moves horizontally.
        ptrLayout.disableWhenHorizontalMove(true);
        listView = (SwipeLoadMoreListView) rootView.findViewById(R.id.lv_load_more);

        if (ptrLayout != null) {
            ptrLayout.setPtrHandler(ptrHandler);
        }
        if (listView != null) {
            listView.setOnLoadMoreListener(this);
        }
        // An existing adapter is kept when the view is recreated, so previously loaded items
        // reappear without reloading.
        if (adapter == null) {
            adapter = createAdapter();
        }
        View headerView = getHeaderView();
        if (headerView != null) {
            // The header is added before setAdapter, the order older ListView versions require,
            // and is marked not selectable.
            listView.addHeaderView(headerView, null, false);
        }
        View footerView = getFooterView();
        if (footerView != null) {
            listView.setCustomFooter(footerView);
        }
        listView.setAdapter(adapter);
        // The empty view is looked up by the subclass's id and attached only when found.
        emptyView = rootView.findViewById(getEmptyViewId());
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }
    }

    private PtrHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Resetting the page before loading makes the subscriber clear the adapter on the
            // first response instead of appending.
            currentPage = 1;
            loadData(true);
        }
    };

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    /**
     * 加载数据
     *
     * @param refresh
     */
    @Override
    protected void loadData(boolean refresh) {
        super.loadData(refresh);
        // The full-screen loading view is shown only when there is nothing to display and the
        // pull-down header is not already animating, so two progress indicators never show at
        // once.
        if (adapter != null && adapter.isEmpty() && ptrLayout != null) {
            if (!ptrLayout.isRefreshing()) {
                showLoading();
            }
        }
    }

    /**
     * 返回HeaderView，默认为null
     */
    protected View getHeaderView() {
        return null;
    }

    /**
     * 返回FooterView，默认为null
     */
    protected View getFooterView() {
        return null;
    }

    /**
     * 设置空View
     */
    protected int getEmptyViewId() {
        return 0;
    }

    /**
     * Adapter 必须由子类实现
     */
    protected abstract ListBaseAdapter<T> createAdapter();

    /**
     * Builds the subscriber subclasses attach to their paged request; it updates the adapter,
     * paging state and indicators for each result.
     */
    protected Subscriber<ApiResponse<T>> createSubscriber() {
        return new BaseSubscriber<ApiResponse<T>>() {

            @Override
            public void onNext(ApiResponse<T> pageActResponse) {
                super.onNext(pageActResponse);
                LogUtil.logDebug("main", "next---------------->");
                // Every result ends the loading view (which hid the list) and both the refresh and
                // load-more indicators before it is inspected.
                BaseSwipeFragment.this.showContent();
                ptrLayout.refreshComplete();
                listView.stopLoading();
                // Error views appear only when the list is empty, so a failed later page leaves
                // already loaded items visible.
                if (pageActResponse == null) {
                    if (adapter.isEmpty()) {
                        BaseSwipeFragment.this.showError("");
                    }
                } else {
                    LogUtil.logDebug("onNext", pageActResponse.toString());
                    List<T> actList = pageActResponse.getData();
                    if (actList == null) {
                        if (adapter.isEmpty()) {
                            showDataError();
                        }
                    } else {
                        // Page 1 means a refresh or first load, so its items replace the old ones.
                        if (currentPage == 1) {
                            adapter.clear();
                        }
                        adapter.addItems(actList);
                        // With pageSize 10, a code-1 page of 10 items enables load-more and moves
                        // currentPage from 1 to 2; a page of 7 disables it and leaves the page
                        // unchanged.
                        if (pageActResponse.getCode() == 1 && actList.size() == pageSize) {
                            listView.enableLoadMore();
                            currentPage++;
                        } else {
                            listView.disableLoadMore();
                        }
                        // Codes other than 1 and 2 are failures: the server message is toasted,
                        // although the items returned were already added above.
                        if (pageActResponse.getCode() != 1 && pageActResponse.getCode() != 2) {
                            if (adapter.isEmpty()) {
                                showDataError();
                            }
                            DFBToast.showToast(getActivity(), pageActResponse.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.logDebug("main", "onError---------------->");
                ptrLayout.refreshComplete();
                listView.disableLoadMore();
                if (adapter.isEmpty()) {
                    showError("");
                }
            }
        };
    }

}
