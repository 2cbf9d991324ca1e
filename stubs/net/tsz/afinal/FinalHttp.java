// Stand-in for afinal's FinalHttp (net.tsz.afinal): only the file download the app uses, done
// with OkHttp 2.7.5.
package net.tsz.afinal;

import com.squareup.okhttp.OkHttpClient;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;

public class FinalHttp {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Downloads url into the file target on a background thread; the callback is called on the
     * main looper. With isResume an existing partial file is continued (Range request).
     */
    public HttpHandler download(String url, String target, boolean isResume,
                                AjaxCallBack<File> callback) {
        HttpHandler handler = new HttpHandler(client, url, target, isResume, callback);
        handler.start();
        return handler;
    }
}
