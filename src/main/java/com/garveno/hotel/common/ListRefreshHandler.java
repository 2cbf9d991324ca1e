/*
 * Pull-to-refresh callback for BaseListFragment. When the frame begins refreshing, it sets the
 * fragment's page back to 1 and retries with true, so the list reloads from the first page.
 */
package com.garveno.hotel.common;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class ListRefreshHandler extends PtrDefaultHandler {
    final BaseListFragment fragment;

    ListRefreshHandler(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.fragment.currentPage = 1;
        this.fragment.onRetry(true);
    }
}
