/*
 * Handles the share-info result for HotelDetailActivity: onNext casts the payload and, when it
 * holds a first data entry, stores it on the activity and shows the share view. A null model, a
 * model with no entry or an error leaves the share view's visibility unchanged.
 */
package com.garveno.hotel.main.activity;

import android.view.View;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.user.model.ShareInfoModel;
import com.garveno.hotel.user.model.entity.ShareInfoEntity;

class ShareInfoSubscriber extends BaseSubscriber {
        final HotelDetailActivity activity;

        ShareInfoSubscriber(HotelDetailActivity act) {
            activity = act;
        }

        public void handleShareInfo(ShareInfoModel model) {
            super.onNext(model);
            if (model != null) {
                ShareInfoEntity shareInfoEntity = model.getFirstData();
                if (model != null && shareInfoEntity != null) {
                    activity.shareInfo = shareInfoEntity;
                    activity.shareView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);

        }

        @Override
        public void onNext(Object o) {
            // A payload that is not a ShareInfoModel throws ClassCastException here.
            handleShareInfo((ShareInfoModel)o);
        }
    }
