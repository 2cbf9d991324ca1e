/*
 * Contract for favorites data: fetching the favorite list for a service type and updating one
 * hotel's favorite status, each as an Rx Observable of an ApiResponse.
 */
package com.garveno.hotel.usercenter.collection;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.response.ApiResponse;

import rx.Observable;

public interface CollectionRepository {

    Observable<ApiResponse<CollectEntity>> loadCollectionList(String accessToken, String busCat);

    Observable<ApiResponse<BaseEntity>> updateCollect(String accessToken, String hotelCode, boolean status, String busCat);

}
