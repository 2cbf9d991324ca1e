/*
 * Declares four shared endpoints: launch ad, version check, basic data and share info. Each takes
 * a RequestParams map and returns an Observable of the typed ApiResponse envelope.
 */
package com.garveno.hotel.data.net.api;

import com.garveno.hotel.data.model.entity.BasicEntity;
import com.garveno.hotel.data.model.entity.StartAdEntity;
import com.garveno.hotel.data.model.entity.VersionEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.user.data.entity.ShareInfoEntity;

import rx.Observable;

public interface CommonApi {

    Observable<ApiResponse<StartAdEntity>> fetchStartAd(RequestParams requestParams);

    Observable<ApiResponse<VersionEntity>> fetchVersion(RequestParams requestParams);

    /**
     * The result type matches what BasicDataCache stores.
     */
    Observable<ApiResponse<BasicEntity>> fetchBasicData(RequestParams requestParams);

    Observable<ApiResponse<ShareInfoEntity>> fetchShareInfo(RequestParams requestParams);
}
