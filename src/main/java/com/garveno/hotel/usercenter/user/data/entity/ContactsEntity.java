/*
 * Holds a frequent contact's id, name and phone. The two-argument constructor leaves the id null,
 * and the avatar text is derived from the name.
 */
package com.garveno.hotel.usercenter.user.data.entity;

import android.text.TextUtils;

import com.garveno.hotel.common.model.entity.BaseEntity;

/**
 * 常用联系人
 */
public class ContactsEntity extends BaseEntity {
    private String contactId;
    private String contactName;
    private String mobilePhone;

    public ContactsEntity() {
    }

    public ContactsEntity(String name, String phone) {
        this.contactName = name;
        this.mobilePhone = phone;
    }

    public String getId() {
        return contactId;
    }

    public String getName() {
        return contactName;
    }

    public String getPhone() {
        return mobilePhone;
    }

    /**
     * 头像中显示的文字：姓名的第一个字
     */
    public String getAvatarText() {
        // Takes one UTF-16 unit, so "Anna" gives "A"; a null or empty name gives "".
        return TextUtils.isEmpty(contactName) ? "" : contactName.substring(0, 1);
    }
}
