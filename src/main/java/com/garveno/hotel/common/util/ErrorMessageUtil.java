/*
 * Shows an API response's message as a short toast unless its code is 1 or 2. A null response
 * shows nothing, and nothing appears while DFBToast.enabled is false.
 */
package com.garveno.hotel.common.util;

import android.content.Context;
import android.widget.Toast;

import com.garveno.hotel.data.model.response.ApiResponse;

/**
 * 通用错误消息打印
 */
public class ErrorMessageUtil {
    public static <T> void showErrorMessage(Context context,ApiResponse<T> response) {
        if (response != null) {
            int code = response.getCode();

            if (code == 1||code == 2) {
                //错误不需要弹消息
            } else {
                DFBToast.showToastWithDuration(context, response.getMessage(),Toast.LENGTH_SHORT);
            }
        }
    }
}
