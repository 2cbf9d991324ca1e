/*
 * Umeng share callback that only logs, under the umSocialService tag, when a post starts and when
 * it completes; media, status and entity are not examined.
 */
package com.garveno.hotel.common.share;

import com.garveno.hotel.common.util.LogUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

final class ShareListener implements SnsPostListener {

	@Override
	public void onStart() {
		LogUtil.logError("umSocialService", "onStart");
	}

	@Override
	public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
		LogUtil.logError("umSocialService", "onComplete");
	}

}
