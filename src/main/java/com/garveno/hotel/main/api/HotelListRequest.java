/*
 * Fetches one page of the hotel list for a city with a GET on hotel/getHotelList, parsed as
 * HotelListModel. Callers set the city, page, page size and optional filters through chainable
 * setters, and fetchRemote turns these fields into query parameters at call time. Filter values
 * are copied from a HotelFilterParams object only when one was set.
 */
package com.garveno.hotel.main.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.main.model.HotelListModel;
import com.garveno.hotel.main.model.entity.HotelFilterParams;

import rx.Observable;

public class HotelListRequest extends BaseRepository {
    private String cityCode;
    /**
     * The page and pageSize fields are ints that default to 0 when never set, and that 0 is sent
     * as is.
     */
    private int page;
    private int pageSize;
    private HotelFilterParams filterParams;

    public HotelListRequest setPage(int page) {
        this.page = page;
        return this;
    }

    public HotelListRequest setFilterParams(HotelFilterParams filterParams) {
        this.filterParams = filterParams;
        return this;
    }

    public HotelListRequest setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    @Override
    protected Observable<HotelListModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("cityCode", cityCode);
        // Integers are sent as decimal text, so page 3 becomes "3".
        params.putString("page", page + "");
        params.putString("pageSize", pageSize + "");
        // Without filter params, only the city and paging parameters go out. With them, all seven
        // filter keys are put, whatever their values.
        if (filterParams != null) {
            // The latlng field is sent under the key latLon.
            params.putString("latLon", filterParams.latlng);

            params.putString("distance", filterParams.distance);
            params.putString("hotelType", filterParams.hotelType);
            params.putString("sort", filterParams.sort);
            params.putString("priceRange", filterParams.priceRange);
            params.putString("brandCode", filterParams.brandCode);
            params.putString("search", filterParams.search);
        }
        return api.request(RestApi.Method.GET, "hotel/getHotelList", params, HotelListModel.class);
    }

    public HotelListRequest setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
