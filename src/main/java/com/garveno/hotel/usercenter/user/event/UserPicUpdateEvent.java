/*
 * Carries a new avatar picture URL to subscribers, which ignore null or empty values.
 */
package com.garveno.hotel.usercenter.user.event;

public class UserPicUpdateEvent {
    private String picUrl;

    public UserPicUpdateEvent(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
