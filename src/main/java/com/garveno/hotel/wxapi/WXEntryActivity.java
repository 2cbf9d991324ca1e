package com.garveno.hotel.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信接口回调Activity
 */
public class WXEntryActivity extends WXCallbackActivity {
}
