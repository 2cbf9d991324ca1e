/*
 * Receives the basic-configuration reply and installs its nested map as the shared
 * TranslationDictionary.dictionary; onNext casts the value and routes it through
 * onBasicConfigLoaded, which first lets BaseSubscriber see it.
 */
package com.garveno.hotel.main.activity;

import com.garveno.hotel.common.data.TranslationDictionary;
import com.garveno.hotel.common.model.BasicModel;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;

import java.util.Map;

/**
 * 获取基本配置订阅事件
 */

class BasicConfigSubscriber extends BaseSubscriber {
	final MainActivity activity;

	BasicConfigSubscriber(final MainActivity activity) {
		this.activity = activity;
	}

	public void onBasicConfigLoaded(final BasicModel result) {
		super.onNext(result);
		LogUtil.logError("Basic", String.valueOf(result));
		if (result != null) {
			Map<String, Map<String, String>> map = result.getFirstData();
			// A null or empty map is skipped, so a dictionary installed by an earlier reply stays
			// in place instead of being wiped.
			if (map != null && !map.isEmpty()) {
				TranslationDictionary.dictionary = map;
			}
		}
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		LogUtil.logError("Basic", e.toString());
	}

	@Override
	public void onNext(Object result) {
		onBasicConfigLoaded((BasicModel) result);
	}
}
