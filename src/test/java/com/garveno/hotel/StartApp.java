package com.garveno.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start command (see the README), not a test: runs the app in Robolectric from the launcher
 * activity of the manifest, or from the activity named by -Dactivity, and prints each screen that
 * shows with its visible texts. -Dseconds sets how long the app runs (default 20).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        Intent intent = name == null || name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name.startsWith(".") ? context.getPackageName() + name : name);
        AppRun app = new AppRun();
        // the app's clock in step with real time, as the requests and images load
        app.realMillis = 100;
        app.start(intent);
        long millis = Long.parseLong(System.getProperty("seconds", "20")) * 1000;
        Activity shown = null;
        List<String> texts = null;
        for (long t = 0; t <= millis; t += 500) {
            if (app.current() != shown || !app.texts().equals(texts)) {
                shown = app.current();
                texts = app.texts();
                System.out.println("== " + shown.getClass().getName());
                for (String text : texts) {
                    System.out.println("   " + text.replace('\n', ' '));
                }
            }
            app.run(500);
        }
    }
}
