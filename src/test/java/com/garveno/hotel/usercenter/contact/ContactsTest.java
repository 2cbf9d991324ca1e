/*
 * Exercises a logged-in user's frequent contacts: adding, editing, swiping to delete, picking a
 * contact for a caller, and refusing bad input. Changes go through the add screen and are checked
 * by reopening the list, so they must come back from the server. Touch is simulated by hand:
 * swipeLeft sends a drag to the ListView, and tapText taps matching text inside one row.
 */
package com.garveno.hotel.usercenter.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.user.UserTab;
import com.garveno.hotel.usercenter.user.data.entity.ContactsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private static final String PHONE = "13912345678";

    @Test
    public void userAddsEditsAndDeletesContactsKeptOnTheServer() {
        AppRun app = new AppRun();
        UserTab.openLoggedIn(app, PHONE);
        app.clickText("常用联系人");
        app.until(() -> app.current() instanceof ContactsActivity);
        add(app, "张三", "13511112222");
        // Waiting for the list's type as well as the name ties the wait to the list having come
        // back.
        app.until(() -> app.current() instanceof ContactsActivity && app.texts().contains("张三"));
        add(app, "李四", "13533334444");
        app.until(() -> app.current() instanceof ContactsActivity && app.texts().contains("李四"));

        app.clickText("张三");
        app.until(() -> app.current() instanceof AddContactActivity && app.texts().contains("13511112222"));
        // Tapping a row reopens the add screen with its fields filled; only the phone is changed
        // before saving.
        app.type(R.id.et_contact_phone, "13511113333");
        app.click(R.id.ibt_top_navigation_right);
        app.until(() -> app.current() instanceof ContactsActivity && app.texts().contains("13511113333"));

        // a swipe to the left shows the row's delete button
        ListView list = (ListView) app.current().findViewById(R.id.listView);
        // The row is found by its data position, not its text, so the swipe hits 李四's row whatever
        // order the server returns.
        View row = swipeLeft(app, list, position(list, "李四"));
        // The name's grandparent is the sliding content layer; a negative translation shows it
        // moved left to uncover the button.
        View content = (View) row.findViewById(R.id.tv_contact_name).getParent().getParent();
        assertTrue(content.getTranslationX() < 0);
        tapText(app, row, "删除");
        app.until(() -> !app.texts().contains("李四"));
        assertEquals("删除成功", UserTab.toast());

        // Leaving and reopening makes the list load again, so the edit and the delete are checked
        // as kept.
        app.back();
        app.until(() -> app.current() instanceof MainActivity);
        app.clickText("常用联系人");
        app.until(() -> app.current() instanceof ContactsActivity && app.texts().contains("张三"));
        assertTrue(app.texts().contains("13511113333"));
        assertFalse(app.texts().contains("李四"));
    }

    /** The booking screen opens the list to pick from; a tap returns that contact. */
    @Test
    public void selectModeReturnsTheTappedContactOrTheOneJustAdded() {
        AppRun app = new AppRun();
        UserTab.openLoggedIn(app, PHONE);
        // nothing to pick yet: the add screen opens at once and the new contact goes straight back
        Activity picker = app.start(new Intent(app.current(), ContactsActivity.class)
                .putExtra("intent_contacts_list_is_select", true));
        app.until(() -> app.current() instanceof AddContactActivity);
        app.type(R.id.et_contact_name, "王五");
        app.type(R.id.et_contact_phone, "13555556666");
        app.click(R.id.ibt_top_navigation_right);
        // until() gets a method reference here and ends once the picker is finishing.
        app.until(picker::isFinishing);
        assertEquals("王五", picked(picker).getName());

        picker = app.start(new Intent(app.current(), ContactsActivity.class)
                .putExtra("intent_contacts_list_is_select", true));
        app.until(() -> app.texts().contains("王五"));
        assertTrue(app.texts().contains("选择联系人"));
        app.clickText("王五");
        // In select mode a tap finishes the picker at once, with no wait needed.
        assertTrue(picker.isFinishing());
        ContactsEntity contact = picked(picker);
        assertEquals("13555556666", contact.getPhone());
        // The returned contact must carry an id from the server.
        assertFalse(contact.getId().isEmpty());
    }

    @Test
    public void incompleteOrRepeatedContactsAreRefused() {
        AppRun app = new AppRun();
        UserTab.openLoggedIn(app, PHONE);
        app.clickText("常用联系人");
        app.until(() -> app.current() instanceof ContactsActivity);
        app.click(R.id.tv_add_contacts);
        app.until(() -> app.current() instanceof AddContactActivity);
        app.click(R.id.ibt_top_navigation_right);
        assertEquals("联系人姓名不能为空", UserTab.toast());
        app.type(R.id.et_contact_name, "张三");
        // Ten digits, one short of a phone number.
        app.type(R.id.et_contact_phone, "1351111222");
        app.click(R.id.ibt_top_navigation_right);
        assertEquals("手机号码格式不正确", UserTab.toast());
        app.type(R.id.et_contact_phone, "13511112222");
        app.click(R.id.ibt_top_navigation_right);
        app.until(() -> app.current() instanceof ContactsActivity && app.texts().contains("张三"));
        // The same name and phone a second time: the server refuses it and the add screen stays
        // open.
        add(app, "张三", "13511112222");
        app.until(() -> UserTab.toast().equals("联系人已存在"));
        assertTrue(app.current() instanceof AddContactActivity);
    }

    /** The list is read with the token of whoever is logged in now, also after a log-out in the same run. */
    @Test
    public void contactsFollowTheUserLoggedInAfterALogOut() {
        AppRun app = new AppRun();
        UserTab.openLoggedIn(app, PHONE);
        app.clickText("常用联系人");
        app.until(() -> app.current() instanceof ContactsActivity);
        add(app, "张三", "13511112222");
        app.until(() -> app.current() instanceof ContactsActivity && app.texts().contains("张三"));
        app.back();
        app.click(R.id.iv_setting);
        app.clickText("退出登录");
        app.clickDialogText("确定");
        app.until(() -> app.current() instanceof MainActivity && app.texts().contains("登录 / 注册"));

        // Logs in as another phone in the same AppRun; the list that then opens must not show the
        // first user's contact.
        app.login("13600001111");
        app.clickText("常用联系人");
        app.until(() -> app.current() instanceof ContactsActivity);
        add(app, "李四", "13533334444");
        app.until(() -> app.current() instanceof ContactsActivity && app.texts().contains("李四"));
        assertFalse(app.texts().contains("张三"));
    }

    /**
     * Taps save without waiting, so each caller waits for its own outcome: the list again or a
     * refusal toast.
     */
    private static void add(AppRun app, String name, String phone) {
        app.click(R.id.tv_add_contacts);
        app.until(() -> app.current() instanceof AddContactActivity);
        app.type(R.id.et_contact_name, name);
        app.type(R.id.et_contact_phone, phone);
        app.click(R.id.ibt_top_navigation_right);
    }

    private static ContactsEntity picked(Activity picker) {
        // The picker must end with RESULT_OK; the contact is read from the result intent's
        // Serializable extra.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return (ContactsEntity) shadowOf(picker).getResultIntent().getSerializableExtra("intent_contacts_selected_result");
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            // Compares against the adapter's items, so rows scrolled out of view are found too;
            // returns -1 when no contact has the name.
            if (name.equals(((ContactsEntity) list.getItemAtPosition(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    private static void tapText(AppRun app, View view, String text) {
        // Searches the subtree depth first and taps every TextView whose text equals text; with no
        // match nothing is tapped.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            app.tap(view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                tapText(app, ((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Drags the row at this position from its right edge to the left, as a finger does. */
    private static View swipeLeft(AppRun app, ListView list, int position) {
        // getChildAt counts only visible rows, so the data position is shifted by the first
        // visible one, and the row must be on screen.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // Example: width 1200 starts at 1190, and ten moves of 100 each end at 190, five-sixths of
        // the width travelled.
        float x = list.getWidth() - 10;
        // All events share t as their down time; moves are 16 ms apart and the lift comes at 200
        // ms, so they read as one steady drag.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x -= list.getWidth() / 12f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        // 100 ms of run time lets the row settle into its swiped state before it is returned.
        app.run(100);
        return row;
    }
}
