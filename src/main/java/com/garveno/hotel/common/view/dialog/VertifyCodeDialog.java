/*
 * Centered dialog, built from layout_vertify_code, that asks for a code shown as an image. Only
 * the constructor taking a VertifyCodeListener stores a callback; with the other constructors,
 * every button does nothing. When onCreate runs, initViews looks up the views and asks the
 * callback to load the image. The cancel, refresh and confirm views then forward to onCancel,
 * refreshCodeImage and onConfirm. No button dismisses the dialog, so closing it is left to the
 * callback.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.hotel.R;

public class VertifyCodeDialog extends Dialog {

    /* 验证码弹窗的回调监听器 */
    VertifyCodeListener callback;

    TextView messageView;

    EditText codeInput;

    ImageView codeImage;

    private ImageView clearButton;

    private View cancelButton;

    private View confirmButton;

    private Context context;

    public VertifyCodeDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public VertifyCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Delegates to the one-argument constructor for the CustomDialog style, then records the
     * context and the listener.
     */
    public VertifyCodeDialog(Context context, VertifyCodeListener listener) {
        this(context);
        this.context = context;
        this.callback = listener;
    }

    private void initViews() {
        messageView = (TextView) this.findViewById(R.id.tv_title);
        codeInput = (EditText) this.findViewById(R.id.et_code_view);
        codeImage = (ImageView) this.findViewById(R.id.iv_code_image);
        clearButton = (ImageView) this.findViewById(R.id.iv_clear_code);
        cancelButton = this.findViewById(R.id.tv_alter_cancel);
        confirmButton = this.findViewById(R.id.tv_alter_confirm);
        if(callback != null) {
            // Runs during onCreate, so the image is requested when the dialog is first shown.
            callback.loadCodeImage(codeImage);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null) {
                    callback.onCancel();
                }
            }
        });
        //刷新验证码的功能
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null) {
                    callback.refreshCodeImage(codeImage);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null) {
                    // Passes the title view and the input field, so the callback reads the typed
                    // code itself and can write to the title.
                    callback.onConfirm(messageView, codeInput);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vertify_code);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.initViews();
    }

    @Override
    public void show() {
        super.show();
    }
}
