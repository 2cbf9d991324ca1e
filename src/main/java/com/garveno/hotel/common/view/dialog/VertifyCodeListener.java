/*
 * Callbacks from VertifyCodeDialog: image loading at setup and on refresh, plus cancel and confirm
 * with the dialog's views.
 */
package com.garveno.hotel.common.view.dialog;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public interface VertifyCodeListener {

    void onCancel();

    void onConfirm(TextView originView, EditText inputView);

    void loadCodeImage(ImageView imageView);

    void refreshCodeImage(ImageView imageView);

}
