/*
 * Hosts the hotel list fragment in R.id.realtabconent and hands it the search keyword, distance
 * filter and origin taken from the launching intent. On recreation, onCreate first looks up the
 * existing fragment by its tag, so showFragment shows it instead of adding a second one. Either
 * way, the arguments bundle is rebuilt before the transaction commits.
 */
package com.garveno.hotel.endroom.hotel.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.endroom.data.entity.DistanceFilterParams;
import com.garveno.hotel.endroom.hotel.fragment.WFHotellistFragment;

public class WFHotelListActivity extends BaseActivity {
	private Fragment fragment;
	private String keyWord;
	private DistanceFilterParams filterParams;
	private String from;

	private void updateFragmentArguments() {
		if (fragment != null) {
			Bundle args = new Bundle();
			args.putString("keyWord", keyWord);
			// The keyword arrives under INTENT_WFSEAECH_WORD but is passed on under keyWord; the
			// other two keys are the same on both sides.
			args.putString("WF_INTENT_HOTEL_LIST_FROM", from);
			args.putSerializable("WF_INTENT_HOTEL_LIST_FILTER", filterParams);
			fragment.setArguments(args);
		}
	}

	private void showFragment() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (fragment == null) {
			fragment = new WFHotellistFragment();
			ft.add(R.id.realtabconent, fragment, WFHotellistFragment.class.getSimpleName());
		} else {
			ft.show(fragment);
		}
		updateFragmentArguments();
		ft.commit();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The event is logged after the default back handling has run.
		DFBMobclickAgent.onEvent(this, "HotelListBack");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			fragment = getSupportFragmentManager().findFragmentByTag(WFHotellistFragment.class.getSimpleName());
		}
		keyWord = getIntent().getStringExtra("INTENT_WFSEAECH_WORD");
		filterParams = (DistanceFilterParams) getIntent().getSerializableExtra("WF_INTENT_HOTEL_LIST_FILTER");
		from = getIntent().getStringExtra("WF_INTENT_HOTEL_LIST_FROM");
		setContentView(R.layout.activity_hotel_list);
		showFragment();
	}
}
