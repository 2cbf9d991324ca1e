/*
 * Backs the share dialog with one fixed ShareInfoEntity, passing its title, content, URL and
 * picture URL unchanged to WeChatShare for the first two actions, while the third action only
 * shows a toast. None of the actions uses the Dialog argument, so the dialog is not dismissed
 * here.
 */
package com.garveno.hotel.main.activity;

import android.app.Dialog;

import com.garveno.hotel.common.share.WeChatShare;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.dialog.ShareListener;
import com.garveno.hotel.user.model.entity.ShareInfoEntity;

/**
 * 分享监听事件
 */

class HotelDetailShareListener implements ShareListener {
	final HotelDetailActivity activity;
	/**
	 * Must be non-null before any WeChat action runs, since both of them dereference it without a
	 * check.
	 */
	final ShareInfoEntity shareInfo;

	HotelDetailShareListener(final HotelDetailActivity activity, final ShareInfoEntity shareInfo) {
		this.activity = activity;
		this.shareInfo = shareInfo;
	}

	//分享给微信好友
	@Override
	public void onFirstAction(Dialog dialog) {
		WeChatShare.shareToWeChat(activity, shareInfo.getShareTitle(), shareInfo.getShareContent(), shareInfo.getShareUrl(), shareInfo.getPicUrl());
	}

	//分享朋友圈
	@Override
	public void onSecondAction(Dialog dialog) {
		WeChatShare.shareToCircle(activity, shareInfo.getShareTitle(), shareInfo.getShareContent(), shareInfo.getShareUrl(), shareInfo.getPicUrl());
	}

	@Override
	public void onThirdAction(Dialog dialog) {
		ToastUtil.show(activity, "QQzore");
	}
}
