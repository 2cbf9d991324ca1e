/*
 * Shares a titled link with an image to WeChat chat or WeChat Moments through the social SDK. Each
 * public call goes through share, which fetches the SDK service, registers both platform handlers,
 * sets content for both targets and then posts to the one requested. Its listener only logs. No
 * state is kept between calls, so handlers and content are rebuilt every time.
 */
package com.garveno.hotel.common.share;

import android.content.Context;

import com.garveno.hotel.common.util.LogUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class WxShareHelper {

	private static void initWeixinHandler(Context context){
        //添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(context,"YOUR_WX_APP_ID","YOUR_WX_APP_SECRET");
        wxHandler.addToSocialSDK();
        //支持朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(context,"YOUR_WX_APP_ID","YOUR_WX_APP_SECRET");
        // This second handler differs from the first only by setToCircle(true), which routes it to
        // Moments.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
	}
	
	public static void shareToWeixin(Context context,String title, String text,String targetUrl,String shareImageUrl) {
        share(context, title, text, targetUrl, shareImageUrl, SHARE_MEDIA.WEIXIN);
	}

    public static void shareToWeixinCircle(Context context, String title, String text, String targetUrl, String shareImageUrl) {

        share(context, title, text, targetUrl, shareImageUrl, SHARE_MEDIA.WEIXIN_CIRCLE);

    }
    private static void share(Context context, String title, String text, String targetUrl, String shareImageUrl,SHARE_MEDIA media) {
        final UMSocialService umSocialService = UMServiceFactory.getUMSocialService("com.umeng.share");
        initWeixinHandler(context);
        // Content is set before postShare so the post carries this call's title, text, link and
        // image.
        prepareShareContent(context, title, text, targetUrl, shareImageUrl, umSocialService);
        // The listener only logs start and completion, so callers get no result and failures are
        // not reported back.
        umSocialService.postShare(context,media, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
                LogUtil.logDebug("umSocialService","onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA shareMedia, int i, SocializeEntity summary) {
                LogUtil.logDebug("umSocialService","onComplete");
            }
        });
    }

    private static void prepareShareContent(Context context, String title, String text, String targetUrl, String shareImageUrl, UMSocialService umSocialService) {
        // A single image object, built from shareImageUrl, is used by both content types.
        UMImage  shareImg = new UMImage(context,shareImageUrl);
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(title);
        weixinContent.setShareContent(text);
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareImage(shareImg);
        // Both content types are set whatever the target, so whichever media postShare uses finds
        // matching content.
        umSocialService.setShareMedia(weixinContent);

        //设置朋友圈分享的内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(title);
        circleMedia.setShareContent(text);
        circleMedia.setShareImage(shareImg);
        circleMedia.setTargetUrl(targetUrl);
        umSocialService.setShareMedia(circleMedia);
    }
}
