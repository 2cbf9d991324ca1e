/*
 * Hosts the four main tabs: it builds one bottom button per MainTab value and switches fragments
 * by hiding all of them and then adding or showing the chosen one. At startup it checks the app
 * version, sends the user to city selection if no city is saved, loads the city list when the
 * saved city differs from the located one, and starts location and basic data loading. The tab
 * index survives recreation through the saved state, and restored fragments are found again by
 * their class-name tags. The activity also runs the update dialogs and APK download, a double-tap
 * scroll to top on the current tab, and a two-press back-key exit.
 */
package com.garveno.hotel.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.city.activity.CityListActivity;
import com.garveno.hotel.city.list.CityListRepository;
import com.garveno.hotel.city.model.CityListModel;
import com.garveno.hotel.city.model.entity.CityEntity;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.BaseListFragment;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.config.StoragePaths;
import com.garveno.hotel.common.data.AppPreferences;
import com.garveno.hotel.common.data.CitySession;
import com.garveno.hotel.common.data.UserLocation;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.event.FlagEvent;
import com.garveno.hotel.common.net.ServerTime;
import com.garveno.hotel.common.repository.BasicDataRepository;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.LocationHelper;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.dialog.CustomDownLoadDialog;
import com.garveno.hotel.find.fragment.FindListFragment;
import com.garveno.hotel.main.MainTab;
import com.garveno.hotel.main.event.EmptyEvent;
import com.garveno.hotel.main.filterview.SelectedLinearLayout;
import com.garveno.hotel.main.fragment.HomeFragment;
import com.garveno.hotel.main.service.UpdateAppService;
import com.garveno.hotel.order.fragment.OrderListFragment;
import com.garveno.hotel.start.request.VersionRequest;
import com.garveno.hotel.user.fragment.UserCenterFragment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Arrays;

import rx.Subscriber;

public class MainActivity extends BaseActivity{

	/**
	 * Created on first use and reused by both update dialog methods, so each call overwrites the
	 * settings of the previous one.
	 */
	CustomDownLoadDialog dialog;
	@Bind(R.id.ll_bottom)
	SelectedLinearLayout mBottomLayout;
	private Fragment homeFragment, findFragment, orderFragment, userCenterFragment;
	/**
	 * Index 0 to 3, matching the cases in showFragment; restored from "lastSelection" in onCreate.
	 */
	private int currentTab = 0;

	/**
	 * Wall-clock time of the last back press that showed the exit toast; 0 means none yet.
	 */
	private long lastBackPressTime = 0;

	// 上次点击tab的时间
	long[] tabClickTimes = new long[2];
	/**
	 * The two entries hold the uptime of the previous and the latest click on the current tab,
	 * oldest first.
	 */
	private VersionRequest versionRequest;
	String currentCity;

	/**
	 * Saved as the selected city when the user confirms the switch dialog; this class never
	 * assigns it.
	 */
	CityEntity locatedCity;

	// 强制升级时后台下载的安装包地址
	String downloadUrl;

