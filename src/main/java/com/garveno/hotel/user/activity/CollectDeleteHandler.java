/*
 * Asks for confirmation before deleting a favourite from UserCollectionActivity. The activity
 * keeps one CustomAlterDialog, created on first use. Each call resets its message and positive
 * listener, so confirming deletes the entity from the latest call, through
 * activity.deleteCollection.
 */
package com.garveno.hotel.user.activity;

import android.content.DialogInterface;

import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.user.model.entity.CollectEntity;

class CollectDeleteHandler implements DeleteCallback<CollectEntity> {
    final UserCollectionActivity activity;

    CollectDeleteHandler(UserCollectionActivity userCollectionActivity) {
        this.activity = userCollectionActivity;
    }

    @Override
    public void onDelete(final CollectEntity entity) {
        if (this.activity.deleteConfirmDialog == null) {
            this.activity.deleteConfirmDialog = new CustomAlterDialog(this.activity);
        }
        this.activity.deleteConfirmDialog.setMessage("您确定要删除吗?");
        // Replacing the listener on every call stops a reused dialog from deleting an entity from
        // an earlier call.
        this.activity.deleteConfirmDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.deleteCollection(entity);
            }
        });
        this.activity.deleteConfirmDialog.show();
    }
}
