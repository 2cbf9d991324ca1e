/*
 * A Robolectric test of sharing. It reads UMSocialService's static lastShare for the latest
 * content handed over and checks its platform, title and target URL in shared. A hotel is shared
 * from its detail to two platforms, the dialog is closed with the cross in its head, and then the
 * app is recommended from the "我的" tab. Each kind of share must carry the server's own title and
 * URL.
 */
package com.garveno.hotel.main;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.common.view.ItemViewLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class ShareTest {

    @Test
    public void aHotelIsSharedToWeChatAndTheAppRecommendedWithTheServersShareContent() {
        AppRun app = HotelDetailTest.detail();
        // Cleared so that the wait below can only be met by a share made in this test.
        UMSocialService.lastShare = null;
        // the first tap fetches what a hotel share says, the next one offers where to
        app.click(R.id.id_iv_share);
        // Per the comment above, the first tap only fetches the content, so 2000 ms later the
        // platforms must still be absent.
        app.run(2000);
        assertFalse(app.dialogTexts().contains("微信好友"));
        app.click(R.id.id_iv_share);
        app.until(() -> app.dialogTexts().contains("微信好友"));
        app.clickDialogText("微信好友");
        app.until(() -> UMSocialService.lastShare != null);
        // The title and URL come from the server's content for a hotel share.
        shared(SHARE_MEDIA.WEIXIN, "发现一家好酒店", "http://127.0.0.1:8089/h5/hotel.html");
        // The dialog stays open after a share, so the second platform is picked from the same
        // dialog.
        app.clickDialogText("朋友圈");
        shared(SHARE_MEDIA.WEIXIN_CIRCLE, "发现一家好酒店", "http://127.0.0.1:8089/h5/hotel.html");
        // the cross in the dialog's head closes it
        app.tap(((ItemViewLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_head)).getLeftView());
        assertFalse(app.dialogTexts().contains("微信好友"));
        app.back();

        app.clickText("我的");
        app.clickText("推荐给好友");
        app.until(() -> app.dialogTexts().contains("朋友圈"));
        app.clickDialogText("朋友圈");
        // Recommending the app uses other content than a hotel, with its own title and URL.
        shared(SHARE_MEDIA.WEIXIN_CIRCLE, "送你一张酒店券", "http://127.0.0.1:8089/h5/invite.html");
    }

    private static void shared(SHARE_MEDIA platform, String title, String url) {
        BaseShareContent share = UMSocialService.lastShare;
        assertEquals(platform, share.getTargetPlatform());
        assertEquals(title, share.getTitle());
        assertEquals(url, share.getTargetUrl());
    }
}
