package com.garveno.hotel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.HotelServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app inside Robolectric the way a device would: the backend replacement is started, the
 * main looper is pumped in step with the background threads, and every activity the app starts is
 * created in turn, so the screens follow one another.
 */
public class AppRun {

    public final HotelServer server = HotelServer.start(8089);
    final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** For a screen started for a result: the screen that asked, and its request code. */
    final java.util.Map<Activity, Object[]> callers = new java.util.HashMap<>();
    /** Screens covered by another one: paused and stopped until they show again. */
    final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
    /** Intents the app sent to other apps (package installer, dialer, ...), oldest first. */
    public final List<Intent> outside = new ArrayList<>();
    /** Real milliseconds per 100 ms of the app's clock: 10 for tests that wait with until, 100 for real time. */
    public long realMillis = 10;
    /** Surface views whose surface the screens were told about. */
    private final java.util.Set<android.view.SurfaceView> surfaces = new java.util.HashSet<>();

    public AppRun() {
        // Frames are drawn as the clock moves on, as on a device; left to run by themselves, an
        // endless animation (a progress spinner) would keep the looper busy forever.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The run before this one left its screens open. Their windows would still be laid out on
        // this run's frames and fill the sessions below with that run's data, so they stop first,
        // as they would with that run's process.
        android.view.WindowManagerGlobal.getInstance().setStoppedState(null, true);
        // A finger works the screens, so they are in touch mode (lists keep no selected row).
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // An activity the manifest does not declare cannot be started, as on a device, whose own
        // apps take what the app sends them: dialer, installer, camera, gallery, chooser, permissions.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        deviceApp("com.android.dialer", Intent.ACTION_DIAL, "tel");
        deviceApp("com.android.dialer", Intent.ACTION_CALL, "tel");
        deviceApp("com.android.packageinstaller", Intent.ACTION_VIEW, "application/vnd.android.package-archive");
        deviceApp("com.android.camera", android.provider.MediaStore.ACTION_IMAGE_CAPTURE, null);
        deviceApp("com.android.gallery3d", "com.android.camera.action.CROP", "image/*");
        deviceApp("android", Intent.ACTION_CHOOSER, null);
        deviceApp("org.robolectric.permissioncontroller", android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, null);
        // The decoder reads a video's length from the file; the app's one video, the guide's, is 3 s.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        // Each run begins with the server's seed data and no one logged in; the sessions keep
        // their token in a static field that outlives one test's preferences.
        System.clearProperty("hotel.data");
        server.reset();
        com.garveno.hotel.common.data.UserSession.clearSession(RuntimeEnvironment.getApplication());
        com.garveno.hotel.common.session.UserSession.clearSession(RuntimeEnvironment.getApplication());
        // nor a chosen city or search history (kept in static fields too) or a device position, and no screen of an
        // earlier run still subscribed to the app's events; the image loader starts again too,
        // with this run's cache folder
        clearStatic(com.garveno.hotel.common.data.CitySession.class, "selectedCity");
        clearStatic(com.garveno.hotel.common.data.AppPreferences.class, "searchHistory");
        clearStatic(de.greenrobot.event.EventBus.class, "defaultInstance");
        clearStatic(com.bumptech.glide.Glide.class, "glide");
        clearStatic(com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.class, "wrapper");
        com.garveno.hotel.common.data.UserLocation.setCurrentUser(null);
        System.clearProperty(com.amap.api.location.AMapLocationClient.LOCATION_SETTING);
        // codes are translated by the built-in dictionary until the server's arrives
        com.garveno.hotel.common.data.TranslationDictionary.dictionary = new com.google.gson.Gson().fromJson(
                com.garveno.hotel.common.data.TranslationDictionary.dictionaryJson,
                new com.google.gson.reflect.TypeToken<java.util.Map<String, java.util.Map<String, String>>>() { }.getType());
    }

