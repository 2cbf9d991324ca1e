/*
 * Collects the fields of an order request as public strings that callers assign before use. Unlike
 * the response entities it has no Gson annotations, no BaseEntity parent and no initial values, so
 * any field left unassigned is null.
 */
package com.garveno.hotel.endroom.data.entity;

/**
 * 下单参数实体类
 */
public class WFMakeOrderParam {
    public String roomPriceId;
    /**
     * Price is held as a String, so no numeric rounding or validation happens in this class.
     */
    public String price ;
    public String payWay;         // 支付方式
    public String activityCodeId;
    public String contactPeople;
    public String contactPhone;
    public String inTime;         // 入住时间
    public String outTime;        // 退店时间
    public String hour;
    public String hotelCode;

    @Override
    public String toString() {
        return "WFMakeOrderParam{" +
                "roomPriceId='" + roomPriceId + '\'' +
                ", price=" + price +
                ", payWay='" + payWay + '\'' +
                ", activityCodeId='" + activityCodeId + '\'' +
                ", contactPeople='" + contactPeople + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", inTime='" + inTime + '\'' +
                ", outTime='" + outTime + '\'' +
                ", hour='" + hour + '\'' +
                ", hotelCode='" + hotelCode + '\'' +
                '}';
    }
}
