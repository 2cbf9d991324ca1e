/*
 * Binds BaseModel to ContactsEntity, from the usercenter package, with no members.
 */
package com.garveno.hotel.user.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.usercenter.user.data.entity.ContactsEntity;

public class ContactsListModel extends BaseModel<ContactsEntity> {
}
