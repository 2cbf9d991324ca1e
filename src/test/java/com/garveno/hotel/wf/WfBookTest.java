package com.garveno.hotel.wf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.endroom.hotel.activity.WFHotelDetailActivity;
import com.garveno.hotel.endroom.order.ConfirmOrderActivity;
import com.garveno.hotel.endroom.order.EndRoomOrderSuccessActivity;
import com.garveno.hotel.usercenter.contact.AddContactActivity;
import com.garveno.hotel.usercenter.order.activity.OrderListActivity;
import com.garveno.hotel.usercenter.order.activity.WFOrderDetailActivity;
import com.garveno.hotel.coupon.activity.CouponListActivity;
import com.garveno.hotel.coupon.activity.ExchangeCouponActivity;
import com.garveno.hotel.user.UserTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking an end-room: the confirm screen and its price, payment, and the success screen. */
@RunWith(RobolectricTestRunner.class)
public class WfBookTest {

    private static final String PHONE = "13900000021";

    /** The guest is picked on the contacts screen; with none saved yet, a new one is added there. */
    static void addGuest(AppRun app) {
        app.click(R.id.endroom_live_person);
        app.until(() -> app.current() instanceof AddContactActivity);
        app.type(R.id.et_contact_name, "王五");
        app.type(R.id.et_contact_phone, "13555556666");
        app.click(R.id.ibt_top_navigation_right);
        app.until(() -> app.current() instanceof ConfirmOrderActivity && app.texts().contains("王五  13555556666"));
    }

    /** Picks a check-out from the time dialog, the given number of hours after the default one. */
    static void laterCheckOut(AppRun app, int hours) {
        String out = String.valueOf(((TextView) app.current().findViewById(R.id.tv_out_content)).getText());
        app.clickText(out);
        app.until(() -> Wf.times(app).size() > hours);
        app.clickDialogText(Wf.times(app).get(hours));
    }

    @Test
    public void confirmPricesTheHoursChosenMakesTheOrderAndHandsTheChargeToPayment() {
        AppRun app = Wf.app();
        app.start(Wf.detail("L2001"));
        app.until(() -> app.texts().contains("高级大床房"));
        app.login(PHONE);
        app.clickText("预订");
        app.until(() -> app.current() instanceof ConfirmOrderActivity && app.texts().contains("4小时基础价"));
        assertTrue(app.texts().contains("￥99.00"));
        addGuest(app);

        // two hours more than the four the price includes: ￥99 + 2 x ￥20
        laterCheckOut(app, 2);
        app.until(() -> app.texts().contains("6小时") && app.texts().contains("￥139.00"));
        assertTrue(app.texts().contains("2小时"));

        // the order is made and its charge goes to the payment screen, which does not pay
        app.click(R.id.btn_pay);
        app.until(() -> app.dialogTexts().contains("支付失败"));
        assertTrue(app.dialogTexts().contains("订单已保留，请尽快完成支付"));
        // even a payment screen that reported success would not do: the server is asked
        Activity confirm = app.current();
        shadowOf(confirm).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        app.until(() -> app.dialogTexts().contains("订单尚未支付成功"));
        // the one button of the alert leaves the screen
        app.clickDialogText("确定");
        app.until(confirm::isFinishing);

        // the server keeps the order, unpaid, at the price of six hours
        app.start(OrderListActivity.class);
        app.until(() -> app.texts().contains("云栖尾房酒店(外滩店)") && app.texts().contains("￥139.00"));
        assertTrue(app.texts().contains("待支付"));
    }

    /** A free-stay code exchanged in the user centre's coupons, then the booking of a room. */
    static void freeStayBooking(AppRun app) {
        UserTab.openLoggedIn(app, PHONE);
        app.clickText("优惠券");
        app.until(() -> app.current() instanceof CouponListActivity);
        app.click(R.id.tvRight);
        app.until(() -> app.current() instanceof ExchangeCouponActivity);
        app.type(R.id.etCode, "FREESTAY");
        app.click(R.id.tvRight);
        app.until(() -> app.current() instanceof CouponListActivity && app.texts().contains("免单体验券"));

        app.start(Wf.booking("L2007-1", "L2007"));
        app.until(() -> app.texts().contains("3小时基础价") && app.texts().contains("未使用优惠券"));
    }

    @Test
    public void aFreeBookingOpensTheSuccessScreenWithTheOrdersCodeAndLeadsToItsDetail() {
        AppRun app = Wf.app();
        freeStayBooking(app);
        app.click(R.id.endroom_coupus);
        app.until(() -> app.texts().contains("免单体验券"));
        app.clickText("免单体验券");
        app.until(() -> app.current() instanceof ConfirmOrderActivity && app.texts().contains("实付：") && app.texts().contains("￥0.00"));
        addGuest(app);
        app.click(R.id.btn_pay);

        // nothing to pay: no payment screen, the success screen with the order's code and times
        app.until(() -> app.current() instanceof EndRoomOrderSuccessActivity && app.texts().contains("梦境尾房(交大店)"));
        assertTrue(app.texts().contains("经济大床房"));
        String code = String.valueOf(((TextView) app.current().findViewById(R.id.verifyCode)).getText());
        assertTrue(code, code.matches("\\d+"));
        app.click(R.id.lookDetail);
        app.until(() -> app.current() instanceof WFOrderDetailActivity && app.texts().contains("未入住　验证码：" + code));
    }

    @Test
    public void aCouponPickedKeepsTheTimesChosenAndOnceDroppedIsNotSent() {
        AppRun app = Wf.app();
        freeStayBooking(app);
        laterCheckOut(app, 2);
        app.until(() -> app.texts().contains("5小时"));
        String out = String.valueOf(((TextView) app.current().findViewById(R.id.tv_out_content)).getText());
        app.click(R.id.endroom_coupus);
        app.until(() -> app.texts().contains("免单体验券"));
        app.clickText("免单体验券");
        app.until(() -> app.current() instanceof ConfirmOrderActivity && app.texts().contains("￥0.00"));
        assertEquals(out, String.valueOf(((TextView) app.current().findViewById(R.id.tv_out_content)).getText()));
        assertTrue(app.texts().contains("5小时"));

        app.click(R.id.endroom_coupus);
        app.until(() -> app.texts().contains("不使用优惠券"));
        app.clickText("不使用优惠券");
        app.until(() -> app.current() instanceof ConfirmOrderActivity && app.texts().contains("未使用优惠券"));
        addGuest(app);
        app.click(R.id.btn_pay);
        // the order is not free: its charge goes to the payment screen
        app.until(() -> app.dialogTexts().contains("支付失败"));
    }

    @Test
    public void theDetailPricesItsRoomsForTheHoursChosenOnTheList() {
        AppRun app = Wf.app();
        Wf.chooseCity(app, "上海");
        app.start(Wf.nearbyList());
        app.until(() -> app.texts().contains("云栖尾房酒店(外滩店)"));
        // check-out two hours after the default: six hours
        app.until(() -> Wf.settled(app));
        app.tap(((ViewGroup) app.current().findViewById(R.id.layout_header)).getChildAt(1));
        app.until(() -> Wf.times(app).size() > 2);
        app.clickDialogText(Wf.times(app).get(2));
        app.until(() -> Wf.settled(app));
        app.clickText("云栖尾房酒店(外滩店)");
        // each room: its price for four hours and each hour more (￥99 + 2 x ￥20, ￥129 + 2 x ￥25)
        app.until(() -> app.current() instanceof WFHotelDetailActivity && app.texts().contains("￥139"));
        assertTrue(app.texts().contains("(6小时)"));
        assertTrue(app.texts().contains("￥179"));
    }
}
