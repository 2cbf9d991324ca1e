// Stand-in for afinal's HttpHandler (net.tsz.afinal.http): one running download, made by
// FinalHttp.download; stop() cancels it (no callback follows).
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike afinal's HttpHandler<T>, which is a generic AsyncTask driven by Apache HttpClient, this
 * class is not generic, takes an OkHttpClient in its constructor, and runs the transfer on a plain
 * thread that start() launches.
 */
public class HttpHandler {

    /** Least time between two onLoading calls, as afinal's default rate. */
    private static final long RATE_MILLIS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;
    private final String url;
    private final File target;
    private final boolean isResume;
    private final AjaxCallBack<File> callback;
    private volatile boolean stopped;
    private volatile Call call;

    public HttpHandler(OkHttpClient client, String url, String target, boolean isResume,
                       AjaxCallBack<File> callback) {
        this.client = client;
        this.url = url;
        this.target = new File(target);
        this.isResume = isResume;
        this.callback = callback;
    }

    public void start() {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "afinal-download").start();
    }

    public void stop() {
        stopped = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    private void download() {
        try {
            File parent = target.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long existing = isResume && target.exists() ? target.length() : 0;
            Request.Builder request = new Request.Builder().url(url);
            if (existing > 0) {
                request.header("Range", "bytes=" + existing + "-");
            }
            call = client.newCall(request.build());
            if (stopped) {
                return;
            }
            Response response = call.execute();
            if (!response.isSuccessful()) {
                response.body().close();
                fail(new IOException("HTTP " + response.code()), response.code(), response.message());
                return;
            }
            boolean append = existing > 0 && response.code() == 206;
            long current = append ? existing : 0;
            long length = response.body().contentLength();
            final long count = length < 0 ? -1 : current + length;
            long lastNotice = 0;
            InputStream in = response.body().byteStream();
            FileOutputStream out = new FileOutputStream(target, append);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (stopped) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    current += read;
                    long now = System.currentTimeMillis();
                    if (now - lastNotice >= RATE_MILLIS) {
                        lastNotice = now;
                        loading(count, current);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            loading(count, current);
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(target);
                }
            });
        } catch (IOException e) {
            if (!stopped) {
                fail(e, 0, e.getMessage());
            }
        }
    }

    private void loading(final long count, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(count, current);
            }
        });
    }

    private void fail(final Throwable t, final int errorNo, final String strMsg) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(t, errorNo, strMsg);
            }
        });
    }

    /** Runs r on the main looper unless the download was stopped. */
    private void post(final Runnable r) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    r.run();
                }
            }
        });
    }
}
