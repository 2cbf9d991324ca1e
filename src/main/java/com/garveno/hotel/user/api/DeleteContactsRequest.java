/*
 * Removes one contact with an HTTP DELETE to userManage/deleteUserContacts, sending the access
 * token and the contact id, and yields an EmptyModel. Both setters return this for chaining.
 */
package com.garveno.hotel.user.api;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;

import rx.Observable;

public class DeleteContactsRequest extends BaseRepository {

    private String accessToken;
    private String contactId;

    public DeleteContactsRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public DeleteContactsRequest setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    @Override
    protected Observable<EmptyModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("contactId", contactId);
        return api.request(RestApi.Method.DELETE, "userManage/deleteUserContacts", params, EmptyModel.class);
    }
}
