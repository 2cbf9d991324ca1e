/*
 * Shows the user's saved contacts in a swipeable list and works either as a manager or as a
 * picker, depending on the intent. onCreate reads the mode, binds views, sets up the adapter and
 * listeners, then fetches the list through ContactsRepository. ContactListSubscribe copies the
 * reply into the contacts field and refreshes the adapter. In manage mode a swipe offers deletion
 * and a tap opens AddContactActivity for editing; in pick mode a tap returns the contact to the
 * caller. Added or edited contacts come back through onActivityResult, which either reloads the
 * list or passes the contact on.
 */
package com.garveno.hotel.usercenter.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.view.adapter.BaseListViewAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenu;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenuCreator;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenuItem;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenuListView;
import com.garveno.hotel.common.view.textview.CircleTextView;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.user.data.entity.ContactsEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 联系人列表
 */
public class ContactsActivity extends BaseActivity implements DialogInterface.OnDismissListener {
    @Bind(R.id.listView)
    SwipeMenuListView swipeMenuListView;
    /**
     * Data behind the adapter. It is updated in place by the list reply and by a successful
     * delete, and the adapter is notified after each change.
     */
    private ArrayList<ContactsEntity> contacts = new ArrayList<>();
    private ContactsAdapter adapter;
    ContactsRepository repository;
    private ShowLoading loading;
    private String accessToken;
    /**
     * True when the caller wants a contact picked. It is set once in onCreate from the intent and
     * read by the adapter, the listeners, the empty-list case and onActivityResult.
     */
    private boolean selectMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        repository = ContactsRepositoryImpl.getInstance(this);
        Intent intent = getIntent();
        selectMode = intent.getBooleanExtra("intent_contacts_list_is_select", false);
        // Views are bound before setupList, which sets the adapter on the bound list view.
        ButterKnife.bind(this);
        loading = new ShowLoading(this);
        loading.setDismissListener(this);
        setTitleRes(selectMode ? R.string.text_select_contacts_title : R.string.text_contacts_title);
        // setupList runs after selectMode is read, since the mode decides whether edit icons show
        // and whether swipe deletion is installed.
        setupList();
        // The token is read once, from the session the log-in fills, and every later request from
        // this screen reuses it.
        accessToken = UserSession.getAccessToken(this);
        // loadData runs last, so the request uses the token read just above.
        loadData(true);
    }

    @Override
    protected void loadData(boolean queryData) {
        super.loadData(queryData);
        showLoading();
        // The subscriber replaces the loading state: showContent or showEmpty on a reply,
        // showDefaultError on failure.
        repository.fetchContacts(accessToken).subscribe(new ContactListSubscribe());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one openEditor uses, so only replies from AddContactActivity that
        // ended with RESULT_OK are handled.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // In pick mode the contact just added or edited becomes this screen's own result, so
            // the caller gets it without a tap in the list. If data is null, this screen stays
            // open.
            if (selectMode) {
                if (data != null) {
                    ContactsEntity result = (ContactsEntity) data.getSerializableExtra("intent_contacts_selected_result");
                    Intent intent = new Intent();
                    intent.putExtra("intent_contacts_selected_result", result);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                // In manage mode the list is fetched again to show the change.
                loadData(true);
            }
        }
    }

    @OnClick(R.id.tv_add_contacts)
    public void onAddClick() {
        DFBMobclickAgent.onEvent(this,"ContactClickAdd");
        openEditor(false, null);
    }

    private void openEditor(boolean isModify, ContactsEntity contact) {
        Intent intent = new Intent(ContactsActivity.this, AddContactActivity.class);
        intent.putExtra("intent_add_contacts_is_modify_bool", isModify);
        intent.putExtra("intent_add_contacts_is_select", selectMode);
        // When adding, contact is null; AddContactActivity reads this extra only in edit mode.
        intent.putExtra("intent_add_contacts_modify_obj", contact);
        startActivityForResult(intent, 1);
    }

    private void deleteContact(final int position) {
        // An out-of-range position, such as -1, sends no request.
        if (position < 0 || position >= contacts.size()) {
            return;
        }
        // The entry is read now so its id goes with the request. The position is kept so the row
        // can be removed once the server confirms.
        ContactsEntity toDelete = contacts.get(position);
        loading.show("正在删除人");
        repository.deleteContact(accessToken, toDelete.getId()).subscribe(new BaseSubscriber() {
            @Override
            public void onError(Throwable e) {
                DFBToast.showToast(ContactsActivity.this, "删除失败");
                loading.dismiss();
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<BaseEntity> response) {
                loading.dismiss();
                if (response == null) {
                    DFBToast.showToast(ContactsActivity.this, "删除失败");
                } else if (response.getCode() == 1) {
                    // Checked again because the list can change while the request is pending, for
                    // example when a reload returns fewer contacts.
                    if (position > -1 && position < contacts.size()) {
                        // On success the row is removed locally instead of fetching the whole list
                        // again.
                        contacts.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                    DFBToast.showToast(ContactsActivity.this, "删除成功");
                } else {
                    DFBToast.showToast(ContactsActivity.this, response.getMessage());
                }
            }
        });
    }

    private void setupList() {
        // Edit icons are shown only in manage mode.
        adapter = new ContactsAdapter(this, contacts, !selectMode);
        swipeMenuListView.setAdapter(adapter);
        setupListeners();
    }

    private void setupListeners() {
        if (!selectMode) {
            // 仅在非选择模式下显示滑动删除功能
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    // create "delete" item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(ContactsActivity.this);
                    // set item background
                    deleteItem.setBackground(
                            new ColorDrawable(getResources().getColor(R.color.color9)));
                    // set item width
                    deleteItem.setWidth(dpToPx(80));
                    deleteItem.setTitle("删除");
                    deleteItem.setTitleSize(15);
                    deleteItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(deleteItem);
                }
            };

            // set creator
            swipeMenuListView.setMenuCreator(creator);

            // listen for menu item clicks
            swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // The swiped row's position goes straight to deleteContact, which checks its
                    // range.
                    deleteContact(position);
                    return true;
                }
            });
        }

        // This tap listener is set in both modes; what a tap does depends on selectMode.
        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is taken from the adapter, and a null entry is ignored.
                ContactsEntity contact = (ContactsEntity) adapterView.getAdapter().getItem(i);
                if (contact != null) {
                    if (selectMode) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_contacts_selected_result", contact);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // 打开编辑页面
                        openEditor(true, contact);
                    }
                }
            }
        });

    }


    /**
     * Handles the single list reply. A null reply shows the empty state. Otherwise the content
     * state is shown, the response is passed to ErrorMessageUtil, and the data is applied.
     */
    private class ContactListSubscribe extends Subscriber<ApiResponse<ContactsEntity>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            showDefaultError();
        }

        @Override
        public void onNext(ApiResponse<ContactsEntity> response) {
            handleContacts(response);
        }

        public void handleContacts(ApiResponse<ContactsEntity> response) {
            if (response == null) {
                showEmpty();
            } else {
                showContent();
                ErrorMessageUtil.showErrorMessage(ContactsActivity.this, response);
                List<ContactsEntity> contactsEntityList = response.getData();
                // An empty list leaves the current entries as they are. In pick mode it opens the
                // editor at once so the user can add a first contact, and that contact then
                // returns through onActivityResult.
                if (ListUtil.isEmpty(contactsEntityList)) {
                    if (selectMode) {
                        onAddClick();
                    }
                } else {
                    // Entries are replaced in place rather than with a new list, and the adapter
                    // is notified afterwards so it redraws.
                    contacts.clear();
                    contacts.addAll(contactsEntityList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Draws one contact per row with name, phone and avatar text. showEditIcon is fixed at
     * construction and hides the edit icon in pick mode.
     */
    static class ContactsAdapter extends BaseListViewAdapter<ContactsEntity> {

        private boolean showEditIcon;

        public ContactsAdapter(Context context, List<ContactsEntity> data, boolean showEditIcon) {
            super(context, data, R.layout.item_contacts);
            this.showEditIcon = showEditIcon;
        }

        @Override
        public void bindView(ViewHolder holder, ContactsEntity obj, int position) {
            TextView nameTextView = (TextView) holder.findView(R.id.tv_contact_name);
            TextView phoneTextView = (TextView) holder.findView(R.id.tv_contact_phone);
            CircleTextView avatarTextView = (CircleTextView) holder.findView(R.id.iv_contacts_avatar);
            View editIcon = holder.findView(R.id.iv_edit);
            nameTextView.setText(obj.getName());
            phoneTextView.setText(obj.getPhone());
            avatarTextView.setText(obj.getAvatarText());
            editIcon.setVisibility(showEditIcon ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
