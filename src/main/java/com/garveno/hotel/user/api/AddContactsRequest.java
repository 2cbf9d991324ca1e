/*
 * Sends a POST to userManage/addUserContacts carrying an access token, a contact name and a mobile
 * phone number, and yields an EmptyModel. The three setters return this, so the fields can be set
 * in one chain before the request runs; any field not set is still null when fetchRemote reads it.
 */
package com.garveno.hotel.user.api;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;

import rx.Observable;

public class AddContactsRequest extends BaseRepository {

    private String accessToken;
    private String contactName;
    private String mobilePhone;

    public AddContactsRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public AddContactsRequest setContactName(String contactName) {
        this.contactName = contactName;
        return this;
    }

    public AddContactsRequest setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
        return this;
    }

    @Override
    protected Observable<EmptyModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("contactName", contactName);
        params.putString("mobilePhone", mobilePhone);
        return api.request(RestApi.Method.POST, "userManage/addUserContacts", params, EmptyModel.class);
    }
}
