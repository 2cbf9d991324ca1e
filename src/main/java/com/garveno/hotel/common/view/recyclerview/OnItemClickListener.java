/*
 * Callback that receives the clicked row's index into the adapter's data list.
 */
package com.garveno.hotel.common.view.recyclerview;

/**
 * recyclerView的item点击回调，参数为item的position
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
