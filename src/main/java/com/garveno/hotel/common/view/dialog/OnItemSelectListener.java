/*
 * Receives the dialog and the zero-based index of the tapped row.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Dialog;

public interface OnItemSelectListener {

    void onItemSelected(Dialog dialog,int position);

}
