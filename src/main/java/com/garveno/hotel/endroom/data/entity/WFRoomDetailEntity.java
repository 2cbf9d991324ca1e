/*
 * Holds one room's details as Gson reads them: strings for name, id, hours and prices, a canBook
 * value exposed as a boolean, and three lists. images holds Images objects with a path, roomProp
 * holds key, value and propName entries, and serviceFacilities holds plain strings. A list is null
 * when its key is absent.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 房间列表的返回实体类
 */
public class WFRoomDetailEntity extends BaseEntity {

    @SerializedName("roomName")
    private String roomName;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("lowestHour")
    private String lowestHour;
    @SerializedName("lowestPrice")
    private String lowestPrice;
    @SerializedName("overSalePrice")
    private String overSalePrice;
    /**
     * Stored as the raw string; isCanBook turns it into a boolean.
     */
    @SerializedName("canBook")
    private String canBook;
    @SerializedName("priceType")
    private String priceType;
    @SerializedName("replacePriceText")
    private String replacePriceText;
    @SerializedName("images")
    private ArrayList<Images> images;
    @SerializedName("roomProp")
    private ArrayList<RoomProp> roomProp;
    /**
     * Plain strings, so each element is taken straight from the JSON array with no wrapper object.
     */
    @SerializedName("serviceFacilities")
    private ArrayList<String> serviceFacilities;

    public String getPriceType() {
        return priceType;
    }

    public String getReplacePriceText() {
        return replacePriceText;
    }

    public boolean isCanBook() {
        // Only the exact text "Y" counts, so "y", "yes", null or a missing key all give false.
        // Calling equals on the literal avoids a NullPointerException when canBook is null.
        return "Y".equals(canBook);
    }

    public String getLowestHour() {
        return lowestHour;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getOverSalePrice() {
        return overSalePrice;
    }

    /**
     * Prints only name, id and the three lists; prices, hours and canBook do not appear in the
     * output.
     */
    @Override
    public String toString() {
        return "WFRoomDetailEntity{" +
                "roomName='" + roomName + '\'' +
                ", roomId='" + roomId + '\'' +
                ", images=" + images +
                ", roomProp=" + roomProp +
                ", serviceFacilities=" + serviceFacilities +
                '}';
    }

    public String getRoomName() {
        return roomName;
    }

    public ArrayList<Images> getImages() {
        return images;
    }

    public ArrayList<RoomProp> getRoomProp() {
        return roomProp;
    }

    public ArrayList<String> getServiceFacilities() {
        return serviceFacilities;
    }

    /**
     * One element of images; getPath returns the path string as sent, with no URL handling here.
     */
    public static class Images extends BaseEntity{
        @SerializedName("name")
        private String name;
        @SerializedName("path")
        private String path;

        public String getPath() {
            return path;
        }

        @Override
        public String toString() {
            return "Images{" +
                    "name='" + name + '\'' +
                    ", path='" + path + '\'' +
                    '}';
        }
    }

    /**
     * One entry of the roomProp array, read from the key, value and propName keys.
     */
    public static class RoomProp extends BaseEntity{
        @SerializedName("key")
        private String key;
        @SerializedName("value")
        private String value;
        @SerializedName("propName")
        private String propName;

        public String getValue() {
            return value;
        }

        public String getPropName() {
            return propName;
        }

        @Override
        public String toString() {
            return "RoomProp{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", propName='" + propName + '\'' +
                    '}';
        }
    }

}
