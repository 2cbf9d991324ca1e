/*
 * Looks up share details by shareCode with a GET to share/getShareInfo and parses them into a
 * ShareInfoModel. It also overrides fetchCache and getCacheKey, so CacheRx can load a stored
 * ShareInfoModel under a key built from the share code.
 */
package com.garveno.hotel.user.api;

import com.garveno.hotel.common.cache.CacheRx;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.user.model.ShareInfoModel;

import rx.Observable;

public class ShareInfoRequest extends BaseRepository {

    private String shareCode;

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    @Override
    protected Observable<ShareInfoModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("shareCode", shareCode);
        return api.request(RestApi.Method.GET, "share/getShareInfo", params, ShareInfoModel.class);
    }

    @Override
    protected Observable<ShareInfoModel> fetchCache() {
        // Passes 3600L as the last argument to CacheRx.loadCache.
        return CacheRx.loadCache(getContext(), getCacheKey(), ShareInfoModel.class, 3600L);
    }

    @Override
    protected String getCacheKey() {
        // String concatenation turns a null shareCode into ShareInfo_null, so every unset code
        // maps to that one key.
        return "ShareInfo_" + shareCode;
    }
}
