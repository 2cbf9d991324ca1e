/*
 * Holds the user's most recent invoice data as Gson parses it from the getLastInvoice response,
 * each field keyed by its own name. Unlike the other response entities here, it has a setter for
 * every field except invoiceContentMap, so a caller can overwrite parsed values in place. Eleven
 * of its fields share names with InvoiceInfoParams, and payWay is the same key that
 * getInvoiceCharge sends. toString prints all thirteen fields.
 */
package com.garveno.hotel.usercenter.invoice.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 *用户 最新发票信息
 */

public class UserLastInvoiceEntity extends BaseEntity {
    @SerializedName("invoiceTitle")
    private String invoiceTitle;
    @SerializedName("payType")
    private String payType;
    @SerializedName("consignee")
    private String consignee;
    @SerializedName("eMail")
    private String eMail;
    @SerializedName("content")
    private String content;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;
    @SerializedName("billMode")
    private String billMode;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    @SerializedName("payWay")
    private String payWay;

    /**
     * Gson fills this map from a JSON object with string values, one entry per key; if the
     * response has no invoiceContentMap key, the field stays null.
     */
    @SerializedName("invoiceContentMap")
    private Map<String, String> invoiceContentMap;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    /**
     * Returns the stored map itself, not a copy, so edits by a caller change this entity; check
     * for null before reading entries.
     */
    public Map<String, String> getInvoiceContentMap() {
        return invoiceContentMap;
    }



    /**
     * Each setter replaces one value and checks nothing, so any value, null included, is stored as
     * given.
     */
    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public String getEMail() {
        return eMail;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setBillMode(String billMode) {
        this.billMode = billMode;
    }

    public String getBillMode() {
        return billMode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }
    /**
     * Quotes each string field and appends the map through Map.toString, which prints its entries
     * in braces; a null map prints as null.
     */
    @Override
    public String toString() {
        return "UserLastInvoiceEntity{" +
                "invoiceTitle='" + invoiceTitle + '\'' +
                ", payType='" + payType + '\'' +
                ", consignee='" + consignee + '\'' +
                ", eMail='" + eMail + '\'' +
                ", content='" + content + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", billMode='" + billMode + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", payWay='" + payWay + '\'' +
                ", invoiceContentMap=" + invoiceContentMap +
                '}';
    }
}
