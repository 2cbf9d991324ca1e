/*
 * Callback that receives the item a user asked to delete, as used by the CollectAdapter rows.
 */
package com.garveno.hotel.user.activity;

public interface DeleteCallback<T> {
    void onDelete(T t);
}
