/*
 * Feeds each list response into a BaseListFragment. onNext casts the item to BaseModel and hands
 * it to handleModel, which ends the refresh and load-more indicators, shows content and merges the
 * data into the fragment's adapter. It reads and advances the fragment's currentPage, so a page-1
 * result replaces the list and later pages append. onError stops refreshing, turns load-more off
 * and shows the error view only when nothing is listed.
 */
package com.garveno.hotel.common;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ToastUtil;

import java.util.ArrayList;

class ListSubscriber extends BaseSubscriber {
    final BaseListFragment fragment;

    ListSubscriber(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    public void handleModel(BaseModel model) {
        super.onNext(model);
        LogUtil.logError("main", "next---------------->");
        fragment.showContent();
        fragment.refreshLayout.refreshComplete();
        fragment.listView.stopLoading();
        // A null model or null data shows an error only when the adapter is empty, so a failed
        // later page keeps the items already on screen.
        if (model == null) {
            if (fragment.adapter.isEmpty()) {
                fragment.showError("");
            }
            return;
        } else {
            LogUtil.logError("onNext", model.toString());
            ArrayList data = model.getData();
            if (data == null) {
                if (fragment.adapter.isEmpty()) {
                    fragment.showDataError();
                }
                return;
            } else {
                // Page 1 means a fresh load or pull-to-refresh, so old items are dropped before
                // the new ones go in.
                if (fragment.currentPage == 1) {
                    fragment.adapter.clearItems();
                }
                fragment.adapter.addItems(data);
                // A full page with code 1 implies more may follow: with pageSize 20, receiving 20
                // items enables load-more and moves currentPage from 1 to 2, while 15 items turns
                // load-more off.
                if (model.getCode() == 1 && data.size() == fragment.pageSize) {
                    fragment.listView.enableLoadMore();
                    fragment.currentPage += 1;
                } else {
                    fragment.listView.disableLoadMore();
                }
                if (model.getCode() == 2) {
                }
                // Any code other than 1 or 2 is a failure: its items were still added above, and
                // the server message is toasted.
                if (model.getCode() != 1 && model.getCode() != 2) {
                    if (fragment.adapter.isEmpty()) {
                        fragment.showDataError();
                    }
                    ToastUtil.show(fragment.getActivity(), model.getMessage());
                }
                return;
            }
        }
    }

    @Override
    public void onError(Throwable ex) {
        super.onError(ex);
        LogUtil.logError("main", "onError---------------->");
        fragment.refreshLayout.refreshComplete();
        fragment.listView.disableLoadMore();
        if (fragment.adapter.isEmpty()) {
            fragment.showError("");
        }
    }

    @Override
    public void onNext(Object o) {
        // The cast throws ClassCastException for items that are not BaseModel.
        handleModel((BaseModel) o);
    }
}
