/*
 * Loads the cancel reasons for CancelOrderActivity. The item is cast to StrModel, logged, and
 * passed to ModelResultUtil.showErrorToast. When it holds data, that data goes to
 * activity.showCancelReasons. Errors are only logged, so no reasons reach the screen.
 */
package com.garveno.hotel.order.activity;

import com.garveno.hotel.common.model.StrModel;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ModelResultUtil;

import java.util.ArrayList;

class CancelReasonSubscriber extends BaseSubscriber {

    final CancelOrderActivity activity;

    CancelReasonSubscriber(CancelOrderActivity activity) {
        this.activity = activity;
    }

    public void handleCancelReasons(StrModel model) {
        super.onNext(model);
        LogUtil.logError("getCancelReasonInteractor",
                String.valueOf(model));
        // A null model or a null data list leaves the screen unchanged; the error-toast helper
        // runs whatever the code.
        if (model != null) {
            ModelResultUtil.showErrorToast(activity, model);
            ArrayList<String> reasons = model.getData();
            if (reasons != null) {
                activity.showCancelReasons(reasons);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.logError("getCancelReasonInteractor", e.toString());
    }

    @Override
    public void onNext(Object object) {
        handleCancelReasons(StrModel.class.cast(object));
    }
}
