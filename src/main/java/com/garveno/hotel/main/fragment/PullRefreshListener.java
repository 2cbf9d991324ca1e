package com.garveno.hotel.main.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉时隐藏城市和搜索按钮，回到起始位置时显示
 */
class PullRefreshListener implements PtrUIHandler {
    final HomeFragment fragment;

    PullRefreshListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    /**
     * Pulling beyond marginPx hides the city and search buttons. They return only once the header
     * is back at its start position, so a partial retract keeps them hidden.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (ptrIndicator.getCurrentPosY() > fragment.marginPx) {
            fragment.imageButtonCity.setVisibility(View.GONE);
            fragment.imageButtonSearch.setVisibility(View.GONE);
        }
        if (ptrIndicator.isInStartPosition()) {
            fragment.imageButtonCity.setVisibility(View.VISIBLE);
            fragment.imageButtonSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }
}
