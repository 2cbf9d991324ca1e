/*
 * Receives the filter params after a choice is committed.
 */
package com.garveno.hotel.main.filterview;

import com.garveno.hotel.main.model.entity.HotelFilterParams;

public interface OnCommitListener {
    void onCommit(HotelFilterParams hfp);
}
