/*
 * Hosts the invoice history list as a single fragment in R.id.realtabconent. On first creation the
 * fragment is added under a tag made from its class name. After a restore, onCreate finds the
 * fragment by that tag, and showHistoryFragment then hides and shows it instead of adding a second
 * copy. Each time it is shown, the fragment gets a new empty argument Bundle.
 */
package com.garveno.hotel.usercenter.invoice.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.usercenter.invoice.fragment.InvoiceHistoryLlistFragment;

/**
 * 开票历史
 */

public class InvoiceHistoryListActivity extends BaseActivity {

    private Fragment historyFragment;

    /** 为历史页面设置参数 */
    private void updateFragmentArguments() {
        // The Bundle carries no keys, so the fragment receives no settings from here.
        if (historyFragment != null) {
            Bundle args = new Bundle();
            historyFragment.setArguments(args);
        }
    }

    private void showHistoryFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added only when none was found, so one copy stays in the container after
        // recreation.
        if (historyFragment == null) {
            historyFragment = new InvoiceHistoryLlistFragment();
            transaction.add(R.id.realtabconent, historyFragment, InvoiceHistoryLlistFragment.class.getSimpleName());
        } else {
            transaction.hide(historyFragment);
            transaction.show(historyFragment);
        }
        // 切换视图之后要更新其对应的view
        updateFragmentArguments();
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the reference from the fragment manager, since the field is lost when the
        // activity is recreated.
        if (savedInstanceState != null) {
            historyFragment = getSupportFragmentManager().findFragmentByTag(
                    InvoiceHistoryLlistFragment.class.getSimpleName());
        }
        setContentView(R.layout.activity_hotel_list);
        setTitleText(getString(R.string.wf_invoice_history_title));
        showHistoryFragment();
    }
}
