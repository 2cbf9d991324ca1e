package com.garveno.hotel.usercenter.user.event;

/**
 * Description:  登录成功事件
 */
public class LoginEvent {
}
