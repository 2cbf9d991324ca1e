/*
 * Shows a centered summary of an order entity in the layout_member_describe layout. setSummary
 * stores the entity. onCreate inflates the layout, looks up the text views and makes two views
 * dismiss the dialog, and show then copies the entity's fields into the views on every call. The
 * discount label and amount appear only when finalPrice differs from price. finalPrice is also
 * rendered into the tag view through PriceTextUtil.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.PriceTextUtil;
import com.garveno.hotel.order.model.entity.OrderSummaryEntity;

public class OrderSummaryDialog extends Dialog {

    /**
     * Read on each show; while it is null, the views keep their layout text.
     */
    private OrderSummaryEntity summary;

    public OrderSummaryDialog(Context context) {
        this(context, R.style.orderSummaryDialog);
    }

    public OrderSummaryDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private TextView titleView;

    private TextView priceView;

    private TextView quantityView;

    private TextView labelView;

    private TextView discountView;

    private TextView tagView;

    private void initViews() {
        titleView = (TextView) this.findViewById(R.id.tv_content_title);
        priceView = (TextView) this.findViewById(R.id.tv_price_title);
        quantityView = (TextView) this.findViewById(R.id.tv_quantity_title);
        labelView = (TextView) this.findViewById(R.id.tv_discount_label);
        discountView = (TextView) this.findViewById(R.id.tv_discount_title);
        tagView = (TextView) this.findViewById(R.id.tv_content_tag);
        // This view and tv_store_title below only dismiss the dialog.
        this.findViewById(R.id.tv_last_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.findViewById(R.id.tv_store_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setSummary(OrderSummaryEntity summary) {
        this.summary = summary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_member_describe);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.initViews();
    }

    @Override
    public void show() {
        super.show();
        if (summary != null) {
            if (titleView != null) {
                titleView.setText(summary.roomName);
            }
            if (priceView != null) {
                // The view held as priceView receives lastHour followed by the suffix_room string.
                // quantityView below receives price followed by the RMB_symbol string.
                priceView.setText(new StringBuilder()
                        .append(summary.lastHour)
                        .append(getContext().getString(R.string.suffix_room))
                        .toString());
            }
            if (quantityView != null) {
                quantityView.setText(new StringBuilder()
                        .append(summary.price)
                        .append(getContext().getString(R.string.RMB_symbol))
                        .toString());
            }
            if (discountView != null) {
                // Called on finalPrice, so finalPrice must be non-null; equal values hide both
                // discount views.
                if (summary.finalPrice.equals(summary.price)) {
                    labelView.setVisibility(View.GONE);
                    discountView.setVisibility(View.GONE);
                } else {
                    labelView.setVisibility(View.VISIBLE);
                    discountView.setVisibility(View.VISIBLE);
                    labelView.setText(summary.couponName);
                    discountView.setText(new StringBuilder()
                            .append("-")
                            .append("".equals(summary.deductiblePrice) ? (Object) Integer.valueOf(0) : (Object) summary.deductiblePrice)
                            .append(getContext().getString(R.string.RMB_symbol))
                            .toString());
                }
            }
            if (tagView != null) {
                PriceTextUtil.setPriceText(tagView, summary.finalPrice);
            }
        }
    }
}
