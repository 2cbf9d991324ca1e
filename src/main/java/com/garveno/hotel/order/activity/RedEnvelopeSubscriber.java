/*
 * Takes the red-envelope response for OrderSuccessedActivity. When the first data entry has status
 * "Y", it makes mHongBaoView visible, stores the entity on the activity for later taps and shows
 * the dialog once at once. Any other status, no data or a null model leaves the view as it was.
 * There is no onError override here, so failures are left to BaseSubscriber.
 */
package com.garveno.hotel.order.activity;

import android.view.View;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ModelResultUtil;
import com.garveno.hotel.order.model.RedEnvelopeModel;
import com.garveno.hotel.order.model.entity.RedEnvelopeEntity;

class RedEnvelopeSubscriber extends BaseSubscriber {

    final OrderSuccessedActivity activity;

    RedEnvelopeSubscriber(OrderSuccessedActivity activity) {
        this.activity = activity;
    }

    public void handleRedEnvelope(RedEnvelopeModel orderRedModel) {
        super.onNext(orderRedModel);
        if (orderRedModel != null) {
            ModelResultUtil.showErrorToast(activity, orderRedModel);

            RedEnvelopeEntity entity = orderRedModel.getFirstData();

            if (entity != null) {
                // Written as "Y".equals so that a null status does not throw.
                if ("Y".equals(entity.getStatus())) {
                    activity.mHongBaoView.setVisibility(View.VISIBLE);
                    activity.redEnvelopeEntity = entity;
                    activity.showRedEnvelope(activity.redEnvelopeEntity);
                }
            }
        }
    }

    @Override
    public void onNext(Object object) {
        handleRedEnvelope(RedEnvelopeModel.class.cast(object));
    }
}
