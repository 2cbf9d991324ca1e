/*
 * Refresh-trigger event whose static needUpdate flag is cleared once fetched user info is saved.
 */
package com.garveno.hotel.usercenter.user.event;

/**
 * Description:  更新用户信息
 */
public class UpdateUserInfoEvent {
    public static boolean needUpdate = false;
}
