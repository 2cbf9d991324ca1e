/*
 * Adapter for StaggeredGridLayoutManager lists that makes the header and footer rows span all
 * columns. When a holder is attached, its layout position is checked with the parent's header and
 * footer tests, and full span is turned on for those rows only.
 */
package com.garveno.hotel.common.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import java.util.List;

public abstract class StaggeredHeaderFooterAdapter<T> extends HeaderFooterAdapter<T> {
    public StaggeredHeaderFooterAdapter(Context context, List<T> items) {
        super(context, items);
    }

    private boolean isStaggeredHolder(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        return layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    /**
     * Casts without checking, so callers must pass a holder whose params are
     * StaggeredGridLayoutManager.LayoutParams.
     */
    protected void applyFullSpan(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Holders laid out by other layout managers are skipped here.
        if (isStaggeredHolder(holder)) {
            int position = holder.getLayoutPosition();
            applyFullSpan(holder, position);
        }
    }
}
