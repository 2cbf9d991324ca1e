/*
 * Holds at most one loading dialog for a context. show creates and displays a new dialog with the
 * stored dismiss listener. dismiss, setCancelable and isShowing act on whichever dialog show
 * created last.
 */
package com.garveno.hotel.common.util;

import android.content.Context;
import android.content.DialogInterface;

import com.garveno.hotel.common.view.dialog.LoadingDialog;

/**
 * 显示加载进度弹出框
 */
public class ShowLoading {

    Context context;
    private LoadingDialog loadingDialog = null;
    DialogInterface.OnDismissListener dismissListener = null;

    public ShowLoading(Context context) {
        this.context = context;
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        // Clearing the reference makes isShowing false, and setCancelable does nothing until the
        // next show.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 设置dismiss监听器
     */
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 显示对话框
     */
    public void show(String str) {
        // Each call replaces the reference, so later calls no longer reach a dialog shown earlier,
        // and a listener set after this call is not attached.
        loadingDialog = LoadingDialog.createDialog(context, str);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (dismissListener != null) {
            loadingDialog.setOnDismissListener(dismissListener);
        }
        loadingDialog.show();
    }

    /**
     * 设置是否可取消
     */
    public void setCancelable(boolean flag) {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(flag);
        }
    }

    public boolean isShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }
}
