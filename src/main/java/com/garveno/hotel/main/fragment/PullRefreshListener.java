package com.garveno.hotel.main.fragment;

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
     * Pulling beyond marginPx hides the city and search buttons (8 is GONE). They return (0 is
     * VISIBLE) only once the header is back at its start position, so a partial retract keeps them
     * hidden.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (ptrIndicator.getCurrentPosY() > fragment.marginPx) {
            fragment.imageButtonCity.setVisibility(8);
            fragment.imageButtonSearch.setVisibility(8);
        }
        if (ptrIndicator.isInStartPosition()) {
            fragment.imageButtonCity.setVisibility(0);
            fragment.imageButtonSearch.setVisibility(0);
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
