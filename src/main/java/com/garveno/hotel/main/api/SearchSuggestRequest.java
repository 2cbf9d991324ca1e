/*
 * Fetches search suggestions for a search string within a city with a GET on hotel/suggest, parsed
 * as SearchSuggestModel. Both values come from chainable setters and are read at fetch time.
 */
package com.garveno.hotel.main.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.main.model.SearchSuggestModel;

import rx.Observable;

public class SearchSuggestRequest extends BaseRepository {

    private String cityCode;

    public SearchSuggestRequest setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    /**
     * The text to get suggestions for, sent under the search key. This class defines no cache
     * source.
     */
    private String search;

    @Override
    protected Observable<SearchSuggestModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("cityCode", cityCode);
        params.putString("search", search);
        return api.request(RestApi.Method.GET, "hotel/suggest", params, SearchSuggestModel.class);
    }

    public SearchSuggestRequest setSearch(String search) {
        this.search = search;
        return this;
    }
}
