/*
 * Acts on the version-check reply for MainActivity. The first VersionEntity is saved as JSON under
 * "version" in AppVersionSession, and then updateType picks the prompt: "force" shows a dialog
 * whose button starts the APK download, "suggest" shows a cancelable dialog whose button stores an
 * empty string under "version", and "no" or any other value shows nothing.
 */
package com.garveno.hotel.main.activity;

import android.text.TextUtils;
import android.content.DialogInterface;

import com.garveno.hotel.common.data.AppVersionSession;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.GsonUtil;
import com.garveno.hotel.start.model.VersionModel;
import com.garveno.hotel.data.model.entity.VersionEntity;

/**
 * 版本更新订阅事件
 */

class VersionCheckSubscriber extends BaseSubscriber {
	final MainActivity activity;

	VersionCheckSubscriber(final MainActivity activity) {
		this.activity = activity;
	}

	public void onVersionLoaded(final VersionModel result) {
		super.onNext(result);
		// A screen that finished meanwhile (no city chosen yet) shows no dialog.
		if (result != null && !activity.isFinishing()) {
			VersionEntity versionEntity = result.getFirstData();
			if (versionEntity != null) {
				// The entity is stored before its type is checked, so it is kept even when no
				// dialog appears.
				AppVersionSession.putString(activity, "version", GsonUtil.getGson().toJson(versionEntity));
				if (!TextUtils.isEmpty(versionEntity.getUpdateType())) {
					// A switch on a String matches with equals and is case-sensitive; for example,
					// "Force" matches no case and shows nothing.
					switch (versionEntity.getUpdateType()) {
						case "force":
							activity.showDialog(true, "立即升级到最新版本", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									activity.startApkDownload();
								}
							}, null, versionEntity.getUrl(), versionEntity.getUpToVersion());
							break;
						case "suggest":
							activity.showCancelableDialog(false, "发现新版本是否更新？", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									AppVersionSession.putString(activity, "version", "");
								}
							}, null, versionEntity.getUrl(), versionEntity.getUpToVersion());
							break;
						case "no":
							break;
					}
				}
			}
		}
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
	}

	@Override
	public void onNext(Object result) {
		onVersionLoaded((VersionModel) result);
	}
}
