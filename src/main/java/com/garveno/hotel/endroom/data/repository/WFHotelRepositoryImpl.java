/*
 * Implements the hotel repository by copying each method's arguments into a RequestParams
 * key/value set, passing it to the matching WFHotelApi call, and returning the result wrapped by
 * RxScheduler.applySchedulers. getHome is the only method with extra logic: it can answer page 1
 * from WFHomeCache instead of the network. Network home responses are written back to that cache
 * through a doOnNext side effect in requestHome. One shared instance is handed out by getInstance,
 * and its cache is bound from the Context given on that first call.
 */
package com.garveno.hotel.endroom.data.repository;

import android.content.Context;

import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.rx.RxScheduler;
import com.garveno.hotel.endroom.data.api.WFHotelApi;
import com.garveno.hotel.endroom.data.api.WFHotelApiImpl;
import com.garveno.hotel.endroom.data.cache.WFHomeCache;
import com.garveno.hotel.endroom.data.cache.WFHomeCacheImpl;
import com.garveno.hotel.endroom.data.entity.HotelAppointEntity;
import com.garveno.hotel.endroom.data.entity.WFHomeEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelDetailEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelIntroductionEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelResultEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelSearchParam;
import com.garveno.hotel.endroom.data.entity.WFRoomDetailEntity;

import rx.Observable;
import rx.functions.Action1;

public class WFHotelRepositoryImpl implements WFHotelRepository {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static WFHotelRepository instance;
    /**
     * Network layer, taken from its own singleton when this object is built.
     */
    WFHotelApi api = WFHotelApiImpl.getInstance();
    /**
     * Home-page cache; getHome and requestHome both check it for null before use.
     */
    WFHomeCache cache;

    public WFHotelRepositoryImpl(Context context) {
        cache = WFHomeCacheImpl.getInstance(context);
    }

    /**
     * Returns the existing instance when there is one, so the context only matters on the first
     * call, when the cache is bound.
     */
    public static WFHotelRepository getInstance(Context context) {
        if (instance == null) {
            instance = new WFHotelRepositoryImpl(context);
        }
        return instance;
    }

    // Requests the home page and caches successful first-page results
    private Observable<ApiResponse<WFHomeEntity>> requestHome(final String cityCode, final RequestParams params) {
        // doOnNext runs the save as a side effect for each emitted response and passes the
        // response on to subscribers unchanged.
        return api.fetchHomePage(params).doOnNext(new Action1<ApiResponse<WFHomeEntity>>() {
            @Override
            public void call(ApiResponse<WFHomeEntity> response) {
                // Saves only when the call reports code 1, carries a first data item, and was made
                // for page 1; the stored page value is compared with the string "1".
                if (cache != null && response.getCode() == 1 && response.getFirstData() !=
                        null && "1".equals(params.get("page"))) {
                    cache.saveHome(cityCode, response);
                }
            }
        });
    }


    @Override
    public Observable<ApiResponse<WFHotelIntroductionEntity>> getHotelIntroduction(String hotelCode) {
        RequestParams params = RequestParams.create();
        params.putString("hotelCode", hotelCode);
        Observable<ApiResponse<WFHotelIntroductionEntity>> observable = api.fetchHotelIntroduction(params);
        return RxScheduler.applySchedulers(observable);

    }

    @Override
    public Observable<ApiResponse<WFHotelResultEntity>> searchHotels(String cityCode, int page, int pageSize, WFHotelSearchParam filter) {
        RequestParams params = RequestParams.create();
        params.putString("cityCode", cityCode);
        params.putInt("page", page);
        params.putInt("pageSize", pageSize);
        // With no filter only city and paging are sent; with one, each of the ten filter fields is
        // handed to putString whatever its value.
        if (filter != null) {
            // The request key is latLon while the filter field is latlng.
            params.putString("latLon", filter.latlng);
            params.putString("distance", filter.distance);
            params.putString("hotelType", filter.hotelType);
            params.putString("sort", filter.sort);
            params.putString("priceRange", filter.priceRange);
            params.putString("brandCode", filter.brandCode);
            params.putString("search", filter.search);
            params.putString("inTime", filter.inTime);
            params.putString("outTime", filter.outTime);
            params.putString("star", filter.star);

        }

        Observable<ApiResponse<WFHotelResultEntity>> observable = api.fetchHotelList(params);
        return RxScheduler.applySchedulers(observable);

    }

    @Override
    public Observable<ApiResponse<WFHomeEntity>> getHome(String cityCode, final int page, int pageSize,
                                                         boolean forceRefresh) {

        Observable<ApiResponse<WFHomeEntity>> observable;
        // The network is used when there is no cache, the city's entry is expired, a refresh is
        // forced, or any page other than 1 is asked for. For example, page 2 always goes to the
        // network, while page 1 with a fresh cache and forceRefresh false is served by loadHome.
        if (cache == null || cache.isExpired(cityCode) || forceRefresh || page !=1) {
            RequestParams params = RequestParams.create();
            params.putString("cityCode", cityCode);
            params.putInt("page", page);
            params.putInt("pageSize", pageSize);
            // Because requestHome stores a successful page-1 result, a forced refresh of page 1
            // also refills the cache.
            observable = requestHome(cityCode, params);
        } else {
            // Cached path: loadHome supplies the observable for this city, which is still wrapped
            // by applySchedulers below.
            observable = cache.loadHome(cityCode);
        }
        return RxScheduler.applySchedulers(observable);
    }

    @Override
    public Observable<ApiResponse<String>> getSearchSuggestions(String cityCode, String search) {
        RequestParams params = RequestParams.create();
        params.putString("cityCode", cityCode);
        params.putString("search", search);
        params.putInt("isWeiFang", 1);
        Observable<ApiResponse<String>> observable = api.fetchSuggest(params);
        return RxScheduler.applySchedulers(observable);
    }

    @Override
    public Observable<ApiResponse<WFHotelDetailEntity>> getHotelDetail(String token, String hotelCode, long inTime,
                                                                       long outTime) {
        RequestParams params = RequestParams.create();
        // The access token is sent as an ordinary request parameter.
        params.putString("access_token", token);
        params.putString("hotelCode", hotelCode);
        // The stay window goes out as longs under checkInTime/checkOutTime, whereas the search
        // filter sends inTime/outTime strings.
        params.putLong("checkInTime", inTime);
        params.putLong("checkOutTime", outTime);
        Observable<ApiResponse<WFHotelDetailEntity>> observable = api.fetchHotelDetail(params);
        return RxScheduler.applySchedulers(observable);
    }

    @Override
    public Observable<ApiResponse<HotelAppointEntity>> getHotelAppoint(String token, String hotelCode, String hotelAppointId) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", token);
        params.putString("hotelAppointId", hotelAppointId);
        params.putString("hotelCode", hotelCode);
        // Despite the get-prefixed method name, this delegates to api.createHotelAppoint.
        Observable<ApiResponse<HotelAppointEntity>> observable = api.createHotelAppoint(params);
        return RxScheduler.applySchedulers(observable);    }

    @Override
    public Observable<ApiResponse<WFRoomDetailEntity>> getRoomDetail(String roomId) {
        RequestParams params = RequestParams.create();
        // Room detail needs only the room id and sends no token.
        params.putString("roomId", roomId);
        Observable<ApiResponse<WFRoomDetailEntity>> observable = api.fetchRoomDetail(params);
        return RxScheduler.applySchedulers(observable);
    }


}
