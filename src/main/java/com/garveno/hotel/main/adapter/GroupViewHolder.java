/*
 * Holds the views of one room header row; RoomExpandableAdapter.getGroupView stores it as the
 * row's tag so recycled rows skip findViewById lookups.
 */
package com.garveno.hotel.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GroupViewHolder {
   /**
    * 标签容器
    */
   LinearLayout tagContainer;
   /**
    * 缩略图
    */
   ImageView coverImage;
   /**
    * 房间名
    */
   TextView nameText;
   /**
    * 房间价格
    */
   TextView priceText;
   /**
    * 房间价格单位：元
    */
   TextView unitText;
   /**
    * 房间在售状态
    */
   TextView statusText;
}
