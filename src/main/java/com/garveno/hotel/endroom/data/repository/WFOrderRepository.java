/*
 * Declares the order flow, each step returning an Observable of ApiResponse: preview a booking for
 * a room price and stay, place the order, look an order up again by number, obtain a charge for a
 * chosen pay way, and fetch a charge's result. Every method takes the user's token first.
 */
package com.garveno.hotel.endroom.data.repository;

import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.WFConfirmOrderEntity;
import com.garveno.hotel.endroom.data.entity.WFMakeOrderEntity;
import com.garveno.hotel.endroom.data.entity.WFMakeOrderParam;
import com.garveno.hotel.endroom.data.entity.WFOrderChargeEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderSuccessEntity;

import rx.Observable;

public interface WFOrderRepository {
    Observable<ApiResponse<WFConfirmOrderEntity>> previewOrder(String token, String hotelCode, String roomPriceId,
                                                               String inTime, String outTime);
    Observable<ApiResponse<WFMakeOrderEntity>> makeOrder(String token, WFMakeOrderParam param);
    Observable<ApiResponse<WFConfirmOrderEntity>> queryOrder(String token, String orderNo);
    Observable<ApiResponse<WFOrderChargeEntity>> getOrderCharge(String token, String orderNo, String payWay);
    Observable<ApiResponse<WFOrderSuccessEntity>> getChargeResult(String token, String chargeId);
}
