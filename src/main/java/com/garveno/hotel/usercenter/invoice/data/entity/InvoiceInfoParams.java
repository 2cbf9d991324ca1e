/*
 * Mutable request holder for issuing an invoice. A caller fills it through the setters, and
 * InvoiceInfoRepositoryImpl.submitInvoice then reads all fifteen fields through the getters,
 * putting each one into the request under the same name as the field. Nothing is validated or
 * derived here, and every value is kept as a String, prices included. It carries no Gson
 * annotations because it is turned into request parameters by hand rather than parsed.
 */
package com.garveno.hotel.usercenter.invoice.data.entity;

import java.io.Serializable;

/**
 * 开具发票 参数
 */

public class InvoiceInfoParams implements Serializable {
    private String orderId;
    private String billMode;
    private String invoiceTitle;
    private String content;
    private String payType;
    /**
     * orderPrice, expressFee and amount are separate strings, and no code here links them: setting
     * 300, 10 and 310 sends exactly those three strings, and nothing checks the sum.
     */
    private String orderPrice;
    private String expressFee;//运送费用
    private String amount;

    private String consignee;
    private String phone;
    private String address;
    /**
     * Pairs with getEMail and setEMail and is sent under the key eMail, the same key the response
     * entities use.
     */
    private String eMail;

    /**
     * province, city and district are sent as three separate keys beside the free-text address;
     * none of them is merged into it here.
     */
    private String province;
    private String city;
    private String district;

    public String getBillMode() {
        return billMode;
    }

    public void setBillMode(String billMode) {
        this.billMode = billMode;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(String expressFee) {
        this.expressFee = expressFee;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEMail() {
        return eMail;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
