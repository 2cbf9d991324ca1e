/*
 * Models the hotel detail response from WFHotelApi.fetchHotelDetail: share data, in/out time
 * options, the hotel, a room list, and flags kept as strings. Two checks turn raw strings into
 * booleans. appointmentCode is the only field with a setter, so a caller can change what
 * hasAppointmentCode reports after parsing. Nested static classes hold the room, hotel, hotel
 * image and share parts.
 */
package com.garveno.hotel.endroom.data.entity;

import android.text.TextUtils;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WFHotelDetailEntity extends BaseEntity {
    @SerializedName("share")
    private ShareEntity share;
    /**
     * The same InOutTimeEntity type that WFConfirmOrderEntity embeds under the same JSON key.
     */
    @SerializedName("inOutHourUnit")
    private InOutTimeEntity inOutHourUnit;
    @SerializedName("hotel")
    private HotelEntity hotel;
    @SerializedName("isCollect")
    private String isCollect;
    /**
     * isPauseSell has no getter and is only printed by toString.
     */
    @SerializedName("isPauseSell")
    private String isPauseSell;
    @SerializedName("appointmentCode")
    private String appointmentCode;
    @SerializedName("rooms")
    private List<RoomsEntity> rooms;

    public String getAppointmentCode() {
        return appointmentCode;
    }

    /**
     * Replacing the code after parsing changes what hasAppointmentCode returns; setting it to null
     * or "" makes that method return false.
     */
    public void setAppointmentCode(String appointmentCode) {
        this.appointmentCode = appointmentCode;
    }

    public ShareEntity getShare() {
        return share;
    }

    public InOutTimeEntity getInOutHourUnit() {
        return inOutHourUnit;
    }

    public HotelEntity getHotel() {
        return hotel;
    }

    /**
     * The match is exact and case-sensitive: "Y" gives true, while "y", "N", "" or null give
     * false. Calling equals on the literal avoids a NullPointerException when the field is null.
     */
    public boolean isCollect() {
        return "Y".equals(isCollect);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either means no code; a single space
     * still counts as a code.
     */
    public boolean hasAppointmentCode() {
        return !(TextUtils.isEmpty(appointmentCode));
    }

    public List<RoomsEntity> getRooms() {
        return rooms;
    }

    @Override
    public String toString() {
        // The in/out time part is labeled "time" here rather than by its field or JSON name.
        return "WFHotelDetailEntity{" +
                "share=" + share +
                ", time=" + inOutHourUnit +
                ", hotel=" + hotel +
                ", isCollect='" + isCollect + '\'' +
                ", isPauseSell='" + isPauseSell + '\'' +
                ", appointmentCode='" + appointmentCode + '\'' +
                ", rooms=" + rooms +
                '}';
    }

    /**
     * RoomsEntity declares Serializable itself, so it can pass through Java serialization; every
     * field it holds is a String.
     */
    public static class RoomsEntity extends BaseEntity implements Serializable{
        @SerializedName("overSalePrice")
        private String overSalePrice;
        /**
         * count, isSellOut, realPrice, isTs and isAppoint have no getters and show only in
         * toString. The flags stay raw strings, with no boolean helper like the outer class has.
         */
        @SerializedName("count")
        private String count;
        @SerializedName("breakfast")
        private String breakfast;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("roomId")
        private String roomId;
        @SerializedName("isSellOut")
        private String isSellOut;
        @SerializedName("bedType")
        private String bedType;
        @SerializedName("lowestHour")
        private String lowestHour;
        @SerializedName("realPrice")
        private String realPrice;
        /**
         * Prices stay Strings, so a value such as "98.5" must be parsed to 98.5 before it is
         * compared or added.
         */
        @SerializedName("lowestPrice")
        private String lowestPrice;
        @SerializedName("isTs")
        private String isTs;
        @SerializedName("isAppoint")
        private String isAppoint;
        @SerializedName("replacePriceText")
        private String replacePriceText;
        @SerializedName("showPriceDesc")
        private String showPriceDesc;
        @SerializedName("status")
        private String status;
        @SerializedName("priceType")
        private String priceType;

        public String getShowPriceDesc() {
            return showPriceDesc;
        }

        public String getStatus() {
            return status;
        }

        public String getReplacePriceText() {
            return replacePriceText;
        }

        public String getOverSalePrice() {
            return overSalePrice;
        }

        public String getBreakfast() {
            return breakfast;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getBedType() {
            return bedType;
        }

        public String getLowestHour() {
            return lowestHour;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public String getPriceType() {
            return priceType;
        }

        @Override
        public String toString() {
            // Leaves out replacePriceText, showPriceDesc, status and priceType.
            return "RoomsEntity{" +
                    "overSalePrice='" + overSalePrice + '\'' +
                    ", count='" + count + '\'' +
                    ", breakfast='" + breakfast + '\'' +
                    ", name='" + name + '\'' +
                    ", image='" + image + '\'' +
                    ", roomId='" + roomId + '\'' +
                    ", isSellOut='" + isSellOut + '\'' +
                    ", bedType='" + bedType + '\'' +
                    ", lowestHour='" + lowestHour + '\'' +
                    ", realPrice='" + realPrice + '\'' +
                    ", lowestPrice='" + lowestPrice + '\'' +
                    ", isTs='" + isTs + '\'' +
                    ", isAppoint='" + isAppoint + '\'' +
                    '}';
        }
    }

    /**
     * The hotel block. star is a String here, and latlon holds the location as a single String.
     * facility is a plain list of Strings, while images wraps each path in an ImagesEntity.
     */
    public static class HotelEntity extends BaseEntity {
        @SerializedName("orderExplain")
        private String orderExplain;
        @SerializedName("latlon")
        private String latlon;
        @SerializedName("address")
        private String address;
        @SerializedName("name")
        private String name;
        @SerializedName("star")
        private String star;
        @SerializedName("startSellDesc")
        private String startSellDesc;
        @SerializedName("status")
        private String status;
        @SerializedName("startSellTime")
        private String startSellTime;
        @SerializedName("comment")
        private String comment;
        @SerializedName("introduction")
        private String introduction;
        /**
         * getFacility returns this list without copying, so edits made by a caller show up in this
         * entity.
         */
        @SerializedName("facility")
        private List<String> facility;
        @SerializedName("images")
        private List<ImagesEntity> images;

        public String getStartSellDesc() {
            return startSellDesc;
        }

        public String getStatus() {
            return status;
        }

        public String getStartSellTime() {
            return startSellTime;
        }

        public String getOrderExplain() {
            return orderExplain;
        }

        public String getLatlon() {
            return latlon;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getStar() {
            return star;
        }

        public String getComment() {
            return comment;
        }

        public String getIntroduction() {
            return introduction;
        }

        public List<String> getFacility() {
            return facility;
        }

        public List<ImagesEntity> getImages() {
            return images;
        }

        /**
         * Wraps one image path, so callers read getImages() and then getPath() on each entry to
         * get the path strings.
         */
        public static class ImagesEntity extends BaseEntity {
            @SerializedName("path")
            private String path;

            public String getPath() {
                return path;
            }
        }
    }

    /**
     * Share data made of a picture url, title, share url and content, each a String with its own
     * getter.
     */
    public static class ShareEntity extends BaseEntity {
        @SerializedName("picUrl")
        private String picUrl;
        @SerializedName("shareTitle")
        private String shareTitle;
        @SerializedName("shareUrl")
        private String shareUrl;
        @SerializedName("shareContent")
        private String shareContent;

        public String getPicUrl() {
            return picUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareContent() {
            return shareContent;
        }

        @Override
        public String toString() {
            return "ShareEntity{" +
                    "picUrl='" + picUrl + '\'' +
                    ", shareTitle='" + shareTitle + '\'' +
                    ", shareUrl='" + shareUrl + '\'' +
                    ", shareContent='" + shareContent + '\'' +
                    '}';
        }
    }
}
