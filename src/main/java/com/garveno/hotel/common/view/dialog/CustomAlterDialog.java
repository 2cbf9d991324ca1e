/*
 * Shows a centered confirmation dialog from the layout_alter_dialog layout, with an optional
 * title, message and button labels. Setters only store values. onCreate inflates the layout and
 * wires the buttons, and show applies the stored values every time it runs, so setter changes take
 * effect on the next show. Because Dialog.show runs onCreate on first display, the views exist by
 * the time show's own code reads them. The positive and negative buttons each dismiss the dialog
 * first and then report BUTTON_POSITIVE or BUTTON_NEGATIVE to their listener, if one is set.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garveno.hotel.R;

/**
 * 描述 <p>自定义的对话框
 */
public class CustomAlterDialog extends Dialog {

    /* 对话框的消息内容 */
    private TextView messageView;

    /* 积极的按钮 */
    private View positiveButton;

    /* 消极的按钮 */
    private View negativeButton;

    /**
     * Its visibility is set in show from singleMode.
     */
    private View singleButton;

    DialogInterface.OnClickListener positiveListener;

    DialogInterface.OnClickListener negativeListener;

    private String message;

    /**
     * When true, show hides the negative button.
     */
    private boolean singleMode = false;

    /**
     * Null or empty values leave the title hidden and the button texts as the layout defines them.
     */
    private String dialogTitle, confirmText, cancelText;

    public CustomAlterDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public CustomAlterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.tv_alter_content);
        positiveButton = findViewById(R.id.tv_positive);
        negativeButton = findViewById(R.id.tv_negative);
        singleButton = findViewById(R.id.tv_single);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closing.
                dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(CustomAlterDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick(CustomAlterDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
    }

    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public void setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    /**
     * 消息上方的粗体标题，为空时不显示
     */
    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alter_dialog);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.initViews();
    }

    @Override
    public void show() {
        super.show();
        // A null or empty message hides the message view instead of leaving blank space.
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        if (negativeButton != null) {
            negativeButton.setVisibility(singleMode ? View.GONE : View.VISIBLE);
        }
        if (singleButton != null) {
            singleButton.setVisibility(!singleMode ? View.VISIBLE : View.GONE);
        }
        // Looked up on each show, since no field holds this view.
        TextView dialogTitleView = (TextView) findViewById(R.id.tv_alter_title);
        dialogTitleView.setVisibility(TextUtils.isEmpty(dialogTitle) ? View.GONE : View.VISIBLE);
        dialogTitleView.setText(dialogTitle);
        // Both casts require the layout's button views to be TextViews.
        if (!TextUtils.isEmpty(confirmText)) {
            ((TextView) positiveButton).setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            ((TextView) negativeButton).setText(cancelText);
        }
    }
}
