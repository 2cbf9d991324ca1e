/*
 * Sets whether a hotel is in the user's collect list with a PUT to userCollect/updateCollect,
 * sending the access token, the hotelCode and a status flag, and yields an EmptyModel.
 */
package com.garveno.hotel.user.api;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;

import rx.Observable;

public class UpdateCollectRequest extends BaseRepository {

    private String accessToken;
    private String hotelCode;
    /**
     * Defaults to false, so a request that never calls setStatus sends N.
     */
    private boolean status;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    @Override
    protected Observable<EmptyModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("hotelCode", hotelCode);
        // The flag goes out as text: true becomes Y and false becomes N.
        params.putString("status", status ? "Y" : "N");
        return api.request(RestApi.Method.PUT, "userCollect/updateCollect", params, EmptyModel.class);
    }
}
