/*
 * Loads the about page into the inherited web view and closes the screen on back press. onCreate
 * sets the layout and the back-button icon. onPostCreate builds the page address from the
 * environment base plus "about.html" and adds the app version as a query parameter.
 */
package com.garveno.hotel.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;

import com.garveno.hotel.R;
import com.garveno.hotel.common.activity.BaseWebViewActivity;
import com.garveno.hotel.common.util.AppUtil;

/**
 * 关于
 */
public class AboutActivity extends BaseWebViewActivity {

    private ImageButton backButton;

    @Override
    protected boolean interceptBackPress() {
        // Closes the screen at once rather than leaving the press to the base class, so back never
        // steps through web history first.
        finish();
        return true;
    }

    public void bindBackButton() {
        backButton = (ImageButton) findViewById(R.id.back_button);
        backButton.setImageResource(R.drawable.arrow_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        bindBackButton();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String aboutUrl = AppUtil.getEnv() + "about.html";
        if (!TextUtils.isEmpty(aboutUrl)) {
            // For version name 2.3.1 the loaded address ends in "about.html?version=2.3.1".
            webView.loadUrl(aboutUrl+"?version="+ AppUtil.getVersionName());
        }
    }

}
