/*
 * Edits an existing contact with a PUT to userManage/modifyUserContacts and yields an EmptyModel.
 * It sends the access token, the contactId that selects the contact, and the new contactName and
 * mobilePhone, the same name and phone fields as the add request plus the id.
 */
package com.garveno.hotel.user.api;

import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;

import rx.Observable;

public class ModifyContactsRequest extends BaseRepository {

    private String accessToken;
    private String contactId;
    private String contactName;
    private String mobilePhone;

    public ModifyContactsRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public ModifyContactsRequest setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public ModifyContactsRequest setContactName(String contactName) {
        this.contactName = contactName;
        return this;
    }

    public ModifyContactsRequest setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
        return this;
    }

    @Override
    protected Observable<EmptyModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("contactId", contactId);
        params.putString("contactName", contactName);
        params.putString("mobilePhone", mobilePhone);
        return api.request(RestApi.Method.PUT, "userManage/modifyUserContacts", params, EmptyModel.class);
    }
}
