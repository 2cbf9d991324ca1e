/*
 * Adds a one-time retry to an API Observable. The request runs first; if the server replies with
 * code 11, the server clock is fetched, stored through TimeToken, and the same request runs again.
 * concat subscribes to its second source only after the first completes, and first(predicate)
 * unsubscribes once a reply has a code other than 11. So the sync chain starts only when the first
 * reply was 11. If both replies carry 11, no item matches and first signals an error.
 */
package com.garveno.hotel.data.net.http;

import com.garveno.hotel.common.session.TimeToken;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.data.model.entity.ServerTimeEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;

import java.util.Calendar;

import rx.Observable;
import rx.functions.Func1;

public class ApiHelper {

    private String baseUrl;
    private HttpClient httpClient;

    public ApiHelper(String baseUrl, HttpClient httpClient ){
        this.baseUrl = baseUrl;
        this.httpClient = httpClient;
    }

    private Observable<ApiResponse<ServerTimeEntity>> fetchServerTime(HttpClient httpClient){
        RequestParams requestParams = RequestParams.create();
        // Empty params and a null tag. This path is the one HttpClient leaves unwrapped, so
        // fetching the time does not itself trigger a sync.
        return httpClient.request(0, baseUrl,  "system/getServerTime", requestParams, ServerTimeEntity.class, null);
    }


    private <T> Observable<ApiResponse<T>> syncServerTime(HttpClient httpClient, final Observable<ApiResponse<T>> originObservable){
        return fetchServerTime(httpClient).flatMap(new Func1<ApiResponse<ServerTimeEntity>, Observable<ApiResponse<T>>>() {
            @Override
            public Observable<ApiResponse<T>> call(ApiResponse<ServerTimeEntity> timeEntity) {
                //成功
                if(timeEntity.getCode() == 1 && timeEntity.getFirstData() != null){
                    // The time is stored only for code 1 with data present. Otherwise the original
                    // request is still resubscribed, using whatever time was stored before.
                    TimeToken.saveServerTime(timeEntity.getFirstData().getServerTime());
                    LogUtil.logError("TIME_TOKENS:","PUT:"+ Calendar.getInstance().getTimeInMillis());
                }
                return originObservable;
            }
        });
    }

    /**
     * Runs the request; when the server answers with code 11 the server time is
     * synced first and the request is run again.
     */
    public <T> Observable<ApiResponse<T>> withTimeSync(final Observable<ApiResponse<T>> obs){
        // Trace: the first reply has code 11 and is skipped; the time is synced; obs is subscribed
        // again, and its reply is emitted if its code is not 11.
        return Observable.concat(obs, syncServerTime(httpClient, obs)).first(new Func1<ApiResponse<T>, Boolean>() {
            @Override
            public Boolean call(ApiResponse<T> result) {
                return result.getCode() != 11;
            }
        });
    }

}
