/*
 * Builds OkHttp requests for GET, form POST, multipart POST, PUT and DELETE and hands them to the
 * shared OKHttpManager instance. Each call either blocks for a Response or queues the request with
 * a Callback. Most methods first run the caller's params and URL through
 * ParamsInterceptor.prepareParams. GET and DELETE then fold those params into a query string with
 * UrlUtil.buildUrl, while POST and PUT encode them as a form body. The multipart path calls
 * ParamsInterceptor.addCommonParams on the given params and adds each file with a content type
 * guessed from its name. Every request carries the caller's tag.
 */
package com.garveno.hotel.data.net.http;

import com.garveno.hotel.data.ParamsInterceptor;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.util.UrlUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class OkHttpRequest {

    public static Response executeGet(String url, RequestParams params, Object tag)
            throws IOException {
        // The prepared params, not the caller's originals, feed the query string, so anything
        // prepareParams adds travels in the URL.
        RequestParams tmpParams = ParamsInterceptor.prepareParams(url, params);

        String realUrl = UrlUtil.buildUrl(url, tmpParams);
        Request.Builder builder = new Request.Builder();
        builder.url(realUrl);
        builder.tag(tag);
        builder.get();
        Request request = builder.build();
        // Blocks the calling thread until the response arrives, and an IOException from the call
        // propagates to the caller.
        return OKHttpManager.getInstance().execute(request);
    }

    public static Response postMultipart(String url, RequestParams params,
                                         HashMap<String, File> files, Object tag)
            throws IOException {
        // Uses the caller's params object directly through addCommonParams, rather than a value
        // returned from prepareParams as the other methods do.
        ParamsInterceptor.addCommonParams(params);

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.tag(tag);
        MultipartBuilder mBuilder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);

        // Text fields are added before any file parts, so they come first in the multipart body.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                mBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                String name = entry.getKey();
                File file = entry.getValue();
                String fileName = file.getName();
                // The map key becomes the form field name and the file's own name is sent as the
                // part's filename. The body is created from the File, so its bytes are read when
                // the request is written, not here.
                mBuilder.addFormDataPart(name, fileName, RequestBody.create(
                        MediaType.parse(guessContentType(fileName)), file));
            }
        }
        RequestBody reqBody = mBuilder.build();
        builder.post(reqBody);
        Request request = builder.build();
        return OKHttpManager.getInstance().execute(request);
    }

    /**
     * Looks up a MIME type from the file name's extension using the JDK's default file name map,
     * so "photo.jpg" usually maps to an image type. Names it does not recognise fall back to the
     * generic binary type.
     */
    private static String guessContentType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(fileName);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    public static void enqueueGet(String url, RequestParams params,
                                  Callback callback, Object tag) {
        RequestParams tmpParams = ParamsInterceptor.prepareParams(url, params);
        String realUrl = UrlUtil.buildUrl(url, tmpParams);
        Request.Builder builder = new Request.Builder();
        builder.url(realUrl);
        builder.tag(tag);
        builder.get();
        Request request = builder.build();
        // Returns without waiting, and the built request and callback are passed to the manager's
        // enqueue.
        OKHttpManager.getInstance().enqueue(request, callback);
    }

    public static Response executePost(String url, RequestParams params,
                                       Object tag) throws IOException {
        RequestParams tmpParams = ParamsInterceptor.prepareParams(url, params);

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.tag(tag);
        // The form body is built and attached only when prepareParams returns non-null params.
        if (tmpParams != null) {
            FormEncodingBuilder newBuilder = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : tmpParams.entrySet()) {
                // Values are added as they are here, unlike executePut, which turns null values
                // into empty strings.
                newBuilder.add(entry.getKey(), entry.getValue());
            }
            RequestBody reqBody = newBuilder.build();
            builder.post(reqBody);
        }
        Request request = builder.build();
        return OKHttpManager.getInstance().execute(request);

    }

    public static Response executePut(String url, RequestParams params,
                                      Object tag) throws IOException {
        RequestParams tmpParams = ParamsInterceptor.prepareParams(url, params);

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.tag(tag);
        if (tmpParams != null) {
            FormEncodingBuilder newBuilder = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : tmpParams.entrySet()) {
                String value = entry.getValue();
                // A null value is sent as an empty string, so the field still appears in the body.
                newBuilder.add(entry.getKey(), value == null ? "" : value);
            }
            RequestBody reqBody = newBuilder.build();
            builder.put(reqBody);
        }
        Request request = builder.build();
        return OKHttpManager.getInstance().execute(request);

    }

    public static Response executeDelete(String url, RequestParams params,
                                         Object tag) throws IOException {
        RequestParams tmpParams = ParamsInterceptor.prepareParams(url, params);
        // DELETE carries its params in the query string, as GET does, because no body is attached.
        String realUrl = UrlUtil.buildUrl(url, tmpParams);

        Request.Builder builder = new Request.Builder();
        builder.url(realUrl);
        builder.tag(tag);
        builder.delete();
        Request request = builder.build();
        return OKHttpManager.getInstance().execute(request);
    }

}
