/*
 * Drives privacy protection through its screens. Turning it on from the toggle asks for a 4-digit
 * safe code twice and then a gesture twice. Changing either one asks for the old one first, and
 * turning protection off asks for the gesture. The helpers type a code into the first box of the
 * code container, and draw a pattern by finding the GestureDrawline in the view tree and sending
 * touch events at cell centres. The tests check the tries-left text after wrong entries, the lock
 * after the fifth, and the safe-code route to a new gesture.
 */
package com.garveno.hotel.usercenter.setting;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garveno.gesture_lock.widget.GestureDrawline;
import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrivateProtectTest {

    private final AppRun app = new AppRun();

    /** Types a 4-digit code into the code boxes of the current screen. */
    private void enterCode(String code) {
        // The whole code is set on the first child box in one step. The short run afterwards lets
        // the screen react before the next check.
        ViewGroup boxes = (ViewGroup) app.current().findViewById(R.id.safe_pass_container);
        ((EditText) boxes.getChildAt(0)).setText(code);
        app.run(100);
    }

    /**
     * This is a depth-first search of the view tree that returns the first GestureDrawline found,
     * or null. draw() does not test for null, so a screen without the grid fails at getWidth.
     */
    private static GestureDrawline gestureView(View view) {
        if (view instanceof GestureDrawline) {
            return (GestureDrawline) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GestureDrawline found = gestureView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws a pattern through the points "1".."9" of the 3x3 grid (row by row), as a finger does. */
    private void draw(String pattern) {
        app.run(1500);   // a drawn pattern stays on the grid a moment before the next one
        GestureDrawline grid = gestureView(app.current().getWindow().getDecorView());
        // The grid is taken as a centred square whose cell is a third of the shorter side. For a
        // 900x1200 view, cell is 300 and the square starts (1200-900)/2 = 150 down.
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            // Characters '1'..'9' become indexes 0..8, with column p%3 and row p/3. In the
            // 900x1200 example, "6" gives p=5: x = 0 + 2.5*300 = 750 and y = 150 + 1.5*300 = 600.
            int p = pattern.charAt(i) - '1';
            float x = (grid.getWidth() - cell * 3) / 2 + (p % 3 + 0.5f) * cell;
            float y = (grid.getHeight() - cell * 3) / 2 + (p / 3 + 0.5f) * cell;
            // Only the first point is a DOWN, and each later point is a MOVE. An UP at the last
            // point's coordinates ends the stroke. Every event uses the same time t.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == pattern.length() - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        app.run(100);
    }

    private boolean shown(int id) {
        // The view must exist on the current screen; a missing id fails with a
        // NullPointerException.
        return app.current().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    /** Turns protection on from nothing: a safe code, then a gesture. */
    private void setUp(String code, String gesture) {
        app.start(PrivateProtectActivity.class);
        app.click(R.id.toggle_protect);
        app.until(() -> app.current() instanceof SettingSafePassActivity);
        enterCode(code);
        // After the first entry the tip asks for the safe code again. The second, matching entry
        // confirms it.
        assertEquals("请再次输入安全码", text(R.id.safe_pass_tip));
        enterCode(code);
        // the code is not shown back
        assertEquals("设置正确", ShadowToast.getTextOfLatestToast());
        app.until(() -> app.current() instanceof SettingGestureActivity);
        draw(gesture);
        assertEquals("请再次输入手势密码", text(R.id.text_reset));
        draw(gesture);
        app.until(() -> app.current() instanceof PrivateProtectActivity);
    }

    @Test
    public void protectionIsSetUpChangedAndTurnedOffWithTheGesture() {
        setUp("1234", "12369");
        // With both secrets set, the toggle is on, both change rows show and the tip is hidden.
        assertTrue(((ToggleButton) app.current().findViewById(R.id.toggle_protect)).isChecked());
        assertTrue(shown(R.id.private_change_safepass) && shown(R.id.private_change_gesturepass));
        assertFalse(shown(R.id.private_tip));

        // a new safe code, after the old one
        app.click(R.id.private_change_safepass);
        app.until(() -> app.current() instanceof ChangeSafePassActivity);
        // The change screen takes the old code, then the set screen is reused to take the new one
        // twice.
        enterCode("1234");
        app.until(() -> app.current() instanceof SettingSafePassActivity);
        enterCode("5678");
        enterCode("5678");
        app.until(() -> app.current() instanceof PrivateProtectActivity);

        // a new gesture, after the old one
        app.click(R.id.private_change_gesturepass);
        app.until(() -> app.current() instanceof GestureChangeVertifyActivity);
        assertTrue(app.texts().contains("请输入旧的手势密码"));
        draw("12369");
        app.until(() -> app.current() instanceof SettingGestureActivity);
        draw("7415");
        draw("7415");
        app.until(() -> app.current() instanceof PrivateProtectActivity);

        // turning it off asks for the gesture
        app.click(R.id.toggle_protect);
        // Turning protection off goes through the gesture prompt, and only the right gesture
        // returns with the toggle off.
        app.until(() -> app.current() instanceof GestureRequireActivity);
        draw("7415");
        app.until(() -> app.current() instanceof PrivateProtectActivity);
        assertFalse(((ToggleButton) app.current().findViewById(R.id.toggle_protect)).isChecked());
        assertTrue(shown(R.id.private_tip) && shown(R.id.private_change_safepass));
        // When protection is off, the change-gesture row hides but the safe-code row stays.
        assertFalse(shown(R.id.private_change_gesturepass));

        // the new safe code is the one kept
        app.click(R.id.private_change_safepass);
        app.until(() -> app.current() instanceof ChangeSafePassActivity);
        // Passing 5678 as the old code shows that the change was kept.
        enterCode("5678");
        app.until(() -> app.current() instanceof SettingSafePassActivity);
    }

    @Test
    public void wrongEntriesCountTowardALockOutAndTheGestureIsResetWithTheSafeCode() {
        setUp("1234", "12369");
        app.click(R.id.toggle_protect);
        app.until(() -> app.current() instanceof GestureRequireActivity);
        draw("1478");
        // One wrong gesture leaves four tries, so five are allowed in all.
        assertEquals("密码错误,您还可以输入4次", text(R.id.tv_input_tip));
        // a right gesture starts the count again
        draw("12369");
        app.until(() -> app.current() instanceof PrivateProtectActivity);
        // on again: both are set, nothing more to ask
        app.click(R.id.toggle_protect);
        app.click(R.id.private_change_gesturepass);
        app.until(() -> app.current() instanceof GestureChangeVertifyActivity);
        // After the right gesture reset the count, the first four wrong draws show 4 down to 1
        // left. The draw after the loop is the fifth, which shows the lock.
        for (int left = 4; left >= 1; left--) {
            draw("1478");
            assertEquals("密码错误,您还可以输入" + left + "次", text(R.id.tv_input_tip));
        }
        draw("1478");
        assertTrue(shown(R.id.gesture_lock));
        // locked: even the right gesture no longer opens
        draw("12369");
        assertTrue(app.current() instanceof GestureChangeVertifyActivity);

        // the safe code unlocks a new gesture
        app.click(R.id.forget_gesture_pass);
        app.until(() -> app.current() instanceof ForgetGestureActivity);
        enterCode("0000");
        // Wrong safe codes have their own count, starting at four left after the first miss.
        assertEquals("安全密码错误，您还可以输入4次", text(R.id.safe_pass_tip));
        enterCode("1234");
        app.until(() -> app.current() instanceof SettingGestureActivity);
        draw("3578");
        draw("3578");
        // Once the new gesture is set twice, the flow returns to the verify screen it started
        // from.
        app.until(() -> app.current() instanceof GestureChangeVertifyActivity);
        app.back();
        app.click(R.id.toggle_protect);
        app.until(() -> app.current() instanceof GestureRequireActivity);
        // The new gesture also cleared the lock, so the gesture prompt opens unlocked.
        assertFalse(shown(R.id.gesture_lock));
        draw("3578");
        app.until(() -> app.current() instanceof PrivateProtectActivity);
        assertFalse(((ToggleButton) app.current().findViewById(R.id.toggle_protect)).isChecked());

        // five wrong safe codes lock the safe code
        app.click(R.id.private_change_safepass);
        app.until(() -> app.current() instanceof ChangeSafePassActivity);
        enterCode("9999");
        // the right code given after a wrong one started the count again
        assertEquals("安全密码错误，您还可以输入4次", text(R.id.safe_pass_tip));
        // Four more wrong codes make five, which shows the safe-code lock. After that, even 1234
        // keeps the change screen open.
        for (int i = 0; i < 4; i++) {
            enterCode("9999");
        }
        assertTrue(shown(R.id.safe_lock));
        enterCode("1234");
        assertTrue(app.current() instanceof ChangeSafePassActivity);
    }

    @Test
    public void entriesThatDoNotMatchAreAskedAgainAndLeavingTheGestureLeavesProtectionOff() {
        app.start(PrivateProtectActivity.class);
        app.click(R.id.toggle_protect);
        app.until(() -> app.current() instanceof SettingSafePassActivity);
        enterCode("1234");
        enterCode("4321");
        // Two codes that differ give the mismatch tip. reset_safe_pass then starts the entry over.
        assertEquals("两次输入的安全码不一致", text(R.id.safe_pass_tip));
        app.click(R.id.reset_safe_pass);
        enterCode("4321");
        enterCode("4321");
        app.until(() -> app.current() instanceof SettingGestureActivity);
        draw("123");
        // Three points are too few: a gesture needs at least four.
        assertEquals("最少链接4个点, 请重新输入", text(R.id.text_reset));
        draw("1234");
        draw("1235");
        assertEquals("2次输入的手势密码不一致", text(R.id.text_reset));
        app.back();
        // no gesture yet: protection stays off and nothing asks for a gesture
        app.until(() -> app.current() instanceof PrivateProtectActivity);
        // The wait gives any gesture prompt time to appear before the screen is checked again.
        app.run(500);
        assertTrue(app.current() instanceof PrivateProtectActivity);
        assertFalse(((ToggleButton) app.current().findViewById(R.id.toggle_protect)).isChecked());
        assertTrue(shown(R.id.private_change_safepass));
    }
}
