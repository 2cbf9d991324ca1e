/*
 * Declares the booking requests of the hour-room flow: order and repay info, order creation,
 * charging, charge completion and red-envelope lookup. Each call takes RequestParams and returns
 * an Observable of an ApiResponse that wraps the decoded entity.
 */
package com.garveno.hotel.hourroom.data.api;

import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.entity.BookOrderInfoEntity;
import com.garveno.hotel.hourroom.data.entity.OrderChargeEntity;
import com.garveno.hotel.hourroom.data.entity.OrderSuccessEntity;
import com.garveno.hotel.hourroom.data.entity.RedEnvelopeEntity;

import rx.Observable;

public interface HourBookApi {

    Observable<ApiResponse<BookOrderInfoEntity>> getBookOrderInfo(RequestParams params);

    Observable<ApiResponse<BookOrderInfoEntity>> getRepayInfo(RequestParams params);

    Observable<ApiResponse<OrderSuccessEntity>> makeOrder(RequestParams params);

    Observable<ApiResponse<OrderChargeEntity>> orderCharge(RequestParams params);

    /**
     * Shares OrderSuccessEntity with makeOrder as its result type.
     */
    Observable<ApiResponse<OrderSuccessEntity>> orderChargeSuccess(RequestParams params);

    Observable<ApiResponse<RedEnvelopeEntity>> getRedEnvelope(RequestParams params);

}
