/*
 * Shows the user's collected hotels in a two-column grid, opens a hotel's detail screen on tap and
 * lets the user remove entries. onViewCreated registers with EventBus, then initView builds the
 * repository, the shared items list and the adapter before loadData fills that list. The top
 * button toggles the adapter's edit mode, which reveals a delete control on each row. A confirmed
 * delete runs removeCollection and drops the row only when the server returns code 1. Removals
 * made elsewhere arrive through onEventMainThread, and whenever the list empties the empty-state
 * view replaces the delete button.
 */
package com.garveno.hotel.usercenter.collection;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseFragment;
import com.garveno.hotel.common.glide.CropRoundTransformation;
import com.garveno.hotel.common.model.entity.BaseEntity;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.view.dialog.CustomAlterDialog;
import com.garveno.hotel.common.view.recyclerview.LoadMoreRecyclerView;
import com.garveno.hotel.common.view.recyclerview.RecyclerViewAdapter;
import com.garveno.hotel.common.view.recyclerview.SpaceItemDecoration;
import com.garveno.hotel.common.view.recyclerview.StaggeredGridLayoutAdapter;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.entity.TagEntity;
import com.garveno.hotel.hourroom.hotel.activity.HotelDetailActivity;
import com.garveno.hotel.hourroom.hotel.view.TagViewCreator;
import com.garveno.hotel.usercenter.user.event.CollectionChangedEvent;
import com.garveno.hotel.usercenter.user.event.UpdateUserInfoEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WFCollectionFragment1 extends BaseFragment implements DialogInterface.OnDismissListener, View.OnClickListener {

    @Bind(R.id.recycleview)
    LoadMoreRecyclerView recyclerView;
    @Bind(R.id.ibt_top_navigation_right)
    ImageButton mDeleteIbt;
    @Bind(R.id.layout_empty)
    View mEmptyLayout;
    @Bind(R.id.tv_empty_remind)
    TextView mEmptyTv;
    //没有收藏时候的图标
    @Bind(R.id.iv_empty_remind)
    ImageView iv_empty_remind;
    private MyAdapter adapter;
    /**
     * The same list object is handed to the adapter in initView. Afterwards it is only changed in
     * content (clear, addAll, remove) and never reassigned.
     */
    private ArrayList<CollectEntity> items;
    CollectionRepository repository;
    /**
     * Holds the session access token, which is passed as the user argument to every repository
     * call here.
     */
    private String userId;
    /**
     * Created on the first delete request and reused for later ones.
     */
    private CustomAlterDialog dialog;

    /**
     * Used for a null response, an empty result and when the last row is removed. Hiding the
     * delete button means edit mode cannot be entered on an empty list.
     */
    private void showEmptyView() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyTv.setText(getString(R.string.text_user_collection_empty));
        iv_empty_remind.setImageResource(R.drawable.ic_collection_empty);
        mDeleteIbt.setVisibility(View.GONE);
    }

    /**
     * Called only when a load returns data; it restores the delete button that showEmptyView hid.
     */
    private void hideEmptyView() {
        mEmptyLayout.setVisibility(View.GONE);
        mDeleteIbt.setVisibility(View.VISIBLE);
    }

    public void setTitle(int strRes) {
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wf_collection_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check avoids registering the same subscriber twice if the view is
        // recreated while the fragment object survives. onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first, because loadData reads adapter and repository, which stay null
        // until initView sets them.
        initView();
        loadData(true);
    }

    @Override
    protected void loadData(boolean isShowed) {
        super.loadData(isShowed);
        // The spinner appears only while nothing is displayed, so a reload keeps the current grid
        // visible instead of covering it.
        if (adapter.getItemCount() == 0) {
            showLoading();
        }
        repository.loadCollectionList(userId, "L").subscribe(new BaseSubscriber() {

            // A failed request shows the fragment's error state with an empty message. onNext
            // casts the untyped result to the list response and forwards it.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError("");
            }

            @Override
            public void onNext(Object response) {
                handleListResponse((ApiResponse<CollectEntity>) response);
            }

            // A null response is treated as an empty collection. Otherwise any server message goes
            // to ErrorMessageUtil first; then a non-empty data list replaces items wholesale
            // (clear, then addAll) and the whole grid is redrawn.
            protected void handleListResponse(ApiResponse<CollectEntity> response) {
                super.onNext(response);
                hideLoading();
                if (response == null){
                    showEmptyView();
                }else{
                    ErrorMessageUtil.showErrorMessage(getActivity(), response);
                    List<CollectEntity> data = response.getData();
                    if (!ListUtil.isEmpty(data)) {
                        hideEmptyView();
                        items.clear();
                        items.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        //没有收藏
                        showEmptyView();
                    }
                }

            }
        });
    }

    /**
     * Null entities are ignored. Success requires a non-null response with code 1: only then is
     * the row removed, with the empty view shown once the count reaches 0. A response with another
     * code is passed to ErrorMessageUtil. A null response or a request error shows a failure
     * toast.
     */
    public void removeCollection(final CollectEntity entity) {
        if (entity != null) {
            loadingDialog.show("取消收藏此酒店");
            repository.updateCollect(userId, entity.getHotelCode(), true, "")
                    .subscribe(new BaseSubscriber() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                            DFBToast.showToast(getActivity(), "取消收藏失败");
                        }

                        @Override
                        public void onNext(Object o) {
                            handleCancelResponse((ApiResponse<BaseEntity>) o);
                        }

                        protected void handleCancelResponse(ApiResponse<BaseEntity> response) {
                            super.onNext(response);
                            loadingDialog.dismiss();
                            if (response != null && response.getCode() == 1) {
                                adapter.removeItem(entity);
                                int count = adapter.getItemCount();
                                if (count == 0) {
                                    showEmptyView();
                                }
                                //表示取消收藏需要更新数目
                                UpdateUserInfoEvent.needUpdate = true;
                            } else if (response != null) {
                                ErrorMessageUtil.showErrorMessage(getActivity(), response);
                            } else {
                                DFBToast.showToast(getActivity(), "取消收藏失败");
                            }
                        }
                    });
        }
    }

    /**
     * Built in initView. removeCollection shows it before the request, and both the error path and
     * the response path dismiss it.
     */
    private ShowLoading loadingDialog;

    public void initView() {
        userId = UserSession.getAccessToken(getActivity());
        repository = CollectionRepositoryImpl.getInstance(getActivity());
        loadingDialog = new ShowLoading(getActivity());
        // Re-reads the grid from the inflated layout into the bound field. The GridLayoutManager
        // with span count 2 places the collections in two equal columns.
        recyclerView = (LoadMoreRecyclerView) findView(R.id.recycleview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0));
        items = new ArrayList<>();
        adapter = new MyAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        adapter.setOnDeleteItemClick(new OnDeleteItemClick<CollectEntity>() {
            @Override
            public void onItemDelete(final CollectEntity entity) {
                // One dialog is reused, but the confirm listener is set again on every request so
                // that it captures the entity whose delete button was pressed.
                if (dialog == null) {
                    dialog = new CustomAlterDialog(getActivity());
                }
                dialog.setMessage("您确定要删除吗?");
                dialog.setConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeCollection(entity);
                    }
                });
                dialog.show();
            }
        });
        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In edit mode a tap on a row does nothing, so only the row's delete button
                // reacts.
                if (adapter.isEditMode()) {
                    return;
                }
                // Ignores positions that no longer exist in items, e.g. position 3 when items now
                // holds 3 entries.
                if (position < 0 || position >= items.size()) {
                    return;
                }
                String hotelCode = items.get(position).getHotelCode();
                Intent mIntent = new Intent(getActivity(), HotelDetailActivity.class);
                mIntent.putExtra("INTENT_HOTEL_CODE", hotelCode);
                startActivity(mIntent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tap flips edit mode: entering shows every row's delete control and a check icon,
        // and leaving restores the trash icon. The adapter check covers a click that arrives
        // before initView has run.
        if (v.getId() == mDeleteIbt.getId()) {
            if (adapter == null) return;
            if (adapter.isEditMode()) {
                adapter.exitEditMode();
                setTitle(R.string.text_collection_title);
                mDeleteIbt.setImageResource(R.drawable.ic_delete_black);
            } else {
                adapter.enterEditMode();
                setTitle(R.string.text_cancel_collection_title);
                mDeleteIbt.setImageResource(R.drawable.ic_right_black);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * 在其他地方收藏/取消收藏时，需要响应这些事件更新列表
     */
    public void onEventMainThread(CollectionChangedEvent event) {
        // Only removals are handled. Events with no hotel code, events that mark a hotel as
        // collected, and any event while the list is empty are ignored.
        if (event == null) return;
        String hotelCode = event.getHotelCode();
        boolean isCollected = event.isCollected();
        if (TextUtils.isEmpty(hotelCode) || isCollected) return;
        if (ListUtil.isEmpty(items)) return;

        // Linear search for the first entry with that hotel code. For example, codes [A, B, C] and
        // an event for B give index 1, leaving [A, C]. If nothing matches, index stays -1 and
        // nothing changes.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            String h = items.get(i).getHotelCode();
            if (hotelCode.equals(h)) {
                index = i;
                break;
            }
        }
        if (index >= 0 && index <= items.size()) {
            items.remove(index);
            // The whole grid is redrawn after the removal, and the empty view appears when the
            // last entry goes.
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() == 0) {
                showEmptyView();
            }
        }
    }

    /**
     * Grid adapter for the fragment: it binds each CollectEntity into an item_collection card and
     * holds the edit-mode flag and delete callback that the fragment drives.
     */
    static class MyAdapter extends StaggeredGridLayoutAdapter<CollectEntity> {
        private Context ctx;
        private float iconRadius;

        public MyAdapter(Context context, List<CollectEntity> list) {
            super(context, list);
            this.ctx = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_collection, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        protected void onBindItem(RecyclerView.ViewHolder holder, final CollectEntity entity, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The corner radius, 2dp in pixels, is computed on the first bind because the
            // conversion needs a context. CenterCrop runs before the rounding transformation,
            // which gets this radius for its first two corner arguments and 0 for the last two.
            if (iconRadius <= 0f) {
                iconRadius = DensityUtil.dp2px(context, 2f);
            }
            // 图片
            Glide.with(context).load(entity.getHotelLogo())
                    .placeholder(R.drawable.placeholder_round_rect_top_color7_dp6)
                    .transform(new CenterCrop(context), new CropRoundTransformation(context, iconRadius, iconRadius, 0.0f, 0.0f))
                    .into(viewHolder.pictureView);
            // The price is trimmed of trailing zeros and set, then the currency symbol is put in
            // front of the text already in the view.
            String price = MoneyFormatUtil.trimTrailingZeros(entity.getLowestPrice());
            viewHolder.priceView.setText(price);
            MoneyFormatUtil.prependText(viewHolder.priceView, ctx.getString(R.string.common_price_symbol));
            // 酒店名称
            viewHolder.nameView.setText(entity.getHotelName());
            //酒店类型+商业圈
            StringBuilder ss = new StringBuilder();
            // The subtitle is the looked-up hotel type name plus the region when one is present.
            // For example, type name "Inn" and region "Harbor" give "Inn • Harbor"; with no region
            // only the type name is shown.
            String typed = BasicDataSession.lookup("hotelType", entity.getHotelType());
            ss.append(typed);
            String strCbd = entity.getRegionName();
            if (!TextUtils.isEmpty(strCbd)) {
                ss.append(" • ").append(strCbd);
            }
            String s = ss.toString();
            viewHolder.typeView.setText(TextUtils.isEmpty(s) ? "" : s);
            //label
            LinearLayout labelLayout = viewHolder.labelLayout;
            // Recycled holders still carry the previous hotel's tag views, so the row is emptied
            // before new ones are added.
            labelLayout.removeAllViews();

            List<TagEntity> tags = entity.getTags();
            if (!ListUtil.isEmpty(tags)) {
                labelLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < tags.size(); i++) {
                    TagEntity tagEntity = tags.get(i);

                    String text = tagEntity.getText();

                    String color = tagEntity.getColor();
                    try {
                        // All '#' characters are stripped and a single one is prefixed, so
                        // "FF8800" and "#FF8800" both parse. A tag whose color is null or fails to
                        // parse is skipped, while the other tags are still added.
                        color = "#" + color.replaceAll("#", "");
                        int colorInt = Color.parseColor(color);

                        View view = TagViewCreator.getInstance().createTagView(context, text, colorInt);

                        labelLayout.addView(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                labelLayout.setVisibility(View.GONE);
            }

            viewHolder.collectionCountView.setText(entity.getCollectNum());

            // Delete visibility follows the adapter-wide flag. A new listener is bound on every
            // bind so that a recycled holder deletes the entity it currently shows.
            viewHolder.deleteLayout.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onItemDelete(entity);
                    }
                }
            });
        }

        @Override
        protected void onItemViewAttached(View v) {

        }

        @Override
        protected void onItemViewDetached(View v) {

        }

        private boolean isEditMode = false;

        public boolean isEditMode() {
            return isEditMode;
        }

        /**
         * Both mode switches redraw every row so that each card's delete control appears or hides
         * at once.
         */
        public void enterEditMode() {
            this.isEditMode = true;
            notifyDataSetChanged();
        }

        public void exitEditMode() {
            this.isEditMode = false;
            notifyDataSetChanged();
        }

        private OnDeleteItemClick<CollectEntity> deleteListener;

        /**
         * The parameter is raw-typed; the fragment passes a listener typed for CollectEntity.
         */
        public void setOnDeleteItemClick(OnDeleteItemClick listener) {
            this.deleteListener = listener;
        }

        /**
         * The index is read before removal so that notifyItemRemoved targets the row the entity
         * occupied. The lookup relies on CollectEntity equality.
         */
        public void removeItem(CollectEntity entity) {
            int index = dataList.indexOf(entity);
            dataList.remove(entity);
            notifyItemRemoved(index);
        }
    }

    public interface OnDeleteItemClick<T> {
        void onItemDelete(T entity);
    }

    /**
     * Looks up the card's views once when the holder is created, so binding only sets their
     * contents.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        //图片
        private ImageView pictureView;
        //价格
        private TextView priceView;
        //名称
        private TextView nameView;
        //类型
        private TextView typeView;
        //标签
        private LinearLayout labelLayout;
        //删除
        private ImageButton deleteButton;
        private View deleteLayout;
        //几人收藏
        private TextView collectionCountView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_picture);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            nameView = (TextView) itemView.findViewById(R.id.tv_hotel_name);
            typeView = (TextView) itemView.findViewById(R.id.tv_hotel_type);
            labelLayout = (LinearLayout) itemView.findViewById(R.id.layout_label);
            deleteButton = (ImageButton) itemView.findViewById(R.id.ibt_delete);
            deleteLayout = itemView.findViewById(R.id.layout_delete);
            collectionCountView = (TextView) itemView.findViewById(R.id.tv_collection_num);
        }
    }
}
