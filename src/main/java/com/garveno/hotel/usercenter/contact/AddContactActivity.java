/*
 * Lets the user enter a contact's name and mobile number, either as a new contact or as an edit of
 * one the caller passed in, and sends it through ContactsRepository. onCreate reads the mode from
 * the intent, binds views and fills the form. A click on the commit button validates both fields
 * and sends an add or a modify request. MySubscriber reports the outcome and, on success, returns
 * the entered contact as the activity result. The loading dialog is shown before each request and
 * dismissed on a reply or an error.
 */
package com.garveno.hotel.usercenter.contact;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.MatchUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.user.data.entity.ContactsEntity;

import java.util.regex.Pattern;

import rx.Subscriber;

/**
 * 添加联系人
 */
public class AddContactActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener {
    @Bind(R.id.ibt_top_navigation_right)
    ImageButton mCommitButton;
    @Bind(R.id.et_contact_name)
    EditText mContactNameEditText;
    @Bind(R.id.et_contact_phone)
    EditText mContactPhoneEditText;

    /**
     * True when the caller opened this screen to edit an existing contact. It picks the title, the
     * request that is sent and the success message.
     */
    private boolean isModify;
    /**
     * Set only in edit mode. It fills the form and supplies the id sent with the modify request.
     */
    private ContactsEntity contact;
    private String accessToken;

    private ContactsRepository repository;
    private ShowLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        repository = ContactsRepositoryImpl.getInstance(this);
        loading = new ShowLoading(this);
        loading.setDismissListener(this);
        accessToken = getLoggedInId();
        Intent intent = getIntent();
        isModify = intent.getBooleanExtra("intent_add_contacts_is_modify_bool", false);
        if (isModify) {
            // When adding, contact stays null, so initForm leaves the fields empty and onClick
            // sends an add request.
            contact = (ContactsEntity) intent.getSerializableExtra("intent_add_contacts_modify_obj");
        }
        // Views are bound after the intent is read and before the first use of mCommitButton
        // below; any view field used earlier would still be null.
        ButterKnife.bind(this);
        setTitleText(isModify ? getString(R.string.text_modify_contacts_title) : getString(R.string.text_add_contacts_title));
        mCommitButton.setImageResource(R.drawable.ic_right_brown);
        mCommitButton.setVisibility(View.VISIBLE);
        mCommitButton.setOnClickListener(this);
        initForm();
    }

    private void submitNewContact(String accessToken, String name, String phone) {
        loading.show("正在添加联系人");
        repository.addContact(accessToken, new ContactsEntity(name, phone)).subscribe(new MySubscriber());
    }

    private void submitModifiedContact(String accessToken, String id, String name, String phone) {
        loading.show("正在修改");
        repository.modifyContact(accessToken, id, new ContactsEntity(name, phone)).subscribe(new MySubscriber());
    }


    /**
     * Handles the single reply to an add or modify request. A response code of 1 counts as
     * success. Any other code shows the server's message and leaves the form open for another try.
     */
    class MySubscriber extends Subscriber<ApiResponse<BaseEntity>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            loading.dismiss();
            DFBToast.showToast(AddContactActivity.this, "提交失败");
        }

        @Override
        public void onNext(ApiResponse<BaseEntity> response) {
            handleResponse(response);
        }

        public void handleResponse(ApiResponse<BaseEntity> response) {
            loading.dismiss();
            if (response == null) {
                DFBToast.showToast(AddContactActivity.this, "提交失败");
            } else if (response.getCode() == 1) {
                DFBToast.showToast(AddContactActivity.this, isModify ? "修改成功" : "添加成功");
                // The result is built from the text now in the fields, not from the response, so
                // the caller gets the name and phone exactly as entered.
                ContactsEntity entity = new ContactsEntity(mContactNameEditText.getText().toString(), mContactPhoneEditText.getText().toString());
                Intent intent = new Intent();
                intent.putExtra("intent_contacts_selected_result", entity);
                // ContactsActivity reads RESULT_OK with the contact under
                // "intent_contacts_selected_result" in its onActivityResult.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                DFBToast.showToast(AddContactActivity.this, response.getMessage());
            }
        }

    }

    private boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            DFBToast.showToast(AddContactActivity.this, "联系人手机号不能为空");
            return false;
        }
        // Accepts exactly 11 digits where the first is 1 and the second is 3 to 8. A number
        // starting "12" or "19", or one with 10 or 12 digits, is rejected.
        Pattern pattern = Pattern.compile("^1[3-8]\\d{9}$");
        boolean isPhoneValid = pattern.matcher(phone).matches();
        if (!isPhoneValid) {
            DFBToast.showToast(AddContactActivity.this, "手机号码格式不正确");
            return false;
        }
        return true;
    }

    private void initForm() {
        // The text is set before the filter is installed, so the prefilled name does not pass
        // through the filter.
        if (contact != null) {
            mContactNameEditText.setText(contact.getName());
            mContactPhoneEditText.setText(contact.getPhone());
        }

        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The filter sees only the newly typed or pasted text in source, not the whole
                // field. Returning an empty string drops that input; returning null keeps it
                // unchanged.
                boolean isMatches = MatchUtil.matches(source, MatchUtil.alphanumericRegex);
                boolean isChinese = MatchUtil.matches(source, MatchUtil.chineseLettersRegex);
                if (!isMatches) {
                    DFBToast.showToast(AddContactActivity.this, "包含特殊字符");
                    return "";
                }
                if (!isChinese) {
                    DFBToast.showToast(AddContactActivity.this, "请输入中文或英文字字母");
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters the name field already had, including a length limit set
        // in the layout.
        mContactNameEditText.setFilters(new InputFilter[]{inputFilter});
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // On commit the name is checked first and the phone second. A request is sent only when
        // both pass; each failed check shows a toast and nothing is sent.
        if (id == mCommitButton.getId()) {
            String name = mContactNameEditText.getText().toString();
            String phone = mContactPhoneEditText.getText().toString();
            if (TextUtils.isEmpty(name)) {
                DFBToast.showToast(this, "联系人姓名不能为空");
            } else if (!MatchUtil.matches(name, MatchUtil.alphanumericRegex)) {
                DFBToast.showToast(this, "联系人姓名包含特殊字符");
            } else if (!validatePhone(phone)) {
                DFBToast.showToast(this, "手机号码格式不正确");
            } else {
                // A modify request needs the contact's id, so edit mode without a contact in the
                // intent falls back to adding a new contact.
                if (isModify && contact != null) {
                    submitModifiedContact(accessToken, contact.getId(), name, phone);
                } else {
                    submitNewContact(accessToken, name, phone);
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
