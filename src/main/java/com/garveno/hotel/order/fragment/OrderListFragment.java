/*
 * Shows the signed-in user's orders as a paged list and keeps it in step with login state and
 * order changes. onViewCreated reads the access token into userId and wires the listeners, then
 * either prompts for login or loads page one through onRetry. EventBus events for login, logout
 * and order status changes later refresh userId, the reminder texts and the adapter's items. A
 * row's action button leads either to booking or to a confirm dialog whose check-in request
 * reports to CheckInCallback.
 */
package com.garveno.hotel.order.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseListFragment;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.data.UserSession;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.ProgressDialogHelper;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.adapter.DynamicListAdapter;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.order.activity.BookOrderActivity;
import com.garveno.hotel.order.adapter.OrderListAdapter;
import com.garveno.hotel.order.adapter.OrderListAdapter.OnBottomClickListener;
import com.garveno.hotel.order.api.ConfirmInHouseRequest;
import com.garveno.hotel.order.api.OrderListRequest;
import com.garveno.hotel.order.event.OrderStatusChangedEvent;
import com.garveno.hotel.order.event.OrderStatusChangedEvent.EventType;
import com.garveno.hotel.order.model.entity.OrderItemEntity;
import com.garveno.hotel.user.activity.LoginActivity;
import com.garveno.hotel.usercenter.user.event.LoginEvent;
import com.garveno.hotel.usercenter.user.event.LogoutEvent;

import java.util.List;

/**
 * 描述: 订单列表
 */
public class OrderListFragment extends BaseListFragment<OrderItemEntity> implements DialogInterface.OnDismissListener, View.OnClickListener {

    //Views
    @Bind(R.id.tv_remind01)
    TextView mRemindTv01;
    @Bind(R.id.tv_remind02)
    TextView mRemindTv02;
    /**
     * Created on first use and then reused; each showConfirmDialog call replaces its positive
     * listener, so it confirms the order most recently shown.
     */
    private CustomAlterDialog confirmDialog;
    /**
     * Created on first use and reused for every check-in. Dismissing the loading dialog cancels it
     * through onDismiss.
     */
    private ConfirmInHouseRequest checkInRequest;
    private OrderListRequest orderRequest;

    /**
     * Package-private so CheckInCallback can dismiss the dialog when the request ends.
     */
    ProgressDialogHelper loadingHelper;
    /**
     * Holds the value from UserSession.getAccessToken and is sent as the access token on both
     * requests. It is refreshed in onStart, in onViewCreated and in the login and logout handlers.
     */
    String userId;

