/*
 * Maps each UserApi call onto the HttpClient from HttpClient.getInstance(), pairing a relative
 * path under DFBEnv's base URL with the entity class the response is parsed into. The base URL is
 * read on every call rather than cached, so whatever it returns at call time is used. Avatar
 * upload goes through HttpClient.upload with a file map; every other call goes through
 * HttpClient.request.
 */
package com.garveno.hotel.usercenter.user.data.api;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.usercenter.user.data.entity.LoginEntity;
import com.garveno.hotel.usercenter.user.data.entity.LogoutEntity;
import com.garveno.hotel.usercenter.user.data.entity.ModifyAvatarEntity;
import com.garveno.hotel.usercenter.user.data.entity.UserInfoEntity;

import java.io.File;
import java.util.HashMap;

import rx.Observable;

public class UserApiImpl implements UserApi {


    /**
     * Set once in the constructor and used by all seven calls.
     */
    HttpClient httpClient;

    public UserApiImpl() {
        this.httpClient= HttpClient.getInstance();
    }


    @Override
    public Observable<ApiResponse<LoginEntity>> logIn(RequestParams params) {
        // The leading integer is passed to HttpClient unchanged. logIn and the two modify calls
        // pass 1, logOut passes 2, and getUserInfo and getSmsCode pass 0. The final string is a
        // per-call label passed alongside the path.
        return httpClient.request(1, DFBEnv.getBaseUrl(), "userManage/logIn", params, LoginEntity.class, "logIn");
    }

    @Override
    public Observable<ApiResponse<ModifyAvatarEntity>> uploadAvatar(RequestParams params, File imageFile) {
        // The file goes in its own map, apart from the text params, so HttpClient.upload receives
        // it under the key file.
        HashMap<String,File> map = new HashMap<>();
        map.put("file",imageFile);
        return httpClient.upload(DFBEnv.getBaseUrl(), "userManage/uploadHeadPic", params, map, ModifyAvatarEntity.class, "uploadHeadPic");
    }

    @Override
    public Observable<ApiResponse<LogoutEntity>> logOut(RequestParams params) {
        return httpClient.request(2, DFBEnv.getBaseUrl(), "userManage/logOut", params, LogoutEntity.class, "logOut");
    }

    @Override
    public Observable<ApiResponse<UserInfoEntity>> getUserInfo(RequestParams params) {
        return httpClient.request(0, DFBEnv.getBaseUrl(), "userManage/getUserInfo", params, UserInfoEntity.class, "getUserInfo");
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> modifyUserBaseInfo(RequestParams params) {
        return httpClient.request(1, DFBEnv.getBaseUrl(), "userManage/modifyUserBaseInfo", params, BaseEntity.class, "modifyUserBaseInfo");
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> modifyUserBindPhone(RequestParams params) {
        return httpClient.request(1, DFBEnv.getBaseUrl(), "userManage/modifyUserBindPhone", params, BaseEntity.class, "modifyUserBindPhone");
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> getSmsCode(RequestParams params) {
        // This path is under verificationCode rather than userManage, and its label is getSMSCode,
        // which is spelled differently from the method name.
        return httpClient.request(0, DFBEnv.getBaseUrl(), "verificationCode/getCode", params, BaseEntity.class, "getSMSCode");
    }
}
