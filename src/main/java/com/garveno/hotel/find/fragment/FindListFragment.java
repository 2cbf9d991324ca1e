/*
 * Shows the selected city's activity messages as a paged, pull-to-refresh list built on
 * BaseSwipeFragment. loadData calls the base loadData first, then asks FindRepository for the page
 * at currentPage and pageSize, and the result goes to the base class's subscriber. From the moment
 * the view is created until it is destroyed, the fragment listens on EventBus for EmptyEvent and
 * answers it with a refresh.
 */
package com.garveno.hotel.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseSwipeFragment;
import com.garveno.hotel.common.data.CitySession;
import com.garveno.hotel.common.util.ActivityNavigator;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.find.adapter.FindListAdapter;
import com.garveno.hotel.find.data.FindRepository;
import com.garveno.hotel.find.data.FindRepositoryImpl;
import com.garveno.hotel.find.model.entiy.FindListEntity;
import com.garveno.hotel.main.event.EmptyEvent;

import de.greenrobot.event.EventBus;

/**
 * 发现：所选城市的活动列表
 */
public class FindListFragment extends BaseSwipeFragment<FindListEntity> implements AdapterView.OnItemClickListener {
    private FindRepository repository;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        repository = FindRepositoryImpl.getInstance(getActivity());
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_find_list, container, false);
    }

    @Override
    protected ListBaseAdapter<FindListEntity> createAdapter() {
        return new FindListAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setOnItemClickListener(this);
        loadData(true);
    }

    @Override
    protected void loadData(boolean refresh) {
        // Called first so the base class handles the refresh flag before currentPage is read
        // below.
        super.loadData(refresh);
        repository.fetchActivityList(CitySession.getCityCode(getActivity()), currentPage, pageSize)
                .subscribe(createSubscriber());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择城市后重新加载所选城市的活动
     */
    public void onEventMainThread(EmptyEvent event) {
        // Goes through the refresh layout rather than calling loadData directly.
        ptrLayout.autoRefresh();
    }

    /**
     * 跳转类型 WEB 时打开活动网页
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Items that are not FindListEntity, null included, are ignored.
        if (!(item instanceof FindListEntity)) {
            return;
        }
        FindListEntity entity = (FindListEntity) item;
        // Other redirect types do nothing; the match is exact, case-sensitive and null-safe.
        if ("WEB".equals(entity.getRedirectType())) {
            ActivityNavigator.openWebPage(getActivity(), entity.getRedirectDetail(), entity.getMsgTitle());
        }
    }
}
