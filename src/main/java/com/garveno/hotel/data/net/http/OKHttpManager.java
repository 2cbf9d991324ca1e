/*
 * Holds one OkHttpClient behind a lazily created holder-class singleton. The client has 30-second
 * connect, read and write timeouts and a body-level logging network interceptor. execute runs a
 * Request synchronously on the calling thread and throws IOException on failure. enqueue hands the
 * Request to OkHttp's dispatcher and reports through the Callback.
 */
package com.garveno.hotel.data.net.http;

import com.garveno.hotel.common.util.LogUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class OKHttpManager {

    private OkHttpClient client = new OkHttpClient();

    /**
     * The JVM initialises the holder class on the first getInstance call, which creates the
     * manager exactly once.
     */
    private static class SingletonHolder {
        private static OKHttpManager instance = new OKHttpManager();
    }

    private OKHttpManager() {

        client.setConnectTimeout(30L, TimeUnit.SECONDS);
        client.setReadTimeout(30l, TimeUnit.SECONDS);
        client.setWriteTimeout(30l, TimeUnit.SECONDS);
        // As a network interceptor at BODY level it logs full request and response bodies,
        // including all params, through LogUtil.
        client.networkInterceptors().add(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {

                LogUtil.logError("OKHttpManager", message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY));
    }

    public static OKHttpManager getInstance() {
        return SingletonHolder.instance;
    }


    public Response execute(Request request) throws IOException {
        // The caller owns the returned Response and must consume or close its body.
        return client.newCall(request).execute();
    }

    public void enqueue(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }

}
