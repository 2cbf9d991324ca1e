/*
 * Offers the user operations in terms of plain values such as token, phone number and verification
 * code, instead of request parameter objects. UserRepositoryImpl turns each argument list into
 * RequestParams, calls UserApi and returns the resulting Observable. Every call except logIn and
 * getSmsCode takes an access token of the kind LoginEntity carries.
 */
package com.garveno.hotel.usercenter.user.data.repository;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.user.data.entity.LoginEntity;
import com.garveno.hotel.usercenter.user.data.entity.LogoutEntity;
import com.garveno.hotel.usercenter.user.data.entity.ModifyAvatarEntity;
import com.garveno.hotel.usercenter.user.data.entity.UserInfoEntity;

import rx.Observable;

public interface UserRepository {

    Observable<ApiResponse<LogoutEntity>> logOut(String accessToken);

    Observable<ApiResponse<BaseEntity>> modifyUserBaseInfo(String accessToken, String userName);

    Observable<ApiResponse<ModifyAvatarEntity>> uploadAvatar(String accessToken, String userId, String filePath);

    Observable<ApiResponse<LoginEntity>> logIn(String clientId, String mobilePhone, String verifyCode, String cityCode);

    Observable<ApiResponse<UserInfoEntity>> getUserInfo(String accessToken, boolean isForce);

    Observable<ApiResponse<BaseEntity>> getSmsCode(String captchaCode, String type, String phoneNumber);

    Observable<ApiResponse<BaseEntity>> modifyUserBindPhone(String accessToken, String oldPhone, String newPhone, String verifyCode);
}
