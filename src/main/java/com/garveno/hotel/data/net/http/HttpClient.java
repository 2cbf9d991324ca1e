/*
 * Turns a method code, URL parts and parameters into a lazily run Observable. On subscription it
 * performs the HTTP call synchronously through OkHttpRequest, parses the body with JsonSerializer
 * into an ApiResponse of the given class, and either emits one value and completes or signals an
 * error. request and upload both go through doRequest; upload fixes the method at 1 and passes
 * files, which makes the POST multipart. Every path except the server-time one is wrapped by
 * ApiHelper.withTimeSync. requestAsync bypasses all of this: it only enqueues a GET with a
 * callback, without parsing or time sync.
 */
package com.garveno.hotel.data.net.http;

import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.util.JsonSerializer;
import com.garveno.hotel.data.util.UrlUtil;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * <pre>
 *
 * the httpclient for the app
 *
 * </pre>
 */
public class HttpClient {
    /**
     * Created eagerly when the class loads.
     */
    private static HttpClient instance = new HttpClient();

    private HttpClient() {

    }

    public static HttpClient getInstance() {
        return instance;
    }

    private <T> Observable<ApiResponse<T>> doRequest(final @Method.Methoder int method, final String baseUrl, final String path, final RequestParams params,
                                                     final HashMap<String, File> files, final Class<T>clazz, final Object tag) {
        
        Observable<ApiResponse<T>> originResult = Observable.create(new Observable.OnSubscribe<ApiResponse<T>>() {
            @Override
            public void call(Subscriber<? super ApiResponse<T>> subscriber) {
                Response response;
                String url = UrlUtil.concat(baseUrl, path);
                // Checked once before sending; later checks drop results for a subscriber that
                // left during the call.
                if(!subscriber.isUnsubscribed()){
                    try{
                        // Codes: 0 is GET, 1 is POST (multipart when files are given), 2 is PUT, 3
                        // is DELETE.
                        switch (method) {
                            case 0:
                                response = OkHttpRequest.executeGet(url, params, tag);
                                break;
                            case 1:
                                if (files != null) {
                                    response = OkHttpRequest.postMultipart(url, params, files, tag);
                                } else {
                                    response = OkHttpRequest.executePost(url, params, tag);
                                }
                                break;
                            case 2:
                                response = OkHttpRequest.executePut(url, params, tag);
                                break;
                            case 3:
                                response = OkHttpRequest.executeDelete(url, params, tag);
                                break;
                            default:
                                // Any other code leaves the response null, which falls into the
                                // error branch below.
                                response = null;
                                break;

                        }
                        // OkHttp's isSuccessful covers status codes 200 to 299.
                        if (response != null && response.isSuccessful()) {
                            // string() reads the whole body, so the call blocks until the download
                            // finishes.
                            String result = response.body().string();

                            LogUtil.logError("generateObservale", "result:" + result);
                            try {
                                ApiResponse<T> apiResponse = JsonSerializer.fromJson(result, clazz);
                                if (!subscriber.isUnsubscribed()) {
                                    if (apiResponse != null) {
                                        subscriber.onNext(apiResponse);
                                        subscriber.onCompleted();
                                    }else{
                                        // A null parse result is reported as a
                                        // NullPointerException.
                                        subscriber.onError(new NullPointerException());
                                    }
                                }
                            }catch (JsonSyntaxException e){
                                // Malformed JSON becomes an onError with the Gson exception.
                                e.printStackTrace();
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onError(e);
                                }
                            }
                        } else {
                            if (response != null) {
                                // Closing the body of a failed response releases its connection.
                                response.body().close();
                            }
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(new Exception("请求码不在200-300之间"));
                            }
                        }
                    }catch (IOException e){
                        // Network failures reach the subscriber as onError with the IOException.
                        e.printStackTrace();
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(e);
                        }
                    }
                }



            }
        });

        // every request except the server time request gets the server time sync
        if(!"system/getServerTime".equals(path)){
            // A new ApiHelper is built for each request and shares this client and base URL.
            return new ApiHelper(baseUrl, this).withTimeSync(originResult);
        }
        return originResult;



    }

    public <T> Observable<ApiResponse<T>> request(final @Method.Methoder int method, final String baseUrl, final String path, final RequestParams params, final Class<T>clazz, final Object tag) {
        return doRequest(method, baseUrl, path, params, null, clazz, tag);
    }

    public <T> Observable<ApiResponse<T>> upload(final String baseUrl, final String path, final RequestParams params, final HashMap<String, File> files, final Class<T>clazz, final Object tag) {
        // Upload always posts; a null files map sends a plain POST instead.
        return doRequest(1, baseUrl, path, params, files, clazz, tag);
    }


    public void requestAsync(final @Method.Methoder int method, final String baseUrl, final String path, final RequestParams params, final Callback callback){
        if(method == 0){
            String url = UrlUtil.concat(baseUrl, path);
            // Sent with an empty tag. For any method other than 0 nothing is sent and the callback
            // is not invoked.
            OkHttpRequest.enqueueGet(url, params, callback,"");
        }


    }
}
