/*
 * Hosts one HotelListFragment and passes it the launch parameters as fragment arguments. onCreate
 * reads the Intent into fields and, after recreation, looks up the existing fragment.
 * showListFragment then adds the fragment or shows it again, and sets a Bundle built from those
 * fields before committing. The Intent decides between an ad list with a title and a keyword
 * search list.
 */
package com.garveno.hotel.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.main.fragment.HotelListFragment;

public class HotelListActivity extends BaseActivity {

    private Fragment listFragment;
    /**
     * True only when INTENT_FROM equals 1; it decides whether adTitle or keyWord gets filled.
     */
    private boolean isAdHotel;
    private String actionCode;
    private String keyWord;
    private String adTitle;

    /**
     * 读取启动参数
     */
    private void readIntentExtras() {
        // A missing INTENT_FROM defaults to 0, which selects keyword mode. For example,
        // INTENT_FROM=1 sets isAdHotel to true and adTitle from INTENT_TITLE_CODE, and leaves
        // keyWord null.
        int fromWhat = getIntent().getIntExtra("INTENT_FROM", 0);
        actionCode = getIntent().getStringExtra("INTENT_ACTION_CODE");

        if(fromWhat == 1){
            isAdHotel = true;
            adTitle = getIntent().getStringExtra("INTENT_TITLE_CODE");
        }else{
            isAdHotel = false;
            keyWord = getIntent().getStringExtra("INTENT_SEAECH_WORD");
        }
    }

    /**
     * 向列表页传递参数
     */
    private void setFragmentArguments() {
        // Does nothing until listFragment exists. All four values are written, including whichever
        // of adTitle and keyWord is null.
        if (listFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("adHotel",isAdHotel);
            bundle.putString("adTitle",adTitle);
            bundle.putString("actionCode",actionCode);
            bundle.putString("keyWord",keyWord);
            listFragment.setArguments(bundle);
        }
    }


    private void showListFragment() {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // On first display a new fragment is added with its class simple name as the tag. A
        // restored fragment is instead hidden and shown in the same transaction, so it is never
        // added twice.
        if (listFragment == null) {
            listFragment = new HotelListFragment();
            fragmentTransaction.add(R.id.fl_container, listFragment, HotelListFragment.class.getSimpleName());
        }
        else {
            fragmentTransaction.hide(listFragment);
            fragmentTransaction.show(listFragment);
        }
        // Arguments are attached before commit runs the transaction.
        setFragmentArguments();
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first because setFragmentArguments builds the fragment arguments from the fields set here.
        readIntentExtras();
        // After recreation the fragment manager restores the fragment itself, so it is looked up
        // here rather than created again.
        if (savedInstanceState != null) {
            // Uses the same tag that showListFragment passes to add.
            listFragment = getSupportFragmentManager().findFragmentByTag(HotelListFragment.class.getSimpleName());
        }
        setContentView(R.layout.activity_hotel_list);
        showListFragment();
    }
}
