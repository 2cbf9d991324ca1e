package com.garveno.hotel.user.activity;

import android.content.DialogInterface;

import com.garveno.hotel.user.model.entity.CollectEntity;

class UserCollectionActivity$2$1 implements DialogInterface.OnClickListener {
    final /* synthetic */ CollectDeleteHandler val$adapter;

    final /* synthetic */ CollectEntity val$entity;

    UserCollectionActivity$2$1(CollectDeleteHandler adapter, CollectEntity entity) {
        val$adapter = adapter;
        val$entity = entity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        val$adapter.activity.deleteCollection(val$entity);
    }

}
