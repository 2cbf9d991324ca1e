/*
 * Sends two broadcasts into the app and checks what each receiver does: a tapped push notification
 * must bring up a new main screen, and a connectivity change must post exactly one FlagEvent on
 * the default EventBus.
 */
package com.garveno.hotel.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.common.event.FlagEvent;
import com.garveno.hotel.main.activity.MainActivity;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The push receiver opens main on a tapped notification; the connectivity receiver posts its event. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

    @Test
    public void aTappedNotificationOpensMain() {
        AppRun app = new AppRun();
        app.startMain("上海");
        Activity before = app.current();
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        // Comparing with the screen shown before requires a fresh MainActivity rather than the one
        // already open.
        app.until(() -> app.current() instanceof MainActivity && app.current() != before);
    }

    /** Subscribes to the event as MainActivity does. */
    public static class Subscriber {
        final List<FlagEvent> events = new ArrayList<>();

        /**
         * This EventBus finds handlers by the onEvent name prefix, and the MainThread suffix has
         * them called on the main thread, so the method and its class are public.
         */
        public void onEventMainThread(FlagEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aConnectivityChangePostsTheEventMainSubscribesTo() {
        AppRun app = new AppRun();
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            app.run(100);
            assertEquals(1, subscriber.events.size());
        } finally {
            // Unregistering in finally keeps the shared default bus from holding this subscriber
            // into later tests, even when the assertion fails.
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
