/*
 * Wraps a list in a RecyclerView adapter that adds an optional header row at position 0 and an
 * optional footer row after the last item, leaving subclasses to create and bind only the data
 * rows. Row types are 0 for header, 1 for data and 2 for footer. getItemCount, getItemViewType and
 * the header and footer position checks all derive positions from hasHeader, hasFooter and
 * items.size(), so those three must agree. onCreateViewHolder inflates the header and footer
 * layouts itself and hands data rows to createItemViewHolder. onBindViewHolder shifts the position
 * past the header before calling bindItem and wiring the click listener.
 */
package com.garveno.hotel.common.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * recyclerView的adapter。继承此类后，不需要关注header,footer。
 * 子类实现3点：
 * <ol>
 * <li>createItemViewHolder 为实际的viewHolder，</li>
 * <li>bindItem 相当于BaseAdapter的getView</li>
 * <li>bindHeader,bindFooter，用来填充headerView和footerView</li>
 * </ol>
 * 调用：setFooterLayoutId，设置footer
 *
 * @param <T> recyclerview的数据实体类
 */
public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater inflater;
    protected List<T> items;
    protected int headerLayoutId;
    protected int footerLayoutId;
    protected boolean hasHeader;
    protected boolean hasFooter;
    protected Context context;
    /**
     * Read in onBindViewHolder as each data row is bound, so a listener set later only reaches
     * rows bound after that.
     */
    OnItemClickListener itemClickListener;

    /**
     * Keeps the given list by reference, so later changes to it show only after a notify call.
     */
    public HeaderFooterAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }
    /**
     * 获取实际的item数据
     * @param position
     * @return T
     */
    private T getItem(int position) {
        // A null list yields null rather than throwing; an index outside the list throws from
        // List.get.
        return (null == items) ? null : items.get(position);
    }

    public int getHeaderLayoutId() {
        return headerLayoutId;
    }

    /**
     * 返回recyclerView的实际child.因为有header,footer，child的type为3种。
     *
     * @return item的真正的holder，不能为null。
     */
    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 给recyclerView的child填充item的内容
     *
     * @param holder
     * @param position
     */
    protected abstract void bindItem(RecyclerView.ViewHolder holder, T item, int position);

    /**
     * Receives the header's inflated root view each time position 0 is bound while hasHeader is
     * set.
     */
    protected abstract void bindHeader(View headerView);

    /**
     * 设置item的点击监听。
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 根据位置，判断是否为headerView
     *
     * @param position item position
     * @return
     */
    public boolean isHeaderPosition(int position) {
        // The header, when present, is always position 0; with hasHeader false no position counts
        // as a header.
        return hasHeader && position == 0;
    }

    public int getFooterLayoutId() {
        return footerLayoutId;
    }

    /**
     * Receives the footer's root view, inflated from footerLayoutId, on each bind of the footer
     * row.
     */
    protected abstract void bindFooter(View footerView);

    public boolean isFooterPosition(int position) {
        // With a null list there is no footer index to compute, so false is returned even when
        // hasFooter is set.
        if (items == null) return false;
        if (hasHeader) {
            // The footer sits after the header and all items: with a header and 5 items it is
            // position 6, and without a header it is position 5.
            return hasFooter && position == items.size() + 1;
        } else {
            return hasFooter && position == items.size();
        }
    }

    /**
     * 设置footer视图。footerId为0时移除footer
     *
     * @param footerId
     */
    public void setFooterLayoutId(int footerId) {
        // A null list makes this a no-op, so a footer cannot be set before items exist.
        if (items == null) return;
        // Passing 0 removes the footer; any other id shows it, or swaps the layout if a footer is
        // already shown.
        if (footerId == 0) {
            if (hasFooter) {
                hasFooter = false;
                this.footerLayoutId = 0;
                if (hasHeader) {
                    // The removed index is the old footer position, counted past the header when
                    // there is one.
                    notifyItemRemoved(items.size() + 1);
                } else {
                    notifyItemRemoved(items.size());
                }
                notifyDataSetChanged();
            }
        } else {
            if (!hasFooter) {
                this.footerLayoutId = footerId;
                hasFooter = true;
                if (hasHeader) {//之前有header，现在要新增footer
                    // The new footer lands at items.size()+1 because the header shifts every row
                    // by one.
                    notifyItemInserted(items.size() + 1);
                } else {
                    this.footerLayoutId = footerId;
                    notifyDataSetChanged();
                }
            } else {
                // A footer is already present, so only its layout id changes before the full
                // refresh.
                this.footerLayoutId = footerId;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header and footer each add one row, and a null list adds none, so a header-only
        // adapter with null items has one row.
        int count = 0;
        if (hasHeader) {
            count += 1;
        }
        if (hasFooter) {
            count += 1;
        }
        if (items != null) {
            count += items.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        int realPosition = 0;
        if (items != null)
            realPosition = items.size();
        // ++realPosition turns items.size() into the footer index size+1; for example, a header
        // plus 3 items gives 0 for the header, 1 to 3 for the items and 4 for the footer.
        if (hasHeader) {
            if (position == 0) {//有header，第一个为headerView
                type = 0;
            } else if (position == ++realPosition) {//末尾为footer
                type = 2;
            } else {//中间是真正的item
                type = 1;
            }
        } else {
            // Without a header the footer index is items.size(); that index exists only when
            // hasFooter is set, so otherwise every position is an item.
            type = (position == realPosition) ? 2 : 1;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is derived from the position again here, so the casts below rely on
        // onCreateViewHolder having built the matching holder for that type.
        if (getItemViewType(position) == 0) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            bindHeader(viewHolder.itemView);
        } else if (getItemViewType(position) == 2) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            bindFooter(viewHolder.itemView);
        } else {
            if (hasHeader) //有header，child从1开始，所以position需要-1
            {
                position--;
            }
            RecyclerView.ViewHolder realHolder = holder;
            // bindItem and the click listener get the index into items, not the adapter position.
            bindItem(realHolder, getItem(position), position);
            //重新设置onclick事件
            final int realPosition = position;
            if ((itemClickListener != null) && (holder.itemView != null)) {
                // The listener is set again on every bind because holders are recycled, and the
                // captured index must match the row now shown.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(realPosition);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The header and footer layouts are inflated with attachToRoot false, so RecyclerView adds
        // the view itself.
        if (hasHeader && viewType == 0) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(getHeaderLayoutId(), parent, false);
            holder = new HeaderViewHolder(headerView);
        } else if (hasFooter && viewType == 2) {//加载footer
            View footerView = LayoutInflater.from(parent.getContext()).inflate(getFooterLayoutId(), parent, false);
            holder = new FooterViewHolder(footerView);
        } else {//加载真正的视图布局
            // Data rows reach here with type 1, which createItemViewHolder must turn into a
            // non-null holder.
            holder = createItemViewHolder(parent, viewType);
        }
        return holder;
    }


}
