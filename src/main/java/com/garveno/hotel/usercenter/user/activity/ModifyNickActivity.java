/*
 * Edits the user's nickname. The screen opens with the current value from the intent, and an input
 * filter rejects typed text that fails either of two MatchUtil patterns. The confirm button checks
 * the whole trimmed value again before sending it with the logged-in user id. A reply with code 1
 * finishes the screen and posts UpdateUserInfoEvent; other codes, a null reply or an error show a
 * toast and keep the screen open.
 */
package com.garveno.hotel.usercenter.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.MatchUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.user.data.repository.UserRepository;
import com.garveno.hotel.usercenter.user.data.repository.UserRepositoryImpl;
import com.garveno.hotel.usercenter.user.event.UpdateUserInfoEvent;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

/**
 * 修改昵称activity
 */
public class ModifyNickActivity extends BaseActivity implements DialogInterface
        .OnDismissListener, View.OnClickListener {

    private EditText nickInput;

    private UserRepository userRepository;

    private String originalNick;

    private String userId;

    private ShowLoading loadingView;
    private ImageButton confirmButton;

    /**
     * A new subscriber is built for each confirm tap; both onNext and onError dismiss the loading
     * view shown by onClick.
     */
    private Subscriber<ApiResponse<BaseEntity>> createUpdateSubscriber() {
        return new BaseSubscriber<ApiResponse<BaseEntity>>() {
            @Override
            public void onNext(ApiResponse<BaseEntity> response) {
                super.onNext(response);
                loadingView.dismiss();
                if (response == null) {
                    DFBToast.showToast(ModifyNickActivity.this, "修改失败");
                } else if (response.getCode() == 1) {
                    DFBToast.showToast(ModifyNickActivity.this, "修改成功");
                    finish();
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                } else {
                    DFBToast.showToast(ModifyNickActivity.this, response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.logError(simpleName, e.toString());
                loadingView.dismiss();
                DFBToast.showToast(ModifyNickActivity.this, "修改失败");
            }
        };
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
        // The trimmed nick must be non-empty and match both alphanumericRegex and
        // chineseLettersRegex; the first failed check shows its toast and nothing is sent.
        if (v.getId() == confirmButton.getId()) {
            final String nick = nickInput.getText().toString().trim();
            if (TextUtils.isEmpty(nick)) {
                DFBToast.showToast(this, "用户名不能为空");
                return;
            } else if (!MatchUtil.matches(nick, MatchUtil.alphanumericRegex)) {
                DFBToast.showToast(this, "包含特殊字符");
                return;
            } else if (!MatchUtil.matches(nick, MatchUtil.chineseLettersRegex)) {
                DFBToast.showToast(this, "请输入中文或英文字母");
                return;
            }

            loadingView.show("");
            userRepository.modifyUserBaseInfo(userId, nick).subscribe(createUpdateSubscriber());
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_nick);
        userRepository = UserRepositoryImpl.getInstance(this);
        userId = getLoggedInId();

        loadingView = new ShowLoading(this);
        loadingView.setDismissListener(this);

        setTitleText("修改昵称");

        confirmButton = (ImageButton) findViewById(R.id.ibt_top_navigation_right);
        confirmButton.setImageResource(R.drawable.ic_right_brown);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);

        nickInput = (EditText) findViewById(R.id.et_nickname);

        // May be null, in which case the field starts empty and no selection is set.
        originalNick = getIntent().getStringExtra("intent_user_edit_profile_value");

        nickInput.setText(originalNick);
        if (!TextUtils.isEmpty(originalNick)) {
            nickInput.setSelection(originalNick.length());
        }

        // Checks only the inserted chunk, not the whole text: returning "" drops the insertion and
        // null keeps it as typed. The filters are set after the initial setText, so they do not
        // check the starting value.
        InputFilter[] filters = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                boolean b = MatchUtil.matches(source, MatchUtil.alphanumericRegex);
                boolean c = MatchUtil.matches(source, MatchUtil.chineseLettersRegex);
                if (!b) {
                    DFBToast.showToast(ModifyNickActivity.this, "包含特殊字符");
                    return "";
                } else if (!c) {
                    DFBToast.showToast(ModifyNickActivity.this, "请输入中文或英文字字母");
                    return "";
                }

                return null;
            }
        }};
        nickInput.setFilters(filters);
    }
}
