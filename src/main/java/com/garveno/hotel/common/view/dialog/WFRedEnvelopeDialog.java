/*
 * Shows a centred, full-width red-envelope dialog whose texts and share data come from a
 * RedEnvelopeEntity passed to setEnvelope. onCreate inflates the layout and binds the views and
 * click handlers. Each show after that copies the entity's app title and two message lines into
 * the views, keeping the layout's own text for any value that is empty. Confirm sends the entity's
 * share title, content, link and picture to WxShareHelper.shareToWeixinCircle and then closes the
 * dialog. Cancel only closes it.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.share.WxShareHelper;
import com.garveno.hotel.hourroom.data.entity.RedEnvelopeEntity;

public class WFRedEnvelopeDialog extends Dialog implements View.OnClickListener {

    private TextView                titleView;
    private TextView                message1View;
    private TextView                message2View;
    private TextView                confirmView;
    private TextView                cancelView;
    private ViewGroup               envelopeLayout;
    private ViewGroup               wxLayout;
    private View                    wxFriendButton;
    private View                    wxCircleButton;
    /**
     * May be null. In that case show leaves the layout's texts and confirm neither shares nor
     * closes the dialog.
     */
    private RedEnvelopeEntity       envelope;

    public WFRedEnvelopeDialog(Context context) {
        this(context, R.style.order_red_envelope);
    }

    public WFRedEnvelopeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        message1View = (TextView) findViewById(R.id.tv_message1);
        message2View = (TextView) findViewById(R.id.tv_message2);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        wxLayout = (ViewGroup) findViewById(R.id.layout_wx);
        envelopeLayout = (ViewGroup) findViewById(R.id.layout_red_envelope);
        wxFriendButton = findViewById(R.id.tv_wx_friden);
        wxCircleButton = findViewById(R.id.tv_wx_circle);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        wxFriendButton.setOnClickListener(this);
        wxCircleButton.setOnClickListener(this);
    }

    public void setEnvelope(RedEnvelopeEntity envelope) {
        this.envelope = envelope;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Compares against the ids of the bound views, which onCreate has set up before any click
        // can reach this method.
        if (id == confirmView.getId()) {

            if (envelope != null) {
                String title = envelope.getShareTitle();
                String content = envelope.getShareContent();
                String url = envelope.getShareUrl();
                String picUrl = envelope.getPicUrl();
                WxShareHelper.shareToWeixinCircle(getContext(), title, content, url, picUrl);
                dismiss();
            }
        } else if (id == cancelView.getId()) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wf_red_envelope);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    @Override
    public void show() {
        // The first super.show creates the dialog, so the views are bound before the texts below
        // are set. The texts are applied again on every show, so an envelope set between shows
        // appears the next time the dialog opens.
        super.show();

        if (envelope != null) {
            String title = envelope.getAppTitle();
            String firstLine = envelope.getAppContent1St();
            String secondLine = envelope.getAppContent2Nd();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            if (!TextUtils.isEmpty(firstLine)) {
                message1View.setText(firstLine);
            }
            if (!TextUtils.isEmpty(secondLine)) {
                message2View.setText(secondLine);
            }
        }
    }
}
