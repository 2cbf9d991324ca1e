package com.garveno.hotel.usercenter.contact;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.user.data.entity.ContactsEntity;

import rx.Observable;

/**
 * 联系人的相关接口
 */
public interface ContactsRepository {
    /**
     * 联系人列表
     */
    Observable<ApiResponse<ContactsEntity>> fetchContacts(String accessToken);

    /**
     * 添加联系人
     */
    Observable<ApiResponse<BaseEntity>> addContact(String accessToken, ContactsEntity contacts);

    /**
     * 删除联系人
     */
    Observable<ApiResponse<BaseEntity>> deleteContact(String accessToken, String contactId);

    /**
     * 修改联系人
     */
    Observable<ApiResponse<BaseEntity>> modifyContact(String accessToken, String contactId, ContactsEntity contacts);
}
