/*
 * Mirrors AvailableCouponRequest for the user's unavailable coupons. It sends the same token, page
 * and page size parameters and parses the reply as a CouponListModel, but targets
 * activity/getUnavailableList.
 */
package com.garveno.hotel.coupon.request;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.coupon.model.CouponListModel;

import rx.Observable;

public class UnavailableCouponRequest extends BaseRepository {
    private String accessToken;
    private int page;
    private int pageSize;

    public UnavailableCouponRequest setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    protected Observable<CouponListModel> fetchRemote() {
        // The chained setters must run before fetchRemote, which reads the fields at call time;
        // page and pageSize default to 0 if never set.
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putInt("page", page);
        params.putInt("pageSize", pageSize);
        return api.request(RestApi.Method.GET, "activity/getUnavailableList", params, CouponListModel.class);
    }

    public UnavailableCouponRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public UnavailableCouponRequest setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
