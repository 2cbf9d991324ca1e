// Stand-in for the Umeng social share SDK (com.umeng.socialize): the WeChat platform handler.
// There is no WeChat client here, so adding it only logs.
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import android.util.Log;

public class UMWXHandler {

    private final String appId;
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.appId = appId;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void addToSocialSDK() {
        Log.i("UMWXHandler", "add " + (toCircle ? "WEIXIN_CIRCLE" : "WEIXIN") + " handler, appId " + appId);
    }
}
