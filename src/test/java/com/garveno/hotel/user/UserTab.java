package com.garveno.hotel.user;

import android.app.Dialog;
import android.widget.TextView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.main.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre as a user reaches it: the main screen, with a city chosen, on its 我的 tab. */
public final class UserTab {

    private UserTab() {
    }

    public static void open(AppRun app) {
        app.start(MainActivity.class);
        // with no city chosen yet the city list comes first
        app.until(() -> app.texts().contains("上海"));
        app.clickText("上海");
        app.until(() -> app.current() instanceof MainActivity && app.texts().contains("我的"));
        app.clickText("我的");
    }

    /** Opens the user centre and logs in there; ends on the user centre showing the user. */
    public static void openLoggedIn(AppRun app, String phone) {
        open(app);
        app.login(phone);
        app.until(() -> app.texts().contains(phone));
    }

    /** The text of the last toast shown, or "". */
    public static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text;
    }

    /** Types the text into the field with this id in the dialog showing now. */
    public static void typeInDialog(AppRun app, int id, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(id)).setText(text);
        app.run(100);
    }

    /** The text that follows the label on the screen, such as a count beside its row's name. */
    public static String after(AppRun app, String label) {
        java.util.List<String> texts = app.texts();
        int i = texts.indexOf(label);
        return i < 0 || i + 1 >= texts.size() ? "" : texts.get(i + 1);
    }
}
