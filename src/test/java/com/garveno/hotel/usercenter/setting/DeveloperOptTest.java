/*
 * Checks that the environment picked on the developer options screen is the one the next request
 * goes to. PRE is pointed at a local port where nothing answers, so an invoice screen opened under
 * PRE shows its load-failure text, and switching back to REA lets the same screen load its orders.
 * The static environment values and the DFBEnv choice outlive the test, so the finally block puts
 * both back.
 */
package com.garveno.hotel.usercenter.setting;

import android.widget.Spinner;

import com.garveno.hotel.AppEnv;
import com.garveno.hotel.AppRun;
import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.R;
import com.garveno.hotel.setting.SettingActivity;
import com.garveno.hotel.usercenter.invoice.activity.InVoiceManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeveloperOptTest {

    private final AppRun app = new AppRun();

    @Test
    public void theSwitchedEnvironmentIsTheOneTheNextRequestUses() {
        // REA's URL is kept because it is both the expected REA entry and the value PRE gets back
        // in the finally block.
        String api = AppEnv.Env.REA.value;
        // both environments take the API_URL setting; here PRE points where nothing answers
        AppEnv.Env.PRE.value = "http://127.0.0.1:9/";
        try {
            app.start(SettingActivity.class);
            app.login("13800000000");
            app.start(DeveloperOptActivity.class);
            Spinner envs = (Spinner) app.current().findViewById(R.id.sp_change_url);
            // Entries read "[NAME]   url" with three spaces. PRE is at position 0 and REA at 1,
            // and REA is the one selected on entry.
            assertEquals("[PRE]   http://127.0.0.1:9/", envs.getItemAtPosition(0));
            assertEquals("[REA]   " + api, envs.getSelectedItem());
            envs.setSelection(0);
            // This gives the selection time to be handled before DFBEnv is read.
            app.run(100);
            assertEquals("PRE", DFBEnv.getEnvName());
            assertEquals("http://127.0.0.1:9/", DFBEnv.getBaseUrl());
            app.start(InVoiceManagerActivity.class);
            app.until(() -> app.texts().contains("加载失败，点击重试"));
            app.back();
            app.back();
            // The two backs leave the invoice and developer screens, so the next start begins
            // again from settings.
            app.until(() -> app.current() instanceof SettingActivity);

            app.start(DeveloperOptActivity.class);
            envs = (Spinner) app.current().findViewById(R.id.sp_change_url);
            envs.setSelection(1);
            app.run(100);
            assertEquals(api, DFBEnv.getBaseUrl());
            app.start(InVoiceManagerActivity.class);
            app.until(() -> app.texts().contains("3张订单"));
        } finally {
            AppEnv.Env.PRE.value = api;
            // This runs even if an assertion fails, so later tests see REA with its usual URL.
            DFBEnv.setEnv("REA");
        }
    }
}
