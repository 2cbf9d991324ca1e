/*
 * Shows the signed-in user's hotel orders in a paged, pull-to-refresh list, where rows can be
 * swiped for a cancel or delete action and tapped to open details. The access token read from
 * UserSession is kept in userId and passed to UserOrderRepository as both the user id and the
 * token. Confirm and delete requests run through RxJava, and on success they post an
 * OrderStatusChangedEvent on EventBus. The fragment itself listens for that event, so its handler
 * patches or removes the matching row and redraws the adapter. Login and logout events switch
 * between the login prompt and the order list.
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
import com.garveno.hotel.hourroom.order.activity.BookOrderActivity;
import com.garveno.hotel.usercenter.order.activity.CancelOrderActivity;
import com.garveno.hotel.usercenter.order.activity.HFOrderDetailActivity;
import com.garveno.hotel.usercenter.order.adapter.OrderListAdapter;
import com.garveno.hotel.usercenter.order.data.entity.OrderItemEntity;
import com.garveno.hotel.usercenter.order.data.repository.UserOrderRepository;
import com.garveno.hotel.usercenter.order.data.repository.UserOrderRepositoryImpl;
import com.garveno.hotel.usercenter.order.event.OrderStatusChangedEvent;
import com.garveno.hotel.usercenter.user.activity.LoginActivity;
import com.garveno.hotel.usercenter.user.event.LoginEvent;
import com.garveno.hotel.usercenter.user.event.LogoutEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements OnDismissListener only to receive the loading dialog's dismissals, and
 * OnClickListener only for the login prompt text.
 */
public class OrderListFragment extends BaseSwipeFragment<OrderItemEntity> implements DialogInterface.OnDismissListener, View.OnClickListener {
    @Bind(R.id.tv_empty_remind01)
    TextView mRemindTv01;
    @Bind(R.id.tv_empty_remind02)
    TextView mRemindTv02;

    /**
     * Holds UserSession's access token rather than a separate id; it is re-read in onStart, in
     * onViewCreated and on login or logout, and is empty when signed out.
     */
    private String userId;

    UserOrderRepository userOrderRepository;

    /**
     * Shared by the confirm and delete requests; each of their subscribers dismisses it on both
     * success and error.
     */
    ShowLoading loadingDialog;

    private OrderListAdapter orderListAdapter;

    @Bind(R.id.lv_load_more)
    SwipeLoadMoreListView swipeMenuLoadMoreListView;

    private CustomAlterDialog confirmDialog;

    private CustomAlterDialog alterDialog;
    /** The confirm and delete requests, unsubscribed with the view. */
    private final CompositeSubscription requests = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView4(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        userOrderRepository = UserOrderRepositoryImpl.getInstance(getContext());
        // Binding has to come before anything touches the @Bind fields; ButterKnife.unbind in
        // onDestroyView nulls them again.
        ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        EventBus.getDefault().register(this);
        loadingDialog = new ShowLoading(getActivity());
        loadingDialog.setDismissListener(this);
        return rootView;
    }

    @Override
    protected void loadData(boolean clean) {
        super.loadData(clean);
        // The adapter's current item count serves as the offset of the next page; for example,
        // with 20 rows loaded, the next request starts at offset 20.
        int pageIndex = orderListAdapter.getCount();
        // A clean load restarts at offset 0 and page 1, and the inherited pageSize is left
        // unchanged.
        if (clean) {
            pageIndex = 0;
            currentPage = 1;
        }
        userOrderRepository.getOrderList(userId, pageIndex, currentPage, pageSize)
                .subscribe(createSubscriber());
    }

    @Override
    protected int getEmptyViewId() {
        return R.id.layout_empty;
    }

    @Override
    protected ListBaseAdapter<OrderItemEntity> createAdapter() {
        // Created once and attached to the list; later calls return the same instance, which
        // bindListeners and the event handlers depend on.
        if (orderListAdapter == null) {
            orderListAdapter = new OrderListAdapter(getActivity());
            swipeMenuLoadMoreListView.setAdapter(orderListAdapter);
        }
        return orderListAdapter;
    }

