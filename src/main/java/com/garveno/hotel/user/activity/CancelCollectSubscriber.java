/*
 * Handles the reply to a cancel-favourite request for one CollectEntity in UserCollectionActivity.
 * Errors and replies both dismiss the loading dialog first. A reply counts as success only when
 * its code is 1; only then is the entity removed from the adapter and the static
 * ConfigFlags.needRefresh flag raised.
 */
package com.garveno.hotel.user.activity;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ModelResultUtil;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.user.event.ConfigFlags;
import com.garveno.hotel.user.model.entity.CollectEntity;

class CancelCollectSubscriber extends BaseSubscriber {
    final UserCollectionActivity activity;
    /**
     * The entity this request was made for; on success it is removed from the adapter's list by
     * equality.
     */
    final CollectEntity entity;

    CancelCollectSubscriber(UserCollectionActivity userCollectionActivity, CollectEntity collectEntity) {
        this.activity = userCollectionActivity;
        this.entity = collectEntity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.activity.loadingHelper.dismissDialog();
        ToastUtil.show(this.activity, "取消收藏失败");
    }

    public void handleCancelResult(EmptyModel model) {
        super.onNext(model);
        this.activity.loadingHelper.dismissDialog();
        if (model == null || model.getCode() != 1) {
            // A reply with a code other than 1 shows the model's own error through
            // ModelResultUtil, and a null reply shows the fixed failure text.
            if (model != null) {
                ModelResultUtil.showErrorToast(this.activity, model);
            } else {
                ToastUtil.show(this.activity, "取消收藏失败");
            }
        } else {
            this.activity.adapter.removeItem(this.entity);
            // Removing the last item calls showEmptyView, the same path the list loader takes for
            // an empty list.
            if (this.activity.adapter.getItemCount() == 0) {
                this.activity.showEmptyView();
            }
            // A static flag that stays set for other code to read; this class never resets it.
            ConfigFlags.needRefresh = true;
        }
    }

    @Override
    public void onNext(Object o) {
        handleCancelResult((EmptyModel) o);
    }
}
