/*
 * Carries the data a booking screen reads, parsed by Gson: hotel and room names, a price, tips,
 * the contact person, phone and pay way stored under "last" keys, a list of arrival slots and a
 * list of discount activities. Price is the only value changed on read: getPrice passes the raw
 * string through MoneyFormatUtil.formatMoney on every call. The nested ActivitiesEntity has
 * setters as well as getters, so code can build or adjust an offer without JSON, and
 * BookOrderParams stores one as its chosen activity. ComeTimesEntity pairs an hour string with a
 * date string.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 预定订单信息
 */

public class BookOrderInfoEntity extends BaseEntity {

    /**
     * lastContactPhone, lastContactPeople, lastPayWay and lastHour are returned exactly as parsed,
     * with no formatting or defaulting, so each getter can return null when its key is absent.
     */
    @SerializedName("lastContactPhone")
    private String lastContactPhone;
    @SerializedName("lastPayWay")
    private String lastPayWay;
    @SerializedName("price")
    private String price;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("payType")
    private String payType;
    @SerializedName("tips")
    private String tips;
    @SerializedName("lastHour")
    private String lastHour;
    @SerializedName("lastContactPeople")
    private String lastContactPeople;
    /**
     * Both lists stay null, not empty, when the response omits them, so callers must check for
     * null before iterating.
     */
    @SerializedName("comeTimes")
    private List<ComeTimesEntity> comeTimes;
    @SerializedName("activities")
    private List<ActivitiesEntity> activities;

    public String getLastContactPhone() {
        return lastContactPhone;
    }

    public String getLastPayWay() {
        return lastPayWay;
    }

    /**
     * Formats on every call and keeps no cached result. toString prints the raw price field
     * instead, so logged and displayed prices can differ in form.
     */
    public String getPrice() {
        return MoneyFormatUtil.formatMoney(price);
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getPayType() {
        return payType;
    }

    public String getTips() {
        return tips;
    }

    public String getLastHour() {
        return lastHour;
    }

    public String getLastContactPeople() {
        return lastContactPeople;
    }

    public List<ComeTimesEntity> getComeTimes() {
        return comeTimes;
    }

    public List<ActivitiesEntity> getActivities() {
        return activities;
    }

    /**
     * One offer that can apply to the booking. BookOrderParams.isPaidInFull compares activityType
     * with the CASHDEDUCTION code and, on a match, parses deductibleAmount as a double. A
     * non-numeric amount is therefore treated as no deduction.
     */
    public static class ActivitiesEntity extends BaseEntity {

        /**
         * Kept as an int, so a missing JSON value leaves it 0. That is the same value
         * BookOrderParams.getCodeId returns when no activity is chosen, so callers cannot tell the
         * two cases apart from the code alone.
         */
        @SerializedName("codeId")
        private int codeId;
        @SerializedName("activityType")
        private String activityType;
        @SerializedName("activityName")
        private String activityName;
        @SerializedName("deductibleAmount")
        private String deductibleAmount;
        @SerializedName("status")
        private String status;
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("payWay")
        private String payWay;
        @SerializedName("dscpUrl")
        private String dscpUrl;
        @SerializedName("lowestPay")
        private String lowestPay;
        /**
         * hotelSellType and lowestPay are the only fields here with a getter but no setter, and
         * neither appears in toString.
         */
        @SerializedName("hotelSellType")
        private String hotelSellType;

        public String getHotelSellType() {
            return hotelSellType;
        }


        /**
         * The setters assign directly with no checks. For example, setting deductibleAmount to
         * "abc" on a cash-deduction offer makes isPaidInFull in BookOrderParams count the
         * deduction as zero.
         */
        public void setCodeId(int codeId) {
            this.codeId = codeId;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getLowestPay() {
            return lowestPay;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public int getCodeId() {
            return codeId;
        }

        public void setDeductibleAmount(String deductibleAmount) {
            this.deductibleAmount = deductibleAmount;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getDeductibleAmount() {
            return deductibleAmount;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStatus() {
            return status;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setDscpUrl(String dscpUrl) {
            this.dscpUrl = dscpUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPayWay() {
            return payWay;
        }

        public String getDscpUrl() {
            return dscpUrl;
        }

        @Override
        public String toString() {
            return "ActivitiesEntity{" +
                    "codeId=" + codeId +
                    ", activityType='" + activityType + '\'' +
                    ", activityName='" + activityName + '\'' +
                    ", deductibleAmount='" + deductibleAmount + '\'' +
                    ", status='" + status + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", payWay='" + payWay + '\'' +
                    ", dscpUrl='" + dscpUrl + '\'' +
                    '}';
        }

    }

    /**
     * Unlike the other entities in this file it does not extend BaseEntity. Both hour and date
     * keep the raw JSON text, with no parsing into time values.
     */
    public static class ComeTimesEntity {

        @SerializedName("hour")
        private String hour;
        @SerializedName("date")
        private String date;

        public String getHour() {
            return hour;
        }

        public String getDate() {
            return date;
        }

        @Override
        public String toString() {
            return "ComeTimesEntity{" +
                    "hour='" + hour + '\'' +
                    ", date='" + date + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The lists print through the nested entities' own toString methods, and price appears
        // unformatted here.
        return "BookOrderInfoEntity{" +
                "lastContactPhone='" + lastContactPhone + '\'' +
                ", lastPayWay='" + lastPayWay + '\'' +
                ", price='" + price + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", roomName='" + roomName + '\'' +
                ", payType='" + payType + '\'' +
                ", tips='" + tips + '\'' +
                ", lastHour='" + lastHour + '\'' +
                ", lastContactPeople='" + lastContactPeople + '\'' +
                ", comeTimes=" + comeTimes +
                ", activities=" + activities +
                '}';
    }
}
