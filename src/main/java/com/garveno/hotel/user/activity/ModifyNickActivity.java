/*
 * Edits the user's nickname on its own screen. onCreate fills the field from an intent extra. A
 * tap on the top-right confirm button checks the trimmed text and sends it with the logged-in
 * token. A progress dialog covers the request, and dismissing the dialog cancels the request.
 */
package com.garveno.hotel.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.model.EmptyModel;
import com.garveno.hotel.common.util.ProgressDialogHelper;
import com.garveno.hotel.common.util.RegexUtil;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.user.api.ModifyBaseInfoRequest;

import rx.Subscriber;

public class ModifyNickActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener {
	/**
	 * Read once in onCreate from getLoggedInId and sent as the access token on every submission.
	 */
	private String userToken;
	private EditText etNickname;
	private ImageButton ibtTopNavigationRight;
	private ModifyBaseInfoRequest modifyNickRequest;
	private String originalNick;

	ProgressDialogHelper progressHelper;

    /**
     * Returns a new subscriber for each submission instead of reusing one.
     */
    private Subscriber<EmptyModel> createModifyNickSubscriber() {
       return new ModifyNickSubscriber(this);
    }


	@Override
	public void onClick(View v) {
		// Only the confirm button is registered with this listener; the id check also keeps any
		// other view from triggering a submit.
		if (v.getId() == ibtTopNavigationRight.getId()) {
			String nick = etNickname.getText().toString().trim();
			if (TextUtils.isEmpty(nick)) {
				ToastUtil.show(this, "用户名不能为空");
				return;
			}
			// The trimmed nickname must pass RegexUtil.matches with ALPHANUM_PATTERN. Otherwise
			// nothing is sent.
			if (!RegexUtil.matches(nick, RegexUtil.ALPHANUM_PATTERN)) {
				ToastUtil.show(this, "包含特殊字符");
				return;
			}
			progressHelper.show("");
			// The request is created on the first submit and reused after that; onDismiss cancels
			// it if it exists.
			if(modifyNickRequest == null)  modifyNickRequest = new ModifyBaseInfoRequest();
			modifyNickRequest.setAccessToken( userToken );
			modifyNickRequest.setUserName( nick );
			modifyNickRequest.loadFromRemote( createModifyNickSubscriber() );
		}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_modify_nick);

		userToken = getLoggedInId();
		progressHelper = new ProgressDialogHelper(this);
		progressHelper.setDismissListener(this);

        this.setTitleText("修改昵称");

        this.ibtTopNavigationRight = (ImageButton)findViewById(R.id.ibt_top_navigation_right);
		ibtTopNavigationRight.setImageResource(R.mipmap.ic_navigation_confirm);
		ibtTopNavigationRight.setVisibility(View.VISIBLE);
		ibtTopNavigationRight.setOnClickListener(this);

		etNickname = (EditText) findViewById(R.id.et_nickname);

		originalNick = getIntent().getStringExtra("intent_user_edit_profile_value");
		etNickname.setText(originalNick);

		// Places the cursor after the prefilled nickname. It is skipped for an empty or null
		// value, where length() on null would throw.
		if( !TextUtils.isEmpty(originalNick) )
			etNickname.setSelection(originalNick.length());
	}


	@Override
	public void onDismiss(DialogInterface dialog) {
		if(modifyNickRequest != null) modifyNickRequest.cancel();
	}
}
