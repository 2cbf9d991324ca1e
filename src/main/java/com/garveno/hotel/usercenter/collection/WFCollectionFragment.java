/*
 * Shows the signed-in user's collected hotels in a swipe-menu list, where swiping a row offers a
 * single action that removes that hotel from the collection. onViewCreated reads the session
 * access token into userId, sets up views, the empty state and list listeners, then either opens
 * the login screen or loads the list. onStart reloads when a token first appears, and a
 * CollectionChangedEvent of type 1 forces a refresh. The repository is set in initViews, and the
 * adapter is created lazily by createAdapter. loadData dereferences both, so initViews and
 * createAdapter must run before it. EventBus registration in createContentView is paired with
 * unregistration in onDestroyView.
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
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.LogUtil;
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
import com.garveno.hotel.endroom.hotel.activity.WFHotelDetailActivity;
import com.garveno.hotel.usercenter.user.activity.LoginActivity;
import com.garveno.hotel.usercenter.user.event.CollectionChangedEvent;
import com.garveno.hotel.usercenter.user.event.UpdateUserInfoEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class WFCollectionFragment extends BaseSwipeFragment<CollectEntity> implements DialogInterface.OnDismissListener, View.OnClickListener {
    @Bind(R.id.lv_load_more)
    SwipeLoadMoreListView swipeMenuLoadMoreListView;
    /**
     * Assigned only in initViews; null before that.
     */
    CollectionRepository collectionRepository;
    /**
     * Created lazily by createAdapter and shared by loading, removal and the list view.
     */
    private WFCollectionListAdapter collectionAdapter;
    /**
     * Holds the session access token and is passed to the repository as the user identifier; empty
     * or null means nobody is signed in.
     */
    private String userId;
    TextView emptyRemindView;
    TextView emptyActionView;
    ShowLoading loading;

    /**
     * Prepares the empty layout's text before a load, so an empty result shows the "no
     * collections" message without the action line.
     */
    private void showEmptyState() {
        emptyRemindView.setVisibility(View.VISIBLE);
        emptyRemindView.setText(getString(R.string.text_user_collection_empty));
        emptyActionView.setVisibility(View.GONE);
    }

    private void bindEmptyAction() {
        emptyActionView.setOnClickListener(this);
    }

    /**
     * Sets up three things: the swipe menu with one delete item per row, the menu-click handler
     * that cancels that row's collection, and the row-click handler that opens hotel details.
     */
    private void initListView() {
        SwipeMenuCreator creater = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.wf_ic_delete);
                Drawable background = ContextCompat.getDrawable(getContext(), android.R.color.transparent);
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(background);
                // Width and icon margin go through dpToPx(), but the title size 15 is passed
                // unconverted.
                deleteItem.setWidth(dpToPx(70));
                deleteItem.setTitle("取消收藏");
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(ContextCompat.getColor(getActivity(), R.color.wf_color1));
                deleteItem.setIcon(drawable);
                deleteItem.setIconMargin(dpToPx(6));
                menu.addMenuItem(deleteItem);
            }
        };


        swipeMenuLoadMoreListView.setMenuCreator(creater);
        swipeMenuLoadMoreListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                menu.closeMenu();
                // The entity is taken from the list's own adapter by the clicked position, then
                // handed to cancelCollection.
                CollectEntity collectEntity = (CollectEntity) swipeMenuLoadMoreListView.getAdapter().getItem(position);
                cancelCollection(collectEntity);
                return true;
            }
        });

        swipeMenuLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.logDebug("m", "-------------------");
                CollectEntity collectEntity = (CollectEntity) parent.getAdapter().getItem(position);
                LogUtil.logDebug("m", String.valueOf(collectEntity));
                // Only a non-null entry opens the detail screen and logs the analytics event.
                if (collectEntity != null) {
                    Intent intent = new Intent(getActivity(), WFHotelDetailActivity.class);
                    intent.putExtra("INTENT_HOTEL_DETAIL_HOTEL_CODE_STR", collectEntity.getHotelCode());
                    startActivity(intent);
                    // Records the hotel name under the analytics event for collection-list taps.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("MyCollectList_HotelName", collectEntity.getHotelName());
                    DFBMobclickAgent.onEventMap(getActivity(), "MyCollectListTotal", map);
                }
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wf_collection_list, container, false);
        // Must bind before any use of swipeMenuLoadMoreListView, which onViewCreated and
        // initListView rely on.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        loading = new ShowLoading(getActivity());
        // The fragment is the loading dialog's dismiss listener.
        loading.setDismissListener(this);
        return view;

    }

    /**
     * A null entity is ignored. Otherwise a loading dialog shows while updateCollect runs. The
     * dialog is dismissed on every outcome: response code 1 removes the row, any other non-null
     * response shows its error, and a null response or an error shows a failure toast.
     */
    public void cancelCollection(final CollectEntity collectEntity) {
        if(collectEntity != null) {
            loading.show("取消收藏此酒店");
            collectionRepository.updateCollect(userId, collectEntity.getHotelCode(), true, "L").subscribe(new BaseSubscriber() {
                @Override
                public void onNext(Object o) {
                    // The subscriber receives Object, so the value is cast to
                    // ApiResponse<BaseEntity> here.
                    handleResponse((ApiResponse<BaseEntity>) o);
                }
                public void handleResponse(ApiResponse<BaseEntity> response) {
                    super.onNext(response);
                    loading.dismiss();
                    if (response != null && response.getCode() == 1) {
                        // The row is located with indexOf, which relies on CollectEntity equality,
                        // then removed from the adapter's backing list before the list is redrawn.
                        createAdapter().getItems().remove(createAdapter().getItems().indexOf(collectEntity));
                        collectionAdapter.notifyDataSetChanged();
                        DFBToast.showToast(getActivity(),"取消收藏成功");
                        // Static flag marking user info as stale after a successful removal.
                        UpdateUserInfoEvent.needUpdate = true;
                    } else if (response != null) {
                        ErrorMessageUtil.showErrorMessage(getActivity(), response);
                    } else {
                        DFBToast.showToast(getActivity(),"取消收藏失败");

                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loading.dismiss();
                    DFBToast.showToast(getActivity(),"取消收藏失败");
                }
            });
        }
    }

    @Override
    protected void loadData(boolean refresh) {
        // The base class handles shared load state first. A refresh then resets currentPage to 1.
        // The whole list for userId is requested, and the result goes to the base class's
        // subscriber from createSubscriber.
        super.loadData(refresh);
        collectionAdapter.getCount();
        if(refresh)
            currentPage = 1;
        collectionRepository.loadCollectionList(userId, "L").subscribe(createSubscriber());
    }

    @Override
    protected int getEmptyViewId() {
        return R.id.layout_empty;
    }

    @Override
    protected ListBaseAdapter<CollectEntity> createAdapter() {
        // The adapter is built and attached to the list view only once; later calls return the
        // same instance.
        if(collectionAdapter == null) {
            collectionAdapter = new WFCollectionListAdapter(getActivity());
            swipeMenuLoadMoreListView.setAdapter(collectionAdapter);
        }
        return collectionAdapter;
    }

    public void initViews() {
        // Gets the shared repository instance. Pulling is then turned off entirely, so refreshes
        // come only from code paths, not gestures.
        collectionRepository = CollectionRepositoryImpl.getInstance(getActivity());
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setEnablePull(false);
        // Both empty-state text views come from the root layout, not the ButterKnife bindings.
        emptyRemindView = (TextView) findViewInRoot(R.id.tv_empty_remind01);
        emptyActionView = (TextView) findViewInRoot(R.id.tv_empty_remind02);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and stops event delivery, matching the setup in
        // createContentView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
    //Listen to the loading events
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * EventBus calls this on the main thread by the method-name convention. Only type 1 triggers a
     * full reload.
     */
    public void onEventMainThread(CollectionChangedEvent event) {
        if(event.getType() == 1) {
            loadData(true);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Re-read on each start so userId follows the current session, and load once a token
        // appears after login.
        String previousUserId = userId;
        userId = UserSession.getAccessToken(getActivity());
        // Example: onViewCreated found no token and opened login, so previousUserId is empty. On
        // return the session has a token, so the list loads. If a token already existed, no second
        // load happens.
        if (TextUtils.isEmpty(previousUserId) && !TextUtils.isEmpty(userId)) {
            showEmptyState();
            loadData(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reading the token before initViews and the checks below decides between the login path
        // and loading.
        userId = UserSession.getAccessToken(getActivity());
        initViews();
        bindEmptyAction();
        initListView();
        if(TextUtils.isEmpty(userId)) {
            // Login is opened only on a fresh creation, not when state is being restored.
            if(savedInstanceState == null) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        } else {
            // With a token present, the empty text is prepared and the first page loads
            // immediately.
            showEmptyState();
            loadData(true);
        }
    }
}
