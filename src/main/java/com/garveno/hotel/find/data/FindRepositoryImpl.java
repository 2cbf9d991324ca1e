/*
 * Fetches the paged activity list over HTTP: fetchActivityList packs city code, page and page size
 * into RequestParams, hands them to the shared HttpClient with the message/getActivityMessage path
 * on the base URL, and wraps the result with RxScheduler.applySchedulers.
 */
package com.garveno.hotel.find.data;

import android.content.Context;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.data.rx.RxScheduler;
import com.garveno.hotel.find.model.entiy.FindListEntity;

import rx.Observable;

public class FindRepositoryImpl implements FindRepository{
    private static FindRepository repository = null;

    /**
     * Creates the single instance on first call and returns it afterwards; the context argument is
     * not used.
     */
    public static FindRepository getInstance(Context context) {
        if (repository == null)
            repository = new FindRepositoryImpl();
        return repository;
    }

    @Override
    public Observable<ApiResponse<FindListEntity>> fetchActivityList(String cityCode, int page, int pageSize) {
        RequestParams params = RequestParams.create();
        params.putString("cityCode",cityCode);
        params.putInt("page",page);
        params.putInt("pageSize",pageSize);
        return RxScheduler.applySchedulers(
               HttpClient.getInstance().request(
                       0, DFBEnv.getBaseUrl(),
                       "message/getActivityMessage", params,
                       FindListEntity.class, "getFindList"));
    }
}
