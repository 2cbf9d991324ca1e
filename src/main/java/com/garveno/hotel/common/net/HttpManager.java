/*
 * Holds the single OkHttp client that all HttpRequests methods run through. The constructor sets
 * connect, read and write timeouts from AppConfig.timeoutMillis and installs logging before any
 * call is made. Calls then run either blocking with execute or queued with enqueue. cancel stops
 * calls by the tag that was set when each request was built.
 */
package com.garveno.hotel.common.net;

import com.garveno.hotel.common.config.AppConfig;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpManager {
    private OkHttpClient client = new OkHttpClient();

    HttpManager() {
        client.setConnectTimeout(AppConfig.timeoutMillis, TimeUnit.MILLISECONDS);
        client.setReadTimeout(AppConfig.timeoutMillis, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(AppConfig.timeoutMillis, TimeUnit.MILLISECONDS);
        // As a network interceptor at BODY level, it logs the headers and bodies of each request
        // and response through ClientLogger.
        client.networkInterceptors().add(new HttpLoggingInterceptor(new ClientLogger(this))
                .setLevel(HttpLoggingInterceptor.Level.BODY));
    }

    public static HttpManager getInstance() {
        return HttpManagerHolder.INSTANCE;
    }

    public Response execute(Request request) throws IOException {
        return client.newCall(request).execute();
    }

    public void enqueue(Request request, Callback responseCallback){
        client.newCall(request).enqueue(responseCallback);
    }
    
    /**
     * A null tag is ignored rather than passed to the client.
     */
    public void cancel(Object tag){
    	if(tag != null)
    		client.cancel(tag);
    }
}
