/*
 * Handles JPush SDK broadcasts by action. Registration IDs, custom messages, received
 * notifications, rich-push callbacks and connection changes are only logged. A tapped notification
 * opens MainActivity with the push extras, and unknown actions are logged as unhandled.
 */
package com.garveno.hotel.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.main.activity.MainActivity;

public class JPushReceiver extends BroadcastReceiver {
    /**
     * Tag comes from the runtime class name, so a subclass logs under its own name.
     */
    private String tag = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Branches that read bundle expect the intent to carry extras; the connection-change
        // branch reads the intent directly.
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtil.logDebug(tag, " 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.logDebug(tag, " 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.logDebug(tag, " 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtil.logDebug(tag, " 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.logDebug(tag, " 用户点击打开了通知");
            //打开自定义的Activity
            Intent i = new Intent(context, MainActivity.class);
            i.putExtras(bundle);
            // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP finishes
            // activities above an existing MainActivity in the task so it comes to the top.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtil.logDebug(tag, " 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtil.logError(tag, intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtil.logDebug(tag, " Unhandled intent - " + intent.getAction());
        }
    }
}
