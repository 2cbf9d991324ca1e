/*
 * Builds a RequestParams bundle for each coupon operation and hands it to the shared HttpClient.
 * HttpClient targets a path under DFBEnv's base URL and maps the reply to the given entity class.
 * Each resulting Observable is wrapped by RxScheduler.applySchedulers before it is returned, so
 * callers subscribe to an already-scheduled stream. No state is kept between calls.
 */
package com.garveno.hotel.usercenter.coupon;

import android.content.Context;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.data.rx.RxScheduler;
import com.garveno.hotel.usercenter.coupon.entity.CouponItemEntity;

import rx.Observable;

public class CouponRepositoryImpl implements CouponRepository {


    /**
     * The context argument is not used, and each call returns a new instance that holds no fields.
     */
    public static CouponRepository create(Context context) {
        return new CouponRepositoryImpl();
    }

    @Override
    public Observable<ApiResponse<CouponItemEntity>> getAvailableCoupons(final String access_token, final int page, final int pageSize) {
        // Every request sends the access token. The two listing calls also send page and pageSize
        // as integers for paging.
        RequestParams params = RequestParams.create();
        params.putString("access_token", access_token);
        params.putInt("page", page);
        params.putInt("pageSize", pageSize);
        // The last argument is a per-call label string passed through to HttpClient.
        return RxScheduler.applySchedulers(
                HttpClient.getInstance().request(
                        0,
                        DFBEnv.getBaseUrl(),
                        "activity/getAvailableList",
                        params,
                        CouponItemEntity.class,
                        "getAvailableCoupons"
                )
        );
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> exchangeCoupon(final String access_token, final String code) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", access_token);
        params.putString("code", code);
        // The listing calls pass 0 as the first request argument, while redemption passes 2 and
        // maps the reply only to a BaseEntity.
        return RxScheduler.applySchedulers(
                HttpClient.getInstance().request(
                        2,
                        DFBEnv.getBaseUrl(),
                        "activity/exchangeCoupons",
                        params,
                        BaseEntity.class,
                        "exchangeCoupon"
                )
        );
    }

    @Override
    public Observable<ApiResponse<CouponItemEntity>> getUnavailableCoupons(final String access_token, final int page, final int pageSize) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", access_token);
        params.putInt("page", page);
        params.putInt("pageSize", pageSize);
        // Same shape as getAvailableCoupons, differing only in the endpoint path and the label
        // string.
        return RxScheduler.applySchedulers(
                HttpClient.getInstance().request(
                        0,
                        DFBEnv.getBaseUrl(),
                        "activity/getUnavailableList",
                        params,
                        CouponItemEntity.class,
                        "getUnAvailableCoupons"
                )
        );
    }
}
