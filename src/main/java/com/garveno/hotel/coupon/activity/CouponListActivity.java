/*
 * Shows the user's coupons in two tabs, each a CouponListFragment that is created on first use and
 * kept in the R.id.content container. Tab 0 lists available coupons; any other tab lists
 * unavailable ones. Switching hides both fragments, then shows or adds the chosen one in a single
 * transaction and sets the title, showing the exchange button only on tab 0. The selected tab
 * survives recreation through the saved state. The fragment tags let existing fragments be found
 * again instead of being added twice. The exchange button opens ExchangeCouponActivity.
 */
package com.garveno.hotel.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.usercenter.coupon.fragment.CouponListFragment;

public class CouponListActivity extends BaseActivity implements View.OnClickListener {
    private CouponListFragment availableFragment;
    private CouponListFragment unavailableFragment;
    private int selectedTab = 0;
    private String accessToken;
    private TextView exchangeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_coupon_list);
        setTitleText("我的优惠券");
        exchangeButton = (TextView) findViewById(R.id.tvRight);
        exchangeButton.setText("兑换");
        exchangeButton.setOnClickListener(this);
        // Read once here, then copied into each fragment's arguments when that fragment is first
        // created.
        accessToken = getLoggedInId();
        // After recreation the fragment manager has already restored the fragments, so they are
        // looked up by the same tags selectTab adds them with; without this, selectTab would add
        // second copies on top of them.
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("lastSelcetion");
            FragmentManager fm = getSupportFragmentManager();
            availableFragment = (CouponListFragment) fm.findFragmentByTag
                    ("mAvailableFragment");
            unavailableFragment = (CouponListFragment) fm.findFragmentByTag("mUnAvailableFragment");
        }
        selectTab(selectedTab);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lastSelcetion", selectedTab);
    }

    private void hideFragments(FragmentTransaction ft) {
        if (availableFragment != null) ft.hide(availableFragment);
        if (unavailableFragment != null) ft.hide(unavailableFragment);
    }

    // Tab 0 shows the available coupons, any other value the unavailable ones
    public void selectTab(int idx) {
        selectedTab = idx;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding both first leaves only the chosen fragment visible after the commit, whichever
        // one was showing before.
        hideFragments(ft);
        if (idx == 0) {
            if (availableFragment == null) {
                availableFragment = new CouponListFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isVailable", true);
                bundle.putString("accessToken", accessToken);
                availableFragment.setArguments(bundle);
                ft.add(R.id.content, availableFragment, "mAvailableFragment");
            } else ft.show(availableFragment);
            setTitleText("我的优惠券");
            exchangeButton.setVisibility(View.VISIBLE);
        } else {
            if (unavailableFragment == null) {
                unavailableFragment = new CouponListFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isVailable", false);
                bundle.putString("accessToken", accessToken);
                unavailableFragment.setArguments(bundle);
                ft.add(R.id.content, unavailableFragment, "mUnAvailableFragment");
            } else ft.show(unavailableFragment);
            setTitleText("不可用优惠券");
            exchangeButton.setVisibility(View.GONE);
        }
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // From the unavailable tab, back switches to the available tab instead of closing the
        // screen.
        if (selectedTab > 0) selectTab(0);
        else super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == exchangeButton.getId()) {
            startActivity(new Intent(CouponListActivity.this, ExchangeCouponActivity.class));
        }
    }
}
