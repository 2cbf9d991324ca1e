/*
 * Builds the GET request for one page of the user's available coupons, parsed as a
 * CouponListModel. The chained setters return this, so token, page and page size can be set in one
 * expression before the request runs.
 */
package com.garveno.hotel.coupon.request;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.coupon.model.CouponListModel;

import rx.Observable;

public class AvailableCouponRequest extends BaseRepository {
    private String accessToken;
    private int page;
    private int pageSize;

    public AvailableCouponRequest setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    protected Observable<CouponListModel> fetchRemote() {
        // Reads the fields when fetchRemote runs; page and pageSize stay 0 unless their setters
        // were called first, and are sent exactly as set.
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putInt("page", page);
        params.putInt("pageSize", pageSize);
        return api.request(RestApi.Method.GET, "activity/getAvailableList", params, CouponListModel.class);
    }

    public AvailableCouponRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public AvailableCouponRequest setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