	/**
	 * Null checks skip tabs that have never been opened, because their fragments are created
	 * lazily in showFragment.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (findFragment != null) {
			transaction.hide(findFragment);
		}
		if (orderFragment != null) {
			transaction.hide(orderFragment);
		}
		if (userCenterFragment != null) {
			transaction.hide(userCenterFragment);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Binding must come before initBottomTabs and setSelection, which use mBottomLayout.
		ButterKnife.bind(this);
		// Paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);
		createApkDir();

		if (null == versionRequest) {
			versionRequest = new VersionRequest();
		}
		// The version check starts before the city checks below, so it still runs when the
		// activity redirects to city selection and finishes.
		versionRequest.setAccessToken(UserSession.getAccessToken(this));
		versionRequest.loadFromRemote(createVersionCheckSubscriber());

		if (savedInstanceState == null) {
			CityEntity entity = CitySession.getSelectedCity(this);
			if (entity == null){
				startActivity(new Intent(this, CityListActivity.class));
				finish();
				return;
			}
			// The value here is the city name, and it is compared with the name from UserLocation.
			String currentSavedCityCode = entity.getCityName();
			if (TextUtils.isEmpty(currentSavedCityCode)){
				startActivity(new Intent(this,CityListActivity.class));
				finish();
				return;
			}
			currentCity = UserLocation.getUserCityName();
			// The city list is loaded only when the saved city name differs from the located one;
			// equal names skip it.
			if (!currentSavedCityCode.equals(currentCity)) {
				CityListRepository cityListRepository = new CityListRepository();
				cityListRepository.setContext(this);
				cityListRepository.loadCityList(createCitySubscriber());
			}

		} else {
			// Fragments recreated by the FragmentManager are picked up by tag, so showFragment
			// shows them instead of adding a second copy.
			currentTab = savedInstanceState.getInt("lastSelection");
			FragmentManager fm = getSupportFragmentManager();
			homeFragment = fm.findFragmentByTag(HomeFragment.class.getSimpleName());
			findFragment = fm.findFragmentByTag(FindListFragment.class.getSimpleName());
			orderFragment = fm.findFragmentByTag(OrderListFragment.class.getSimpleName());
			userCenterFragment = fm.findFragmentByTag(UserCenterFragment.class.getSimpleName());
		}
		// Reached only when a city is saved or the activity is being restored; the early returns
		// above skip everything from here.
		LocationHelper.getInstance(this).startLocation();

		BasicDataRepository basicDataRepository = new BasicDataRepository();
		basicDataRepository.setContext(this);
		basicDataRepository.loadAll(new BasicConfigSubscriber(this));
		// 处理 tab tab都是默认从第一个开始的
		initBottomTabs();
		// The bar highlight and the shown fragment both use currentTab, which is 0 on a fresh
		// start or the saved index after recreation.
		mBottomLayout.setSelection(currentTab);
		showFragment(currentTab);
	}

	final void showDialog(boolean forceUpgrade, String title, DialogInterface.OnClickListener cancelListener,
						  DialogInterface.OnClickListener okListener, String downLoadUrl, String upVersion) {
		if (null == dialog) {
			dialog = new CustomDownLoadDialog(this);
		}

		dialog.setTitleText(title);
		dialog.setForceUpdate(forceUpgrade);
		dialog.setActivity(this);
		dialog.setUrl(downLoadUrl);
		downloadUrl = downLoadUrl;
		dialog.setVersionInfo(upVersion);
		dialog.setCancelListener(cancelListener);
		dialog.setConfirmListener(okListener);
		// Neither touching outside nor the back key closes this dialog; it ends only through its
		// own buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Same setup as showDialog except that the back key can dismiss it and downloadUrl is left
	 * unchanged.
	 */
	final void showCancelableDialog(boolean forceUpgrade, String title, DialogInterface.OnClickListener cancelListener,
									DialogInterface.OnClickListener okListener, String downLoadUrl, String upVersion) {
		if (null == dialog) {
			dialog = new CustomDownLoadDialog(this);
		}

		dialog.setTitleText(title);
		dialog.setForceUpdate(forceUpgrade);
		dialog.setActivity(this);
		dialog.setUrl(downLoadUrl);
		dialog.setVersionInfo(upVersion);
		dialog.setCancelListener(cancelListener);
		dialog.setConfirmListener(okListener);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.show();
	}


	/**
	 * A click on the current tab records its time and may scroll the list to the top; a click on
	 * another tab switches fragments, resets the click times and sends an analytics event.
	 */
	final void selectTab(int index) {

		if (currentTab == index) {
			// 点击了同样的TAB,可能是为了置顶

			Fragment fragment = null;

			// Index 3 has no case, so fragment stays null and the user center tab never scrolls to
			// top.
			switch (index) {
				case 0:
					fragment = homeFragment;
					break;
				case 1:
					fragment = findFragment;
					break;
				case 2:
					fragment = orderFragment;
					break;
				default:
					break;
			}

			// Shifts the two-slot array left and stores the new time last, e.g. clicks at uptime
			// 1000 and 1500 leave {1000, 1500}.
			System.arraycopy(tabClickTimes, 1, tabClickTimes, 0, tabClickTimes.length - 1);
			tabClickTimes[tabClickTimes.length - 1] = SystemClock.uptimeMillis();
			// Scrolls only when the earlier click is no more than 800 ms old: with {1000, 1500},
			// 1000 >= 1500 - 800 holds; with {600, 1500} it fails.
			if (tabClickTimes[0] >= SystemClock.uptimeMillis() - 800 && fragment != null && fragment.isAdded()
					&& fragment instanceof BaseListFragment) {
				//双击置顶
				((BaseListFragment) fragment).scrollToTop();
			}

		} else {
			// 如果点击了不相同的TAB 切换Fragment

			mBottomLayout.setSelection(index);
			showFragment(index);
			// Clearing the times means the first tap after a switch cannot pair with a tap made on
			// another tab.
			Arrays.fill(tabClickTimes, 0);

			// Index 0 to 2 map to their own event names, and any other index is sent as
			// "BottomMine".
			EventTracker.trackEvent(MainActivity.this,
					index == 0
							? "BottomHotel"
							: index == 1 ? "BottomFound"
							: index == 2 ? "BottomOrder" : "BottomMine");

		}
	}

