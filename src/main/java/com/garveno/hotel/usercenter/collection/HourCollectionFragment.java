/*
 * Lists the user's favorited hotels for service type "H" in a swipe-menu list; each row can be
 * unfavorited from its swipe menu or opened in HotelDetailActivity. onViewCreated registers with
 * EventBus, reads the access token into userId, sets up views and the list, then opens
 * LoginActivity when there is no token or else loads the list; onStart loads once a token appears
 * after login. Unfavoriting sends an update request and, on result code 1, removes that row from
 * the adapter's items. A CollectionChangedEvent of type 0 reloads the list.
 */
package com.garveno.hotel.usercenter.collection;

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
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.listview.SwipeLoadMoreListView;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenu;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenuCreator;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenuItem;
import com.garveno.hotel.common.view.swipemenulistview.SwipeMenuListView;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.main.activity.HotelDetailActivity;
import com.garveno.hotel.usercenter.order.event.OrderStatusChangedEvent;
import com.garveno.hotel.usercenter.user.activity.LoginActivity;
import com.garveno.hotel.usercenter.user.event.CollectionChangedEvent;
import com.garveno.hotel.usercenter.user.event.UpdateUserInfoEvent;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

/**
 * 钟点房收藏列表
 *
 */
public class HourCollectionFragment
        extends BaseSwipeFragment<CollectEntity>
        implements DialogInterface.OnDismissListener, View.OnClickListener {
    /**
     * Bound by ButterKnife in createContentView and set to null in onDestroyView, so it is only
     * usable between them.
     */
    @Bind(R.id.lv_load_more)
    SwipeLoadMoreListView swipeMenuLoadMoreListView;
    /**
     * Found in initViews through findViewInRoot, so showEmptyView and setEmptyClickListener must
     * run after it.
     */
    TextView emptyTitleView;
    TextView emptySubView;
    CollectionRepository repository;
    /**
     * Created lazily in createAdapter. createAdapter() and collectionAdapter always refer to the same
     * adapter.
     */
    private HourCollectionListAdapter collectionAdapter;
    /**
     * Holds the access token read from UserSession; it is passed as the accessToken argument of
     * both repository calls.
     */
    private String userId;
    /**
     * Progress dialog around unfavorite requests, created in createContentView with this fragment
     * as its dismiss listener.
     */
    ShowLoading loading;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wf_collection_list, container, false);
        ButterKnife.bind(this, rootView);
        loading = new ShowLoading(getActivity());
        loading.setDismissListener(this);
        return rootView;
    }

    /**
     * Shows the empty-list title and hides the secondary line; called before each initial load.
     */
    private void showEmptyView() {
        emptyTitleView.setVisibility(View.VISIBLE);
        emptyTitleView.setText(getString(R.string.text_user_collection_empty));
        emptySubView.setVisibility(View.GONE);
    }

    private void setEmptyClickListener() {
        emptySubView.setOnClickListener(this);
    }

    private void initListView() {
        // Each menu built by this creator gets one unfavorite item.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // As named, deleteBackground becomes the item icon and deleteTextColor, a
                // transparent drawable, the item background.
                Drawable deleteBackground = ContextCompat.getDrawable(getContext(), R.drawable.wf_ic_delete);
                Drawable deleteTextColor = ContextCompat.getDrawable(getContext(), android.R.color.transparent);
                // create "cancel collection" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                openItem.setBackground(deleteTextColor);
                // set item width
                openItem.setWidth(dpToPx(70));
                // set item title
                openItem.setTitle("取消收藏");
                // set item title fontsize
                openItem.setTitleSize(15);
                // set item title font color
                openItem.setTitleColor(ContextCompat.getColor(getActivity(), R.color.wf_color1));
                // Icon placed 6 dp in; sizes in dp go through dpToPx, so 70 dp width scales with
                // screen density.
                openItem.setIcon(deleteBackground);
                openItem.setIconMargin(dpToPx(6));
                // add to menu
                menu.addMenuItem(openItem);
            }
        };

        swipeMenuLoadMoreListView.setMenuCreator(creator);
        swipeMenuLoadMoreListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Closes the swipe before the request starts, so the row does not stay open while
                // loading.
                menu.closeMenu();
                CollectEntity entity = (CollectEntity) swipeMenuLoadMoreListView.getAdapter().getItem(position);
                cancelCollection(entity);
                return true;
            }
        });
        swipeMenuLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows the adapter returns no entity for are ignored.
                CollectEntity collectEntity = (CollectEntity) parent.getAdapter().getItem(position);
                if (collectEntity != null) {
                    String hotelCode = collectEntity.getHotelCode();
                    Intent intent = new Intent(getActivity(), HotelDetailActivity.class);
                    // Passes only the hotel code, under the extra key INTENT_HOTEL_CODE.
                    intent.putExtra("INTENT_HOTEL_CODE", hotelCode);
                    startActivity(intent);
                }
            }
        });
    }

    public void cancelCollection(final CollectEntity collectEntity) {
        if (collectEntity != null) {
            // The dialog stays up until onNext or onError dismisses it.
            loading.show("取消收藏此酒店");
            // Sends status true, which the repository turns into "Y", with an empty service type.
            repository.updateCollect(this.userId, collectEntity.getHotelCode(), true, "")
                    .subscribe(new BaseSubscriber<ApiResponse<BaseEntity>>() {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            loading.dismiss();
                            DFBToast.showToast(getActivity(), "取消收藏失败");
                        }

                        @Override
                        public void onNext(ApiResponse<BaseEntity> baseEntityApiResponse) {
                            super.onNext(baseEntityApiResponse);
                            loading.dismiss();
                            // Code 1 is success here; any other non-null response shows the
                            // server's error message, and a null response a generic failure toast.
                            if (baseEntityApiResponse != null && baseEntityApiResponse.getCode() == 1) {
                                // indexOf matches against the list the adapter holds, and
                                // notifyDataSetChanged then redraws the list without that row.
                                int indexRemove = createAdapter().getItems().indexOf(collectEntity);
                                createAdapter().getItems().remove(indexRemove);
                                collectionAdapter.notifyDataSetChanged();
                                // Sets the static UpdateUserInfoEvent.needUpdate flag after a
                                // successful removal.
                                UpdateUserInfoEvent.needUpdate = true;
                            } else if (baseEntityApiResponse != null) {
                                ErrorMessageUtil.showErrorMessage(getActivity(), baseEntityApiResponse);
                            } else {
                                DFBToast.showToast(getActivity(), "取消收藏失败");
                            }
                        }
                    });
        }
    }

    @Override
    protected void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        int count = collectionAdapter.getCount();
        if (isRefresh) {
            // A refresh resets the base class's page counter to 1; the request itself sends no
            // page number.
            currentPage = 1;
        }
        // Always requests service type "H"; the subscriber from createSubscriber handles the
        // result.
        repository.loadCollectionList(this.userId, "H")
                .subscribe(createSubscriber());
    }

    @Override
    protected int getEmptyViewId() {
        return R.id.layout_empty;
    }

    @Override
    protected ListBaseAdapter<CollectEntity> createAdapter() {
        // The first call also attaches the adapter to the list, so the list view must already be
        // bound.
        if (collectionAdapter == null) {
            collectionAdapter = new HourCollectionListAdapter(getActivity());
            swipeMenuLoadMoreListView.setAdapter(collectionAdapter);
        }
        return collectionAdapter;
    }

    public void initViews() {
        repository = CollectionRepositoryImpl.getInstance(getActivity());
        // Pull-to-refresh is off; in this class loads start from onViewCreated, onStart and
        // CollectionChangedEvent.
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setEnablePull(false);
        emptyTitleView = (TextView) findViewInRoot(R.id.tv_empty_remind01);
        emptySubView = (TextView) findViewInRoot(R.id.tv_empty_remind02);
  }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Handles a delete-order response: code 1 toasts success and posts OrderStatusChangedEvent
     * with DELETE_ORDER for orderId, any other code toasts failure, and a null response only
     * dismisses the dialog. It reaches the dialog and context through its fragment field.
     */
    class DeleteOrderSubscriber extends Subscriber {
        private String orderId;
        HourCollectionFragment fragment;

        public void handleDeleteResponse(ApiResponse<BaseEntity> baseEntityApiResponse) {
            fragment.loading.dismiss();
            if (null != baseEntityApiResponse && baseEntityApiResponse.getCode() == 1) {
                DFBToast.showToast(fragment.getContext(), "删除订单成功");
                EventBus.getDefault().post(new OrderStatusChangedEvent(orderId, OrderStatusChangedEvent.EventType.DELETE_ORDER));
            }
            if (null != baseEntityApiResponse && baseEntityApiResponse.getCode() != 1) {
                DFBToast.showToast(fragment.getContext(), "删除订单失败");
            }
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            fragment.loading.dismiss();
            DFBToast.showToast(fragment.getContext(), "删除订单失败");
        }

        @Override
        public void onNext(Object o) {
            // Unchecked cast: each item must be an ApiResponse<BaseEntity>, otherwise
            // ClassCastException is thrown.
            handleDeleteResponse((ApiResponse<BaseEntity>) o);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering pairs with the register call in onViewCreated, so no event reaches this
        // fragment once its view is gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread because of the method name; type 0 triggers a full
     * refresh and other types are ignored.
     */
    public void onEventMainThread(CollectionChangedEvent event) {
        if (event.getType() == 0) {
            loadData(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        this.userId = UserSession.getAccessToken(getActivity());
        // initViews must run first: it sets repository and the empty views that the next calls
        // use.
        initViews();
        setEmptyClickListener();
        initListView();
        if (TextUtils.isEmpty(this.userId)) {
            // Only on a fresh creation, so a recreated fragment, e.g. after rotation, does not
            // open LoginActivity again.
            if (savedInstanceState == null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else {
            showEmptyView();
            loadData(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads the token so requests after a login use the new value, and loads once a token
        // appears after login.
        String previousUserId = this.userId;
        this.userId = UserSession.getAccessToken(getActivity());
        // On the first start right after onViewCreated both tokens are equal, so no second load
        // happens; loading fires only when the token was empty and now is not.
        if (TextUtils.isEmpty(previousUserId) && !TextUtils.isEmpty(this.userId)) {
            showEmptyView();
            loadData(true);
        }
    }
}