    private void showConfirmDialog(final OrderItemEntity item) {
        if (confirmDialog == null) {
            confirmDialog = new CustomAlterDialog(getActivity());
        }
        confirmDialog.setMessage(getString(R.string.text_confirm_in));
        // Replaced on every call so the listener captures the current item; a listener kept from
        // the first call would confirm that earlier order instead.
        confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmOrder(userId, item.getOrderId());
            }
        });
        confirmDialog.show();
    }

    private void confirmOrder(String tokenId, final String orderId) {
        loadingDialog.show("确认入住");
        requests.add(userOrderRepository.confirmOrder(tokenId, orderId).subscribe(new BaseSubscriber() {
            public void handleResponse(ApiResponse<BaseEntity> response) {
                // super.onNext runs BaseSubscriber's version. Calling onNext here would loop
                // back through the override below.
                super.onNext(response);
                loadingDialog.dismiss();
                // A null response or any code other than 1 counts as failure; only code 1 posts
                // CONFIRM_ORDER, which the event handler turns into status "2" for that row.
                if (response == null || response.getCode() != 1) {
                    DFBToast.showToast(getActivity(), "确认入住失败");
                } else {
                    DFBToast.showToast(getActivity(), "确认入住成功");
                    EventBus.getDefault().post(new OrderStatusChangedEvent(orderId, OrderStatusChangedEvent.EventType.CONFIRM_ORDER));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingDialog.dismiss();
                DFBToast.showToast(getActivity(), "确认入住失败");
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ApiResponse<BaseEntity>) o);
            }
        }));
    }

    private void showAlterDialog(boolean hideButtons, String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        if (alterDialog == null) {
            alterDialog = new CustomAlterDialog(getActivity());
        }
        alterDialog.setMessage(message);
        alterDialog.setHideButtons(hideButtons);
        alterDialog.setConfirmListener(confirmListener);
        alterDialog.setCancelListener(cancelListener);
        // With both cancel paths turned off, the dialog closes only through its buttons.
        alterDialog.setCanceledOnTouchOutside(false);
        alterDialog.setCancelable(false);
        alterDialog.show();
    }

    private void deleteOrder(String tokenId, String orderId) {
        loadingDialog.show("正在删除订单");
        // Added to requests so that clear in onDestroyView stops the callback once the view is
        // gone.
        requests.add(userOrderRepository.deleteOrder(tokenId, orderId).subscribe(new DeleteOrderSubscriber(orderId)));
    }

    private void showNoLoginRemind() {
        mRemindTv01.setVisibility(View.VISIBLE);
        mRemindTv01.setText(getString(R.string.text_order_list_no_login));
        mRemindTv02.setVisibility(View.VISIBLE);
        mRemindTv02.setText(getString(R.string.text_order_list_login));
        // Pull-to-refresh is off while signed out, so no refresh is attempted without a token.
        ptrLayout.setEnablePull(false);
    }

    private void showNoOrderRemind() {
        mRemindTv01.setVisibility(View.VISIBLE);
        mRemindTv01.setText(getString(R.string.text_order_list_no_order));
        mRemindTv02.setVisibility(View.GONE);
        // Pull-to-refresh is turned back on once a token exists.
        ptrLayout.setEnablePull(true);
    }

    private void bindListeners() {
        mRemindTv02.setOnClickListener(this);
        // Requires orderListAdapter to exist already; it is set by createAdapter.
        orderListAdapter.setOnBottomClickListener(new OrderListAdapter.OnBottomClickListener() {
            @Override
            public void onClick(View view, int type, int position) {
                OrderItemEntity orderItemEntity = (OrderItemEntity) orderListAdapter.getItem(position);
                if (orderItemEntity == null) {
                    return;
                }
                // Every bottom action needs an access token; without one, the login screen opens
                // and the tap is dropped.
                if (TextUtils.isEmpty(UserSession.getAccessToken(getActivity()))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Type 2 asks for confirmation, type 1 opens BookOrderActivity with the order id,
                // and type 3 only toasts the row position; any other type does nothing.
                if (type == 2) {
                    //确认入住
                    showConfirmDialog(orderItemEntity);
                } else if (type == 1) {
                    Intent intent = new Intent(getActivity(), BookOrderActivity.class);
                    intent.putExtra("intent_book_order_order_id", orderItemEntity.getOrderId());
                    startActivity(intent);
                } else if (type == 3) {
                    //点评
                    DFBToast.showToast(getActivity(), "去点评" + position);
                }
            }
        });
    }

    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The same two drawables serve every menu; the menu's position value picks what is
                // added: 2 adds a cancel item, 1 adds a delete item, and any other value leaves
                // the menu empty.
                Drawable drawableDelete = ContextCompat.getDrawable(getContext(), R.drawable.wf_ic_delete);
                Drawable drawableTransparent = ContextCompat.getDrawable(getContext(), android.R.color.transparent);
                switch (menu.getPosition()) {
                    case 2:
                        SwipeMenuItem cancelOrder = new SwipeMenuItem(
                                getActivity());
                        cancelOrder.setBackground(drawableTransparent);
                        cancelOrder .setWidth(dp2px(70));
                        cancelOrder.setTitle("取消");
                        cancelOrder.setTitleSize(15);
                        cancelOrder.setTitleColor(ContextCompat.getColor(getActivity(), R.color.wf_color1));
                        cancelOrder.setIcon(drawableDelete);
                        cancelOrder.setIconMargin(dp2px(6));
                        // add to menu
                        menu.addMenuItem(cancelOrder);
                        break;
                    case 1 :
                        SwipeMenuItem deleteOrder = new SwipeMenuItem(
                                getActivity());
                        deleteOrder.setBackground(drawableTransparent);
                        deleteOrder.setWidth(dp2px(70));
                        deleteOrder.setTitle("删除");
                        deleteOrder.setTitleSize(15);
                        deleteOrder.setTitleColor(ContextCompat.getColor(getActivity(), R.color.wf_color1));
                        deleteOrder.setIcon(drawableDelete);
                        deleteOrder.setIconMargin(dp2px(6));
                        // add to menu
                        menu.addMenuItem(deleteOrder);
                        break;
                }
            }
        };
        // set creator
        swipeMenuLoadMoreListView.setMenuCreator(creator);
        // step 2. listener item click event
        swipeMenuLoadMoreListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Switches on the same position value the creator used, so the action always
                // matches the item that was shown.
                int id = menu.getPosition();
                // The order is looked up in the list view's adapter by the clicked position.
                final OrderItemEntity item = (OrderItemEntity) swipeMenuLoadMoreListView.getAdapter().getItem(position);
                int orderStatus = item.getStatusCode();
                switch (id) {
                    case 2:
                        // Status code 9 gets an alert instead of the cancel dialog, and dismissing
                        // that alert slides the row back.
                        if(orderStatus == 9){
                            DFBDialog.showAlertDialog(getActivity(), "支付中的订单无法取消，请稍等片刻，再进行操作。",
                                    new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // 恢复滑动前的状态
                                            swipeMenuLoadMoreListView.resetState();
                                        }
                                    });
                        }else{
                            showAlterDialog(false, "是否确认取消订单？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getContext(), CancelOrderActivity.class);
                                    intent.putExtra("intent_order_detail_order_id", item.getOrderId());
                                    //状态为1，且订单为在线支付 时，该值才会为true
                                    intent.putExtra("intent_order_payed", item.getStatusCode() == 1 && item.isOnline());
                                    startActivity(intent);
                                }
                            }, null);

                            // 恢复滑动前的状态
                            swipeMenuLoadMoreListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (swipeMenuLoadMoreListView != null) {
                                        swipeMenuLoadMoreListView.resetState();
                                    }
                                }
                            },200);
                            DFBMobclickAgent.onEvent(getContext(),"OrderListCancel");
                        }
                        break;
                    case 1:
                        // Status code 3 gets the longer warning text, and every other status gets
                        // the short prompt.
                        String msg = orderStatus == 3 ? "是否确认删除正在退款中的订单？\n温馨提示：删除操作不会影响您的退款，完全不必担心哦！"  : "是否确认删除";
                        DFBMobclickAgent.onEvent(getContext(),"OrderListDelete");
                        // A fresh dialog is built for each swipe, unlike alterDialog; its dismiss
                        // listener slides the row back whether the user confirms or cancels.
                        final CustomAlterDialog dialog = new CustomAlterDialog(getContext());
                        dialog.setMessage(msg);
                        dialog.setConfirmListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dismissing here triggers the dismiss listener below, so the row
                                // also resets on the confirm path.
                                dialog.dismiss();
                                deleteOrder(userId, item.getOrderId());
                            }
                        });
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface di) {
                                // 恢复滑动前的状态
                                swipeMenuLoadMoreListView.resetState();
                            }
                        });
                        dialog.show();
                        break;
                }
                return true;
            }
        });
        // 条目点击事件
        swipeMenuLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item is ignored; otherwise the detail screen gets the order id under the
                // same key CancelOrderActivity receives.
                OrderItemEntity orderItemEntity = (OrderItemEntity) parent.getAdapter().getItem(position);
                if (orderItemEntity != null) {
                    Intent intent = new Intent(getActivity(), HFOrderDetailActivity.class);
                    intent.putExtra("intent_order_detail_order_id", orderItemEntity.getOrderId());
                    getActivity().startActivity(intent);
                    DFBMobclickAgent.onEvent(getActivity(), "OrderSeeDetailed");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // Only the second reminder text is wired to this listener, where it acts as the login
        // prompt.
        if (vid == mRemindTv02.getId()) {
            DFBMobclickAgent.onEvent(getActivity(), "OrderLogin");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // clear unsubscribes any pending confirm or delete request and keeps the composite usable
        // for a recreated view.
        requests.clear();
    }

    /**
     * Left empty because the loading dialog's dismissals need no handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public void onEventMainThread(OrderStatusChangedEvent event) {
        LogUtil.logError("OrderStatusChangedEvent", "OrderStatusChangedEvent");
        OrderStatusChangedEvent.EventType eventType = event.eventType;
        // A null type triggers a full reload from page 1, while typed events patch a single row in
        // place.
        if (eventType == null) {

            this.loadData(true);
        } else {
            String orderId = event.orderId;
            List<OrderItemEntity> items = orderListAdapter.getItems();
            if (ListUtil.isEmpty(items)) {
                return;
            }
            // Finds the first row whose non-empty order id equals the event's id; when none
            // matches, the list and adapter stay untouched.
            int position = -1;
            for (int i = 0; i < items.size(); i++) {
                String id = items.get(i).getOrderId();
                if (!TextUtils.isEmpty(id) && id.equals(orderId)) {
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                //如果是订单取消
                if (eventType == OrderStatusChangedEvent.EventType.CANCEL_ORDER) {
                    OrderItemEntity orderItemEntity = items.get(position);
                    // For example, an online order with status code 1 becomes "3", and an offline
                    // order with status code 1 becomes "8".
                    orderItemEntity.setOrderStatus((orderItemEntity.isOnline() && orderItemEntity.getStatusCode() == 1) ? "3" : "8");
                    //确认入住
                } else if (eventType == OrderStatusChangedEvent.EventType.CONFIRM_ORDER) {
                    items.get(position).setOrderStatus("2");
                    // The modify time is set to the current epoch milliseconds as a string.
                    items.get(position).setModifyTime(String.valueOf(System.currentTimeMillis()));
                    //删除订单
                } else if (eventType == OrderStatusChangedEvent.EventType.DELETE_ORDER) {
                    items.remove(position);
                } else if (eventType == OrderStatusChangedEvent.EventType.CHARGE_ORDER) {
                    items.get(position).setOrderStatus("2");
                }
                // One redraw covers every event type, including the removal of a deleted row.
                orderListAdapter.notifyDataSetChanged();
            }
        }
    }


    public void onEventMainThread(LoginEvent loginEvent) {
        // After login, the token is re-read, the list emptied and reloaded from the start;
        // showNoOrderRemind also turns pull-to-refresh back on.
        userId = UserSession.getAccessToken(getActivity());
        showNoOrderRemind();
        orderListAdapter.clear();
        loadData(true);
    }

    public void onEventMainThread(LogoutEvent logoutEvent) {
        // After logout, the list is cleared and no load follows, so only the login prompt remains.
        userId = UserSession.getAccessToken(getActivity());
        showNoLoginRemind();
        orderListAdapter.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-read on each start so that a login or logout made on another screen is picked up
        // before the next load.
        userId = UserSession.getAccessToken(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = UserSession.getAccessToken(getActivity());
        // Listeners and the swipe menu are set up before any load starts.
        bindListeners();
        initSwipeMenu();
        if (TextUtils.isEmpty(userId)) {
            // The login screen opens only on first creation; a restored fragment just shows the
            // prompt.
            if(savedInstanceState==null) startActivity(new Intent(getActivity(), LoginActivity.class));
            showNoLoginRemind();
        } else {
            // The no-order text is set before loading so it is in place if the list comes back
            // empty.
            showNoOrderRemind();
            loadData(true);
        }
    }

    /**
     * 删除订单监听
     */
    class DeleteOrderSubscriber extends Subscriber {

        /**
         * Kept so that a successful delete can post DELETE_ORDER, which removes the matching row
         * through the event handler.
         */
        private String orderId;

        public DeleteOrderSubscriber(String orderId){
            this.orderId = orderId;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // An error dismisses the loading dialog and toasts a failure, and no event is posted.
            loadingDialog.dismiss();
            DFBToast.showToast(getContext(), "删除订单失败");
        }

        @Override
        public void onNext(Object o) {
            handleResponse((ApiResponse<BaseEntity>) o);
        }

        public void handleResponse(ApiResponse<BaseEntity> response){
            loadingDialog.dismiss();
            // Code 1 toasts success and posts the event, and any other code toasts failure; a null
            // response only dismisses the loading dialog, with no toast.
            if(response != null && response.getCode() == 1){
                DFBToast.showToast(getContext(), "删除订单成功");
                EventBus.getDefault().post(new OrderStatusChangedEvent(orderId, OrderStatusChangedEvent.EventType.DELETE_ORDER));
            }
            if(response != null && response.getCode() != 1){
                DFBToast.showToast(getContext(), "删除订单失败");
            }
        }
    }
}
