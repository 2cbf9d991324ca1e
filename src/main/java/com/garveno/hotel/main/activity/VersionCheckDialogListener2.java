/*
 * Second version-check dialog button listener, holding the VersionCheckSubscriber it was built
 * with; clicks change nothing.
 */
package com.garveno.hotel.main.activity;

import android.content.DialogInterface;

class VersionCheckDialogListener2 implements DialogInterface.OnClickListener {

    final VersionCheckSubscriber listenerOwner;

    VersionCheckDialogListener2(VersionCheckSubscriber subscriber) {
        listenerOwner = subscriber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
