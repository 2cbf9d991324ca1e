/*
 * Turns the booking-info response for BookOrderActivity into one screen state: the error view, a
 * closing alert, the empty view or the bound content. onNext casts the item to BookOrderInfoModel
 * and passes it to handleBookOrderInfo, which first hands the model to the base class's onNext.
 * onError shows the same error view and toast as a null model.
 */
package com.garveno.hotel.order.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.order.event.OrderStatusChangedEvent;
import com.garveno.hotel.order.model.BookOrderInfoModel;
import com.garveno.hotel.order.model.entity.BookOrderInfoEntity;

import de.greenrobot.event.EventBus;

class BookOrderInfoSubscriber extends BaseSubscriber {

    final BookOrderActivity activity;

    BookOrderInfoSubscriber(BookOrderActivity activity) {
        this.activity = activity;
    }

    public void handleBookOrderInfo(
            BookOrderInfoModel orderInfoModel) {
        super.onNext(orderInfoModel);
        if (orderInfoModel == null) {
            activity.showDefaultError();
            ToastUtil.show(activity, "获取预订信息失败");
        } else if (orderInfoModel.getCode() == 42) {
            // Code 42 hides loading and shows the server message in a dialog whose listener
            // dismisses it and finishes the activity.
            activity.hideLoading();
            activity.showAlertDialog(true, orderInfoModel.getMessage(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.finish();
                        }
                    }, null);
            // A CANCEL_ORDER event is posted only when the activity already holds a non-empty
            // orderId; with an empty id nothing is posted.
            if (!TextUtils.isEmpty(activity.orderId)) {
                EventBus.getDefault().post(
                        new OrderStatusChangedEvent(activity.orderId,
                                OrderStatusChangedEvent.EventType.CANCEL_ORDER));
            }
        } else if (orderInfoModel.getCode() != 1) {
            // Any code other than 1 and 42 shows the empty view and the server message as a short
            // toast.
            activity.showEmpty();
            ToastUtil.show(activity, orderInfoModel.getMessage(),
                    Toast.LENGTH_SHORT);
        } else {
            BookOrderInfoEntity orderInfoEntity =
                    orderInfoModel.getFirstData();
            // Assigned before the null check, so a null entity clears any earlier orderInfo on the
            // activity.
            activity.orderInfo = orderInfoEntity;
            if (orderInfoEntity != null) {
                activity.showContent();
                activity.bindOrderInfo(orderInfoEntity);
            } else {
                // Code 1 with no data is treated as empty, not as an error.
                activity.showEmpty();
                ToastUtil.show(activity, orderInfoModel.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.showDefaultError();
        ToastUtil.show(activity, "获取预订信息失败");
    }

    @Override
    public void onNext(Object object) {
        // An item of another type makes Class.cast throw ClassCastException; a null item passes
        // through and takes the null branch.
        handleBookOrderInfo(BookOrderInfoModel.class.cast(object));
    }
}