	/**
	 * Hides every existing fragment, then adds the chosen one on first use or shows it, all in one
	 * committed transaction.
	 */
	private void showFragment(int index) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);

		switch (index) {
			case 0:
				if (homeFragment == null) {
					homeFragment = new HomeFragment();
					// The tag is the simple class name, which onCreate uses to find the fragment
					// again after recreation.
					transaction.add(R.id.fragment_container, homeFragment,
							HomeFragment.class.getSimpleName());
				} else {
					transaction.show(homeFragment);
				}
				currentTab = index;
				break;
			case 1:
				if (findFragment == null) {
					findFragment = new FindListFragment();
					transaction.add(R.id.fragment_container, findFragment,
							FindListFragment.class.getSimpleName());
				} else {
					transaction.show(findFragment);
				}
				currentTab = index;
				break;
			case 2:
				if (orderFragment == null) {
					orderFragment = new OrderListFragment();
					transaction.add(R.id.fragment_container, orderFragment,
							OrderListFragment.class.getSimpleName());
				} else {
					transaction.show(orderFragment);
				}
				currentTab = index;
				break;
			case 3:
				if (userCenterFragment == null) {
					userCenterFragment = new UserCenterFragment();
					transaction.add(R.id.fragment_container, userCenterFragment,
							UserCenterFragment.class.getSimpleName());
				} else {
					transaction.show(userCenterFragment);
				}
				currentTab = index;
				break;
			// An index outside 0 to 3 leaves currentTab as it is, but the commit below still hides
			// every fragment.
			default:
				break;
		}
		transaction.commit();

	}

	// 订阅事件总线所需的方法,暂不处理
	public void onEventMainThread(FlagEvent flagEvent) {
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				final long curTime = System.currentTimeMillis();
				// A second press within 2000 ms exits: first press at 10000 shows the toast and
				// stores 10000; a press at 11500 differs by 1500 and reaches System.exit.
				if (curTime - lastBackPressTime > 2 * 1000) {
					Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					lastBackPressTime = curTime;
					return true;
				}
				System.exit(0);
				break;
			default:
				break;
		}
		// Other keys, and the exit path if System.exit returns, fall through to the default
		// handling.
		return super.onKeyUp(keyCode, msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stores the current server time offset so it can be read from preferences later.
		AppPreferences.setTimeGap(ServerTime.getTimeGap());
	}

	final void showSwitchCityDialog() {
		final CustomAlterDialog dialog = new CustomAlterDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		// The message uses currentCity as set in onCreate from UserLocation.
		dialog.setMessage("您当前定位在" + currentCity + "是否切换");
		dialog.show();
		// The listener is attached after show; clicking positive saves locatedCity as the selected
		// city and posts an EmptyEvent on the default bus.
		dialog.setPositiveListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				CitySession.saveSelectedCity(MainActivity.this, locatedCity);
				EventBus.getDefault().post(new EmptyEvent());
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate to restore the selected tab.
		outState.putInt("lastSelection", currentTab);
	}

	private void createApkDir() {
		//初始化APK存储目录
		String apkUrl = StoragePaths.appStorageDir + "APK";
		final File directory = new File(apkUrl);
		// mkdirs creates any missing parent folders too; its result is not checked.
		if (!directory.exists()) {
			directory.mkdirs();
		}
	}

	/**
	 * 启动后台服务下载新版本安装包
	 */
	final void startApkDownload() {
		Intent intent = new Intent(this, UpdateAppService.class);
		// Sends downloadUrl, which is null if showDialog has not run yet.
		intent.putExtra("INTENT_DOWNLOAD_URL", downloadUrl);
		startService(intent);
	}

	private Subscriber createVersionCheckSubscriber() {
		return new VersionCheckSubscriber(this);
	}

	private Subscriber<CityListModel> createCitySubscriber() {
		return new CitySubscriber(this);
	}

	/**
	 * Builds one bottom button per MainTab value, in enum order, so a button's index equals its
	 * position in MainTab.values().
	 */
	private void initBottomTabs() {
		MainTab[] values = MainTab.values();
		int tabLength = values.length;
		int padding = DensityUtil.dp2px(this, 4);
		// Width 0 with weight 1 gives each tab an equal share of the bar's width.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		for (int i = 0; i < tabLength; i++) {
			// A final copy is needed so each click listener keeps its own tab index.
			final int index = i;
			MainTab tab = values[i];

			TextView tabBtn = new TextView(this);
			tabBtn.setText(getString(tab.getTitleRes()));
			Drawable iconDrawable = ContextCompat.getDrawable(this, tab.getIconRes());
			tabBtn.setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable, null, null);
			tabBtn.setCompoundDrawablePadding(padding);
			// Uses 8dp on the top and sides and 4dp on the bottom, derived from the 4dp value
			// converted above.
			tabBtn.setPadding(padding * 2, padding * 2, padding * 2, padding);
			tabBtn.setGravity(Gravity.CENTER);
			tabBtn.setTextSize(10);
			tabBtn.setTextColor(getResources().getColorStateList(R.color.sl_main_bottom_tab));
			LinearLayout tabBtnContainer = new LinearLayout(this);
			tabBtnContainer.setGravity(Gravity.CENTER);
			tabBtnContainer.addView(tabBtn);
			mBottomLayout.addView(tabBtnContainer, lp);
			tabBtnContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(index);
				}
			});
		}
	}
}
