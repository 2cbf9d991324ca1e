package com.garveno.hotel.usercenter.invoice.data.repository;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceChargeEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceChargeSuccessEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceInfoParams;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceOrderListEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.SubmitInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserHistoryInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserInvoiceDetailEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.entity.UserLastInvoiceEntity;

import rx.Observable;

/**
 * interface 与数据接口对应
 */

public interface InvoiceInfoRepository {
    //1.用户发票信息 统计及信息
    Observable<ApiResponse<UserInvoiceEntity>> getInvoiceSummary(String token);
    //2.开具发票
    Observable<ApiResponse<SubmitInvoiceEntity>> submitInvoice(String token, InvoiceInfoParams params);
    //3.发票详情
    Observable<ApiResponse<UserInvoiceDetailEntity>> getUserInvoiceDetail(String token, String dfbExpressNo);
    //4.发票费用
    Observable<ApiResponse<InvoiceChargeEntity>> getInvoiceCharge(String token,String dfbExpressNo, String payWay);
    //5.用户可开发票订单
    Observable<ApiResponse<InvoiceOrderListEntity>> getInvoiceOrderList(String token);
    //6.取消发票
    Observable<ApiResponse<BaseEntity>> getInvoiceExpressInfo(String token,String dfbExpressNo);
    //7.用户最近一次开票信息
    Observable<ApiResponse<UserLastInvoiceEntity>> getLastInvoice(String token);
    //8.返回支付结果
    Observable<ApiResponse<InvoiceChargeSuccessEntity>> getInvoiceChargeSuccess(String token, String chargeId);
    //9.历史开票信息
    Observable<ApiResponse<UserHistoryInvoiceEntity>> getInvoiceHistory(String token);

}