    /** An activity of another app on the device that takes the action, for the data's scheme or type. */
    private static void deviceApp(String pkg, String action, String data) {
        android.content.ComponentName activity = new android.content.ComponentName(pkg, pkg + "." + action);
        android.content.IntentFilter filter = new android.content.IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            if (data != null && data.contains("/")) {
                filter.addDataType(data);
            } else if (data != null) {
                filter.addDataScheme(data);
            }
        } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        org.robolectric.shadows.ShadowPackageManager device = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        device.addActivityIfNotPresent(activity);
        device.addIntentFilterForActivity(activity, filter);
    }

    private static void clearStatic(Class<?> owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Seeds the server from a changed copy of its data file (through the setting hotel.data), e.g.
     * another announced version; the next AppRun goes back to the seed data.
     */
    public void withData(java.util.function.Consumer<com.google.gson.JsonObject> change) {
        try {
            java.nio.file.Path seed = java.nio.file.Path.of("stubs/server/data.json");
            com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(
                    java.nio.file.Files.readString(seed)).getAsJsonObject();
            change.accept(data);
            java.nio.file.Path copy = java.nio.file.Files.createTempFile("hotel-data", ".json");
            copy.toFile().deleteOnExit();
            java.nio.file.Files.writeString(copy, data.toString());
            System.setProperty("hotel.data", copy.toString());
            server.reset();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Starts an activity by intent and makes it the current screen. */
    public <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // the screen below pauses, and stops once the new one shows, as on a device
            ActivityController<? extends Activity> below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
            boolean cover = below != null && !below.get().isFinishing() && !stopped.contains(below);
            if (cover) {
                below.pause();
            }
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            if (cover) {
                stopped.add(below.stop());
            }
            screens.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public Activity current() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    /**
     * Lets the app run for the given time: the main looper's clock moves on in small steps while
     * requests answer on their own threads. An activity the app starts meanwhile becomes the current
     * screen, and a finished one is taken away.
     */
    public void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            step();
        }
    }

    /** Runs the app until the condition holds; fails after 20 s of waiting. */
    public void until(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            step();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the app did not get there: " + describe(current()));
        }
    }

    private void step() {
        try {
            Thread.sleep(realMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        runLooper(100);
        if (current() != null) {
            createSurfaces(current().getWindow().getDecorView());
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            Activity caller = current();
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
            start(next);
            if (asked != null && asked.intent.filterEquals(next)) {
                callers.put(current(), new Object[]{caller, asked.requestCode});
            }
        } else if (next != null) {
            outside.add(next);
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing() && screens.size() > 1) {
                ActivityController<? extends Activity> gone = screens.remove(i);
                Activity done = (stopped.remove(gone) ? gone : gone.pause().stop()).destroy().get();
                // a screen started for a result hands it back to the one that asked, as on a device
                Object[] caller = callers.remove(done);
                if (caller != null) {
                    shadowOf((Activity) caller[0]).callOnActivityResult((Integer) caller[1],
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
        }
        // the screen that shows again restarts and resumes
        ActivityController<? extends Activity> top = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (top != null && !top.get().isFinishing() && stopped.remove(top)) {
            top.restart().resume();
        }
    }

    /**
     * Runs the main looper for the next millis as a device would: time passes a millisecond at a
     * time, and a task due runs in each. So frames come as the clock moves on, and a task that
     * posts itself again until a scroller or an animation ends (pull to refresh) sees its end come
     * instead of running forever at one instant.
     */
    private static void runLooper(long millis) {
        org.robolectric.shadows.ShadowPausedLooper looper =
                (org.robolectric.shadows.ShadowPausedLooper) shadowOf(getMainLooper());
        long end = android.os.SystemClock.uptimeMillis() + millis;
        while (android.os.SystemClock.uptimeMillis() < end) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    /** Tells the callbacks of each surface view shown and laid out under the view that its surface exists, as a device does. */
    private void createSurfaces(View view) {
        if (view instanceof android.view.SurfaceView && view.isShown() && view.isLaidOut() && surfaces.add((android.view.SurfaceView) view)) {
            android.view.SurfaceHolder holder = ((android.view.SurfaceView) view).getHolder();
            for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(shadowOf((android.view.SurfaceView) view).getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Scrolls the list showing on the current screen down, as a finger does, until the text shows. */
    public void scrollTo(String text, int maxSwipes) {
        for (int i = 0; i < maxSwipes && !texts().contains(text); i++) {
            ListView list = (ListView) find(current().getWindow().getDecorView(), v -> v instanceof ListView);
            list.scrollListBy(list.getHeight() / 2);
            run(100);
        }
    }

    /** Types the text into the field with this id on the current screen. */
    public void type(int id, String text) {
        ((TextView) current().findViewById(id)).setText(text);
        step();
    }

    /**
     * Logs in through the program's login screen as a user does: phone, SMS code (read from the
     * server's log of codes it issued), log in. Ends back on the screen that was showing.
     */
    public void login(String phone) {
        Activity before = current();
        start(com.garveno.hotel.user.activity.LoginActivity.class);
        type(R.id.et_phone, phone);
        click(R.id.tv_getvcode);
        // the code is typed once its request has answered (the countdown runs), as a user would
        until(() -> server.lastCode(phone) != null
                && current().findViewById(R.id.verify_code_countdown).getVisibility() == View.VISIBLE);
        type(R.id.et_password, server.lastCode(phone));
        click(R.id.tv_login);
        until(() -> current() == before);
    }

    /** The texts of the dialogs showing now, the latest first, or an empty list. */
    public List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (android.app.Dialog dialog : showingDialogs()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** Taps a text in the latest dialog showing it. */
    public void clickDialogText(String text) {
        for (android.app.Dialog dialog : showingDialogs()) {
            View view = find(dialog.getWindow().getDecorView(), text);
            if (view != null) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no text " + text + " in the dialogs " + dialogTexts());
    }

    private static List<android.app.Dialog> showingDialogs() {
        List<android.app.Dialog> out = new ArrayList<>();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !out.contains(dialog)) {
                out.add(0, dialog);
            }
        }
        return out;
    }

    /** The texts of the popup window showing now (a drop-down filter, say), or an empty list. */
    public List<String> popupTexts() {
        List<String> out = new ArrayList<>();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            collect(popup.getContentView(), out);
        }
        return out;
    }

    /** Taps a text in the popup window showing now. */
    public void clickPopupText(String text) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup == null || !popup.isShowing() ? null : find(popup.getContentView(), text);
        if (view == null) {
            throw new AssertionError("no text " + text + " in a popup window");
        }
        tap(view);
    }

    /** Presses back on the current screen. */
    public void back() {
        current().onBackPressed();
        step();
    }

    /** Starts main as the program does with no city saved: the city list first, then main with the city. */
    public void startMain(String city) {
        start(com.garveno.hotel.main.activity.MainActivity.class);
        until(() -> current() instanceof com.garveno.hotel.city.activity.CityListActivity && texts().contains(city));
        clickText(city);
        until(() -> current() instanceof com.garveno.hotel.main.activity.MainActivity);
    }

    /** Taps the view with this id on the current screen, as a finger does: it must show and be enabled. */
    public void click(int id) {
        View view = current().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id + " on " + describe(current()));
        }
        tap(view);
    }

    /**
     * Taps the visible text, or the nearest clickable view around it, on the current screen; a
     * text in a list row taps the row.
     */
    public void clickText(String text) {
        View view = find(current().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no text " + text + " on " + describe(current()));
        }
        tap(view);
    }

    /** Taps the view as a finger does: it must show, and the view that takes the tap be enabled. */
    public void tap(View view) {
        if (!view.isShown()) {
            throw new AssertionError("a finger cannot tap the hidden " + view + " on " + describe(current()));
        }
        // as a finger does: the innermost clickable view takes the tap, else the list its row is in;
        // a disabled one takes it and does nothing
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                enabled(v).performClick();
                break;
            }
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = enabled((android.widget.AdapterView<?>) v.getParent());
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        step();
    }

    private <V extends View> V enabled(V view) {
        if (!view.isEnabled()) {
            throw new AssertionError("the tap lands on the disabled " + view + " on " + describe(current()));
        }
        return view;
    }

    public static View find(View view, String text) {
        return find(view, v -> v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim()));
    }

    /** The first view showing under the view (or the view itself) that matches, or null. */
    private static View find(View view, java.util.function.Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts of the current screen, in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        Activity activity = current();
        if (activity != null) {
            collect(activity.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public String describe(Activity activity) {
        return activity == null ? "(no screen)" : activity.getClass().getSimpleName() + " " + texts();
    }
}
