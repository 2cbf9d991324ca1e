package com.garveno.hotel.user.activity;

import android.view.View;

import com.garveno.hotel.user.model.entity.CollectEntity;

// Inner class 的匿名 inner class
class UserCollectionActivity$MyAdapter$1 implements View.OnClickListener {
    final /* synthetic */ CollectEntity val$entity;

    final /* synthetic */ CollectAdapter val$adapter;

    UserCollectionActivity$MyAdapter$1(CollectAdapter adapter, CollectEntity entity) {
        this.val$adapter = adapter;
        val$entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (val$adapter.deleteListener != null) {
            val$adapter.deleteListener.onDelete(val$entity);
        }
    }

}
