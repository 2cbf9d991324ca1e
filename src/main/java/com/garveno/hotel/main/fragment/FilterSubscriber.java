package com.garveno.hotel.main.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.main.filterview.RootNode;
import com.garveno.hotel.main.model.HotelFilterModel;

import java.util.List;

import rx.Subscriber;

/**
 * filter data
 */
class FilterSubscriber extends Subscriber {
    final HotelListFragment fragment;

    FilterSubscriber(HotelListFragment hotelListFragment) {
        super();
        fragment = hotelListFragment;
    }

    /**
     * The filter bar is shown only when the model has at least one filter group.
     * The list's top margin is then set to 46 through getDimensionPixels to make room. Null or
     * empty data leaves the layout unchanged.
     */
    public void showFilterData(HotelFilterModel model) {
        if (model != null) {
            LogUtil.logError("onNext", model.toString());
            List<RootNode> list = model.getFilterGroups();
            if (!ListUtil.isEmpty(list)) {
                fragment.filterView.setData(list);
                fragment.filterView.setVisibility(View.VISIBLE);
                ((ViewGroup.MarginLayoutParams) fragment.refreshLayout.getLayoutParams()).topMargin = DensityUtil.dp2px(fragment.getActivity(), 46);
                Log.e("onNext", list.toString());
            }
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.logError("onError", throwable.toString());
    }

    @Override
    public void onNext(Object obj) {
        showFilterData((HotelFilterModel) obj);
    }
}
