package com.garveno.hotel.common.share;

import com.garveno.hotel.common.util.LogUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.c;

/**
 * Only logs start and completion at error level. The status and entity are ignored, so callers
 * learn nothing about the result.
 */
final class ShareListener implements c {

	@Override
	public void a() {
		LogUtil.logError("umSocialService", "onStart");
	}

	@Override
	public void a(SHARE_MEDIA media, int status, SocializeEntity entity) {
		LogUtil.logError("umSocialService", "onComplete");
	}

}
