/*
 * Hosts the hotel list fragment and hands it the search or ad parameters taken from the launching
 * intent. onCreate reads the extras and reuses a fragment restored under its class-name tag.
 * showListFragment then adds or re-shows that fragment and sets fresh arguments on it before
 * committing.
 */
package com.garveno.hotel.hourroom.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.hourroom.hotel.fragment.HotelListFragment;

/**
 * 酒店列表的Activity
 */
public class HotelListActivity extends BaseActivity {

    private Fragment listFragment;
    private String searchWord, actionCode, title, relationValue;
    private boolean fromAd;

    private void readIntentExtras() {
        Intent intent = getIntent();
        // An INTENT_FROM value of 1 marks an ad entry, which carries a title. Any other value,
        // including the default 0, is a search entry with a keyword and a relation value. The
        // action code is read in both cases.
        int from = intent.getIntExtra("INTENT_FROM", 0);
        actionCode = intent.getStringExtra("INTENT_ACTION_CODE");
        if (from == 1) {
            fromAd = true;
            title = intent.getStringExtra("INTENT_TITLE_CODE");
        } else {
            fromAd = false;
            searchWord = intent.getStringExtra("INTENT_SEAECH_WORD");
            relationValue = intent.getStringExtra("INTENT_ACTION_RELATIONVALUE_STR");
        }
    }

    /**
     * Fields that the current entry type never read are put into the bundle as null strings.
     */
    private void setFragmentArguments() {
        if (listFragment != null) {//重新设置参数
            Bundle bundle = new Bundle();
            bundle.putBoolean("adHotel", fromAd);
            bundle.putString("adTitle", title);
            bundle.putString("actionCode", actionCode);
            bundle.putString("keyWord", searchWord);
            bundle.putString("relationValue", relationValue);
            listFragment.setArguments(bundle);
        }
    }

    private void showListFragment() {
        //重新设置关键字显示列表的fragment
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // A fragment found by tag after recreation is already attached. Only a new one is added
        // under that tag, so there is a single copy.
        if (listFragment == null) {
            listFragment = new HotelListFragment();
            transaction.add(R.id.realtabconent, listFragment, HotelListFragment.class.getSimpleName());
        } else {
            transaction.hide(listFragment);
            transaction.show(listFragment);
        }
        //传递参数
        setFragmentArguments();
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        if (savedInstanceState != null) {
            listFragment = getSupportFragmentManager().findFragmentByTag(HotelListFragment.class.getSimpleName());
        }
        setContentView(R.layout.activity_hotel_list);
        showListFragment();
    }

}
