/*
 * Turns each repository call into a RequestParams map with the server's key names and hands it to
 * UserApi. The returned Observable passes through RxScheduler.applySchedulers before it reaches
 * the caller. getInstance lazily creates one shared instance built on UserApiImpl, while the
 * public constructor lets another UserApi be supplied. No state is kept between calls besides the
 * api reference.
 */
package com.garveno.hotel.usercenter.user.data.repository;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.rx.RxScheduler;
import com.garveno.hotel.usercenter.user.data.api.UserApi;
import com.garveno.hotel.usercenter.user.data.api.UserApiImpl;
import com.garveno.hotel.usercenter.user.data.entity.LoginEntity;
import com.garveno.hotel.usercenter.user.data.entity.LogoutEntity;
import com.garveno.hotel.usercenter.user.data.entity.ModifyAvatarEntity;
import com.garveno.hotel.usercenter.user.data.entity.UserInfoEntity;

import java.io.File;

import rx.Observable;

/**
 * 用户类实现
 */

public class UserRepositoryImpl implements UserRepository {

    /**
     * Set once by the constructor; every method delegates to it.
     */
    UserApi userApi ;

    public UserRepositoryImpl(UserApi userApi) {
        this.userApi=userApi;
    }

    /**
     * This field is static and created on first use, so once it is set, later getInstance calls
     * return the same object.
     */
    private static UserRepository instance;

    public static UserRepository getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new UserRepositoryImpl(new UserApiImpl());
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse<LogoutEntity>> logOut(String accessToken) {
        RequestParams params= RequestParams.create();
        // The key is access_token, the same name LoginEntity reads the token from in the login
        // response.
        params.putString("access_token",accessToken);
        return RxScheduler.applySchedulers(userApi.logOut(params));
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> modifyUserBaseInfo(String accessToken, String userName) {
        RequestParams params= RequestParams.create();
        params.putString("access_token",accessToken);
        params.putString("userName",userName);
        return RxScheduler.applySchedulers(userApi.modifyUserBaseInfo(params));
    }

    @Override
    public Observable<ApiResponse<ModifyAvatarEntity>> uploadAvatar(String accessToken, String userId, String filePath) {
        RequestParams params= RequestParams.create();
        params.putString("access_token",accessToken);
        params.putString("userId",userId);
        // new File only wraps the path and does not check that the file exists. A null filePath
        // throws NullPointerException here before any request is made.
        File file= new File(filePath);
        return RxScheduler.applySchedulers(userApi.uploadAvatar(params,file));
    }

    @Override
    public Observable<ApiResponse<LoginEntity>> logIn(String clientId, String mobilePhone, String verifyCode, String cityCode) {
        // logIn needs no access token; the four values are sent under keys identical to the
        // parameter names.
        RequestParams params= RequestParams.create();
        params.putString("clientId",clientId);
        params.putString("mobilePhone",mobilePhone);
        params.putString("verifyCode",verifyCode);
        params.putString("cityCode",cityCode);
        return RxScheduler.applySchedulers(userApi.logIn(params));
    }

    @Override
    public Observable<ApiResponse<UserInfoEntity>> getUserInfo(String accessToken, boolean isForce) {
        RequestParams params= RequestParams.create();
        params.putString("access_token",accessToken);
        return RxScheduler.applySchedulers(userApi.getUserInfo(params));
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> getSmsCode(String captchaCode, String type, String phoneNumber) {
        RequestParams params= RequestParams.create();
        params.putString("captchaCode",captchaCode);
        params.putString("type",type);
        params.putString("phoneNumber",phoneNumber);
        return RxScheduler.applySchedulers(userApi.getSmsCode(params));
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> modifyUserBindPhone(String accessToken, String oldPhone, String newPhone, String verifyCode) {
        RequestParams params= RequestParams.create();
        params.putString("access_token",accessToken);
        // The parameter names differ from the wire keys: oldPhone is sent as oldMobilePhone and
        // newPhone as mobilePhone, the same key logIn uses for the phone.
        params.putString("oldMobilePhone",oldPhone);
        params.putString("mobilePhone",newPhone);
        params.putString("verifyCode",verifyCode);
        return RxScheduler.applySchedulers(userApi.modifyUserBindPhone(params));
    }
}
