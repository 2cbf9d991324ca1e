/*
 * Walks the invoice flow for the demo user, who starts with three paid orders: picking orders,
 * filling in the title and address, submitting, and following the result in the history and detail
 * screens. The helpers share the one AppRun field and run in order: openInvoices logs in and opens
 * the manager, pickOrders reaches the form, and fillAddress completes it. The tests either follow
 * the dialog shown when postage is unpaid or choose postage paid on delivery.
 */
package com.garveno.hotel.usercenter.invoice;

import android.widget.ListView;
import android.widget.TextView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.setting.SettingActivity;
import com.garveno.hotel.usercenter.invoice.activity.InVoiceManagerActivity;
import com.garveno.hotel.usercenter.invoice.activity.InvoiceHistoryListActivity;
import com.garveno.hotel.usercenter.invoice.activity.InvoiceInfoEditActivity;
import com.garveno.hotel.usercenter.invoice.activity.InvoiceInfoSubmitSuccessActivity;
import com.garveno.hotel.usercenter.invoice.activity.TakeInvoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    private final AppRun app = new AppRun();

    /**
     * Reads the text of the view with this id on the current screen; that view must be a TextView.
     */
    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    private ListView orders() {
        return (ListView) app.current().findViewById(R.id.orderListView);
    }

    /** The demo user, who has three paid orders, logs in; invoices are opened as Android starts them. */
    private void openInvoices() {
        // The log-in happens from the settings screen, and the manager is then started directly by
        // its class.
        app.start(SettingActivity.class);
        app.login("13800000000");
        app.start(InVoiceManagerActivity.class);
        // 3张订单 counts the orders still open to invoicing, and the count drops as orders go into an
        // invoice.
        app.until(() -> app.texts().contains("3张订单"));
    }

    /** Picks orders (all, or the first) and goes on to the invoice details. */
    private void pickOrders(boolean all) {
        app.click(R.id.take_invoice);
        // Waits for all three orders to be listed, so the select-all box or the first row's box
        // has something to act on.
        app.until(() -> app.current() instanceof TakeInvoiceActivity && orders().getCount() == 3);
        if (all) {
            app.click(R.id.chb_top_navigation_right);
        } else {
            // Ticks only the first row's checkbox, so a single order goes on.
            app.tap(orders().getChildAt(0).findViewById(R.id.check_box));
        }
        app.click(R.id.tv_next_step);
        // The form is ready once its invoice content line shows.
        app.until(() -> app.current() instanceof InvoiceInfoEditActivity && app.texts().contains("代订住宿费"));
    }

    private void fillAddress() {
        app.type(R.id.et_company_title, "星澜科技有限公司");
        app.type(R.id.et_invoice_receiver, "张三");
        app.type(R.id.et_receiver_phone, "13912345678");
        app.type(R.id.et_detail_address, "人民路1号");
        // the area wheels open on the first province, city and district
        app.click(R.id.et_province);
        app.clickDialogText("确定");
    }

    @Test
    public void submittedInvoiceAwaitsPostageShowsInHistoryAndCanBeCancelled() {
        openInvoices();
        String sum = text(R.id.tv_invoice_money);
        pickOrders(true);
        // With every order picked, the order money on the form must equal the sum the manager
        // showed.
        assertEquals(sum, text(R.id.tv_order_money));
        fillAddress();
        assertEquals("北京市 / 北京市 / 东城区", text(R.id.et_province));
        app.click(R.id.tv_commit_take_invoice);
        // the postage goes to Ping++, which does not pay here
        app.until(() -> app.dialogTexts().contains("邮费尚未支付成功，是否重新支付？"));
        app.clickDialogText("下次再说");
        // Once the retry is declined, the three orders count as taken and the manager shows 0.
        app.until(() -> app.current() instanceof InVoiceManagerActivity && app.texts().contains("0张订单"));

        app.click(R.id.history_invoice);
        app.until(() -> app.current() instanceof InvoiceHistoryListActivity && app.texts().contains("星澜科技有限公司"));
        assertTrue(app.texts().contains("待支付"));
        app.clickText("星澜科技有限公司");
        app.until(() -> app.current() instanceof InvoiceInfoSubmitSuccessActivity && app.texts().contains("取消开票"));
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("张三  13912345678",
                "北京市北京市东城区人民路1号", "星澜科技有限公司/代订住宿费", "查看发票包含的订单(3)")));
        app.click(R.id.tv_watch_order);
        app.until(() -> app.texts().contains("栖云酒店(人民广场店)"));
        // The total shown, ￥335, covers all three orders.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("共3张订单", "发票金额：￥335")));
        app.back();
        app.click(R.id.tv_cancel_order);
        app.clickDialogText("确定");
        // Cancelling empties the history, and the three orders return to the manager.
        app.until(() -> app.current() instanceof InvoiceHistoryListActivity && app.texts().contains("暂无开票记录"));
        app.back();
        app.until(() -> app.current() instanceof InVoiceManagerActivity && app.texts().contains("3张订单"));
    }

    @Test
    public void detailsAreCheckedBeforeSubmittingAndPostageOnDeliveryNeedsNoPayment() {
        openInvoices();
        pickOrders(false);
        // one order: nothing to split, so no billing mode
        assertFalse(app.texts().contains("开票方式"));
        app.click(R.id.tv_commit_take_invoice);
        // The checks run in form order, so with the form empty the title is refused first.
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        fillAddress();
        // Seven digits fail the phone check before the email is looked at.
        app.type(R.id.et_receiver_phone, "1234567");
        app.click(R.id.tv_commit_take_invoice);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_receiver_phone, "13912345678");
        app.type(R.id.et_email, "zhang@");
        app.click(R.id.tv_commit_take_invoice);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // Clearing the email lets the form pass with no email at all.
        app.type(R.id.et_email, "");

        app.click(R.id.tv_pay_method);
        app.clickDialogText("邮费到付");
        // Postage on delivery sets the fee to zero.
        assertEquals("￥0.0", text(R.id.et_express_fee));
        app.click(R.id.tv_commit_take_invoice);
        // no postage to pay: the invoice goes straight to being issued
        app.until(() -> app.current() instanceof InvoiceInfoSubmitSuccessActivity
                && app.texts().contains("发票将于近期寄出，提交时间："));
        // The submit time must begin with today's date in yyyy-MM-dd form.
        assertTrue(text(R.id.tv_time).startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        // An invoice already going out offers no cancel button.
        assertFalse(app.texts().contains("取消开票"));
        app.back();
        // One of the three orders was used, which leaves 2.
        app.until(() -> app.current() instanceof InVoiceManagerActivity && app.texts().contains("2张订单"));
    }

    @Test
    public void postageOfAnUnpaidInvoiceCanBePaidAgainFromItsDetail() {
        openInvoices();
        pickOrders(true);
        fillAddress();
        app.click(R.id.tv_commit_take_invoice);
        app.until(() -> app.dialogTexts().contains("邮费尚未支付成功，是否重新支付？"));
        app.clickDialogText("下次再说");
        app.until(() -> app.current() instanceof InVoiceManagerActivity && app.texts().contains("开票历史"));
        app.click(R.id.history_invoice);
        app.until(() -> app.texts().contains("星澜科技有限公司"));
        app.clickText("星澜科技有限公司");
        app.until(() -> app.texts().contains("支付邮费"));
        app.click(R.id.tv_pay_order);
        // the invoice's details come back read-only; only the postage is left to pay
        app.until(() -> app.current() instanceof InvoiceInfoEditActivity);
        assertEquals("星澜科技有限公司", text(R.id.et_company_title));
        // The title field comes back filled but disabled.
        assertFalse(app.current().findViewById(R.id.et_company_title).isEnabled());
        app.click(R.id.tv_commit_take_invoice);
        app.until(() -> app.dialogTexts().contains("立即支付"));
        app.clickDialogText("立即支付");
        // Paying now does not complete here, so the same dialog comes back; declining leads to the
        // history, which still shows the invoice as unpaid.
        app.until(() -> app.dialogTexts().contains("立即支付"));
        app.clickDialogText("下次再说");
        app.until(() -> app.current() instanceof InvoiceHistoryListActivity && app.texts().contains("待支付"));
    }
}
