/*
 * Holds one coupon record that Gson fills from JSON, with each field bound to a key by its
 * @SerializedName annotation. Every value, including amounts, counts and times, is kept as a
 * String, so callers parse it themselves. CouponListFragment reads status and codeId to decide
 * which coupons can be picked and which one is shown as selected.
 */
package com.garveno.hotel.usercenter.coupon.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Plain data holder with no validation: any field can be null if its key is missing from the JSON.
 */
public class CouponItemEntity extends BaseEntity {

  @SerializedName("startTime") private String startTime; //活动开始时间
  @SerializedName("codeId") private String codeId; //优惠券券码
  /**
   * Kept as text; nothing here converts it to a number.
   */
  @SerializedName("payNum") private String payNum; //启用张数
  @SerializedName("deductibleAmount")
  private String deductibleAmount; //抵扣金额(即补贴面额)
  @SerializedName("payWay") private String payWay; //针对何种付款方式
  @SerializedName("endTime") private String endTime; //活动结束时间
  @SerializedName("activityType")
  private String activityType; //活动类型
  @SerializedName("activityName") private String activityName; //活动名称
  @SerializedName("dscpUrl") private String dscpUrl; //使用规则
  /**
   * CouponListFragment accepts a tap only when this equals "canUse" exactly; any other value,
   * including null, makes it show a "cannot be used for this order" toast.
   */
  @SerializedName("status") private String status; //状态,canUse：可以使用
  @SerializedName("hotelSellType")
  private String hotelSellType; //销售状态
  @SerializedName("lowestPay") private String lowestPay; //最低消费

  public String getLowestPay() {
    return lowestPay;
  }

  public void setHotelSellType(String hotelSellType) {
    this.hotelSellType = hotelSellType;
  }

  public String getHotelSellType() {
    return hotelSellType;
  }

  public void setLowestPay(String lowestPay) {
    this.lowestPay = lowestPay;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getCodeId() {
    return codeId;
  }

  public void setCodeId(String codeId) {
    this.codeId = codeId;
  }

  public String getPayNum() {
    return payNum;
  }

  public void setPayNum(String payNum) {
    this.payNum = payNum;
  }

  public String getPayWay() {
    return payWay;
  }

  public void setPayWay(String payWay) {
    this.payWay = payWay;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getActivityType() {
    return activityType;
  }

  public void setActivityType(String activityType) {
    this.activityType = activityType;
  }

  public String getActivityName() {
    return activityName;
  }

  public void setActivityName(String activityName) {
    this.activityName = activityName;
  }

  public String getDscpUrl() {
    return dscpUrl;
  }

  public void setDscpUrl(String dscpUrl) {
    this.dscpUrl = dscpUrl;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getDeductibleAmount() {
    return deductibleAmount;
  }

  /**
   * Builds a debug string of eleven fields in declaration order, each single-quoted. lowestPay is
   * not included.
   */
  @Override public String toString() {
    return "CouponItemEntity{"
        + "startTime='"
        + startTime
        + '\''
        + ", codeId='"
        + codeId
        + '\''
        + ", payNum='"
        + payNum
        + '\''
        + ", deductibleAmount='"
        + deductibleAmount
        + '\''
        + ", payWay='"
        + payWay
        + '\''
        + ", endTime='"
        + endTime
        + '\''
        + ", activityType='"
        + activityType
        + '\''
        + ", activityName='"
        + activityName
        + '\''
        + ", dscpUrl='"
        + dscpUrl
        + '\''
        + ", status='"
        + status
        + '\''
        + ", hotelSellType='"
        + hotelSellType
        + '\''
        + '}';
  }
}
