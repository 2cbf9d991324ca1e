/*
 * Holds one LoadingDialog at a time: show creates and displays a new one that touches outside
 * cannot close, attaching whatever listener setDismissListener stored. dismissDialog closes it
 * without firing that listener and drops the reference, after which isShowing returns false and
 * setCancelable does nothing.
 */
package com.garveno.hotel.common.util;

import android.content.Context;
import android.content.DialogInterface;

import com.garveno.hotel.common.view.dialog.LoadingDialog;

/**
 * 加载对话框帮助类
 *
 */
public class ProgressDialogHelper {
    Context context;
    DialogInterface.OnDismissListener dismissListener = null;
    private LoadingDialog dialog = null;

    /**
     * 构造函数
     *
     * @param context
     */
    public ProgressDialogHelper(Context context) {
        super();
        this.context = context;
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        if (dialog != null) {
            // 由代码关闭时不通知关闭监听（它取消请求，只为用户主动关闭而设）
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Only show reads this field, so it must be set before show to reach the dialog.
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 显示进度条.
     */
    public void show(String message) {
        // Each call creates a new dialog and overwrites the reference, so dismissDialog and
        // isShowing act on the latest one only.
        dialog = LoadingDialog.createDialog(context, message);
        // 点击其他区域不能关闭
        dialog.setCanceledOnTouchOutside(false);

        if (dismissListener != null)
            dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    public void setCancelable(boolean able) {
        if (dialog != null)
            dialog.setCancelable(able);
    }

    public boolean isShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }
}