    OrderListAdapter orderAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, v);
        // Registered here and unregistered in onDestroyView, so order, login and logout events are
        // handled only while the view exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
        loadingHelper = new ProgressDialogHelper(getActivity());
        // When the progress dialog is dismissed, onDismiss cancels any running check-in request.
        loadingHelper.setDismissListener(this);
        return v;
    }

    private void showLoginPrompt() {
        mRemindTv01.setVisibility(View.VISIBLE);
        mRemindTv01.setText(getString(R.string.order_list_not_login));
        mRemindTv02.setVisibility(View.VISIBLE);
        mRemindTv02.setText(getString(R.string.order_list_go_login));
        // Without a token there is nothing to load, so pull-to-refresh is turned off until login.
        refreshLayout.setEnablePull(false);
    }

    private void showLoggedInHint() {
        mRemindTv01.setVisibility(View.VISIBLE);
        mRemindTv01.setText(getString(R.string.order_list_empty));
        mRemindTv02.setVisibility(View.GONE);
        refreshLayout.setEnablePull(true);
    }

    /**
     * Requires orderAdapter to already exist through createAdapter; otherwise setting the bottom
     * listener throws NullPointerException.
     */
    private void bindListeners() {
        mRemindTv02.setOnClickListener(this);
        listView.setOnItemClickListener(new OrderItemClickListener(this));

        orderAdapter.setOnBottomClickListener(new OnBottomClickListener() {
            @Override
            public void onClick(View view, int actionType, int position) {

                OrderItemEntity orderItem = orderAdapter.getItem(position);
                if (orderItem != null) {
                    // The token is read fresh at click time, not from the userId field; an empty
                    // token sends the user to LoginActivity instead of acting.
                    String userId = UserSession.getAccessToken(getActivity());
                    if (TextUtils.isEmpty(userId)) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        // Maps the adapter's codes: 2 asks for check-in confirmation, and 1 opens
                        // BookOrderActivity with the order id. Type 0 does nothing.
                        if (actionType == 2) {

                            showConfirmDialog(orderItem);
                        } else if (actionType == 1) {
                            Intent intent = new Intent(getActivity(), BookOrderActivity.class);
                            intent.putExtra("intent_book_order_order_id", orderItem.getOrderId());
                            startActivity(intent);
                        } else if (actionType == 3) {
                            ToastUtil.show(getActivity(), "去点评" + position);
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示确认入住对话框
     */
    private void showConfirmDialog(final OrderItemEntity order) {
        if (confirmDialog == null) {
            confirmDialog = new CustomAlterDialog(getActivity());
        }
        confirmDialog.setMessage(getString(R.string.label_comfirm_end_order_hint));
        confirmDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the userId field as the token, not the value read at click time.
                confirmCheckIn(userId, order.getOrderId());
            }
        });
        confirmDialog.show();
    }

    /**
     * 确认入住
     */
    final void confirmCheckIn(String userId, final String orderId) {
        // The dialog is shown before the request starts, so both paths of CheckInCallback have a
        // dialog to dismiss.
        loadingHelper.show("确认入住");
        if (checkInRequest == null) {
            checkInRequest = new ConfirmInHouseRequest();
        }
        checkInRequest.setAccessToken(userId);
        checkInRequest.setOrderId(orderId);
        // A new callback is created on each call and carries this orderId, so the success event
        // names the order that was confirmed.
        checkInRequest.loadFromRemote(new CheckInCallback(this, orderId));
    }

    @Override
    protected DynamicListAdapter<OrderItemEntity> createAdapter() {
        if (orderAdapter == null) {
            orderAdapter = new OrderListAdapter(getActivity());
        }
        return orderAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = UserSession.getAccessToken(getActivity());
        bindListeners();
        // With no token, LoginActivity is launched only on a fresh start (savedInstanceState
        // null), so re-creation does not reopen it; the login prompt is shown in both cases.
        if (TextUtils.isEmpty(userId)) {
            if (savedInstanceState == null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
            showLoginPrompt();
        } else {
            showLoggedInHint();
            onRetry(true);
        }
    }

    @Override
    protected int getEmptyViewId() {
        return R.id.layout_empty;
    }

    @Override
    protected void onRetry(boolean refresh) {
        super.onRetry(refresh);
        if (refresh) {
            // A refresh restarts at page 1; otherwise currentPage is sent as it stands.
            currentPage = 1;
        }
        if (orderRequest == null) {
            orderRequest = new OrderListRequest();
        }
        orderRequest.setAccessToken(userId);
        orderRequest.setPage(currentPage);
        orderRequest.setPageSize(pageSize);
        // Results go to the subscriber from createRequestSubscriber. The request object is reused,
        // and the setters above overwrite the previous token and page.
        orderRequest.loadFromRemote(createRequestSubscriber());
    }

    @Override
    public void onClick(View v) {
        // Only the second reminder text, which reads as a go-to-login link in the logged-out
        // state, has this listener.
        if (v.getId() == mRemindTv02.getId()) {
            //登录
            EventTracker.trackEvent(getActivity(), "OrderLogin");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // Stops any order-list load in flight so it cannot deliver into a destroyed view.
        if (orderRequest != null) {
            orderRequest.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (checkInRequest != null) {
            checkInRequest.cancel();
        }
    }

    public void onEventMainThread(OrderStatusChangedEvent event) {
        LogUtil.logError("OrderStatusChangedEvent", "OrderStatusChangedEvent");
        EventType type = event.eventType;
        // A null type means reload the whole list from page 1 rather than patch one item.
        if (type == null) {
            onRetry(true);
            return;
        }
        String orderId = event.orderId;
        final List<OrderItemEntity> orders = orderAdapter.getItems();
        if (!ListUtil.isEmpty(orders)) {
            int position = -1;
            // Linear search for the first item whose non-empty id equals the event's id; a null
            // event id never matches, and then nothing changes.
            for (int i = 0; i < orders.size(); i++) {
                String currentOrderId = orders.get(i).getOrderId();
                if (!TextUtils.isEmpty(currentOrderId) && currentOrderId.equals(orderId)) {
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                if (type == EventType.CANCEL_ORDER) {
                    //令订单状态变为已取消
                    OrderItemEntity order = orders.get(position);
                    // An order that is online with status code 1 becomes status "3", and any other
                    // becomes "8"; for example, an online order at code 0 becomes "8".
                    boolean isOffline = order.isOnline() && order.getStatusCode() == 1;
                    order.setOrderStatus(isOffline ? "3" : "8");
                } else if (type == EventType.CONFIRM_ORDER) {
                    OrderItemEntity order = orders.get(position);
                    order.setOrderStatus("2");
                } else if (type == EventType.DELETE_ORDER) {
                    orders.remove(position);
                } else if (type == EventType.CHARGE_ORDER) {
                    OrderItemEntity order = orders.get(position);
                    order.setOrderStatus("1");
                }
                // The list is redrawn only when a matching order was found and changed or removed.
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 监听登录状态变化
     *
     * @param event 登录事件
     */
    public void onEventMainThread(LoginEvent event) {
        // After login the token is re-read, old items are cleared and page 1 is loaded with the
        // new token.
        userId = UserSession.getAccessToken(getActivity());
        showLoggedInHint();
        orderAdapter.clearItems();
        onRetry(true);
    }

    /**
     * 监听登出事件
     *
     * @param event 登出事件
     */
    public void onEventMainThread(LogoutEvent event) {
        userId = UserSession.getAccessToken(getActivity());
        showLoginPrompt();
        // The list is emptied with no reload, leaving only the login prompt.
        orderAdapter.clearItems();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads the token each time the fragment starts, so later requests use the current
        // session.
        userId = UserSession.getAccessToken(getActivity());
    }
}
