/*
 * Shows orders that can be invoiced as a checkable list, grouped under order-time headers. The
 * choice is kept in each entity's choosed flag, which the checkbox listener, selectAll and
 * deselectAll write. getSelectedCount counts the chosen items and sums their prices, reporting the
 * total to the OnSelectListener each time it runs. A header appears only on the first row with a
 * given order time, so items must be sorted by order time for each group to get one header.
 */
package com.garveno.hotel.usercenter.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.view.adapter.BaseListViewAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.usercenter.invoice.entity.InvoiceOrderInfoEntity;

import java.util.List;

public class InvoiceOrderAdapter extends BaseListViewAdapter<InvoiceOrderInfoEntity>  {
    /**
     * Gets selection and price updates; while null, no callbacks are made and getSelectedCount
     * only counts.
     */
    private OnSelectListener selectListener;
    /**
     * Set through setAllSelected by the checkbox listener; selectAll and deselectAll leave it
     * unchanged.
     */
    private boolean allSelected = false;
    private double totalPrice = 0L;
    /**
     * Read only inside bindView, so rows already on screen change only when they are bound again.
     */
    private boolean selectHidden = false;

    public InvoiceOrderAdapter(Context context, List<InvoiceOrderInfoEntity> orderInfoList){
        this(context, orderInfoList, R.layout.item_invoice_order);
    }

    public InvoiceOrderAdapter(Context context, List<InvoiceOrderInfoEntity> orderInfoList, int resource){
        super(context, orderInfoList, resource);
    }

    /**
     * Linear scan returning the first index whose order time equals key, or -1. With times [A, A,
     * B], key A gives 0 and key B gives 2. An item with a null order time throws
     * NullPointerException.
     */
    public int findPositionByKey(String key){
        for(int i = 0; i < getCount(); i++){
            if(items.get(i).getOrderTime().equals(key)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Order time serves as the group key; position must lie within items.
     */
    public String getKeyAt(int position){
        return items.get(position).getOrderTime();
    }

    @Override
    public void bindView(ViewHolder holder, final InvoiceOrderInfoEntity item, int position) {

        TextView tvRoomPrice = holder.findView(R.id.tv_room_name);
        final TextView tvLetter = holder.findView(R.id.tv_letter);
        final TextView tvName = holder.findView(R.id.tv_name);
        TextView tvPrice = holder.findView(R.id.tv_price);
        final TextView tvTime = holder.findView(R.id.tv_time);
        final ImageView isCheck = holder.findView(R.id.iv_check);
        final View divider = holder.findView(R.id.divider);
        final CheckBox checkBox = holder.findView(R.id.check_box);

        // CheckBox
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChoosed(isChecked);
                if(isChecked){
                    isCheck.setImageResource(R.drawable.ic_invoice_checked);
                }else {
                    isCheck.setImageResource(R.drawable.ic_invoice_unchecked);
                }
                if(InvoiceOrderAdapter.this.selectListener != null){
                    // getSelectedCount is called twice here, so onPriceChanged fires twice per
                    // change. With 3 items and 2 chosen, this reports (2, false) and clears
                    // allSelected.
                    if (getSelectedCount() < items.size()) {
                        setAllSelected(false);
                        selectListener.onSelectionChanged(getSelectedCount(), false);
                    } else {
                        setAllSelected(true);
                        selectListener.onSelectionChanged(getSelectedCount(), true);
                    }
                }
            }
        });
        checkBox.setChecked(item.isChoosed());

        // The icon is also set here because setChecked fires no event when the checkbox already
        // holds that state, so the listener would not refresh it.
        if(item.isChoosed()){
            isCheck.setImageResource(R.drawable.ic_invoice_checked);
        }else {
            isCheck.setImageResource(R.drawable.ic_invoice_unchecked);
        }

        tvPrice.setText("￥" + item.getPrice());
        tvRoomPrice.setText(item.getRoomName() + "  /  " + BasicDataSession.lookup("breakfastType", item.getBreakfast()));
        // Check-in time is a numeric string parsed as a long; a null or non-numeric value throws
        // NumberFormatException.
        tvTime.setText(DateUtil.format("yyyy-MM-dd", Long.parseLong(item.getCheckInTime())));

        // True only for the first row of its order-time group. For [A, A, B], rows 0 and 2 show
        // headers and row 1 shows a divider.
        if (position == findPositionByKey(getKeyAt(position))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(item.getOrderTime());
            tvLetter.setOnClickListener(null);
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            tvLetter.setVisibility(View.GONE);
        }

        // Runs after the header logic so it overrides a header made visible above; the divider is
        // not touched.
        if(selectHidden){
            isCheck.setVisibility(View.GONE);
            tvLetter.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }

        tvName.setText(item.getHotelName());
        tvLetter.setOnClickListener(null);
    }

    public void setOnSelectListener(OnSelectListener listener){
        this.selectListener = listener;
    }

    public void setAllSelected(boolean isSelected){
        this.allSelected = isSelected;
    }

    public void setSelectHidden(boolean selectHidden){
        this.selectHidden = selectHidden;
    }

    public boolean isAllSelected(){
        return allSelected;
    }

    /***
     * 获取当前选中项的数量，并回调选中项的总价
     */
    public int getSelectedCount(){
        // Prices are strings parsed with Double.parseDouble, so a non-numeric price throws. For
        // example, "99.5" and "100" sum to 199.5. The total is pushed to the listener on every
        // call, not only when it changes.
        int count = 0;
        double price = 0l;
        for(InvoiceOrderInfoEntity child : items){
            if(child.isChoosed()){
                price += Double.parseDouble(child.getPrice());
                count++;
            }
        }
        if(selectListener != null){
            selectListener.onPriceChanged(price);
        }
        return count;
    }

    /**
     * Reports (size, true) directly and then rebinds every row; onPriceChanged is not called here.
     */
    public void selectAll(){
        for(InvoiceOrderInfoEntity child : items){
            child.setChoosed(true);
        }
        if(selectListener != null){
            selectListener.onSelectionChanged(items.size(), true);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every flag and rebinds without calling the listener itself.
     */
    public void deselectAll(){
        for(InvoiceOrderInfoEntity child : items){
            child.setChoosed(false);
        }
        notifyDataSetChanged();
    }

    public interface OnSelectListener{

        /***
         * 选择状态改变回调
         * @param selectCount 选择的项数目
         * @param isSelectedAll 是否全选
         */
        void onSelectionChanged(int selectCount, boolean isSelectedAll);

        /***
         * 回调通知变化的价格
         * @param price 选中项的总价
         */
        void onPriceChanged(double price);
    }

}
