package com.garveno.hotel.common.share;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.f;
import com.umeng.socialize.controller.g;
import com.umeng.socialize.weixin.a.c;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * Each share rebuilds the handlers and content from scratch, so nothing has to carry over between
 * shares.
 */
public class WeChatShare {
	private static void initWeChat(Context context){
		new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").f();
        UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.b(true);
        wxHandler.f();
	}
	
	public static void shareToWeChat(Context context, String title, String content,
                                     String url, String imageUrl){
		share(context, title, content, url, imageUrl, SHARE_MEDIA.WEIXIN);
	}

	private static void share(Context context, String title, String content,
			String url, String imageUrl, SHARE_MEDIA type){
		g mController = f.a("com.umeng.share");
		initWeChat(context);
		buildContent(context, title, content, url, imageUrl, mController);
		mController.b(context, type, new ShareListener());
	}
	
	/**
	 * Registers two content objects with the same title, text, url and image, so the WEIXIN and
	 * WEIXIN_CIRCLE paths use one setup.
	 */
	private static void buildContent(Context context, String title, 
			String content, String url, String imageUrl, g mController ){
		// One image object, built from imageUrl, is attached to both content objects.
		com.umeng.socialize.media.f localImage = new com.umeng.socialize.media.f(context, imageUrl);
		c weixinContent = new c();
		weixinContent.a(title);
		weixinContent.c(content);
		weixinContent.b(url);
		weixinContent.a(localImage);
		mController.a(weixinContent);
		com.umeng.socialize.weixin.a.a circleMedia = new com.umeng.socialize.weixin.a.a();
		circleMedia.a(title);
		circleMedia.c(content);
		circleMedia.a(localImage);
		circleMedia.b(url);
		mController.a(circleMedia);
	}

	public static void shareToCircle(Context context, String title,  String content,
                                     String url, String imageUrl){
		share(context, title, content, url, imageUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
	}
}
