/*
 * Fetches the user's contacts with a GET to userManage/getUserContacts, authorised by the access
 * token alone, and parses the reply into a ContactsListModel.
 */
package com.garveno.hotel.user.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.user.model.ContactsListModel;

import rx.Observable;

public class ContactsListRequest extends BaseRepository {

    private String accessToken;

    public ContactsListRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    @Override
    protected Observable<ContactsListModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        return api.request(RestApi.Method.GET, "userManage/getUserContacts", params, ContactsListModel.class);
    }
}
