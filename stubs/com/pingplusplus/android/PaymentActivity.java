// Stand-in for the Ping++ payment SDK's PaymentActivity (com.pingplusplus.android). Billing is not
// rebuilt here: it takes the charge and always answers unpaid (RESULT_OK, pay_result "fail").
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PaymentActivity extends Activity {

    private static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("PaymentActivity", "charge not paid: " + getIntent().getStringExtra(EXTRA_CHARGE));
        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        setResult(RESULT_OK, result);
        finish();
    }
}
