/*
 * Confirms and then places a call to the number passed in the "phone" intent extra, closing itself
 * afterwards. onCreate rejects an empty number; otherwise checkCallPermission either requests
 * CALL_PHONE or goes straight to the confirmation dialog. A grant in onRequestPermissionsResult
 * leads to the same dialog, while a denial shows a toast and finishes. Every dismissal of the
 * dialog finishes the activity.
 */
package com.garveno.hotel.common.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;

public class CallPhoneActivity extends FragmentActivity {

    private String phoneNumber;

    private CustomAlterDialog dialog;


    private void checkCallPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 must match the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    1);
        } else {
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        dialog = new CustomAlterDialog(this);
        dialog.setMessage("确定联系客服\n" + phoneNumber);
        dialog.show();
        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callPhone();
            }
        });
        // Any dismissal, whether cancel or after callPhone, closes the activity, so it never stays
        // open without a dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    private void callPhone() {
        Intent it = new Intent(Intent.ACTION_CALL);
        // Hyphens are stripped before building the tel URI, e.g. "400-123-4567" becomes
        // tel:4001234567.
        it.setData(Uri.parse("tel:" + phoneNumber.replaceAll("-", "")));
        // A failure to start the call is only logged; the dialog is still dismissed, which
        // finishes the activity.
        try {
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        phoneNumber = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(phoneNumber)) {
            DFBToast.showToast(this, "电话号码不能为空");
            finish();
        } else {
            checkCallPermission();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // An empty grantResults array, which occurs when the request is interrupted, is
                // handled as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showConfirmDialog();
                } else {
                    DFBToast.showToast(this, "打电话权限被拒绝,请到设置-应用-权限中打开");
                    finish();
                }
                return;
            }

        }
    }

}
