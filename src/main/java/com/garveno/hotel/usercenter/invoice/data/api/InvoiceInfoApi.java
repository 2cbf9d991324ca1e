package com.garveno.hotel.usercenter.invoice.data.api;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceChargeEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceChargeSuccessEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceOrderListEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.SubmitInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserHistoryInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserInvoiceDetailEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserLastInvoiceEntity;

import rx.Observable;

/**
 * 发票接口。
 * @ClassName InvoiceInfoApi
 */
public interface InvoiceInfoApi {

    /**
     * 获取用户可开发票的订单总额
     */
    Observable<ApiResponse<UserInvoiceEntity>> getUserInvoiceSumPrice(RequestParams params);

    /**
     * 获取可开发票订单列表
     */
    Observable<ApiResponse<InvoiceOrderListEntity>> getInvoiceOrderList(RequestParams params);


    /**
     * 获取用户最后一次的发票信息
     */
    Observable<ApiResponse<UserLastInvoiceEntity>> getUserLastInvoiceInfo(RequestParams params);

    /**
     * 获取用户历史发票列表
     */
    Observable<ApiResponse<UserHistoryInvoiceEntity>> getUserHistoryInvoices(RequestParams params);

    /**
     * 获取用户发票详情
     */
    Observable<ApiResponse<UserInvoiceDetailEntity>> getUserInvoiceDetail(RequestParams params);

    /**
     * 提交用户发票信息
     */
    Observable<ApiResponse<SubmitInvoiceEntity>> submitUserInvoice(RequestParams params);

    /**
     * 取消发票接口
     */
    Observable<ApiResponse<BaseEntity>> cancelInvoice(RequestParams params);

    /**
     * 发票报销
     */
    Observable<ApiResponse<InvoiceChargeEntity>> invoiceCharge(RequestParams params);

    /**
     * 发票报销成功
     */
    Observable<ApiResponse<InvoiceChargeSuccessEntity>> invoiceChargeSuccess(RequestParams params);

}
