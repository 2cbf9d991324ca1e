/*
 * Builds a bottom-docked, full-width dialog whose content is a vertical list made in code: a gray
 * header row with a close icon, then one white row per icon and label, with 1 px gray lines
 * between rows. The dialog has no content until setItems runs, and each call replaces the content
 * view. A tap on a row reports the dialog and the row's zero-based index to the
 * OnItemSelectListener. The listener is read at tap time, so it may be set before or after
 * setItems.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.config.ThemeColors;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.view.ItemViewLayout;

/**
 * 描述 <p>底部实现的对话框<p><p>暂时不支持headView特定的view
 */
public class BottomSheetDialog extends Dialog {

    /**
     * May stay null, in which case taps on rows are ignored.
     */
    OnItemSelectListener listener;

    public BottomSheetDialog(Context context) {
        this(context, R.style.BottomSheetDialog);
    }

    public BottomSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Both arrays must be non-null, non-empty and of equal length, with resIds[k] and names[k]
     * forming row k; otherwise the method returns without touching the current content.
     */
    public void setItems(int[] resIds, String[] names) {
        if (resIds == null || names == null) {
            LogUtil.logError("setContentView", "isNull");
            return;
        }
        int itemCount = resIds.length;
        if (itemCount <= 0 || itemCount != names.length) {
            return;
        }
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        int paddingSize = DensityUtil.dp2px(getContext(), 16.0F);
        int itemHeight = DensityUtil.dp2px(getContext(), 72.0F);
        ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // count is the number of item rows plus dividers, and looping to count inclusive adds a
        // slot for the header. With 3 items, count is 5 and i runs 0 to 5: even i gives the header
        // at 0 and dividers at 2 and 4, and odd i gives items at 1, 3 and 5.
        int count = itemCount + (itemCount - 1);
        for (int i = 0; i < count + 1; i++) {
            if (i % 2 == 0) {
                if (i == 0) {
                    ItemViewLayout headView = new ItemViewLayout(getContext());
                    headView.setBackgroundColor(ThemeColors.lightGray);
                    headView.setLeftDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_close));
                    TextView leftView = headView.getLeftView();
                    // The close handler is attached only when ItemViewLayout exposes a left view.
                    if (leftView != null) {
                        leftView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                    }
                    headView.setPadding(paddingSize, paddingSize, 0, 0);
                    headView.setLayoutParams(itemLayoutParams);
                    rootLayout.addView(headView);
                } else {
                    View line = new View(getContext());
                    line.setBackgroundColor(ThemeColors.borderGray);
                    line.setLayoutParams(lineParams);
                    rootLayout.addView(line);
                }
            } else {
                // Odd i maps back to the array index by halving, so 1, 3 and 5 give 0, 1 and 2.
                final int pos = i / 2;
                ItemViewLayout iconLayout = new ItemViewLayout(getContext());
                iconLayout.setBackgroundColor(ThemeColors.white);
                iconLayout.setLeftDrawable(ContextCompat.getDrawable(getContext(), resIds[pos]));
                iconLayout.setLeftText(names[pos]);
                iconLayout.setPadding(paddingSize, paddingSize, 0, 0);
                // Integer math divides before it multiplies, so a padding of 42 px gives 42/4 =
                // 10, then 10*3 = 30.
                iconLayout.setLeftDrawablePadding(paddingSize / 4 * 3);
                iconLayout.setLayoutParams(itemLayoutParams);
                iconLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemSelected(BottomSheetDialog.this, pos);
                        }
                    }

                });
                rootLayout.addView(iconLayout);
            }
        }
        super.setContentView(rootLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Anchors the window to the bottom of the screen at full width, with its height following
        // the rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
