/*
 * Shows the user's hourly-room hotel collections as a two-column grid of cards and lets the user
 * remove entries. onViewCreated registers the fragment with EventBus, builds the views and adapter
 * in initViews, then loads the list through onVisibilityChanged. The `collections` list handed to
 * the adapter is cleared and refilled in place on each load, and the adapter is then notified. A
 * delete click opens a confirmation dialog, and confirming calls removeCollection, which asks the
 * repository to update the collect state. Removals made elsewhere arrive as CollectionChangedEvent
 * and drop the matching hotel code from the list; the EventBus registration is released in
 * onDestroy.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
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

/**
 * 钟点房的酒店收藏列表
 */
public class HourCollectionFragment2 extends com.garveno.hotel.common.BaseFragment implements DialogInterface.OnDismissListener,
        View.OnClickListener
{
    /**
     * Views are looked up in initViews, so they are null until onViewCreated has run.
     */
    LoadMoreRecyclerView recyclerView;
    View emptyLayout;
    ImageView emptyImage;
    TextView emptyText;


    /**
     * Created once in initViews and passed to the adapter; loads clear and refill this same list,
     * and item clicks index into it by position.
     */
    private ArrayList<CollectEntity> collections;
    private MyAdapter adapter;
    /**
     * Set in initViews and used for both loading the list and updating the collect state.
     */
    CollectionRepository repository;
    /**
     * Holds the access token from UserSession, which is passed as the first argument to every
     * repository call here.
     */
    private String userId;
    /**
     * Created on the first delete click and reused; each click replaces the message and the
     * confirm listener, so confirming acts on the entity clicked last.
     */
    private CustomAlterDialog alterDialog;
    private ShowLoading loading;
    /**
     * Resets the text and image each time it is shown, then makes the empty layout visible over
     * the list.
     */
    private void showEmpty(){
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(getString(R.string.text_user_collection_empty));
        emptyImage.setImageResource(R.drawable.ic_collection_empty);
    }

    private void hideEmpty(){
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hour_collection_list, container, false);
    }

    /**
     * A null entity does nothing. Otherwise a loading indicator stays up until the repository
     * reply or error arrives, and the list changes only when the reply reports success.
     */
    public void removeCollection(final CollectEntity entity){
        if(entity != null){
            loading.show("取消收藏此酒店");
            // BaseSubscriber's onNext is overridden below to cast and forward to onNextResponse,
            // so the typed handling lives in that method.
            repository.updateCollect(userId,entity.getHotelCode(),true,"").subscribe(new BaseSubscriber(){
                public void onNextResponse(ApiResponse<BaseEntity> response) {
                    super.onNext(response);
                    loading.dismiss();
                    // Only code 1 counts as success. A non-null failure shows the server's message
                    // through ErrorMessageUtil, and a null response falls back to a fixed toast.
                    if(response==null || response.getCode() != 1){
                        if(response!=null){
                            ErrorMessageUtil.showErrorMessage(getActivity(),response);
                        }else{
                            DFBToast.showToast(getActivity(),"取消收藏失败");
                        }
                    }else{

                        // The entity is removed from the adapter before the count is checked, so
                        // deleting the last card switches to the empty state at once.
                        adapter.removeItem(entity);
                        if(adapter.getItemCount() == 0){
                            showEmpty();
                        }
                        // Sets the shared static flag on UpdateUserInfoEvent after each successful
                        // removal.
                        UpdateUserInfoEvent.needUpdate = true;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // The loading indicator is dismissed on the error path too, so a failed
                    // request does not leave it on screen.
                    loading.dismiss();
                    DFBToast.showToast(getActivity(),"取消收藏失败");
                }

                @Override
                public void onNext(Object o) {
                    onNextResponse((ApiResponse) o);
                }
            });
        }
    }

    /**
     * Caches the child views of one item_collection card; instances come from
     * MyAdapter.createItemViewHolder.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private TextView price;
        private TextView hotelName;
        private TextView hotelType;
        private LinearLayout labelLayout;
        private View deleteLayout;
        private ImageButton deleteButton;
        private TextView collectionNum;

        public ItemViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            hotelName = (TextView) itemView.findViewById(R.id.tv_hotel_name);
            hotelType = (TextView) itemView.findViewById(R.id.tv_hotel_type);
            labelLayout = (LinearLayout) itemView.findViewById(R.id.layout_label);
            deleteButton = (ImageButton) itemView.findViewById(R.id.ibt_delete);
            deleteLayout = itemView.findViewById(R.id.layout_delete);
            collectionNum = (TextView) itemView.findViewById(R.id.tv_collection_num);
        }
    }

    /**
     * Binds CollectEntity values into the grid cards. The delete layout's visibility and the
     * fragment's item-click navigation both depend on editMode, which starts false.
     */
    static class MyAdapter extends StaggeredGridLayoutAdapter<CollectEntity> {
        private Context context;
        private OnDeleteItemClick<CollectEntity> deleteListener;

        /**
         * Zero until the first bind, which then computes 2dp in pixels once and keeps it for later
         * binds.
         */
        private float cornerRadius;

        private boolean editMode = false;

        public MyAdapter(Context context, List<CollectEntity> dataSet) {
            super(context, dataSet);
            this.context = context;
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, final CollectEntity entity, final int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            if (cornerRadius <= 0) {
                cornerRadius = DensityUtil.dp2px(ctx, 2.0F);

            }
            // The logo is center-cropped first, then passed to CropRoundTransformation with the
            // radius for its first two corner arguments and 0 for the last two.
            Glide.with(ctx).load(entity.getHotelLogo())
                    .a(R.drawable.placeholder_round_rect_top_color7_dp6)
                    .transform(new BitmapTransformation[]{new CenterCrop(ctx), new CropRoundTransformation(ctx, cornerRadius, cornerRadius, 0, 0)})
                    .into(itemViewHolder.picture);
            itemViewHolder.price.setText(MoneyFormatUtil.formatMoneyTrimmed(entity.getLowestPrice()));
            // Called after setText, so prependText receives the view that already holds the
            // trimmed amount.
            MoneyFormatUtil.prependText(itemViewHolder.price, context.getString(R.string.common_price_symbol));
            itemViewHolder.hotelName.setText(entity.getHotelName());
            // Builds the type label from the lookup, adding " • " and the region only when the
            // region is non-empty; for example type "Inn" and region "Central" give "Inn •
            // Central".
            StringBuilder sb = new StringBuilder();
            sb.append(BasicDataSession.lookup("hotelType", entity.getHotelType()));
            String regionName = entity.getRegionName();
            if (!TextUtils.isEmpty(regionName)) {
                sb.append(" • ").append(regionName);
            }
            itemViewHolder.hotelType.setText(TextUtils.isEmpty(sb.toString()) ? "" : sb.toString());
            LinearLayout labelLayout = itemViewHolder.labelLayout;
            // Recycled holders still hold tag views from an earlier binding, so they are cleared
            // before this entity's tags are added.
            labelLayout.removeAllViews();
            List<TagEntity> tagEntities = entity.getTags();
            if (!ListUtil.isEmpty(tagEntities)) {
                labelLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < tagEntities.size(); i++) {
                    TagEntity bean = tagEntities.get(i);
                    String tempTag = bean.getText();
                    String tempColor = bean.getColor();
                    // Any leading "#" is stripped and then added back, so "FF6600" and "#FF6600"
                    // parse to the same color. A tag whose color fails to parse is skipped by the
                    // catch while the other tags are still added.
                    try {
                        tempColor = tempColor.replaceAll("#", "");
                        int color = Color.parseColor("#" + tempColor);
                        labelLayout.addView(TagViewCreator.getInstance().createTagView(ctx, tempTag, color));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                labelLayout.setVisibility(View.GONE);
            }

            itemViewHolder.collectionNum.setText(entity.getCollectNum());

            // The delete area is shown only in edit mode.
            itemViewHolder.deleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);

            // A new listener is set on every bind so the click reports the entity bound to this
            // holder now, not one bound earlier.
            itemViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(entity);
                    }
                }
            });

        }

        @Override
        protected void onItemViewAttached(View itemView) {

        }

        @Override
        protected void onItemViewDetached(View itemView) {

        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_collection, parent, false);
            return new ItemViewHolder(itemView);
        }

        public boolean isEditMode() {
            return editMode;
        }

        /**
         * The index is read before removal so notifyItemRemoved targets the row that held the
         * entity; the lookup uses the entity's equals.
         */
        public void removeItem(CollectEntity entity){
            int index = dataList.indexOf(entity);
            dataList.remove(entity);
            notifyItemRemoved(index);
        }
        public void setOnDeleteItemClickListener(OnDeleteItemClick listener) {
            this.deleteListener = listener;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Must run after the view exists because it uses findView; onViewCreated calls it before the
     * first load, since loading uses the adapter and repository set here.
     */
    public void initViews(){
        emptyLayout = findView(R.id.layout_empty);
        emptyImage = (ImageView)findView(R.id.iv_empty_remind);
        emptyText = (TextView)findView(R.id.tv_empty_remind);

        userId = UserSession.getAccessToken(getActivity());
        repository = CollectionRepositoryImpl.getInstance(getActivity());
        loading = new ShowLoading(getActivity());

        recyclerView = (LoadMoreRecyclerView) findView(R.id.recycleview);
        //设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        //设置间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(0));

        collections = new ArrayList<>();
        adapter = new MyAdapter(getActivity(), collections);
        recyclerView.setAdapter(adapter);

        // A delete click only opens the confirmation; removeCollection runs only from the dialog's
        // confirm button.
        adapter.setOnDeleteItemClickListener(new OnDeleteItemClick<CollectEntity>() {
            @Override
            public void onDeleteClick(final CollectEntity entity) {
                if(alterDialog==null){
                    alterDialog = new CustomAlterDialog(getActivity());
                }
                alterDialog.setMessage("您确定要删除吗?");
                alterDialog.setConfirmListener(new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        removeCollection(entity);
                    }
                });
                alterDialog.show();
            }
        });

        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Navigation is skipped in edit mode. The bounds check ignores positions outside
                // `collections`, for example a click that arrives after the list has shrunk.
                if (!adapter.isEditMode() && position >= 0 && position < collections.size()) {
                    String hotelCode = collections.get(position).getHotelCode();
                    Intent intent = new Intent(getActivity(), HotelDetailActivity.class);
                    intent.putExtra("INTENT_HOTEL_CODE", hotelCode);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reloads on every call whatever isVisibleToUser is. The loading view appears only when the
     * adapter is empty, so a refresh over existing cards keeps them on screen. "H" is the list
     * type sent to the repository.
     */
    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if(adapter.getItemCount() == 0){
            showLoadingView();
        }
        repository.loadCollectionList(userId, "H").subscribe(new BaseSubscriber() {
            public void onNextResponse(ApiResponse<CollectEntity> response) {
                super.onNext(response);
                hideLoadingView();
                // A null response shows the empty state. A non-null one is first passed to
                // ErrorMessageUtil and then its data replaces the list.
                if(response == null){
                    showEmpty();
                }else{
                    ErrorMessageUtil.showErrorMessage(getActivity(),response);
                    List<CollectEntity> lists = response.getData();
                    // A non-empty result replaces the whole list; an empty one clears it and shows
                    // the empty state.
                    if(!ListUtil.isEmpty(lists)){
                        hideEmpty();
                        collections.clear();
                        collections.addAll(lists);
                        adapter.notifyDataSetChanged();
                    }else{
                        collections.clear();
                        adapter.notifyDataSetChanged();
                        showEmpty();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request replaces the content with the error view, passing an empty
                // message.
                showErrorView("");
            }

            @Override
            public void onNext(Object o) {
                onNextResponse((ApiResponse) o);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnDeleteItemClick<T> {
        void onDeleteClick(T item);
    }

    /**
     * Pairs with the registration in onViewCreated so EventBus no longer delivers events to a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so the list and adapter
     * can be changed here. Only events with a non-empty hotel code and isCollected false are
     * handled, and only the first card with that code is removed.
     */
    public void onEventMainThread(CollectionChangedEvent event){
        if(event != null){
            String id = event.getHotelCode();
            boolean isMember = event.isCollected();
            if(!TextUtils.isEmpty(id) && !isMember){
                if(!ListUtil.isEmpty(collections)){
                    int selectedIndex = -1;
                    for(int i=0;i<collections.size();i++){
                        CollectEntity entity = collections.get(i);
                        String code = entity.getHotelCode();
                        if(id.equals(code)){
                            selectedIndex = i;
                            break;
                        }
                    }
                    if(selectedIndex >=0 && selectedIndex <= collections.size()){
                        collections.remove(selectedIndex);
                        adapter.notifyDataSetChanged();
                        if(adapter.getItemCount() == 0){
                            showEmpty();
                        }
                    }
                }
            }
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so the check lets this run again
        // when the view is recreated while the fragment still exists.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        initViews();
        // Triggers the first load right after the adapter and repository exist.
        onVisibilityChanged(true);
    }
}
