/*
 * Builds OkHttp requests for GET, multipart or form POST, form PUT and DELETE, and hands each one
 * to the shared HttpManager. GET and DELETE carry their parameters in the query string through
 * buildUrl, while POST and PUT carry them in the body. Every request gets the caller's tag, which
 * HttpManager.cancel matches later. All methods except getAsync block the calling thread and
 * return the raw Response, so the caller must check the status and close the body.
 */
package com.garveno.hotel.common.net;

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
import java.util.Map;

public class HttpRequests {
    /**
     * Looks up a MIME type from the file name with the JDK's file name map. Unknown names fall
     * back to application/octet-stream, so every file part gets a media type.
     */
    private String getContentType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * Appends name=value pairs after a '?', each followed by '&', in the map's iteration order,
     * and writes null values as empty. For url "/rooms" and {a=1, b=null} the builder holds
     * "/rooms?a=1&b=&", and the trim below gives "/rooms?a=1&b=".
     */
    private String buildUrl(String url, Map<String, String> parms) {
        StringBuilder sb = new StringBuilder();
        sb.append(url + "?");
        if (parms != null && !parms.isEmpty()) {
            for (Map.Entry<String, String> entry : parms.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key).append("=").append(value == null?"":value).append("&");
            }
        }
        // Removes the trailing '&', or the lone '?' when there were no parameters, so a null or
        // empty map returns the URL unchanged.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Blocking GET. Because this call blocks, HttpManager.cancel with the same tag has to be
     * called from another thread to stop it.
     */
    public Response get(String url, Map<String, String> parms, Object tag) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(buildUrl(url,parms));
        builder.tag(tag);
        builder.get();
        Request request = builder.build();
        return HttpManager.getInstance().execute(request);
    }

    /**
     * Blocking multipart/form-data POST. Each text parameter becomes a plain part, then each file
     * becomes a part named by its map key, carrying the file's own name and the type from
     * getContentType.
     */
    public Response postMultipart(String url, Map<String, String> parms, Map<String, File> fileParms, Object tag) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.tag(tag);
        MultipartBuilder multipartBuilder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);

        if (parms != null) {
            for (Map.Entry<String, String> entry : parms.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        if (fileParms != null) {
            for (Map.Entry<String, File> entry : fileParms.entrySet()) {
                String key = entry.getKey();
                File value = entry.getValue();
                String filename = value.getName();
                multipartBuilder.addFormDataPart(key, filename,
                        RequestBody.create(MediaType.parse(getContentType(filename)), value));
            }
        }

        builder.post(multipartBuilder.build());
        Request request = builder.build();
        return HttpManager.getInstance().execute(request);
    }

    /**
     * Uses the same URL and tag as get, but queues the call on OkHttp's dispatcher and sends the
     * result or failure to responseCallback instead of returning it.
     */
    public void getAsync(String url, Map<String, String> parms, Callback responseCallback, Object tag){
        Request.Builder builder = new Request.Builder();
        builder.url(buildUrl(url,parms));
        builder.tag(tag);
        builder.get();
        Request request = builder.build();
        HttpManager.getInstance().enqueue(request,responseCallback);
    }

    /**
     * Blocking URL-encoded form POST; the form body is attached only when parms is non-null.
     */
    public Response postForm(String url, Map<String, String> parms, Object tag) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.tag(tag);
        if (parms != null) {
            FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : parms.entrySet()) {
                formEncodingBuilder.add(entry.getKey(), entry.getValue());
            }
            builder.post(formEncodingBuilder.build());
        }
        Request request = builder.build();
        return HttpManager.getInstance().execute(request);
    }

    public Response putForm(String url, Map<String, String> parms, Object tag) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.tag(tag);
        if (parms != null) {
            FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : parms.entrySet()) {
                String value = entry.getValue();
                String key = entry.getKey();
                // Null values are sent as empty strings, the same rule RequestParams applies when
                // a value is put in.
                formEncodingBuilder.add(key, value == null?"":value);
            }
            builder.put(formEncodingBuilder.build());
        }
        Request request = builder.build();
        return HttpManager.getInstance().execute(request);
    }

    /**
     * Blocking DELETE with its parameters in the query string and no request body.
     */
    public Response delete(String url, Map<String, String> parms, Object tag) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(buildUrl(url,parms));
        builder.tag(tag);
        builder.delete();
        Request request = builder.build();
        return HttpManager.getInstance().execute(request);
    }

}
