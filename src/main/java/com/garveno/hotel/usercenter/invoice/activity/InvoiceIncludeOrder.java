/*
 * Lists the orders in one invoice. onCreate takes a UserInvoiceDetailEntity from the
 * "userInvoiceDetailEntity" intent extra and converts each of its orders into an
 * InvoiceOrderInfoEntity in the shared orders list. bindViews then fills the header with the order
 * count and sum and attaches a read-only adapter over that list. addOrders must run before
 * bindViews, because the adapter is built on the list as it is then.
 */
package com.garveno.hotel.usercenter.invoice.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.usercenter.invoice.adapter.InvoiceOrderAdapter;
import com.garveno.hotel.usercenter.invoice.data.entity.UserInvoiceDetailEntity;
import com.garveno.hotel.usercenter.invoice.entity.InvoiceOrderInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票详情 订单列表页
 */
public class InvoiceIncludeOrder extends BaseActivity {
    TextView orderNumText;
    TextView sumPriceText;
    TextView listTitleText;
    private ListView orderListView;
    private InvoiceOrderAdapter orderAdapter;
    private UserInvoiceDetailEntity invoiceDetail;
    /**
     * The same list instance is passed to the adapter, so changes to it are visible in the list
     * view.
     */
    private List<InvoiceOrderInfoEntity> orders=new ArrayList<>();
    private void addOrders(List<UserInvoiceDetailEntity.OrderListBean> orderList){
        // Converts each order. Concatenating with "" turns the time values into Strings, and a
        // null becomes "null". orderTime is filled from the check-in time.
        for (UserInvoiceDetailEntity.OrderListBean order:orderList) {
            InvoiceOrderInfoEntity orderInfoEntity=new InvoiceOrderInfoEntity();
            orderInfoEntity.setChargeSuccTime(""+order.getChargeSuccTime());
            orderInfoEntity.setCheckInTime(""+order.getCheckInTime());
            orderInfoEntity.setRoomName(order.getRoomName());
            orderInfoEntity.setOrderTime(""+order.getCheckInTime());
            orderInfoEntity.setPrice(order.getOrderPrice());
            orderInfoEntity.setHotelName(order.getHotelName());
            orderInfoEntity.setBreakfast(order.getBreakfast());
            orders.add(orderInfoEntity);
        }
    }
    private void bindViews(){
        orderNumText= (TextView) findViewById(R.id.order_num);
        sumPriceText= (TextView) findViewById(R.id.sum_price);
        // The count comes from the list size. For example, three orders give "3" to the format
        // string.
        orderNumText.setText(getString(R.string.wf_invoice_orderlist,""+invoiceDetail.getOrderList().size()));
        sumPriceText.setText(getString(R.string.wf_invoice_sum_amount,invoiceDetail.getSumAmount()));
        listTitleText= (TextView) findViewById(R.id.tv_list_title);
        orderListView= (ListView) findViewById(R.id.lv_invoice_include_order);
        orderAdapter=new InvoiceOrderAdapter(this,orders);
        // Hides the selection controls, because this screen only displays the orders in the
        // invoice.
        orderAdapter.setSelectHidden(true);
        orderListView.setAdapter(orderAdapter);
        // Both scroll callbacks are empty and have no effect.
        orderListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_include_order);
        setTitleText(getString(R.string.wf_incoice_include_title));
        // The extra is required: if it is missing, invoiceDetail is null and the next line throws.
        invoiceDetail= (UserInvoiceDetailEntity) getIntent().getSerializableExtra("userInvoiceDetailEntity");
        addOrders(invoiceDetail.getOrderList());
        bindViews();
    }
}
