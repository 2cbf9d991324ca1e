/*
 * Binds each historic invoice record to one list row: the amount after the currency symbol string
 * resource, the status and content codes shown through the BasicDataSession tables keyed
 * "invoiceStatus" and "invoiceContent", the issue time formatted down to seconds, and the invoice
 * title shown as the company name.
 */
package com.garveno.hotel.usercenter.invoice.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.usercenter.invoice.data.entity.UserHistoryInvoiceEntity;

/**
 * 历史发票列表
 * @ClassName InvoiceHistoryAdapter
 */
public class InvoiceHistoryAdapter extends ListBaseAdapter<UserHistoryInvoiceEntity> {


    /**
     * Uses the item_invoice_histoty row layout; the second constructor takes another layout, which
     * must hold the same five view ids.
     */
    public InvoiceHistoryAdapter(Context context){
        this(context, R.layout.item_invoice_histoty);
    }

    public InvoiceHistoryAdapter(Context context, int resource){
        super(context, resource);
    }

    /**
     * Status and content are codes, not display text, so they go through lookups. The amount is
     * appended to the symbol as it is, so an amount of 120.5 shows as the symbol followed by
     * "120.5".
     */
    @Override
    public void bindView(ViewHolder holder, UserHistoryInvoiceEntity item, int position) {
        TextView tvRoomPrice = holder.findView(R.id.tv_room_content);
        TextView tvTime = holder.findView(R.id.tv_time);
        TextView tvCompanyName = holder.findView(R.id.tv_company_name);
        TextView tvPrice = holder.findView(R.id.tv_price);
        TextView invoiceState = holder.findView(R.id.invoice_state);

        //设置发票金额
        tvPrice.setText(context.getResources().getString(R.string.common_price_symbol) + item.getAmount());

        //设置发票状态
        invoiceState.setText(BasicDataSession.lookup("invoiceStatus", item.getStatus()));
        //设置时间
        tvTime.setText(DateUtil.format("yyyy-MM-dd HH:mm:ss", item.getIssueTime()));
        //设置发票内容
        tvRoomPrice.setText(BasicDataSession.lookup("invoiceContent", item.getContent()));
        //设置公司名称
        tvCompanyName.setText(item.getInvoiceTitle());
    }
}
