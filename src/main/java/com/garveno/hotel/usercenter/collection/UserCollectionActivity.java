/*
 * Hosts the whole-day and hourly collection lists as two tabs sharing one container. Tabs are
 * switched by hiding and showing fragments, so each fragment is added once and then kept. Each
 * child of the selector view calls showTab with its own index. The selected tab is saved with the
 * instance state; on restore, existing fragments are found by tag so showTab shows them instead of
 * adding copies.
 */
package com.garveno.hotel.usercenter.collection;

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

/**
 * 时间房和全天房收藏
 */
public class UserCollectionActivity extends BaseActivity
{

    private TextView endRoomText, hourRoomText;

    private SelectedLinearLayout orderSelector;

    /**
     * Each stays null until its tab is first shown or until it is found again by tag on restore;
     * the tags are the fragment classes' simple names.
     */
    private Fragment hourFragment, wfFragment;
    private FragmentManager fragmentManager;
    /**
     * Replaced by a new transaction on every showTab call.
     */
    private FragmentTransaction transaction;
    private int selectedTab = 0;


    private void hideFragments(FragmentTransaction transaction) {
        if (wfFragment != null) {
            transaction.hide(wfFragment);
        }
        if (hourFragment != null) {
            transaction.hide(hourFragment);
        }

    }

    /**
     * Hides both fragments, then adds or shows the selected one in a single committed transaction.
     * An index other than 0 or 1 commits only the hiding and leaves selectedTab unchanged.
     */
    private void showTab(int idx) {
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (idx) {
            case 0:
                // Tab 0 holds WFCollectionFragment and tab 1 holds HourCollectionFragment.
                if (wfFragment == null) {
                    wfFragment = new WFCollectionFragment();
                    transaction.add(R.id.realtabconent,wfFragment,WFCollectionFragment.class.getSimpleName());
                } else {
                    transaction.show(wfFragment);
                }
                selectedTab = idx;
                break;
            case 1:
                if (hourFragment == null) {
                    hourFragment = new HourCollectionFragment();
                    transaction.add(R.id.realtabconent,hourFragment,HourCollectionFragment.class.getSimpleName());
                } else {
                    transaction.show(hourFragment);
                }
                selectedTab = idx;
                break;
        }
        transaction.commit();
    }

    private void initViews() {
        endRoomText = (TextView) findViewById(R.id.order_endroom);
        hourRoomText = (TextView) findViewById(R.id.order_hourroom);
        orderSelector = (SelectedLinearLayout) findViewById(R.id.order_selector);
        // The selector highlight is set before the fragment is shown, so a restored tab shows both
        // in the same state.
        orderSelector.setSelection(selectedTab);
        showTab(selectedTab);

        // A child's index is its tab index; for example, tapping the second child calls showTab(1)
        // and shows the hourly list.
        for (int i = 0; i < orderSelector.getChildCount(); i++) {
            final int pos = i;
            View child = orderSelector.getChildAt(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderSelector.setSelection(pos);
                    showTab(pos);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The analytics event is sent after the default back handling has run.
        DFBMobclickAgent.onEvent(this,"MyCollectBack");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection);
        setTitleRes(R.string.text_user_collection);
        fragmentManager = getSupportFragmentManager();
        // The fragment manager restores its fragments by itself, so they are found by tag here;
        // otherwise showTab would add a second copy of each.
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("lastOrderSelection");
            hourFragment = fragmentManager.findFragmentByTag(HourCollectionFragment.class.getSimpleName());
            wfFragment = fragmentManager.findFragmentByTag(WFCollectionFragment.class.getSimpleName());
        }
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back.
        outState.putInt("lastOrderSelection", selectedTab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
