/*
 * Lets the user pick hotel orders to invoice and passes their ids and total to
 * InvoiceInfoEditActivity. The server returns orders grouped by order time; bindOrders flattens
 * them into orderList, and the same list instance is shared with InvoiceOrderAdapter. The adapter
 * reports selection and price through OnSelectListener, which drives the count, the total, the
 * select-all box and the next-step button. A scroll listener keeps a pinned group header showing
 * the first visible row's order time and pushes it up as the next group arrives. onCreate binds
 * the views, and loading starts in onPostCreate.
 */
package com.garveno.hotel.usercenter.invoice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.constant.ColorConstant;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.invoice.adapter.InvoiceOrderAdapter;
import com.garveno.hotel.usercenter.invoice.data.entity.InvoiceOrderListEntity;
import com.garveno.hotel.usercenter.invoice.data.repository.InvoiceInfoRepository;
import com.garveno.hotel.usercenter.invoice.data.repository.InvoiceInfoRepositoryImpl;
import com.garveno.hotel.usercenter.invoice.entity.InvoiceOrderInfoEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TakeInvoiceActivity extends BaseActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, InvoiceOrderAdapter.OnSelectListener {

    TextView orderNumView;
    TextView sumPriceView;
    private TextView nextStepButton;
    private CheckBox selectAllCheckBox;
    private ListView orderListView;
    /**
     * The same list object is given to the adapter in initViews and again in bindOrders;
     * bindOrders appends to it and does not clear it.
     */
    private List<InvoiceOrderInfoEntity> orderList = new ArrayList<InvoiceOrderInfoEntity>();
    private InvoiceOrderAdapter orderAdapter;
    LinearLayout listTitleLayout;
    TextView listTitleView;
    /**
     * Starts at 0, so the pinned header stays hidden until the first visible row changes away from
     * 0.
     */
    private int lastFirstVisibleItem;
    private InvoiceInfoRepository repository;
    private String orderKey;
    /**
     * Null until the adapter first reports a price; it is passed as a boxed Double extra.
     */
    private Double totalMoney;

    /**
     * 绑定订单
     */
    private void bindOrders(ApiResponse<InvoiceOrderListEntity> response) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Flattens the groups into one row per order and copies each group's order time onto its
        // rows for the section keys. For example, groups of 2 and 3 orders give 5 rows.
        for (InvoiceOrderListEntity invoiceListEntity : response.getData()) {
            for (InvoiceOrderListEntity.OrdersBean order : invoiceListEntity.getOrders())  {

                InvoiceOrderInfoEntity item = new InvoiceOrderInfoEntity();
                item.setOrderTime(invoiceListEntity.getOrderTime());
                item.setOrderId(Integer.valueOf(order.getOrderId()));
                item.setHotelName(order.getHotelName());
                item.setPrice(order.getPrice());
                item.setBreakfast(order.getBreakfast());
                item.setChargeSuccTime(order.getChargeSuccTime());
                // Concatenating with "" turns the check-in time into the string the entity stores.
                item.setCheckInTime(order.getCheckInTime() + "");
                item.setRoomName(order.getRoomName());
                orderList.add(item);
            }
        }
        orderAdapter.setItems(orderList);
    }

    /**
     * Text colour, background and enabled state change together, so a disabled button looks grey
     * as well as ignoring taps.
     */
    private void setNextStepEnabled(boolean enabled) {
        if (enabled) {
            nextStepButton.setTextColor(ColorConstant.navyInk);
            nextStepButton.setBackgroundResource(R.drawable.bg_wf_round_dp2_yellow);
            nextStepButton.setEnabled(true);
        } else {
            nextStepButton.setTextColor(ColorConstant.whiteCream);
            nextStepButton.setBackgroundResource(R.drawable.bg_wf_round_dp2_deepgray);
            nextStepButton.setEnabled(false);
        }
    }

    private void setListTitle(String title) {
        if (listTitleView != null) {
            // A null or empty title keeps the text that was shown before.
            if (!TextUtils.isEmpty(title)) {
                listTitleView.setText(title);
            }
        }
    }

    private void initViews() {
        orderNumView = (TextView) findViewById(R.id.order_num);
        sumPriceView = (TextView) findViewById(R.id.sum_price);

        nextStepButton = (TextView) findViewById(R.id.tv_next_step);
        nextStepButton.setOnClickListener(this);

        listTitleLayout = (LinearLayout) findViewById(R.id.ll_list_title);
        listTitleLayout.setVisibility(View.GONE);
        listTitleView = (TextView) findViewById(R.id.tv_list_title);

        orderListView = (ListView) findViewById(R.id.orderListView);
        orderAdapter = new InvoiceOrderAdapter(this, orderList);
        orderListView.setAdapter(orderAdapter);

        // The empty view is optional; without it an empty list just shows nothing.
        View emptyView = findViewById(R.id.layout_empty);
        if (emptyView != null) {
            orderListView.setEmptyView(emptyView);
        }

        orderAdapter.setOnSelectListener(this);
        // 悬浮的分组标题随列表滚动更新并被下一分组顶出
        orderListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (orderList == null || orderList.size() == 0) {
                    return;
                }
                // Keys of the first visible row and of the row after it. The index is clamped to
                // the last row: with 5 rows and firstVisibleItem 4, min(5, 4) is 4, so both keys
                // come from the same row.
                String sectionTitle = orderAdapter.getKeyAt(firstVisibleItem);
                String nextSectionTitle = orderAdapter.getKeyAt(Math.min(firstVisibleItem + 1, orderList.size() - 1));
                int nextSectionPosition = orderAdapter.findPositionByKey(nextSectionTitle);
                // Only when the first visible row changes, the margin is reset and the header
                // retitled from that row's group.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listTitleLayout.getLayoutParams();
                    params.topMargin = 0;
                    listTitleLayout.setLayoutParams(params);
                    String key = orderList.get(orderAdapter.findPositionByKey(sectionTitle)).getOrderTime();
                    setListTitle(key);
                    listTitleLayout.setVisibility(View.VISIBLE);
                }
                // When the adapter's position for the next key is the row right after the first
                // visible one, the next group is arriving and the header may need pushing.
                if (nextSectionPosition == firstVisibleItem + 1) {
                    View firstChild = view.getChildAt(0);
                    if (firstChild != null) {
                        int titleHeight = listTitleLayout.getHeight();
                        int bottom = firstChild.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listTitleLayout.getLayoutParams();
                        // Shifts the header up by the overlap. For example, a header 60 px tall
                        // and a first child ending at 40 px gives topMargin -20.
                        if (bottom < titleHeight) {
                            params.topMargin = (bottom - titleHeight);
                            listTitleLayout.setLayoutParams(params);
                        } else {
                            // Restores the margin only if it was shifted, which avoids a layout
                            // pass on every scroll event.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                listTitleLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        selectAllCheckBox = (CheckBox) findViewById(R.id.chb_top_navigation_right);
        // The transparent button drawable hides the box itself, so only the "全选"/"取消" text shows
        // in the top bar.
        selectAllCheckBox.setButtonDrawable(android.R.color.transparent);
        selectAllCheckBox.setVisibility(View.VISIBLE);
        selectAllCheckBox.setTextColor(Color.parseColor("#FFFFFF"));
        selectAllCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_invoice);
        setTitleText("选择订单");

        // The order list is keyed by the logged-in token from getLoggedInId().
        orderKey = getLoggedInId();
        repository = InvoiceInfoRepositoryImpl.getInstance(TakeInvoiceActivity.this);
        initViews();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading waits until after the base class's post-create, once initViews has run in
        // onCreate.
        loadData(true);
    }

    @Override
    public void onPriceChanged(double totalPrice) {
        totalMoney = totalPrice;
        sumPriceView.setText(MoneyFormatUtil.formatMoney(totalPrice) + "");
    }

    @Override
    public void onSelectionChanged(int selectedCount, boolean isAllSelected) {
        if (selectedCount > 0) {
            setNextStepEnabled(true);
        } else {
            setNextStepEnabled(false);
        }

        // setChecked fires onCheckedChanged when the state flips. If deselecting one row unchecks
        // the box, the adapter is no longer all-selected, so the remaining selections are kept.
        selectAllCheckBox.setChecked(isAllSelected);
        orderNumView.setText(selectedCount + "");
    }

    @Override
    protected void loadData(boolean showLoading) {
        super.loadData(showLoading);

        showLoading();

        repository.getInvoiceOrderList(orderKey).subscribe(new BaseSubscriber() {
            @Override
            public void onNext(Object response) {
                onResponse((ApiResponse<InvoiceOrderListEntity>) response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                LogUtil.logDebug("hotelDetailInteractor", e.toString());

                showDefaultError();
            }

            public void onResponse(ApiResponse<InvoiceOrderListEntity> response) {
                super.onNext(response);

                LogUtil.logDebug("hotelDetailInteractor", String.valueOf(response));

                if (response != null) {
                    ErrorMessageUtil.showErrorMessage(TakeInvoiceActivity.this, response);
                }
                LogUtil.logDebug("userInvoiceEntity", String.valueOf(response));

                // A null response or null data is a failure. The server message is toasted unless
                // the code is 1 or 2.
                if (response == null || response.getData() == null) {
                    if (response != null && response.getCode() != 1 && response.getCode() != 2) {
                        DFBToast.showToast(TakeInvoiceActivity.this, response
                                .getMessage());
                    }
                    showDefaultError();
                } else {
                    bindOrders(response);
                    showContent();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectAllCheckBox.setText("取消");
            // Checking selects every row; unchecking clears them only if all were selected, so a
            // partial selection survives an uncheck caused by onSelectionChanged.
            orderAdapter.selectAll();
        } else {
            selectAllCheckBox.setText("全选");
            if (orderAdapter.isAllSelected()) {
                orderAdapter.deselectAll();
            }
            else {
                selectAllCheckBox.setChecked(false);
            }
        }

        // Recomputed from the adapter, because selectAll and deselectAll change the count here.
        if (orderAdapter.getSelectedCount() > 0) {
            setNextStepEnabled(true);
        } else {
            setNextStepEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == nextStepButton.getId()) {
            if (orderAdapter.getSelectedCount() > 0) {
                List<InvoiceOrderInfoEntity> invoiceOrderList = orderAdapter.getItems();
                StringBuffer ids = new StringBuffer();
                for (InvoiceOrderInfoEntity order : invoiceOrderList) {
                    if (order.isChoosed()) {
                        // Each chosen id is followed by a comma, such as "12,15," for ids 12 and
                        // 15.
                        ids.append(order.getOrderId() + ",");
                    }
                }

                // Drops the trailing comma, so "12,15," becomes "12,15". This relies on at least
                // one row being chosen, which the selected-count check above is taken to ensure.
                String strids = ids.toString().substring(0, ids.length() - 1);

                Intent intent = new Intent(this, InvoiceInfoEditActivity.class);
                intent.putExtra("ids", strids);
                intent.putExtra("money", totalMoney);
                startActivity(intent);
                // Closes this screen so Back from the edit screen does not return here.
                finish();
            } else {
                DFBToast.showToast(this, "请选择订单");
            }
        }
    }
}
