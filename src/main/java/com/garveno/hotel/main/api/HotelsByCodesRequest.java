/*
 * Fetches a page of hotels picked by a set of codes with a GET on hotel/getHotelsByCodes,
 * returning them as HotelListModel. Codes, position and paging are stored by chainable setters and
 * turned into query parameters when fetchRemote runs.
 */
package com.garveno.hotel.main.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.main.model.HotelListModel;

import rx.Observable;

public class HotelsByCodesRequest extends BaseRepository {
    /**
     * Sent as one string under the codes key. Joining several codes into that string is up to the
     * caller.
     */
    private String codes;

    private int page;

    private String latLon;

    private int pageSize;

    public HotelsByCodesRequest setPage(int page) {
        this.page = page;
        return this;
    }

    public HotelsByCodesRequest setCodes(String codes) {
        this.codes = codes;
        return this;
    }

    @Override
    protected Observable<HotelListModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("codes", codes);
        params.putString("page", page + "");
        // latLon is already a String; the concatenation only gives it string form the same way as
        // the int fields.
        params.putString("latLon", latLon + "");
        // An unset pageSize goes out as "0".
        params.putString("pageSize", pageSize + "");
        return api.request(RestApi.Method.GET, "hotel/getHotelsByCodes", params, HotelListModel.class);
    }

    public HotelsByCodesRequest setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public HotelsByCodesRequest setLatLon(String latLon) {
        this.latLon = latLon;
        return this;
    }
}
