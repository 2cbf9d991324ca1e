/*
 * Builds the contact requests. Each method puts the access token and its own fields into a
 * RequestParams. It passes them to HttpClient with the base URL, an endpoint path under userManage
 * and the entity class of the reply, then wraps the call with RxScheduler.applySchedulers. Callers
 * get an Observable and receive the ApiResponse by subscribing to it. getInstance hands out one
 * shared instance.
 */
package com.garveno.hotel.usercenter.contact;

import android.content.Context;

import com.garveno.hotel.DFBEnv;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.request.RequestParams;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.net.http.HttpClient;
import com.garveno.hotel.data.rx.RxScheduler;
import com.garveno.hotel.usercenter.user.data.entity.ContactsEntity;

import rx.Observable;

public class ContactsRepositoryImpl implements ContactsRepository {
    private static ContactsRepository instance;

    /**
     * The instance is created on the first call and the same object is returned on every later
     * call.
     */
    public static ContactsRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ContactsRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse<ContactsEntity>> fetchContacts(String accessToken) {
        // The list request carries only the token.
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        return RxScheduler.applySchedulers(
                HttpClient.getInstance().request(
                        0,
                        DFBEnv.getBaseUrl(),
                        "userManage/getUserContacts",
                        params,
                        ContactsEntity.class,
                        "getContactsList"
                )
        );
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> addContact(String accessToken, ContactsEntity contact) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        // Name and phone go under the keys contactName and mobilePhone; modifyContact uses the
        // same keys plus contactId.
        params.putString("contactName", contact.getName());
        params.putString("mobilePhone", contact.getPhone());
        return RxScheduler.applySchedulers(
                HttpClient.getInstance().request(
                        1,
                        DFBEnv.getBaseUrl(),
                        "userManage/addUserContacts",
                        params,
                        BaseEntity.class,
                        "addContacts"
                )
        );
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> deleteContact(String accessToken, String contactId) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        // Deletion sends just the contact's id with the token, taken from the entry in the list.
        params.putString("contactId", contactId);
        return RxScheduler.applySchedulers(
                HttpClient.getInstance().request(
                        3,
                        DFBEnv.getBaseUrl(),
                        "userManage/deleteUserContacts",
                        params,
                        BaseEntity.class,
                        "deleteContacts"
                )
        );
    }

    @Override
    public Observable<ApiResponse<BaseEntity>> modifyContact(String accessToken, String contactId, ContactsEntity contact) {
        RequestParams params = RequestParams.create();
        params.putString("access_token", accessToken);
        // The id names the contact to change, and the name and phone are sent as its new values.
        params.putString("contactId", contactId);
        params.putString("contactName", contact.getName());
        params.putString("mobilePhone", contact.getPhone());
        return RxScheduler.applySchedulers(
                HttpClient.getInstance().request(
                        2,
                        DFBEnv.getBaseUrl(),
                        "userManage/modifyUserContacts",
                        params,
                        BaseEntity.class,
                        "modifyContacts"
                )
        );
    }
}
