/*
 * Starts the web page screen with the extras it reads and plays renderer callbacks through
 * Robolectric's WebView shadow to check what the screen does with each: a finished load shows the
 * page under its title, an http link loads in the same view, a tel link prompts for a dial, and a
 * load error prompts and closes the screen. The helper open returns the view with id scrollView,
 * which the screen uses as its WebView.
 */
package com.garveno.hotel.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.common.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page viewer. The renderer is Robolectric's: a test reports what a renderer would
 * (a page finished, a link followed, a failed load).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    private static WebView open(AppRun app, String url, String title, boolean customTitle) {
        // the extras ActivityNavigator.openWebPageActivity puts
        app.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("intent_webview_url", url).putExtra("intent_webview_title", title)
                .putExtra("INTENT_WEBVIEW_CUSTOM_TITLE", customTitle));
        return app.current().findViewById(R.id.scrollView);
    }

    @Test
    public void theViewerShowsThePageOfItsUrlUnderItsTitle() {
        AppRun app = new AppRun();
        WebView page = open(app, "http://127.0.0.1:8089/h5/taxi.html", "打车去酒店", true);
        assertEquals("http://127.0.0.1:8089/h5/taxi.html", shadowOf(page).getLastLoadedUrl());
        // performSuccessfulPageLoadClientCallbacks runs the started and finished callbacks of the
        // page's client, after which the page is expected to be visible.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        app.run(100);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertTrue(app.texts().contains("打车去酒店"));
    }

    @Test
    public void aLinkOpensInTheViewerAPhoneLinkOffersACallAndAFailedLoadClosesThePage() {
        AppRun app = new AppRun();
        WebView page = open(app, "http://127.0.0.1:8089/h5/newuser.html", "新用户注册礼", false);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1:8089/h5/rules.html");
        assertEquals("http://127.0.0.1:8089/h5/rules.html", shadowOf(page).getLastLoadedUrl());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:4008001234");
        app.run(100);
        assertTrue(app.dialogTexts().contains("是否联系\n4008001234"));
        app.clickDialogText("确定");
        // The dial is the first intent sent outside in this test; unlike the call screen it uses
        // ACTION_DIAL, which opens the dialler with the number rather than calling.
        Intent dial = app.outside.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());

        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP, matching the description passed with
        // it.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", "http://127.0.0.1:8089/h5/gone.html");
        app.run(100);
        assertTrue(app.dialogTexts().contains("页面似乎出错了,请返回重试"));
        app.clickDialogText("确定");
        assertTrue(app.current().isFinishing());
    }
}
