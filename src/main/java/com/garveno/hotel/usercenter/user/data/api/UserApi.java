/*
 * Declares the network calls for the user center: login, logout, profile fetch and edits, avatar
 * upload, phone rebinding and SMS code requests. Each call takes a prepared RequestParams and
 * returns an RxJava Observable of an ApiResponse wrapping a typed entity. UserRepositoryImpl fills
 * the params, and UserApiImpl maps each call to an endpoint.
 */
package com.garveno.hotel.usercenter.user.data.api;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.user.data.entity.LoginEntity;
import com.garveno.hotel.usercenter.user.data.entity.LogoutEntity;
import com.garveno.hotel.usercenter.user.data.entity.ModifyAvatarEntity;
import com.garveno.hotel.usercenter.user.data.entity.UserInfoEntity;

import java.io.File;

import rx.Observable;

public interface UserApi {

    Observable<ApiResponse<LoginEntity>> logIn(RequestParams params);

    Observable<ApiResponse<ModifyAvatarEntity>> uploadAvatar(RequestParams params,File imageFile);

    Observable<ApiResponse<LogoutEntity>> logOut(RequestParams params);

    Observable<ApiResponse<UserInfoEntity>> getUserInfo(RequestParams params);

    Observable<ApiResponse<BaseEntity>> modifyUserBaseInfo(RequestParams params);

    Observable<ApiResponse<BaseEntity>> modifyUserBindPhone(RequestParams params);

    Observable<ApiResponse<BaseEntity>> getSmsCode(RequestParams params);
}
