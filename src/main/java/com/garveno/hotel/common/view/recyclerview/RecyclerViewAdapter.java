/*
 * Adapts a list of items to a RecyclerView. Row creation goes to createItemViewHolder, and filling
 * goes to bindItem, after which click and long-click listeners are set on the row; attach and
 * detach reach the empty hooks. A click first runs the onItemClick hook, then the
 * OnItemClickListener if one is set.
 */
package com.garveno.hotel.common.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, without header or footer. Subclasses create and fill the
 * rows; a tap on a row goes to onItemClick and to the OnItemClickListener with the data index.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> dataList;
    private OnItemClickListener itemClickListener;

    public RecyclerViewAdapter(Context context, List<T> dataList) {
        this.context = context;
        // The caller's list is kept by reference, so changes made to it show once the adapter is
        // notified.
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItem(RecyclerView.ViewHolder holder, T item, int position);

    protected void onItemClick(View v) {
    }

    protected void onItemLongClick(View v) {
    }

    protected void onItemViewAttached(View itemView) {
    }

    protected void onItemViewDetached(View itemView) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, dataList.get(position), position);
        // The index is fixed when the row is bound. A change above it that does not rebind this
        // row leaves the old index in the listener.
        final int dataPosition = position;
        // Each bind sets new listeners, which replace those of the row's earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(dataPosition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick(v);
                // Returning false leaves the long press unconsumed, so lifting the finger
                // afterwards can also run the click path.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        onItemViewAttached(holder.itemView);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        onItemViewDetached(holder.itemView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
