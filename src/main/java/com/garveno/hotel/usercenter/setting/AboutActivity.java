/*
 * Opens the about web page with the app's version name added as a query parameter, then finishes
 * this activity straight after launching it.
 */
package com.garveno.hotel.usercenter.setting;

import android.os.Bundle;

import com.garveno.hotel.AppUtil;
import com.garveno.hotel.common.activity.BaseWebViewActivity;
import com.garveno.hotel.common.util.UIHelper;

public class AboutActivity extends BaseWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		UIHelper.openWebView(this, "http://h5.example/about.html?version="+AppUtil.getVersionName(),"");
		finish();
	}
}
