/*
 * Represents a bookable room type: its id, name, picture, remaining count, TS flag, lowest price,
 * housing price, price options and tags. Gson fills it from annotated keys. isTs and isSoldOut
 * turn the raw leftNum and isTs strings into booleans so callers do not parse them.
 */
package com.garveno.hotel.hourroom.data.entity;

import android.text.TextUtils;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomEntity extends BaseEntity {

    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("picPath")
    private String picPath;
    @SerializedName("leftNum")
    private String leftNum;
    /**
     * Raw flag text; isTs interprets it case-insensitively.
     */
    @SerializedName("isTs")
    private String isTs;
    @SerializedName("lowestPrice")
    private String lowestPrice;

    /**
     * The price options the user can pick for this room, one PriceEntity per option. The list is
     * null when the key is absent.
     */
    @SerializedName("prices")
    private List<PriceEntity> prices;
    @SerializedName("housingPrice")
    private String housingPrice;

    @SerializedName("tags")
    private List<TagEntity> tags;

    public List<TagEntity> getTags() {
        return tags;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * True only when the flag equals "TS" ignoring case. "ts" or "Ts" gives true, while null,
     * empty or "TSX" give false.
     */
    public boolean isTs() {
        if (TextUtils.isEmpty(isTs) || !"TS".equals(isTs.toUpperCase())) {
            return false;
        } else {
            return true;
        }
    }

    public String getPicPath() {
        return picPath;
    }

    public String getHousingPrice() {
        return housingPrice;
    }

    /**
     * Any leftNum that is not a positive integer counts as sold out. Empty or null gives true, "3"
     * gives false, and "0" or "-1" give true. A non-numeric value such as "abc" makes parseInt
     * throw, the stack trace is printed, and control falls through to return true.
     */
    public boolean isSoldOut() {
        if (TextUtils.isEmpty(leftNum)) {
            return true;
        }
        try {
            int temp = Integer.parseInt(leftNum);
            if (temp > 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public String getRoomName() {
        return roomName;
    }

    public List<PriceEntity> getPrices() {
        return prices;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    /**
     * Prints the room fields with the nested price and tag lists, but housingPrice is not
     * included.
     */
    @Override
    public String toString() {
        return "RoomEntity{" +
                "roomId='" + roomId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", picPath='" + picPath + '\'' +
                ", leftNum='" + leftNum + '\'' +
                ", isDy='" + isTs + '\'' +
                ", lowestPrice='" + lowestPrice + '\'' +
                ", prices=" + prices +
                ", tags=" + tags +
                '}';
    }
}
