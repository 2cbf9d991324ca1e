/*
 * Requests the hotels for a city's map view with a GET on hotel/getHotelMapList, reusing
 * HotelListModel for the reply. It sends the same filter keys as the paged list request but
 * carries no page or pageSize parameters.
 */
package com.garveno.hotel.main.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.main.model.HotelListModel;
import com.garveno.hotel.main.model.entity.HotelFilterParams;

import rx.Observable;

public class HotelMapListRequest extends BaseRepository {
    private String cityCode;
    private HotelFilterParams filterParams;

    /**
     * Optional. Leaving it null sends only cityCode.
     */
    public HotelMapListRequest setFilterParams(HotelFilterParams filterParams) {
        this.filterParams = filterParams;
        return this;
    }

    public HotelMapListRequest setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    @Override
    protected Observable<HotelListModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("cityCode", cityCode);
        // Copies each filter field to its query key, with latlng going out as latLon. The seven
        // keys match those of the list request, so one HotelFilterParams instance can drive both
        // requests.
        if (filterParams != null) {
            params.putString("latLon", filterParams.latlng);
            params.putString("distance", filterParams.distance);
            params.putString("hotelType", filterParams.hotelType);
            params.putString("sort", filterParams.sort);
            params.putString("priceRange", filterParams.priceRange);
            params.putString("brandCode", filterParams.brandCode);
            params.putString("search", filterParams.search);
        }
        return api.request(RestApi.Method.GET, "hotel/getHotelMapList", params, HotelListModel.class);
    }
}
