/*
 * Hosts two CouponListFragment tabs, one for usable coupons and one for unusable ones, in a single
 * container. Switching tabs hides both and then shows or creates the chosen one. onCreate reads
 * choice mode, a preset coupon list and a selected id from the starting Intent, then calls
 * showTab. Fragments are created lazily with those values as arguments and tagged, so they can be
 * found again after the activity is recreated. selectedTab is saved with the instance state and
 * restored before the first showTab, and Back returns to the usable tab before leaving.
 */
package com.garveno.hotel.usercenter.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.usercenter.coupon.entity.CouponItemEntity;
import com.garveno.hotel.usercenter.coupon.fragment.CouponListFragment;

import java.util.ArrayList;

/**
 * 优惠券界面
 */
public class CouponListActivity extends BaseActivity implements View.OnClickListener{

    //选中的面板ID
    private int selectedTab = 0;
    //是优惠券选择模式
    private boolean choiceMode = false;
    //访问口令
    private String accessToken;
    //可用的优惠券列表Fragment
    private CouponListFragment availableFragment;
    //不可用的优惠券列表Fragment
    private CouponListFragment unavailableFragment;
    //兑换优惠券按钮
    private TextView exchangeButton;
    //优惠券列表
    private ArrayList<CouponItemEntity> couponList;
    //当前选中的优惠券ID
    private String selectedCouponId;

    /**
     * 隐藏所有的Tab面板
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks cover tabs that have not been created yet. Hiding both first means only
        // the tab shown below stays visible.
        if (availableFragment != null)
            transaction.hide(availableFragment);
        if (unavailableFragment != null)
            transaction.hide(unavailableFragment);
    }

    /**
     * 显示指定的Tab面板
     *
     * @param index 页面索引
     */
    public void showTab(int index) {
        this.selectedTab = index;
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        hideFragments(transaction);
        // Any index other than 0 is treated as the unusable tab.
        if (index == 0) {
            if (availableFragment == null) {
                availableFragment = new CouponListFragment();
                // Arguments are set only when the fragment is first made, so later changes to
                // choiceMode or couponList do not reach an existing fragment.
                Bundle arguments = new Bundle();
                arguments.putBoolean("isVailable", true);
                arguments.putString("accessToken", accessToken);
                arguments.putBoolean("isChoiceMode", choiceMode);
                arguments.putSerializable("couponList", couponList);
                arguments.putString("selectedCouponId", selectedCouponId);
                availableFragment.setArguments(arguments);
                transaction.add(R.id.realtabconent, availableFragment, "mAvailableFragment");
            } else {
                transaction.show(availableFragment);
            }
            // In choice mode the exchange button is hidden and the title changes; otherwise
            // redemption stays reachable from the usable tab.
            setTitleText(choiceMode?"选择优惠券":"我的优惠券");
            exchangeButton.setVisibility(choiceMode?View.GONE:View.VISIBLE);
        } else {
            if (unavailableFragment == null) {
                unavailableFragment = new CouponListFragment();
                Bundle arguments = new Bundle();
                // The unusable tab receives only the availability flag and the token, with no
                // choice-mode flag, preset list or selected id.
                arguments.putBoolean("isVailable", false);
                arguments.putString("accessToken", accessToken);
                unavailableFragment.setArguments(arguments);
                transaction.add(R.id.realtabconent, unavailableFragment, "mUnAvailableFragment");
            } else {
                transaction.show(unavailableFragment);
            }
            setTitleText("不可用优惠券");
            exchangeButton.setVisibility(View.GONE);
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // From the unusable tab, Back switches to the usable tab instead of closing the screen.
        if(selectedTab > 0){
            showTab(0);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == exchangeButton.getId()){
            //跳转到优惠券兑换界面
            startActivity(new Intent(this,ExchangeCouponActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        Intent starter = getIntent();
        this.choiceMode = starter.getBooleanExtra("intent_coupon_is_choice", false);
        try{
            // If the cast fails, the exception is only logged, couponList stays null, and the
            // usable tab is built without a preset list.
            couponList = (ArrayList<CouponItemEntity>) starter.getSerializableExtra("intent_coupon_list");
        }catch(ClassCastException exception){
            exception.printStackTrace();
        }
        this.selectedCouponId = starter.getStringExtra("intent_coupon_selected_id");
        setTitleText(choiceMode?"选择优惠券":"我的优惠券");
        exchangeButton = (TextView) findViewById(R.id.tv_top_navigation_right);
        exchangeButton.setText("兑换");
        exchangeButton.setOnClickListener(this);
        // This must be read before showTab, which copies the token into new fragment arguments.
        this.accessToken = getLoggedInId();
        //恢复之前的Fragment引用
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("lastSelcetion");
            FragmentManager fm = getSupportFragmentManager();
            // The fragment manager re-adds restored fragments itself. Looking them up by the tags
            // used in showTab lets showTab show them rather than add duplicates.
            availableFragment = (CouponListFragment) fm.findFragmentByTag("mAvailableFragment");
            unavailableFragment = (CouponListFragment) fm.findFragmentByTag("mUnAvailableFragment");
        }
        showTab(selectedTab);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lastSelcetion", selectedTab);
    }
}
