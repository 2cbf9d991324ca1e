/*
 * Fetches the signed-in user's profile with a GET to userManage/getUserInfo and parses it into a
 * UserInfoModel. fetchCache and getCacheKey let CacheRx hold a copy for each access token.
 */
package com.garveno.hotel.user.api;

import com.garveno.hotel.common.cache.CacheRx;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.user.model.UserInfoModel;

import rx.Observable;

public class UserInfoRequest extends BaseRepository {

    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    protected Observable<UserInfoModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        return api.request(RestApi.Method.GET, "userManage/getUserInfo", params, UserInfoModel.class);
    }

    @Override
    protected Observable<UserInfoModel> fetchCache() {
        // Passes Long.MAX_VALUE as the last argument to CacheRx.loadCache.
        return CacheRx.loadCache(getContext(), getCacheKey(), UserInfoModel.class, Long.MAX_VALUE);
    }

    @Override
    protected String getCacheKey() {
        // Keyed by the token, so a new token reads and writes a separate entry and never sees the
        // entry stored under the old one.
        return "UserInfo_" + accessToken;
    }
}
