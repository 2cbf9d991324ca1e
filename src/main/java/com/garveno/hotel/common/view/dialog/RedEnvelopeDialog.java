/*
 * Shows a centred dialog for a red envelope entity. On show it fills the title and two subtitle
 * lines from the entity. The detail button swaps the initial panel for the detail panel. The two
 * share buttons pass the entity's share title, text, link and picture to WeChatShare, for a chat
 * or for the circle, and then close the dialog. Call setEnvelope before show for the texts to
 * appear.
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
import com.garveno.hotel.common.share.WeChatShare;
import com.garveno.hotel.order.model.entity.RedEnvelopeEntity;

/**
 * Des:红包弹出框
 */
public class RedEnvelopeDialog extends Dialog implements View.OnClickListener {

	/**
	 * May stay null; show then keeps the layout's default texts and the share buttons do nothing.
	 */
	private RedEnvelopeEntity envelope;

	private ViewGroup initialLayout, detailLayout;
	private TextView titleView, subtitleView, contentView;
	private TextView detailButton, cancelButton;
	private View wechatShareButton, momentsShareButton;

	public RedEnvelopeDialog(Context context) {
		this(context, R.style.rectDialog);
	}

	public RedEnvelopeDialog(Context context, int theme) {
		super(context, theme);
	}

	/** 绑定视图 */
	private void bindViews() {
		titleView = (TextView) findViewById(R.id.tv_dialog_title);
		subtitleView = (TextView) findViewById(R.id.red_envelope_subtitle);
		contentView = (TextView) findViewById(R.id.red_envelope_content);
		detailButton = (TextView) findViewById(R.id.red_envelope_detail);
		cancelButton = (TextView) findViewById(R.id.red_envelope_cancel);
		detailLayout = (ViewGroup) findViewById(R.id.red_envelope_detail_container);
		initialLayout = (ViewGroup) findViewById(R.id.red_envelope_initial_container);
		wechatShareButton = findViewById(R.id.red_envelope_wechat_share);
		momentsShareButton = findViewById(R.id.red_envelope_moments_share);
		
		detailButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		wechatShareButton.setOnClickListener(this);
		momentsShareButton.setOnClickListener(this);
	}

	public void setEnvelope(RedEnvelopeEntity envelope) {
		this.envelope = envelope;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		
		// Ids are read from the bound views, so these branches rely on bindViews having run in
		// onCreate.
		if (viewId == detailButton.getId()) {
			initialLayout.setVisibility(View.GONE);
			detailLayout.setVisibility(View.VISIBLE);
		} else if (viewId == cancelButton.getId()) {
			dismiss();
		} else if (viewId == wechatShareButton.getId()
				|| viewId == momentsShareButton.getId()) {
			// With no entity the share click returns early and the dialog stays open.
			if (envelope == null) return;
			
			String title = envelope.getShareTitle();
			String text = envelope.getShareContent();
			String targetUrl = envelope.getShareUrl();
			String imgUrl = envelope.getPicUrl();
			if (viewId == wechatShareButton.getId()) {
				WeChatShare.shareToWeChat(getContext(), title, text, targetUrl, imgUrl);
			} else {
				WeChatShare.shareToCircle(getContext(), title, text, targetUrl, imgUrl);
			}
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_red_envelope);
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		// The window spans the full screen width and takes the height of its content.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		bindViews();
	}

	@Override
	public void show() {
		// super.show runs onCreate the first time, so the text views exist only after this call.
		super.show();
		if (envelope != null) {
			String title = envelope.getAppTitle();
			String subtitle1st = envelope.getAppContent1St();
			String subtitle2nd = envelope.getAppContent2Nd();
			// An empty value leaves the layout's own text in place.
			if (!TextUtils.isEmpty(title)) {
				titleView.setText(title);
			}
			if (!TextUtils.isEmpty(subtitle1st)) {
				subtitleView.setText(subtitle1st);
			}
			if (!TextUtils.isEmpty(subtitle2nd)) {
				contentView.setText(subtitle2nd);
			}
		}
	}
}
