/*
 * Shows the logged-in user's collected hotels in a two-column grid and lets them be removed.
 * onCreate binds the views and registers with EventBus, then onRetry loads the list through
 * CollectListSubscriber. The header button toggles the adapter's edit mode, and deleteCollection
 * sends a remove request through CancelCollectSubscriber. onEventMainThread drops an entry from
 * collections when a CollectionDeleteEvent reports it as no longer collected.
 */
package com.garveno.hotel.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.ProgressDialogHelper;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.recyclerview.LoadMoreRecyclerView;
import com.garveno.hotel.common.view.recyclerview.SpacesItemDecoration;
import com.garveno.hotel.user.api.CollectListRequest;
import com.garveno.hotel.user.api.UpdateCollectRequest;
import com.garveno.hotel.user.event.CollectionDeleteEvent;
import com.garveno.hotel.user.model.entity.CollectEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class UserCollectionActivity extends BaseActivity implements DialogInterface.OnDismissListener,
        View.OnClickListener {
    private CollectListRequest collectionRequest;
    private UpdateCollectRequest deleteRequest;

    /**
     * Backing list shared with the adapter. Removals made here are followed by
     * notifyDataSetChanged.
     */
    ArrayList<CollectEntity> collections;

    /**
     * Progress dialog for deletes. Its dismiss listener is this activity, so closing it cancels
     * the pending delete request.
     */
    ProgressDialogHelper loadingHelper;

    private String userId;
    CollectAdapter adapter;

    @Bind(R.id.recycleview)
    LoadMoreRecyclerView recyclerView;

    @Bind(R.id.ibt_top_navigation_right)
    ImageButton mDeleteIbt;

    CustomAlterDialog deleteConfirmDialog;

    @Bind(R.id.layout_empty)
    View mEmptyLayout;

    @Bind(R.id.iv_empty_remind)
    ImageView iv_empty_remind;

    @Bind(R.id.tv_empty_remind)
    TextView mEmptyTv;


    /**
     * Shows the empty hint and icon, and hides the edit button because nothing is left to edit.
     */
    final void showEmptyView() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyTv.setText(getString(R.string.text_empty_collect_hint1));
        iv_empty_remind.setImageResource(R.mipmap.ic_empty_collect);
        mDeleteIbt.setVisibility(View.GONE);
    }


    final void hideEmptyView() {
        mEmptyLayout.setVisibility(View.GONE);
        mDeleteIbt.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before onRetry, because onRetry reads adapter.getItemCount().
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(getDimensionPixels(8)));
        collections = new ArrayList<>();
        adapter = new CollectAdapter(this, collections);
        recyclerView.setAdapter(adapter);
        adapter.setDeleteListener(new CollectDeleteHandler(this));
        adapter.setOnItemClickListener(new CollectItemClickListener(this));
    }

    /**
     * Null entities are ignored. The update request is made once and reused, with its token and
     * hotel code reset on each call; the subscriber also receives the entity.
     */
    public void deleteCollection(final CollectEntity entity) {
        if (entity != null) {
            //显示对话框
            loadingHelper.show("");

            if (deleteRequest == null) {
                deleteRequest = new UpdateCollectRequest();
            }
            deleteRequest.setAccessToken(userId);
            deleteRequest.setHotelCode(entity.getHotelCode());
            deleteRequest.setStatus(true);
            deleteRequest.loadFromRemote(new CancelCollectSubscriber(this, entity));
        }
    }

    @Override
    protected void onRetry(boolean retryDirectly) {
        super.onRetry(retryDirectly);
        // The full loading state appears only when nothing is listed yet, so a retry with items on
        // screen keeps them visible.
        if (adapter.getItemCount() == 0) {
            showLoading();
        }
        if (collectionRequest == null) {
            collectionRequest = new CollectListRequest();
        }
        collectionRequest.setAccessToken(userId);
        collectionRequest.loadFromRemote(new CollectListSubscriber(this));
    }

    /**
     * Toggles edit mode. Leaving it restores the collection title and options icon; entering it
     * shows the dialog title and dismiss icon.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == mDeleteIbt.getId()) {
            if (adapter != null) {
                if (adapter.isEditMode()) {
                    adapter.exitEditMode();
                    setTitleRes(R.string.title_app_collection);
                    mDeleteIbt.setImageResource(R.mipmap.ic_header_index_options);
                } else {
                    adapter.enterEditMode();
                    setTitleRes(R.string.common_dialog_title);
                    mDeleteIbt.setImageResource(R.mipmap.ic_dismiss);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it, onEventMainThread is never called.
        EventBus.getDefault().register(this);

        loadingHelper = new ProgressDialogHelper(this);
        loadingHelper.setDismissListener(this);
        userId = getLoggedInId();
        setTitleRes(R.string.title_app_collection);
        mDeleteIbt.setImageResource(R.mipmap.ic_header_index_options);
        mDeleteIbt.setOnClickListener(this);
        setupRecyclerView();
        onRetry(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closing the loading dialog cancels the delete request if one was ever created.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (deleteRequest != null) {
            deleteRequest.cancel();
        }
    }


    /**
     * Runs on the main thread for each CollectionDeleteEvent. For example, with hotels A, B and C
     * listed, an event for B with isCollected false gives index 1, so B is removed and two remain.
     * An event with isCollected true changes nothing.
     */
    public void onEventMainThread(CollectionDeleteEvent event) {
        if (event == null) {
            return;
        }
        String hotelCode = event.getHotelCode();
        boolean delete = event.isCollected();
        if (TextUtils.isEmpty(hotelCode) || delete || ListUtil.isEmpty(collections)) {
            return;
        }
        //查找
        int index = -1;
        // Only the first entry with a matching code is taken. index stays -1 when nothing matches,
        // and the check below then returns.
        for (int j = 0; j < collections.size(); j++) {
            if (hotelCode.equals(collections.get(j).getHotelCode())) {
                index = j;
                break;
            }
        }
        if (index < 0 || index > collections.size()) {
            return;
        }
        collections.remove(index);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            showEmptyView();
        }

    }

}
