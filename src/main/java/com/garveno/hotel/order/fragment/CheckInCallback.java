/*
 * Subscriber for the confirm-check-in request started by OrderListFragment. The success path and
 * the error path both close the fragment's loading dialog and show a toast, and success also posts
 * a CONFIRM_ORDER event so the list marks that order confirmed.
 */
package com.garveno.hotel.order.fragment;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.order.event.OrderStatusChangedEvent;
import com.garveno.hotel.order.event.OrderStatusChangedEvent.EventType;

import de.greenrobot.event.EventBus;

class CheckInCallback extends BaseSubscriber {

    final OrderListFragment fragment;
    final String orderId;

    CheckInCallback(OrderListFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    public void handleResult(EmptyModel result) {
        super.onNext(result);
        fragment.loadingHelper.dismissDialog();
        // Success needs a non-null result whose code is 1; any other code, or a null result, is
        // shown as a failure.
        if (result != null && result.getCode() == 1) {
            ToastUtil.show(fragment.getActivity(), "确认入住成功");
            EventBus.getDefault().post(new OrderStatusChangedEvent(orderId, EventType.CONFIRM_ORDER));
        } else {
            ToastUtil.show(fragment.getActivity(), "确认入住失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        fragment.loadingHelper.dismissDialog();
        ToastUtil.show(fragment.getActivity(), "确认入住失败");
    }

    @Override
    public void onNext(Object o) {
        // Values arrive untyped, so this cast assumes the request emits EmptyModel; any other type
        // throws ClassCastException.
        handleResult((EmptyModel) o);
    }
}
