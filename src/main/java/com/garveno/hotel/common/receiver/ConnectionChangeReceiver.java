/*
 * Listens for connectivity broadcasts and posts a FlagEvent on the default EventBus: true when an
 * active network is available, false otherwise.
 */
package com.garveno.hotel.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garveno.hotel.common.event.FlagEvent;
import com.garveno.hotel.common.util.LogUtil;

import de.greenrobot.event.EventBus;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    /**
     * Both fields are refetched on each broadcast and only read within that call.
     */
    private ConnectivityManager connectivityManager;
    private NetworkInfo info;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action post nothing.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = connectivityManager.getActiveNetworkInfo();
            // No active network (null) is treated the same as one that is not available.
            if (info != null && info.isAvailable()) {
                EventBus.getDefault().post(new FlagEvent(true));
                LogUtil.logError("mark", "当前网络名称：" + info.getTypeName());
            } else {
            	EventBus.getDefault().post(new FlagEvent(false));
            	LogUtil.logError("mark","没有可用网络");   
            }
        }
    }
}
