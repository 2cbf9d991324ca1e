/*
 * Holds the views of one price row so RoomExpandableAdapter can rebind a recycled row without
 * repeating its findViewById lookups.
 */
package com.garveno.hotel.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChildViewHolder {
   View divider;
   /**
    * 小时数字显示
    */
   TextView durationText;
   /**
    * 小时文字显示
    */
   TextView unitText;
   /**
    * 价格
    */
   TextView priceText;
   /**
    * 价格单位：元
    */
   TextView extraText;
   TextView labelText;
   /**
    * 标签容器
    */
   LinearLayout tagContainer;
}
