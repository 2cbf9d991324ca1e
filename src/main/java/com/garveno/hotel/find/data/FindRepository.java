/*
 * Declares the data source for the paged activity list, returned as an Observable of ApiResponse
 * of FindListEntity.
 */
package com.garveno.hotel.find.data;

import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.find.model.entiy.FindListEntity;

import rx.Observable;

public interface FindRepository {
    Observable<ApiResponse<FindListEntity>> fetchActivityList(String cityCode, int page, int pageSize);

}
