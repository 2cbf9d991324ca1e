/*
 * Hosts two order-list fragments in one container and switches between them when a tab on a
 * SelectedLinearLayout is clicked. showTab opens a transaction that hides both fragments, then
 * adds the chosen one on first use or shows it again, so each fragment is created once and kept
 * alive. The selected index is saved in the instance state. On re-creation, the fragments are
 * found again by their class-name tags before initViews runs, so the tab and its fragments survive
 * a configuration change without duplicates.
 */
package com.garveno.hotel.usercenter.order.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.hourroom.hotel.view.filterview.SelectedLinearLayout;
import com.garveno.hotel.usercenter.order.fragment.EndRoomOrderListFragment;
import com.garveno.hotel.order.fragment.OrderListFragment;

public class OrderListActivity extends BaseActivity {

    /**
     * Index of the visible tab: 0 is the end-room list and 1 is the order list; it is 0 on first
     * launch.
     */
    private int selectedTab = 0;
    private Fragment orderListFragment, endRoomFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private SelectedLinearLayout selector;
    private TextView endRoomTab, hourRoomTab;

    /**
     * The null checks cover fragments that have not been created yet; hiding both means only the
     * fragment shown afterwards is visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (orderListFragment != null) {
            transaction.hide(orderListFragment);
        }
        if (endRoomFragment != null) {
            transaction.hide(endRoomFragment);
        }
    }

    private void showTab(int orderListStatus) {
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // Tab 0 maps to EndRoomOrderListFragment and tab 1 to OrderListFragment; any other index
        // only hides both fragments and leaves selectedTab unchanged.
        switch (orderListStatus) {
            case 0:
                if (endRoomFragment == null) {
                    endRoomFragment = new EndRoomOrderListFragment();
                    // The simple class name is the tag onCreate uses to find this fragment after
                    // re-creation, so the tag here and the lookup there must stay the same.
                    transaction.add(R.id.realtabconent, endRoomFragment, EndRoomOrderListFragment.class.getSimpleName());
                } else {
                    transaction.show(endRoomFragment);
                }
                selectedTab = orderListStatus;
                break;
            case 1:
                if (orderListFragment == null) {
                    orderListFragment = new OrderListFragment();
                    transaction.add(R.id.realtabconent, orderListFragment, OrderListFragment.class.getSimpleName());
                } else {
                    transaction.show(orderListFragment);
                }
                selectedTab = orderListStatus;
                break;
            default:
                break;
        }
        transaction.commit();
    }

    private void initViews() {
        endRoomTab = ((TextView) findViewById(R.id.order_endroom));
        hourRoomTab = ((TextView) findViewById(R.id.order_hourroom));
        selector = (SelectedLinearLayout) findViewById(R.id.order_selector);
        // Both the selection and the fragment follow selectedTab, which onCreate may have restored
        // before this call.
        selector.setSelection(selectedTab);
        showTab(selectedTab);

        // The child position becomes the tab index, so the order of the selector's children must
        // match the 0/1 cases of showTab; clicking the second child (i = 1), for example, shows
        // OrderListFragment.
        for (int i = 0; i < selector.getChildCount(); i++) {
            final int finalI = i;
            selector.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selector.setSelection(finalI);
                    showTab(finalI);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 记录订单列表页面退出点击事件
        DFBMobclickAgent.onEvent(this, "OrderListReturn");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read back in onCreate.
        outState.putInt("lastOrderSelection", selectedTab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_list);

        setTitleRes(R.string.text_user_order);

        fragmentManager = getSupportFragmentManager();

        // On re-creation, the fragment manager already holds the fragments it restored; looking
        // them up by tag stops showTab from adding fresh copies on top of them.
        if (null != savedInstanceState) {
            selectedTab = savedInstanceState.getInt("lastOrderSelection");
            endRoomFragment = fragmentManager.findFragmentByTag(EndRoomOrderListFragment.class.getSimpleName());
            orderListFragment = fragmentManager.findFragmentByTag(OrderListFragment.class.getSimpleName());
        }

        initViews();
    }

}
