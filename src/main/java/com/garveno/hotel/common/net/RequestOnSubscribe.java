/*
 * Performs one blocking HTTP call each time its Observable is subscribed and turns the outcome
 * into Rx events. The owning OkRestApi supplies the parameters and URL, and the HTTP method picks
 * the HttpRequests call. On success it emits the body, as a String or parsed by Gson into clazz,
 * followed by onCompleted. A non-2xx status, unparsable JSON or an I/O failure leads to a single
 * onError instead. No event reaches a subscriber that has already unsubscribed.
 */
package com.garveno.hotel.common.net;

import com.garveno.hotel.common.net.RestApi.Method;
import com.garveno.hotel.common.util.GsonUtil;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

 class RequestOnSubscribe<T> implements Observable.OnSubscribe<T> {
    final Method method;
    final String url;
    final RequestParams params;
    /**
     * A non-null map selects the multipart POST branch; a null map means a URL-encoded form.
     */
    final HashMap filesMap;
    final Class<T> clazz;
    final OkRestApi owner;

     RequestOnSubscribe(OkRestApi owner, Method method, String url, RequestParams params, HashMap<String, File> filesMap, Class<T> clazz) {
        this.owner = owner;
        this.method = method;
        this.url = url;
        this.params = params;
        this.filesMap = filesMap;
        this.clazz = clazz;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        // Skips the network call when the subscriber left before the work started.
        if (!subscriber.isUnsubscribed()) {
            try {
                Response response = null;
                // buildParams receives the absolute URL. Each branch below tags its request with
                // the relative url, so HttpManager.cancel(url) can stop it.
                RequestParams parms = owner.buildParams(method, owner.buildUrl(url),params );
                if (method == Method.GET) {
                    response = owner.requests.get(owner.buildUrl(url), parms,url);
                } else if(method == Method.POST){
                    if(filesMap != null){
                        response = owner.requests.postMultipart(owner.buildUrl(url), parms, filesMap,url);
                    }else{
                        response = owner.requests.postForm(owner.buildUrl(url), parms,url);
                    }
                } else if(method == Method.PUT){
                    response = owner.requests.putForm(owner.buildUrl(url), parms,url);
                } else if (method == Method.DELETE){
                    response = owner.requests.delete(owner.buildUrl(url), parms,url);
                }
                // isSuccessful means a status from 200 to 299. A method other than the four above
                // leaves response null, which also goes to the error branch.
                if (response != null && response.isSuccessful()) {
                    // string() reads the whole body and closes it, which releases the connection
                    // before parsing.
                    String string = response.body().string();
                    try {
                        // a String target type gets the raw body, anything else is parsed as JSON
                        T model = (T) string;
                        if (!String.class.equals(clazz)){
                           model = GsonUtil.getGson().fromJson(string, clazz);
                        }
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(model);
                            subscriber.onCompleted();
                        }
                    } catch (JsonSyntaxException e) {
                    	if(!subscriber.isUnsubscribed()){
                    		subscriber.onError(e);
                    	}
                    }
                } else {
                    if (response != null) {
                        // A failed response is never read, so its body is closed here to free the
                        // connection.
                        response.body().close();
                    }
                    if(!subscriber.isUnsubscribed()){
                    	subscriber.onError(new Exception("请求码不在200-300之间"));
                    }
                }
            } catch (IOException e) {
                if(!subscriber.isUnsubscribed()){
                	subscriber.onError(e);
                }
            }
        }
    }
}
