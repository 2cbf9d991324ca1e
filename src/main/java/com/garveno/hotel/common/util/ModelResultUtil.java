/*
 * Shows a model's message as a short toast unless its result code is 1 or 2, which show nothing; a
 * null model also shows nothing.
 */
package com.garveno.hotel.common.util;

import android.content.Context;
import android.widget.Toast;

import com.garveno.hotel.common.model.BaseModel;

public class ModelResultUtil {

    /**
     * 展示错误文案
     *
     * @param model
     */
    public static void showErrorToast(Context context, BaseModel model) {
        if (model == null) return;
        switch (model.getCode()) {
            case 1:
                break;
            case 2:
                break;
            default:
                ToastUtil.show(context, model.getMessage(), Toast.LENGTH_SHORT);
                break;
        }
    }
}
