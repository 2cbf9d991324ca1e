/*
 * Shows a picker anchored at the bottom. Setters store the title, the items and the preselection,
 * and show applies them: it fills the wheel with three visible rows, or, when there are no items,
 * hides the wheel and shows the empty text. Confirming passes the wheel's selected text and index
 * to the listener and dismisses; cancelling only dismisses.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.view.WheelView;

import java.util.ArrayList;

/**
 * Des:底部弹出框（滚轮类型）
 */
public class WheelStyleDialog extends Dialog {

    public interface OnPositiveClickListener {
        void onPositiveClick(Dialog dialog, View view, String selectedItem, int postion);
    }

    WheelView wheelView;
    OnPositiveClickListener listener;
    /**
     * Updated on each confirmation, so a later show with no selected item starts at the last
     * confirmed index.
     */
    int selectedIndex = 0;
    private TextView titleView,emptyTextView;
    private ArrayList<String> items;
    private String title,selectedItem,emptyText="内容为空";

    public WheelStyleDialog(Context context) {
        this(context, R.style.normalDialog);
    }

    public WheelStyleDialog(Context context, int theme) {
        super(context, theme);
    }

    /** 绑定视图 */
    private void bindViews() {
        wheelView = (WheelView) findViewById(R.id.wheelview_wheel);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        emptyTextView= (TextView) findViewById(R.id.tv_wheel_empty);
        findViewById(R.id.tv_wheel_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the choice is not recorded, but the dialog still closes.
                if (listener != null) {
                    if(wheelView!=null){
                        selectedIndex=wheelView.getSelected();
                        listener.onPositiveClick(WheelStyleDialog.this, view, wheelView.getSelectedText(),wheelView.getSelected());
                    }
                }
                dismiss();
            }
        });

        findViewById(R.id.tv_wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 默认选中
     */
    private int getDefaultPosition() {
        // A non-empty selectedItem takes priority: its first index in items, or 0 if it is absent.
        // Otherwise selectedIndex is used when it is in range, and 0, negative or too-large values
        // give 0.
        int currentIndex = 0;
        if (TextUtils.isEmpty(selectedItem)) {
            if (selectedIndex < items.size() && selectedIndex > 0) {
                currentIndex = selectedIndex;
            }
        } else {
            LogUtil.logError("getCurrentPostion",selectedItem);
            if (items.indexOf(selectedItem) > -1) {
                currentIndex = items.indexOf(selectedItem);
            }
        }
        return currentIndex;
    }

    public void setOnPositiveClickListener(OnPositiveClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setItems(ArrayList<String> items) {
        this.items=items;
    }

    public void setEmptyText(String emptyText){
        if(!TextUtils.isEmpty(emptyText)){
            this.emptyText=emptyText;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheel);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // 底部
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        bindViews();
    }

    @Override
    public void setTitle(int titleId) {
        // Both setTitle overrides only store the title, which reaches the view on the next show,
        // so a title set while the dialog is showing appears only when it is shown again.
        title = getContext().getString(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title.toString();
    }

    @Override
    public void show() {
        // super.show creates and binds the views on the first call, so they are filled afterwards.
        super.show();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // items is read only here, so changes made after show take effect on the next show.
        if (items != null && !items.isEmpty()) {
            wheelView.setItemNumber(3);
            wheelView.setData(items);
            wheelView.setDefault(getDefaultPosition());
            wheelView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
        }else{
            wheelView.setItemNumber(3);
            // INVISIBLE rather than GONE keeps the wheel's space in the layout while the empty
            // text is shown.
            wheelView.setVisibility(View.INVISIBLE);
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText(emptyText);
        }
    }
}
