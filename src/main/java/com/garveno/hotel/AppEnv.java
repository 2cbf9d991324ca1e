package com.garveno.hotel;

/**
 * The build channels and the API environments of the old stack.
 */
public class AppEnv {

    /**
     * 渠道: the UMENG_CHANNEL meta-data holds a channelId.
     */
    public enum Channel {
        CHANNEL_100_OFFICIAL("100", "官网"),
        CHANNEL_301_MAKET_91("301", "91助手"),
        CHANNEL_312_MARKET_BAIDU("312", "百度"),
        CHANNEL_313_MARKET_ANDROID("313", "安卓市场");

        public final String channelId;
        public final String channelName;

        Channel(String channelId, String channelName) {
            this.channelId = channelId;
            this.channelName = channelName;
        }
    }

    /**
     * 环境: PRE is the dev environment (IS_DEV_ENV), REA the real one. Their url is the API_URL
     * setting, which HotelApplication reads from the manifest before anything asks for it.
     */
    public enum Env {
        PRE, REA;

        public String value;
    }
}
