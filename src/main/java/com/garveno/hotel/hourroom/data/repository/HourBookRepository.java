package com.garveno.hotel.hourroom.data.repository;

import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.entity.BookOrderInfoEntity;
import com.garveno.hotel.hourroom.data.entity.BookOrderParams;
import com.garveno.hotel.hourroom.data.entity.OrderChargeEntity;
import com.garveno.hotel.hourroom.data.entity.OrderSuccessEntity;
import com.garveno.hotel.hourroom.data.entity.RedEnvelopeEntity;

import rx.Observable;

/**
 * Booking and payment calls for hour rooms. Each method returns a single request whose ApiResponse
 * wraps the entity; the token identifies the user on every call.
 */
public interface HourBookRepository {

    /**
     * 点击下单 返回订单id等信息
     *
     * @param token     token
     * @param orderParams 订单参数
     * @return 单次请求
     */
    Observable<ApiResponse<OrderSuccessEntity>> createOrder(String token, BookOrderParams orderParams);

    /**
     * get RoomPrice Order Info
     *
     * @param token       token
     * @param roomPriceId 房型价格id
     * @return 单次请求
     */
    Observable<ApiResponse<BookOrderInfoEntity>> getRoomPriceOrderInfo(String token, String roomPriceId);

    /**
     * get pay info  返回支付必要的信息
     *
     * @param token   token
     * @param orderId 订单id
     * @param payWay  支付渠道
     * @return 返回支付必要的信息
     */
    Observable<ApiResponse<OrderChargeEntity>> getOrderCharge(String token, String orderId, String payWay);

    /**
     * 获取订单详情
     *
     * @param token   token
     * @param orderId 订单id
     * @return 返回订单实体
     */
    Observable<ApiResponse<BookOrderInfoEntity>> getBookOrderInfo(String token, String orderId);

    /**
     * 获取支付结果
     *
     * @param token    token
     * @param chargeId 支付id
     * @return 支付结果
     */
    Observable<ApiResponse<OrderSuccessEntity>> getPaymentResult(String token, String chargeId);

    /**
     * 获取红包结果
     *
     * @param token   token
     * @param orderId 订单id
     * @return 红包信息
     */
    Observable<ApiResponse<RedEnvelopeEntity>> getRedEnvelope(String token, String orderId);

}
