/*
 * Posts a link share to WeChat chat or WeChat Moments through the Umeng social SDK. Both public
 * methods go through share. share gets the service for the com.umeng.share descriptor and
 * registers the WeChat handlers. It then sets chat and Moments content built from the same title,
 * text, link and image, and posts to the chosen platform with a ShareListener.
 */
package com.garveno.hotel.common.share;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class WeChatShare {
	/**
	 * Registers two handlers with the SDK, the second marked for Moments through
	 * setToCircle(true). This runs again on every share call.
	 */
	private static void initWeChat(Context context){
		new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
        UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.setToCircle(true);
        wxHandler.addToSocialSDK();
	}
	
	public static void shareToWeChat(Context context, String title, String content,
                                     String url, String imageUrl){
		share(context, title, content, url, imageUrl, SHARE_MEDIA.WEIXIN);
	}

	private static void share(Context context, String title, String content,
			String url, String imageUrl, SHARE_MEDIA type){
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		initWeChat(context);
		buildContent(context, title, content, url, imageUrl, mController);
		// The listener only logs, so the caller receives no result from the post.
		mController.postShare(context, type, new ShareListener());
	}
	
	private static void buildContent(Context context, String title, 
			String content, String url, String imageUrl, UMSocialService mController ){
		// One UMImage, loaded from imageUrl, is used by both the chat and the Moments content, so
		// both show the same picture.
		UMImage image = new UMImage(context, imageUrl);
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(title);
		weixinContent.setShareContent(content);
		weixinContent.setTargetUrl(url);
		weixinContent.setShareImage(image);
		mController.setShareMedia(weixinContent);
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(title);
		circleMedia.setShareContent(content);
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(url);
		mController.setShareMedia(circleMedia);
	}

	public static void shareToCircle(Context context, String title,  String content,
                                     String url, String imageUrl){
		share(context, title, content, url, imageUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
	}
}
