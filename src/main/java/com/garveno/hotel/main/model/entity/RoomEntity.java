/*
 * Room type in a hotel detail response, mapped by Gson, with price options, tags and availability.
 * Two boolean checks read string fields: one tests the special room type code, and one derives
 * sold-out status from the remaining count.
 */
package com.garveno.hotel.main.model.entity;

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
    @SerializedName("isTs")
    private String isTs;//是否是特殊房型 TS

    @SerializedName("lowestPrice")
    private String lowestPrice;
    @SerializedName("prices")
    private List<PriceEntity> prices;
    @SerializedName("tags")
    private List<TagEntity> tags;

    public List<TagEntity> getTags() {
        return tags;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * The match ignores case, so "ts" also counts; null or empty is false.
     */
    public boolean isTs(){
        return  !TextUtils.isEmpty(isTs) && "TS".equals(isTs.toUpperCase());
    }

    public String getPicPath() {
        return picPath;
    }

    /**
     * Starts as sold out and clears only when leftNum parses to a positive int: "3" gives false,
     * while "0", "", null or "abc" give true. A parse failure is caught and printed, keeping true.
     */
    public boolean isSoldOut(){
        boolean isSoldOut = true;
        if (!TextUtils.isEmpty(leftNum)){
            try {
                int backStock = Integer.parseInt(leftNum);
                if (backStock>0){
                    isSoldOut = false;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return isSoldOut;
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

    @Override
    public String toString() {
        // toString prints isTs under the label isDy.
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
