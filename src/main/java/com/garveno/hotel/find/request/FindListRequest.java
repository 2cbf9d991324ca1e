/*
 * Builds a request for one page of a city's activity messages. The chained setters fill the
 * fields, and fetchRemote sends them as a GET to message/getActivityMessage, parsed into
 * FindListModel. Set all three values before fetching; otherwise page and pageSize stay 0 and
 * cityCode stays null.
 */
package com.garveno.hotel.find.request;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.find.model.FindListModel;

import rx.Observable;

/**
 * 发现：城市的活动消息，分页
 */
public class FindListRequest extends BaseRepository {
    private String cityCode;
    private int page;
    private int pageSize;

    public FindListRequest setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public FindListRequest setPage(int page) {
        this.page = page;
        return this;
    }

    public FindListRequest setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    protected Observable<FindListModel> fetchRemote() {
        // createParams comes from BaseRepository; the three keys are added to what it returns.
        RequestParams params = createParams();
        params.putString("cityCode", cityCode);
        params.putInt("page", page);
        params.putInt("pageSize", pageSize);
        return api.request(RestApi.Method.GET, "message/getActivityMessage", params, FindListModel.class);
    }
}
