/*
 * Shows the signed-in user's order list with paging and pull-to-refresh, and lets rows be paid,
 * confirmed, cancelled, deleted or opened in detail. The access token read from UserSession serves
 * as userId for repository calls and is re-read in onStart and on login and logout events.
 * Successful confirm and delete requests post a WFOrderStatusChangedEvent, which this fragment
 * receives on the main thread to patch or remove the matching row instead of reloading the list.
 * Views are bound and the EventBus registered in createContentView, and both are released in
 * onDestroyView, together with the requests held in requests.
 */
package com.garveno.hotel.usercenter.order.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseSwipeFragment;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.DFBDialog;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.listview.SwipeLoadMoreListView;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenu;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenuCreator;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenuItem;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenuListView;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.WFOrderCancelPreEntity;
import com.garveno.hotel.endroom.data.entity.WFOrderListEntity;
import com.garveno.hotel.endroom.order.ConfirmOrderActivity;
import com.garveno.hotel.usercenter.order.activity.WFCancelOrderActivity;
import com.garveno.hotel.usercenter.order.activity.WFOrderDetailActivity;
import com.garveno.hotel.usercenter.order.adapter.WFOrderListAdapter;
import com.garveno.hotel.usercenter.order.data.repository.WFOrderOperateRespository;
import com.garveno.hotel.usercenter.order.data.repository.WFOrderOperateRespositoryImpl;
import com.garveno.hotel.usercenter.order.event.WFOrderStatusChangedEvent;
import com.garveno.hotel.usercenter.user.activity.LoginActivity;
import com.garveno.hotel.usercenter.user.event.LoginEvent;
import com.garveno.hotel.usercenter.user.event.LogoutEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class EndRoomOrderListFragment extends BaseSwipeFragment<WFOrderListEntity> implements DialogInterface.OnDismissListener, View.OnClickListener {

    @Bind(R.id.tv_empty_remind01)
    TextView mRemindTv01;
    @Bind(R.id.tv_empty_remind02)
    TextView mRemindTv02;
    @Bind(R.id.lv_load_more)
    SwipeLoadMoreListView swipeMenuLoadMoreListView;
    /**
     * Created in createContentView; list queries and every order operation here go through it.
     */
    WFOrderOperateRespository operateRepository;
    /**
     * Progress dialog shown before confirm and delete requests and dismissed in their callbacks;
     * this fragment is its dismiss listener.
     */
    ShowLoading loading;

    /**
     * Assigned only in createAdapter, so code that runs earlier would find it null.
     */
    private WFOrderListAdapter orderAdapter;
    /**
     * Holds the access token, not a separate id; it is empty or null while signed out and is
     * passed to every repository call.
     */
    private String userId;
    /**
     * Reused across calls to showAlertDialog, which reconfigures it each time.
     */
    private CustomAlterDialog alertDialog;
    /**
     * Reused across calls to showConfirmDialog; the delete path builds its own local dialog
     * instead.
     */
    private CustomAlterDialog confirmDialog;
    /** The confirm, cancel-preview and delete requests, unsubscribed with the view. */
    private final CompositeSubscription requests = new CompositeSubscription();

    /**
     * 确认入住
     */
    private void confirmOrder(final String userId, final String orderId) {

        // Every callback below dismisses this dialog, on success, failure or error alike.
        loading.show("");
        requests.add(operateRepository.confirmOrder(userId, orderId).subscribe(new BaseSubscriber<ApiResponse<BaseEntity>>() {

            @Override
            public void onNext(ApiResponse<BaseEntity> response) {
                super.onNext(response);
                loading.dismiss();
                // Only code 1 counts as success; a null response or any other code shows the
                // failure toast.
                if (response != null && response.getCode() == 1) {
                    DFBToast.showToast(getActivity(), getString(R.string.wf_order_confirm_success));
                    // The posted event comes back to onEventMainThread(WFOrderStatusChangedEvent),
                    // which sets the row's status to 2 and stamps its modify time.
                    EventBus.getDefault().post(new WFOrderStatusChangedEvent(orderId, WFOrderStatusChangedEvent.EventType.CONFIRM_ORDER));
                } else {
                    DFBToast.showToast(getActivity(), getString(R.string.wf_order_confirm_failed));
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loading.dismiss();
                DFBToast.showToast(getActivity(), getString(R.string.wf_order_confirm_failed));
            }
        }));
    }

    /**
     * 显示提示弹窗
     */
    private void showAlertDialog(boolean hideButtons, String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        // The single instance is reconfigured on each call, message, mode and both listeners, so a
        // previous caller's listeners never fire for a new prompt.
        if (alertDialog == null) {
            alertDialog = new CustomAlterDialog(getActivity());
        }
        alertDialog.setMessage(message);
        alertDialog.setSingleMode(hideButtons);
        alertDialog.setPositiveListener(confirmListener);
        alertDialog.setNegativeListener(cancelListener);
        alertDialog.setCanceledOnTouchOutside(false);
        // Back-press is ignored as well, so only the dialog's own buttons close it.
        alertDialog.setCancelable(false);//触摸区域不处理事件，不关闭
        alertDialog.show();
    }

    /**
     * Fetches the server's cancellation tips for an order and, on code 1 with data present, shows
     * them in a fresh dialog whose confirm button hands the order to cancelOrder.
     */
    private void requestCancelPreview(final WFOrderListEntity order) {
        requests.add(operateRepository.getCancelPreview(userId, order.getOrderNo()).subscribe(new BaseSubscriber<ApiResponse<WFOrderCancelPreEntity>>() {

            @Override
            public void onNext(ApiResponse<WFOrderCancelPreEntity> response) {
                super.onNext(response);

                // With any other code or no first data nothing is shown; the swiped row is still
                // reset by the delayed runnable the menu handler posts.
                if (response.getCode() == 1) {
                    final CustomAlterDialog dialog = new CustomAlterDialog(getContext());
                    if (response.getFirstData() != null) {
                        dialog.setMessage(response.getFirstData().getCancelTips());
                        // The menu handler calls this only for status 1 with a non-zero amount, so
                        // cancelOrder will open WFCancelOrderActivity directly with the paid flag
                        // true.
                        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelOrder(order);
                                dialog.dismiss();
                            }
                        });

                        // Whether confirmed or dismissed, the swiped row is closed when the dialog
                        // goes away.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                swipeMenuLoadMoreListView.resetState();
                            }
                        });
                        dialog.show();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loading.dismiss();
            }
        }));
    }

    /**
     * 删除订单
     */
    private void deleteOrder(final String userId, final String orderId) {
        loading.show("");
        // The subscriber keeps the order id so that a successful delete can name the row in its
        // DELETE_ORDER event.
        requests.add(operateRepository.deleteOrder(userId, orderId).subscribe(new DeleteOrderSubscriber(orderId)));
    }

    /**
     * 确认入住的处理
     */
    private void showConfirmDialog(final WFOrderListEntity order) {
        // The positive listener is replaced on every call, so it always captures the order most
        // recently tapped; no negative listener is set here.
        if (confirmDialog == null) {
            confirmDialog = new CustomAlterDialog(getActivity());
        }
        confirmDialog.setMessage(getString(R.string.text_confirm_in));
        confirmDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the userId field as it stands when the button is pressed.
                confirmOrder(userId, order.getOrderNo());
            }
        });
        confirmDialog.show();
    }


    /**
     * 没有登录的提示
     */
    private void showNoLoginRemind() {
        // Both reminder lines are shown; the second one is clickable and leads to login through
        // onClick.
        mRemindTv01.setVisibility(View.VISIBLE);
        mRemindTv01.setText(getString(R.string.text_order_list_no_login));

        mRemindTv02.setVisibility(View.VISIBLE);
        mRemindTv02.setText(getString(R.string.text_order_list_login));

        // ptrLayout comes from the base class; pull-to-refresh is turned off while signed out and
        // turned back on by showNoOrderRemind.
        ptrLayout.setEnablePull(false);
    }

    /**
     * 用户登录成功，但是没有订单的场景
     */
    private void showNoOrderRemind() {
        mRemindTv01.setVisibility(View.VISIBLE);
        mRemindTv01.setText(getString(R.string.text_order_list_no_order));
        // Hides the login prompt line, which only applies while signed out.
        mRemindTv02.setVisibility(View.GONE);

        ptrLayout.setEnablePull(true);
    }

    private void setBottomClickListener() {
        // Taps on the second reminder line reach this fragment's onClick, which opens
        // LoginActivity.
        mRemindTv02.setOnClickListener(this);
        orderAdapter.setOnBottomClickListener(new WFOrderListAdapter.OnBottomClickListener() {
            @Override
            public void onClick(View v, int operate, int position) {
                // The position is resolved against the adapter at tap time; a null item makes the
                // tap do nothing.
                WFOrderListEntity data = orderAdapter.getItem(position);
                if (data != null) {
                    // The token is re-read from UserSession on each tap rather than trusting the
                    // userId field, so a signed-out user is sent to login before any operation.
                    if (TextUtils.isEmpty(UserSession.getAccessToken(getActivity()))) {//没登录
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    if (operate == 2) {//确认入住
                        showConfirmDialog(data);
                    } else if (operate == 1) {//支付订单
                        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                        // ConfirmOrderActivity receives only the order number; other operate codes
                        // fall through silently.
                        intent.putExtra("INTENT_BOOK_ORDER_ORDER_ID_STR", data.getOrderNo());
                        startActivity(intent);

                    } else if (operate == 3) {//去点评
                        DFBToast.showToast(getActivity(), "去点评" + position);
                    }
                }
            }

        });
    }

    @Override
    protected int getEmptyViewId() {
        // The base class uses this id to locate the empty-state layout.
        return R.id.layout_empty;
    }

    @Override
    protected ListBaseAdapter<WFOrderListEntity> createAdapter() {
        // Only the first call creates the adapter and attaches it to the list view; later calls
        // return the same instance.
        if (orderAdapter == null) {
            orderAdapter = new WFOrderListAdapter(getActivity());
            swipeMenuLoadMoreListView.setAdapter(orderAdapter);
        }
        return orderAdapter;
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_endroom_order_list, container, false);
        // The repository is built before binding, and everything here runs on each view creation.
        operateRepository = new WFOrderOperateRespositoryImpl(getContext());
        ButterKnife.bind(this, view);
        // Registration is paired with unregister in onDestroyView; registering again before that
        // would fail, so this must run once per view.
        EventBus.getDefault().register(this);
        loading = new ShowLoading(getActivity());
        // onDismiss below is empty, so closing the loading dialog has no side effect.
        loading.setDismissListener(this);
        return view;
    }

    @Override
    protected void loadData(boolean isUpDown) {
        super.loadData(isUpDown);

        // For loading more, the offset is the number of rows already shown, e.g. 20 loaded rows
        // send start "20" with the current page; a refresh sends start 0 and resets currentPage to
        // 1.
        int start = orderAdapter.getCount();
        if (isUpDown) {
            start = 0;
            currentPage = 1;
        }
        // All paging values are sent as strings, and the response is handled by the base class's
        // subscriber from createSubscriber().
        operateRepository.queryOrderList(userId, String.valueOf(currentPage), String.valueOf(pageSize), String.valueOf(start)).subscribe(createSubscriber());
    }

    @Override
    public void onClick(View v) {
        // Only the second reminder line is registered with this listener, so other views never
        // reach this branch.
        if (v.getId() == mRemindTv02.getId()) {
            DFBMobclickAgent.onEvent(getActivity(), "OrderLogin");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // userId must be set before any load below, since loadData passes it to the query.
        userId = UserSession.getAccessToken(getActivity());

        //处理事件
        setBottomClickListener();

        //侧滑列表项的实现处理
        initSwipeMenu();

        if (TextUtils.isEmpty(userId)) {
            // Only on the first creation does a signed-out user get sent to login automatically; a
            // recreated fragment just shows the reminder.
            if (savedInstanceState == null) {
                //首次创建时直接跳到登录
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
            showNoLoginRemind();

        } else {//显示订单
            //第一次进入查询订单列表
            showNoOrderRemind();
            // The no-order text is set first as a placeholder; loadData(true) then starts from
            // page 1 at offset 0.
            loadData(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the token when returning from LoginActivity; the list itself is reloaded by
        // the LoginEvent handler, not here.
        userId = UserSession.getAccessToken(getActivity());
    }

    /**
     * On login the reminder switches to the no-order state, old rows are dropped and the first
     * page is fetched with the new token.
     */
    public void onEventMainThread(LoginEvent event) {
        userId = UserSession.getAccessToken(getActivity());
        showNoOrderRemind();
        orderAdapter.clear();
        loadData(true);
    }

    /**
     * On logout the token usually becomes empty, the no-login reminder appears and the list is
     * cleared without a reload.
     */
    public void onEventMainThread(LogoutEvent event) {
        userId = UserSession.getAccessToken(getActivity());
        showNoLoginRemind();
        orderAdapter.clear();
    }

    /**
     * 接收信息处理的统一方法
     */
    public void onEventMainThread(WFOrderStatusChangedEvent event) {
        LogUtil.logError("WFOrderStatusChangedEvent","WFOrderStatusChangedEvent");
        WFOrderStatusChangedEvent.EventType eventType = event.eventType;
        // An event without a type asks for a full reload from page 1.
        if (eventType == null) {//刷新
            loadData(true);
        } else {
            String orderId = event.orderNo;
            List<WFOrderListEntity> items = orderAdapter.getItems();
            if (!ListUtil.isEmpty(items)) {
                int localPos = -1;
                // Linear search for the first row whose non-empty order number equals the event's;
                // rows with an empty number never match.
                for (int i = 0; i < items.size(); i++) {
                    String nkey = items.get(i).getOrderNo();
                    if (!TextUtils.isEmpty(nkey) && nkey.equals(orderId)) {
                        localPos = i;
                        break;
                    }
                }
                // If no row matches, or the list is empty, nothing changes and the list is not
                // redrawn.
                if (localPos >= 0) {
                    if (eventType == WFOrderStatusChangedEvent.EventType.CANCEL_ORDER) {//取消
                        WFOrderListEntity entity = items.get(localPos);
                        try {
                            Double.parseDouble(entity.getRealAmount());
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                        // A cancelled row gets status "8" in place, regardless of whether its
                        // amount parses.
                        entity.setOrderStatus("8");
                    } else if (eventType == WFOrderStatusChangedEvent.EventType.CONFIRM_ORDER) {//确认入住
                        items.get(localPos).setOrderStatus("2");
                        // Confirm sets status "2" and records the local time in epoch milliseconds
                        // as a string.
                        items.get(localPos).setModifyTime(String.valueOf(System.currentTimeMillis()));//记录确认入住时间

                    } else if (eventType == WFOrderStatusChangedEvent.EventType.DELETE_ORDER) {//删除
                        // The row is removed from the list returned by getItems;
                        // notifyDataSetChanged below then redraws.
                        items.remove(localPos);

                    } else if (eventType == WFOrderStatusChangedEvent.EventType.CHARGE_ORDER) {
                        items.get(localPos).setOrderStatus("2");

                    } else if (eventType == WFOrderStatusChangedEvent.EventType.PAYING_ORDER) {//预订支付中
                        items.get(localPos).setOrderStatus("3");
                    }

                    // Reached for any matched event type, including ones that change nothing.
                    orderAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Opens WFCancelOrderActivity for an order, directly when its status is non-zero and its
     * amount is non-zero, otherwise after a confirm dialog; in both cases the paid flag is true
     * only for status 1.
     */
    public void cancelOrder(final WFOrderListEntity entity) {
        final int orderStatus = Integer.parseInt(entity.getOrderStatus());
        double amount;

        try {
            amount = Double.parseDouble(entity.getRealAmount());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // An amount that does not parse is treated as 0.0, which sends the order through the
            // confirm dialog.
            amount = 0.0;
        }
        // E.g. status 1 with amount "120.00" opens the cancel screen at once with paid true;
        // status 0, or amount "0" or "abc", shows the confirm dialog first.
        if (orderStatus != 0 && amount != 0.0) {
            Intent intent = new Intent(getContext(), WFCancelOrderActivity.class);
            intent.putExtra("INTENT_ORDER_DETAIL_ORDER_ID_STR", entity.getOrderNo());
            intent.putExtra("INTENT_ORDER_PAYED_BOOL", orderStatus == 1 ? true : false);
            startActivity(intent);

        } else {
            // The dialog shows both buttons and no negative listener, so pressing cancel just
            // leaves without opening anything.
            showAlertDialog(false, getString(R.string.wf_order_cancel_msg), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getContext(), WFCancelOrderActivity.class);
                    intent.putExtra("INTENT_ORDER_DETAIL_ORDER_ID_STR", entity.getOrderNo());
                    intent.putExtra("INTENT_ORDER_PAYED_BOOL", orderStatus == 1 ? true : false);
                    startActivity(intent);
                }
            }, null);
        }

        // Closes the swiped row 200 ms later; the null check covers the view being unbound in the
        // meantime.
        swipeMenuLoadMoreListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeMenuLoadMoreListView != null) {
                    swipeMenuLoadMoreListView.resetState();
                }
            }
        }, 200);
    }

    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Both drawables are loaded for every menu; the transparent one serves as item
                // background.
                Drawable deleteDrawable = ContextCompat.getDrawable(getContext(), R.drawable.wf_ic_delete);
                Drawable placeDrawable = ContextCompat.getDrawable(getContext(), android.R.color.transparent);

                // menu.getPosition() picks the item, and the click handler reads the same value as
                // its action code: 1 for delete, 2 for cancel; other values get no item.
                switch (menu.getPosition()) {
                    case 1:
                        SwipeMenuItem del = new SwipeMenuItem(getActivity());
                        del.setBackground(placeDrawable);
                        // dpToPx converts 70 dp to pixels for the current screen density.
                        del.setWidth(dpToPx(70));
                        del.setTitle("删除");
                        del.setTitleSize(15);//textSize
                        del.setTitleColor(ContextCompat.getColor(getActivity(), R.color.wf_color1));
                        del.setIcon(deleteDrawable);
                        del.setIconMargin(dpToPx(6));
                        menu.addMenuItem(del);
                        break;
                    case 2:
                        SwipeMenuItem cancelItem = new SwipeMenuItem(getActivity());
                        cancelItem.setBackground(placeDrawable);
                        cancelItem.setWidth(dpToPx(70));
                        cancelItem.setTitle("取消");
                        cancelItem.setTitleSize(15);//textSize
                        cancelItem.setTitleColor(ContextCompat.getColor(getActivity(), R.color.wf_color1));
                        cancelItem.setIcon(deleteDrawable);
                        cancelItem.setIconMargin(dpToPx(6));
                        menu.addMenuItem(cancelItem);
                        break;
                }
            }
        };
        swipeMenuLoadMoreListView.setMenuCreator(creator);

        //点击事件
        swipeMenuLoadMoreListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int pos, SwipeMenu menu, int i) {
                // The same value the creator switched on, so the clicked item's meaning follows
                // the menu it was built for.
                int action = menu.getPosition();
                final WFOrderListEntity entity = (WFOrderListEntity) swipeMenuLoadMoreListView.getAdapter().getItem(pos);
                // The status must be numeric text; Integer.parseInt throws NumberFormatException
                // otherwise.
                int orderStatus = Integer.parseInt(entity.getOrderStatus());
                switch (action) {
                    case 2://取消
                    {
                        // Status 9 cannot be cancelled from the list: an alert is shown and the
                        // row is closed when it is dismissed.
                        if (orderStatus == 9) {

                            DFBDialog.showAlertDialog(getActivity(), getString(R.string.wf_order_list_paying_cancel), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    swipeMenuLoadMoreListView.resetState();
                                }
                            });

                            // Returning early skips the delayed reset posted below, since the
                            // alert's dismiss listener already resets the row.
                            return true;
                        }
                        double amount;
                        try {
                            amount = Double.parseDouble(entity.getRealAmount());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            amount = 0.0;
                        }
                        // Only status 1 with a non-zero amount asks the server for cancel tips
                        // first; every other case goes straight to cancelOrder.
                        if (Integer.parseInt(entity.getOrderStatus()) == 1 && amount != 0.0) {
                            //发送请求
                            requestCancelPreview(entity);
                        } else {
                            cancelOrder(entity);
                        }

                        //当操作过程中，便于恢复初始状态
                        swipeMenuLoadMoreListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (swipeMenuLoadMoreListView != null) {
                                    swipeMenuLoadMoreListView.resetState();
                                }
                            }
                        }, 200);

                        break;
                    }
                    case 1://删除
                    {
                        String msg = getString(R.string.wf_order_detail_delete_title);
                        // A fresh local dialog is built for each delete, separate from the
                        // confirmDialog field.
                        final CustomAlterDialog confirmDialog = new CustomAlterDialog(getContext());
                        // For these six statuses the dialog gets a dedicated title and message;
                        // all others use the plain delete title as message.
                        if (orderStatus == 3 || orderStatus == 4 || orderStatus == 5 || orderStatus == 6 || orderStatus == 10 || orderStatus == 11) {
                            msg = getString(R.string.wf_order_detail_delete_dialog_msg);
                            confirmDialog.setDialogTitle(getResources().getString(R.string.wf_order_detail_delete_dialog_title));
                        }
                        DFBMobclickAgent.onEvent(getContext(), "OrderListDelete");
                        confirmDialog.setMessage(msg);
                        confirmDialog.setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed first, which also closes the swiped row
                                // through the dismiss listener, then the delete request starts.
                                dialog.dismiss();
                                deleteOrder(userId, entity.getOrderNo());
                            }
                        });
                        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                swipeMenuLoadMoreListView.resetState();
                            }
                        });
                        confirmDialog.show();
                        break;
                    }
                }
                // Returning true for every action tells the list view the click was handled.
                return true;
            }
        });

        //单击事件
        swipeMenuLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are opened by order number; the status label for analytics is looked up in
                // BasicDataSession under "orderStatus".
                WFOrderListEntity entity = (WFOrderListEntity) parent.getAdapter().getItem(position);
                if (entity != null) {
                    Intent intent = new Intent(getActivity(), WFOrderDetailActivity.class);
                    intent.putExtra("INTENT_ORDER_DETAIL_ORDER_ID_STR", entity.getOrderNo());
                    getActivity().startActivity(intent);

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("OrderStatus", BasicDataSession.lookup("orderStatus", entity.getOrderStatus()));
                    DFBMobclickAgent.onEventMap(getActivity(), "OrderList", map);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls the bound views, which is why the delayed runnables check
        // swipeMenuLoadMoreListView for null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // clear() unsubscribes every held request and leaves the final composite reusable when the
        // view is recreated.
        requests.clear();
    }

    /**
     * Required by OnDismissListener for the loading dialog; dismissing it triggers no action.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * Raw Subscriber for the delete request; it dismisses the loading dialog on every response or
     * error and posts DELETE_ORDER on success.
     */
    class DeleteOrderSubscriber extends Subscriber {
        private String orderId;

        public DeleteOrderSubscriber(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            loading.dismiss();
            DFBToast.showToast(getContext(), getString(R.string.wf_order_detail_delete_failed));
        }

        @Override
        public void onNext(Object o) {
            // The cast assumes the repository emits ApiResponse<BaseEntity>; any other type throws
            // ClassCastException here.
            onDeleteResponse((ApiResponse<BaseEntity>) o);
        }

        public void onDeleteResponse(ApiResponse<BaseEntity> response) {
            loading.dismiss();
            // On code 1 the posted event makes the list handler remove the matching row.
            if (response != null && response.getCode() == 1) {
                DFBToast.showToast(getContext(), getString(R.string.wf_order_detail_delete_success));
                EventBus.getDefault().post(new WFOrderStatusChangedEvent(orderId, WFOrderStatusChangedEvent.EventType.DELETE_ORDER));
            }
            // A non-1 code shows the failure toast; a null response only dismisses the loading
            // dialog.
            if (response != null && response.getCode() != 1) {
                DFBToast.showToast(getContext(), getString(R.string.wf_order_detail_delete_failed));
            }
        }
    }
}
