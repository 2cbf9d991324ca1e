/*
 * Requests the images of a single room with a GET on room/getRoomImage, parsed with the same
 * HotelImageModel used for hotel images.
 */
package com.garveno.hotel.main.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.main.model.HotelImageModel;

import rx.Observable;

public class RoomImageRequest extends BaseRepository {

    private String roomId;

    @Override
    protected Observable<HotelImageModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("roomId", roomId);
        return api.request(RestApi.Method.GET, "room/getRoomImage", params, HotelImageModel.class);
    }


    /**
     * Stored as a String and sent unchanged under roomId. This setter is not chainable.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;                            
    }
}
