/*
 * Shows a single-button alert with the given message at once and returns it so the caller can
 * dismiss it; a null dismiss listener is simply not attached.
 */
package com.garveno.hotel.common.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garveno.hotel.common.view.dialog.CustomAlterDialog;

public class DFBDialog {

	public static Dialog showAlertDialog(Context context,String msg, DialogInterface.OnDismissListener dismissListener) {
        CustomAlterDialog customAlterDialog = new CustomAlterDialog(context);
		customAlterDialog.setMessage(msg);
		customAlterDialog.setSingleMode(true);
        if (dismissListener != null) {
            customAlterDialog.setOnDismissListener(dismissListener);
        }
        customAlterDialog.show();
		return customAlterDialog;
	}
}
