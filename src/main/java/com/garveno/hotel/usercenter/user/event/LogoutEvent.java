package com.garveno.hotel.usercenter.user.event;

/**
 * Description:  登出事件
 */
public class LogoutEvent {
}
