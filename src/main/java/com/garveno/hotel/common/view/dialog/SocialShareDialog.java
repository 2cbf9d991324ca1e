/*
 * Bottom-docked, full-width share sheet inflated from layout_social_share. initViews makes the
 * header's left view close the dialog. It also gives every direct child of ll_share_root a click
 * handler that forwards the child's position to the ShareListener, where 0, 1 and 2 map to the
 * first, second and third action. The dialog does not dismiss itself after an action; the listener
 * receives the dialog instance.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.view.ItemViewLayout;

public class SocialShareDialog extends Dialog {

    ShareListener listener;

    public SocialShareDialog(Context context) {
        this(context, R.style.SocialShareDialog);
    }

    public SocialShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initViews() {
        // The ll_share_head view must be an ItemViewLayout for this cast to succeed.
        TextView headView = ((ItemViewLayout) findViewById(R.id.ll_share_head)).getLeftView();
        if(headView != null) {
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        ViewGroup rootView = (ViewGroup)findViewById(R.id.ll_share_root);
        int count = rootView.getChildCount();
        for(int i = 0;i<count;i++) {
            // Copied into a final local so that each anonymous handler keeps its own position.
            final int index = i;
            rootView.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        // Children at position 3 or later get a handler that does nothing, and
                        // every handler does nothing while listener is null.
                        switch (index) {
                            case 0:
                                listener.onFirstAction(SocialShareDialog.this);
                                break;
                            case 1:
                                listener.onSecondAction(SocialShareDialog.this);
                                break;
                            case 2:
                                listener.onThirdAction(SocialShareDialog.this);
                                break;
                        }
                    }
                }
            });
        }
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_social_share);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.initViews();
    }
}
