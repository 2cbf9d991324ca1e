/*
 * Supplies LoginActivity's captcha dialog with its image and its actions through
 * VertifyCodeListener. The image string and phone number are fixed at construction. Load and
 * refresh both hand Glide that same string with memory and disk caching off, and confirm passes
 * the typed code on to loginByVerifyCode.
 */
package com.garveno.hotel.user.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garveno.hotel.R;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.dialog.VertifyCodeListener;

class CaptchaDialogHandler implements VertifyCodeListener {
    final LoginActivity activity;
    final String base64ImageString;
    final String phone;

    CaptchaDialogHandler(LoginActivity activity, String base64Image, String phone) {
        this.activity = activity;
        this.base64ImageString = base64Image;
        this.phone = phone;
    }

    @Override
    public void onCancel() {
        // The dialog may not have been created yet, hence the null check.
        if (this.activity.confirmDialog != null) {
            this.activity.confirmDialog.dismiss();
        }
    }

    @Override
    public void loadCodeImage(ImageView iv) {
        Glide.with(this.activity).load(this.base64ImageString).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.placeholder_captcha).into(iv);
    }

    @Override
    public void onConfirm(TextView tvCode, EditText etCode) {
        // Only a completely empty field is rejected. Text made only of spaces passes this check
        // and is sent as an empty string after trim.
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastUtil.show(this.activity, "请填写验证码", Toast.LENGTH_SHORT);
        } else {
            this.activity.loginByVerifyCode(this.phone, etCode.getText().toString().trim());
        }
    }

    @Override
    public void refreshCodeImage(ImageView iv) {
        // Unlike loadCodeImage, no placeholder is set here.
        Glide.with(this.activity).load(this.base64ImageString).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
    }
}
