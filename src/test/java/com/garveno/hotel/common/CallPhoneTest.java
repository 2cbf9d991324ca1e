/*
 * Opens the call screen with a phone extra and checks each outcome: a confirmed number leaves the
 * app as a call intent, while cancelling, a refused permission or an empty number ends the screen
 * without a call. Intents that leave the app are read from app.outside, and the permission is set
 * on the application's shadow before each launch.
 */
package com.garveno.hotel.common;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.common.activity.CallPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallPhoneTest {

    private final AppRun app = new AppRun();
    private final Application context = RuntimeEnvironment.getApplication();

    /** Opened the way UIHelper.callPhone opens it. */
    private Activity call(String phone) {
        return app.start(new Intent(context, CallPhoneActivity.class).putExtra("phone", phone));
    }

    @Test
    public void confirmedNumberIsDialled() {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity screen = call("400-000-0000");
        // The number shows in the prompt as given, hyphens included.
        assertEquals(Arrays.asList("确定联系客服\n400-000-0000", "取消", "确定"), app.dialogTexts());
        app.clickDialogText("确定");
        // The call is the latest intent sent outside; its data has the hyphens stripped from
        // 400-000-0000, giving tel:4000000000.
        Intent dial = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelledRefusedOrMissingNumbersDialNothing() {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity screen = call("400-000-0000");
        app.clickDialogText("取消");
        assertTrue(screen.isFinishing());

        shadowOf(context).denyPermissions(Manifest.permission.CALL_PHONE);
        screen = call("400-000-0000");
        // With the permission denied the screen requests it; the reply is then delivered by hand,
        // with request code 1 and a denial.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("打电话权限被拒绝,请到设置-应用-权限中打开", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        screen = call("");
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Running on after the three screens lets anything queued send its intent before the
        // outside intents are checked for a call.
        app.run(100);
        for (Intent i : app.outside) {
            assertNotEquals(Intent.ACTION_CALL, i.getAction());
        }
    }
}
