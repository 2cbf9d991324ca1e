/*
 * Three callbacks, one per share row, each receiving the dialog.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Dialog;

public interface ShareListener {

    void onFirstAction(Dialog dialog);

    void onSecondAction(Dialog dialog);

    void onThirdAction(Dialog dialog);

}
