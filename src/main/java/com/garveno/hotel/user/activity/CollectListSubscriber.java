/*
 * Fills UserCollectionActivity's favourite list from a CollectModel reply. A network error shows
 * the activity's default error view. A reply that carries data replaces the contents of
 * activity.collections and tells the adapter to redraw.
 */
package com.garveno.hotel.user.activity;

import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.ModelResultUtil;
import com.garveno.hotel.user.model.CollectModel;
import com.garveno.hotel.user.model.entity.CollectEntity;

import java.util.ArrayList;

class CollectListSubscriber extends BaseSubscriber {
    final UserCollectionActivity activity;

    CollectListSubscriber(UserCollectionActivity userCollectionActivity) {
        this.activity = userCollectionActivity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.activity.showDefaultError();
    }

    public void handleCollectList(CollectModel model) {
        super.onNext(model);
        // Any response ends the loading state. A null model or an empty list keeps the current
        // items and only calls showEmptyView.
        this.activity.showContent();
        if (model == null) {
            this.activity.showEmptyView();
            return;
        }
        // ModelResultUtil decides whether a toast appears; either way, the list is still filled
        // from whatever data the reply carries.
        ModelResultUtil.showErrorToast(this.activity, model);
        ArrayList<CollectEntity> collectList = model.getData();
        if (ListUtil.isEmpty(collectList)) {
            this.activity.showEmptyView();
            return;
        }
        this.activity.hideEmptyView();
        // The list is cleared and refilled in place, so any code holding this same list object
        // sees the new items. Clearing first keeps earlier items from appearing twice.
        this.activity.collections.clear();
        this.activity.collections.addAll(collectList);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNext(Object o) {
        handleCollectList((CollectModel) o);
    }
}
