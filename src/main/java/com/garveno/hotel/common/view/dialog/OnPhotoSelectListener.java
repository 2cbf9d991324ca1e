/*
 * Receives the dialog and the SelectPhotoDialog.ItemType chosen in it.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Dialog;

public interface OnPhotoSelectListener {

    void onItemSelected(Dialog dialog, SelectPhotoDialog.ItemType type);

}
