/*
 * Runs the app's end-room order screens under Robolectric, each test starting from paidGuest and
 * then from OrderListActivity. Every step acts, by text, by view id or on a dialog button, only
 * after app.until is given the screen or dialog texts the previous step should lead to. Each test
 * ends by reopening the list or checking the detail again, so what it asserts is the state after
 * the round trip and not only the screen that was clicked.
 */
package com.garveno.hotel.wf;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.user.UserTab;
import com.garveno.hotel.usercenter.order.activity.OrderListActivity;
import com.garveno.hotel.usercenter.order.activity.WFCancelOrderActivity;
import com.garveno.hotel.usercenter.order.activity.WFOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The end-room orders: the list, the detail's check-in and delete, and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class WfOrderTest {

    /**
     * Setup shared by all three tests: Wf.app, then Wf.withPaidOrder on it, then
     * UserTab.openLoggedIn as Wf.PAID_GUEST, in that order.
     */
    private static AppRun paidGuest() {
        AppRun app = Wf.app();
        Wf.withPaidOrder(app);
        UserTab.openLoggedIn(app, Wf.PAID_GUEST);
        return app;
    }

    @Test
    public void listShowsTheOrdersAndChecksInThePaidOne() {
        AppRun app = paidGuest();
        app.start(OrderListActivity.class);
        // The condition needs both the hotel name and "确认入住", so the asserts below run only once
        // the row and its check-in action are both shown.
        app.until(() -> app.texts().contains("城际尾房(陆家嘴店)") && app.texts().contains("确认入住"));
        assertTrue(app.texts().contains("尾房订单"));
        assertTrue(app.texts().contains("￥109.00"));
        app.clickText("确认入住");
        // Dialog texts are read with dialogTexts and clicked with clickDialogText, apart from the
        // screen's own texts.
        app.until(() -> app.dialogTexts().contains("确认已经入住酒店了吗？"));
        app.clickDialogText("确定");
        app.until(() -> app.texts().contains("已入住"));
        // the server holds it: a new list shows it checked in
        app.start(OrderListActivity.class);
        app.until(() -> app.texts().contains("城际尾房(陆家嘴店)") && app.texts().contains("已入住"));
        // The reloaded list must show "已入住" and no longer offer "确认入住" for this order.
        assertFalse(app.texts().contains("确认入住"));
    }

    @Test
    public void detailChecksInThenDeletesTheOrder() {
        AppRun app = paidGuest();
        app.start(OrderListActivity.class);
        app.until(() -> app.texts().contains("城际尾房(陆家嘴店)"));
        app.clickText("城际尾房(陆家嘴店)");
        app.until(() -> app.current() instanceof WFOrderDetailActivity && app.texts().contains("确认入住"));
        assertTrue(app.texts().contains("取消订单"));
        // Check-in on the detail screen is clicked by view id R.id.confirmLive, not by its text as
        // in the list test.
        app.click(R.id.confirmLive);
        app.until(() -> app.dialogTexts().contains("确认已经入住酒店了吗？"));
        app.clickDialogText("确定");
        app.until(() -> app.texts().contains("已入住") && app.texts().contains("删除订单"));

        // The until above requires "删除订单" next to "已入住" before the delete is tried.
        app.clickText("删除订单");
        app.until(() -> app.dialogTexts().contains("确定要删除该订单吗？"));
        app.clickDialogText("确定");
        app.until(() -> app.current() instanceof OrderListActivity);
        // The list is started again after the detail closes, and with its one order gone it must
        // show "您还没有订单".
        app.start(OrderListActivity.class);
        app.until(() -> app.texts().contains("您还没有订单"));
        assertFalse(app.texts().contains("城际尾房(陆家嘴店)"));
    }

    @Test
    public void cancellingAPaidOrderShowsTheServersTipsFirstThenItsAnswer() {
        AppRun app = paidGuest();
        app.start(OrderListActivity.class);
        app.until(() -> app.texts().contains("城际尾房(陆家嘴店)"));
        app.clickText("城际尾房(陆家嘴店)");
        app.until(() -> app.current() instanceof WFOrderDetailActivity && app.texts().contains("取消订单"));
        app.clickText("取消订单");
        // Cancelling first shows the tips dialog; only its "确定" leads on to WFCancelOrderActivity
        // and that screen's answer dialog.
        app.until(() -> app.dialogTexts().contains("支付后30分钟内取消，房费将全额退还"));
        app.clickDialogText("确定");
        app.until(() -> app.current() instanceof WFCancelOrderActivity && app.dialogTexts().contains("取消成功，退款将原路返回"));
        app.clickDialogText("确定");
        // Back on the detail the order shows "退款中", and neither cancel nor check-in is offered any
        // more.
        app.until(() -> app.current() instanceof WFOrderDetailActivity && app.texts().contains("退款中"));
        assertFalse(app.texts().contains("取消订单"));
        assertFalse(app.texts().contains("确认入住"));
    }
}
