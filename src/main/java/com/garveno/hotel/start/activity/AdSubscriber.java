/*
 * Receives the start-up ad model and starts the image download. It takes the first entity's photo
 * URL and loads it through Glide into an AdImageTarget. Any outcome without a non-empty URL leaves
 * adReady false, so the splash moves on without an ad.
 */
package com.garveno.hotel.start.activity;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ModelResultUtil;
import com.garveno.hotel.start.model.StartAdModel;
import com.garveno.hotel.data.model.entity.StartAdEntity;

class AdSubscriber extends BaseSubscriber {
    final SplashActivity splashActivity;

    AdSubscriber(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    public void handleAd(StartAdModel startAdModel) {
        super.onNext(startAdModel);
        if (startAdModel != null) {
            ModelResultUtil.showErrorToast(splashActivity, startAdModel);
            // Only the first entry is used, even if the reply lists several.
            StartAdEntity adEntity = startAdModel.getFirstData();
            if (adEntity != null) {
                String url = adEntity.getPhotoUrl();
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(splashActivity).load(url).into(new AdImageTarget(this));
                }
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }

    @Override
    public void onNext(Object model) {
        // onNext casts without a check, so it expects only StartAdModel objects.
        handleAd((StartAdModel) model);
    }
}
