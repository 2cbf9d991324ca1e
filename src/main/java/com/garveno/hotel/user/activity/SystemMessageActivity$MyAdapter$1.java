package com.garveno.hotel.user.activity;

import android.view.View;

import com.garveno.hotel.common.util.LogUtil;

// Inner class 的匿名 inner class
class SystemMessageActivity$MyAdapter$1 implements View.OnClickListener {
    final /* synthetic */ int val$position;
    final /* synthetic */ MessageAdapter this$1;

    SystemMessageActivity$MyAdapter$1(MessageAdapter this$1, int position) {
        this.this$1 = this$1;
        val$position = position;
    }

    @Override
    public void onClick(View view) {
        LogUtil.logError("onClick", "" + val$position);
    }

}
