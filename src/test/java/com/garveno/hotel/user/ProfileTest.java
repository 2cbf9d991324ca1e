/*
 * Drives a logged-in user's profile screens end to end against the server that AppRun holds. The
 * avatar flow is fed by answering the profile screen's for-result intents by hand, and the
 * nickname and phone screens are reached through open(), which keeps tapping a row until its
 * screen starts. Results are checked three ways: by toasts, by the texts on the current screen,
 * and by the server's own record, such as the last code it sent to a phone or the bytes behind the
 * stored head picture URL.
 */
package com.garveno.hotel.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.user.activity.EditProfileActivity;
import com.garveno.hotel.user.activity.ModifyNickActivity;
import com.garveno.hotel.user.activity.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The logged-in user's phone; the name these tests expect first, 用户5678, ends in its last four
     * digits.
     */
    private static final String PHONE = "13912345678";
    /**
     * The phone these tests bind in place of PHONE; change-phone codes are expected to reach it.
     */
    private static final String NEW_PHONE = "13698765432";

    @Test
    public void userUploadsAnAvatarRenamesAndBindsANewPhone() throws IOException {
        AppRun app = new AppRun();
        UserTab.openLoggedIn(app, PHONE);
        app.click(R.id.tv_username);
        app.until(() -> app.current() instanceof UserProfileActivity && app.texts().contains("用户5678"));

        // avatar: a picture from the gallery, cropped by the crop app, goes up to the server
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The screen is kept in a variable because answer() and the crop check work on its
        // shadow's queue of started intents, whichever activity is current.
        Activity profile = app.current();
        app.click(R.id.layout_avatar);
        app.clickDialogText("从相册选择");
        // The gallery pick is answered under request code 2 with a content URI; the screen replies
        // by starting the crop intent that the next line peeks at.
        answer(profile, 2, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(profile).peekNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop intent names its output file in the "output" extra, and the test writes there
        // what a crop app would.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        // Writes a 200 x 200 RGB JPEG into that file; its bytes are what the last check compares
        // with the server's copy.
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        // Answering request code 3 tells the screen the crop is done, which starts the upload of
        // the file just written.
        answer(profile, 3, null);
        app.until(() -> UserTab.toast().equals("上传成功"));

        // nickname
        open(app, R.id.layout_nickname, ModifyNickActivity.class);
        app.type(R.id.et_nickname, "小明");
        app.click(R.id.ibt_top_navigation_right);
        app.until(() -> app.current() instanceof UserProfileActivity && app.texts().contains("小明"));

        // bound phone: a code of type 4 goes to the new phone
        open(app, R.id.layout_phone, EditProfileActivity.class);
        app.type(R.id.et_phone, NEW_PHONE);
        app.click(R.id.tv_getvcode);
        // Waits for both the server's record of a code and the countdown, since the code can exist
        // on the server before the screen has handled the reply.
        app.until(() -> app.server.lastCode(NEW_PHONE) != null && countdownRuns(app));
        app.type(R.id.et_password, app.server.lastCode(NEW_PHONE));
        app.click(R.id.ibt_top_navigation_right);
        app.until(() -> app.current() instanceof UserProfileActivity && app.texts().contains(NEW_PHONE));

        // Going back must show the new name and phone on the user centre too, not only on the
        // profile screen.
        app.back();
        app.until(() -> app.current() instanceof MainActivity && app.texts().contains("小明") && app.texts().contains(NEW_PHONE));
        // the avatar the user centre now shows is the uploaded picture, loaded from the server
        ImageView avatar = (ImageView) app.current().findViewById(R.id.iv_avatar);
        app.until(() -> avatar.getDrawable() instanceof TransitionDrawable);
        // The session's head picture URL is opened directly, and equal bytes show the server kept
        // the cropped file unchanged.
        String headPic = UserSession.getUserInfo(app.current()).getHeadPic();
        try (InputStream in = new URL(headPic).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aCropThatLeftNoPictureUploadsNothingAndBadNicknamesAreRefused() {
        AppRun app = new AppRun();
        UserTab.openLoggedIn(app, PHONE);
        app.click(R.id.tv_username);
        app.until(() -> app.current() instanceof UserProfileActivity && app.texts().contains("用户5678"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity profile = app.current();
        app.click(R.id.layout_avatar);
        app.clickDialogText("拍照");
        // Taking a photo starts the camera capture intent, which is answered under request code 1.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(profile).peekNextStartedActivityForResult().intent.getAction());
        answer(profile, 1, null);
        // the crop app answers but leaves no picture
        new File(((Uri) shadowOf(profile).peekNextStartedActivityForResult().intent.getParcelableExtra("output")).getPath()).delete();
        answer(profile, 3, null);
        assertEquals("图像不存在，上传失败", UserTab.toast());

        open(app, R.id.layout_nickname, ModifyNickActivity.class);
        // A name of spaces only counts as empty; a "!" is then refused as a special character, and
        // the screen stays open after both.
        app.type(R.id.et_nickname, "  ");
        app.click(R.id.ibt_top_navigation_right);
        assertEquals("用户名不能为空", UserTab.toast());
        app.type(R.id.et_nickname, "小明!");
        app.click(R.id.ibt_top_navigation_right);
        assertEquals("包含特殊字符", UserTab.toast());
        assertTrue(app.current() instanceof ModifyNickActivity);
    }

    @Test
    public void phoneChangeNeedsTheCodeSentToAFreeNewPhone() {
        AppRun app = new AppRun();
        UserTab.openLoggedIn(app, PHONE);
        app.click(R.id.tv_username);
        app.until(() -> app.current() instanceof UserProfileActivity && app.texts().contains(PHONE));
        open(app, R.id.layout_phone, EditProfileActivity.class);
        app.type(R.id.et_phone, NEW_PHONE);
        // Saving with a phone but no code is refused on the screen with a toast.
        app.click(R.id.ibt_top_navigation_right);
        assertEquals("验证码不能为空", UserTab.toast());
        // the demo user's phone is taken: no code goes to it
        app.type(R.id.et_phone, "13800000000");
        app.click(R.id.tv_getvcode);
        app.until(() -> UserTab.toast().equals("该手机号已被其他账号绑定"));
        // The server has no code on record for the taken phone, so none was sent.
        assertNull(app.server.lastCode("13800000000"));
        // a wrong code for a free phone is refused
        app.type(R.id.et_phone, NEW_PHONE);
        app.click(R.id.tv_getvcode);
        app.until(() -> app.server.lastCode(NEW_PHONE) != null && countdownRuns(app));
        String code = app.server.lastCode(NEW_PHONE);
        app.type(R.id.et_password, code.equals("0000") ? "1111" : "0000");
        app.click(R.id.ibt_top_navigation_right);
        app.until(() -> UserTab.toast().equals("验证码错误或已过期"));
        app.back();
        app.until(() -> app.current() instanceof UserProfileActivity);
        // Half a second of run time lets any late refresh land before the profile is checked to
        // still show the old phone.
        app.run(500);
        assertTrue(app.texts().contains(PHONE));
        assertFalse(app.texts().contains(NEW_PHONE));
    }

    /** Only log-in codes need the captcha: the change-phone code comes a third time within 10 minutes. */
    @Test
    public void changePhoneCodesNeedNoCaptcha() {
        AppRun app = new AppRun();
        UserTab.openLoggedIn(app, PHONE);
        app.click(R.id.tv_username);
        for (int i = 1; i <= 3; i++) {
            // Each pass waits for the profile again: after the tap on the username in the first
            // pass, and after back() in the later ones.
            app.until(() -> app.current() instanceof UserProfileActivity && app.texts().contains(PHONE));
            open(app, R.id.layout_phone, EditProfileActivity.class);
            app.type(R.id.et_phone, NEW_PHONE);
            app.click(R.id.tv_getvcode);
            // The countdown starting on each of the three requests shows that no captcha stood in
            // the way.
            app.until(() -> countdownRuns(app));
            app.back();
        }
    }

    /**
     * Taps the profile's row until its screen opens: the nickname and phone rows do nothing until the
     * server's profile has come (the saved one may show first), so a user taps again.
     */
    private static void open(AppRun app, int row, Class<? extends Activity> screen) {
        // The lambda taps only while the profile is current, so no tap reaches the target screen
        // once it has started; until() repeats it until the current screen is of the wanted type.
        app.until(() -> {
            if (app.current() instanceof UserProfileActivity) {
                app.click(row);
            }
            return screen.isInstance(app.current());
        });
    }

    /** The screen has the server's answer to the code request once its countdown runs. */
    private static boolean countdownRuns(AppRun app) {
        // Any state other than VISIBLE counts, so both GONE and INVISIBLE pass.
        return app.current().findViewById(R.id.tv_getvcode).getVisibility() != View.VISIBLE;
    }

    /** Answers the request the profile screen started with this code, as the other app would. */
    private static void answer(Activity activity, int requestCode, Intent data) {
        // Unlike peek, getNext takes the intent off the queue, so each call answers the next
        // request in the order they were started.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        // The result always comes back as RESULT_OK; data may be null, as in the camera and crop
        // answers.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }
}
