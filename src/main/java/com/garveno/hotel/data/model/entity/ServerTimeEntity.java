/*
 * Gson payload for the server clock, read from "serverTime"; ApiHelper stores it through
 * TimeToken.
 */
package com.garveno.hotel.data.model.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * description: 服务器时间
 */
public class ServerTimeEntity extends BaseEntity{

    @SerializedName("serverTime")
    private long serverTime;
    public long getServerTime() {
        return serverTime;
    }

    @Override
    public String toString() {
        return "ServerTimeEntity{" +
                "serverTime=" + serverTime +
                '}';
    }
}
