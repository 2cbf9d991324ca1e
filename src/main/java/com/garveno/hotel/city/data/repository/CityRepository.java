/*
 * Contract for obtaining the city list as an Rx stream of ApiResponse-wrapped CityListEntity
 * results.
 */
package com.garveno.hotel.city.data.repository;

import com.garveno.hotel.city.data.entity.CityListEntity;
import com.garveno.hotel.data.model.response.ApiResponse;

import rx.Observable;

public interface CityRepository {

    Observable<ApiResponse<CityListEntity>> getCityList();

}
