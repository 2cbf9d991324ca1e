package com.garveno.hotel.user.event;

/**
 * 全局标记；用户资料改变时也作为事件发送。
 */
public class ConfigFlags {
    /**
     * 用户信息需要重新获取（收藏数等变化后）
     */
    public static boolean needRefresh = false;
    /**
     * 下单时已选择优惠券
     */
    public static boolean couponSelected = false;
    /**
     * 收藏有变化
     */
    public static boolean collectionChanged = false;
}
