/*
 * Requests the image list of one hotel with a GET on hotel/getHotelImage, keyed by hotelCode and
 * parsed as HotelImageModel. It defines no cache source.
 */
package com.garveno.hotel.main.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.main.model.HotelImageModel;

import rx.Observable;

public class HotelImageRequest extends BaseRepository {
    private String hotelCode;

    @Override
    protected Observable<HotelImageModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("hotelCode", hotelCode);
        return api.request(RestApi.Method.GET, "hotel/getHotelImage", params, HotelImageModel.class);
    }

    /**
     * Returns void, unlike most setters in this package. Set the code before fetching, since
     * fetchRemote reads it only then.
     */
    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }
}
