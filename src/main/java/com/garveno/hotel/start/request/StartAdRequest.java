/*
 * Builds the start-up ad call: fetchRemote sends a GET to "banner/getStartUpPage" with the screen
 * height and width, parsed into StartAdModel. The setters return this for chaining.
 */
package com.garveno.hotel.start.request;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.start.model.StartAdModel;

import rx.Observable;

public class StartAdRequest extends BaseRepository {
    private int height;
    private int width;

    public StartAdRequest setHeight(int height) {
        this.height = height;
        return this;
    }

    @Override
    protected Observable<StartAdModel> fetchRemote() {
        RequestParams params = createParams();
        // Sizes go out as decimal strings, for example 1920 becomes "1920"; unset sizes go out as
        // "0".
        params.putString("height", "" + height);
        params.putString("width", "" + width);
        return api.request(
                RestApi.Method.GET,
                "banner/getStartUpPage",
                params,
                StartAdModel.class
        );
    }

    public StartAdRequest setWidth(int width) {
        this.width = width;
        return this;
    }
}
