/*
 * Declares the coupon data operations: paged fetches of usable and unusable coupons, and redeeming
 * a code. Each result comes back as an Observable of an ApiResponse.
 */
package com.garveno.hotel.usercenter.coupon;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.coupon.entity.CouponItemEntity;

import rx.Observable;

public interface CouponRepository {

    public Observable<ApiResponse<CouponItemEntity>> getAvailableCoupons(final String access_token, final int page, final int pageSize);

    /**
     * Takes the code exactly as typed, and the reply carries only a BaseEntity.
     */
    public Observable<ApiResponse<BaseEntity>> exchangeCoupon(final String access_token, final String code);

    public Observable<ApiResponse<CouponItemEntity>> getUnavailableCoupons(final String access_token, final int page, final int pageSize);
}
