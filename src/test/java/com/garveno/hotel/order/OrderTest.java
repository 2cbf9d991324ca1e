package com.garveno.hotel.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.hotel.AppRun;
import com.garveno.hotel.R;
import com.garveno.hotel.common.activity.WebViewActivity;
import com.garveno.hotel.common.view.WheelView;
import com.garveno.hotel.main.activity.HotelDetailActivity;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.order.activity.BookOrderActivity;
import com.garveno.hotel.order.activity.CancelOrderActivity;
import com.garveno.hotel.order.activity.OrderDetailActivity;
import com.garveno.hotel.order.activity.OrderSuccessedActivity;
import com.garveno.hotel.usercenter.contact.AddContactActivity;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking and orders as a new user goes through them, against the backend
 * replacement: the booking screen from a room price, payment through the Ping++ stand-in, the
 * success page with its red envelope, the orders tab and the order detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private static final String GUEST = "13900001111";

    private AppRun app;

    @Before
    public void startServer() {
        app = new AppRun();
    }

    @After
    public void forgetLocation() {
        System.clearProperty("hotel.location");
    }

    // ---- the booking screen ----

    @Test
    @Config(qualifiers = "h1600dp")
    public void bookingOnlineWithCouponAndContactLeavesTheOrderUnpaid() {
        openHotel("H1001");
        app.login(GUEST);
        // the first price of the room: 3 hours, 88 yuan, paid online
        bookFromDetail("大床房", "预订");
        assertShows("栖云酒店(人民广场店)", "大床房", "88.00", "最长入住/3小时",
                "在线预付", "钟点房入住时间8:00-22:00", "支付宝");
        assertTrue(text(R.id.tv_come_time).matches("\\d\\d:00"));
        // the coupons that apply: the wheel lists 未选择 first, then the 20 yuan one
        app.click(R.id.tv_coupon);
        pickOnWheel(1);
        assertEquals("钟点房立减券", text(R.id.tv_coupon));
        assertEquals("68.00", text(R.id.tv_final_price));
        addContact("张三", "13912345678");
        app.until(() -> app.current() instanceof BookOrderActivity);
        assertEquals("张三　139****5678", text(R.id.tv_come_people));

        app.click(R.id.tv_commit);
        // the server's charge goes to Ping++, which answers unpaid; the order now exists
        app.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("立即支付", text(R.id.tv_commit));
        // a payment Ping++ reports paid is checked with the server, which holds the charge unpaid
        shadowOf(app.current()).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        app.until(() -> app.dialogTexts().contains("订单尚未支付成功"));
        app.clickDialogText("确定");
        app.until(() -> app.current() instanceof OrderDetailActivity && app.texts().contains("订单状态：未支付"));
        assertShows("实付金额：68", "优惠券：钟点房立减券", "入住人：张三",
                "重新支付", "取消订单");
        // paying again from the detail: the order's coupon stays, the inputs are fixed
        app.clickText("重新支付");
        app.until(() -> app.current() instanceof BookOrderActivity && "去支付".equals(text(R.id.tv_commit)));
        assertEquals("钟点房立减券", text(R.id.tv_coupon));
        assertEquals("68.00", text(R.id.tv_final_price));
    }

    // ---- the success page ----

    @Test
    @Config(qualifiers = "h1600dp")
    public void orderPaidAtTheHotelShowsSuccessWithTheServersRedEnvelope() {
        System.setProperty("hotel.location", "31.2304,121.4737,上海市,上海市黄浦区人民大道200号");
        UMSocialService.lastShare = null;
        openHotel("H1001");
        app.login(GUEST);
        // 4 hours, 108 yuan, paid at the hotel: no pay way to choose, no coupon that applies
        bookFromDetail("大床房", "108元");
        assertShows("108.00", "最长入住/4小时", "无可用优惠券");
        assertEquals(View.GONE, app.current().findViewById(R.id.tv_pay_way).getVisibility());
        addContact("张三", "13912345678");
        app.until(() -> app.current() instanceof BookOrderActivity);
        app.click(R.id.tv_commit);

        // straight to the success page, which offers the envelope the server returns
        app.until(() -> app.current() instanceof OrderSuccessedActivity && app.dialogTexts().contains("订单红包"));
        assertShows("栖云酒店(人民广场店)", "大床房~4小时房");
        assertTrue(text(R.id.vcode).matches("验证码：\\d{6}"));
        assertTrue(app.dialogTexts().contains("恭喜获得分享红包"));
        app.clickDialogText("查看详情");
        assertTrue(app.dialogTexts().contains("分享给好友一起领"));
        app.clickDialogText("微信好友");
        app.until(() -> UMSocialService.lastShare != null);
        assertEquals("我抢到了酒店红包", UMSocialService.lastShare.getTitle());
        assertTrue(UMSocialService.lastShare.getTargetUrl().endsWith("h5/red.html"));
        assertTrue(app.dialogTexts().isEmpty());

        // a taxi from where the user is to the hotel; the first tap asks for the position
        app.click(R.id.taxi_order);
        assertEquals("获取位置失败", ShadowToast.getTextOfLatestToast());
        app.run(300);
        app.click(R.id.taxi_order);
        assertTrue(app.current() instanceof WebViewActivity);
        String url = app.current().getIntent().getStringExtra("intent_webview_url");
        assertTrue(url, url.contains("fromlat=31.2304&fromlng=121.4737") && url.contains("toaddr=黄浦区西藏中路88号"));
        app.back();
        app.until(() -> app.current() instanceof OrderSuccessedActivity);

        app.click(R.id.go_order);
        app.until(() -> app.current() instanceof OrderDetailActivity && app.texts().contains("订单状态：未入住"));
        assertShows("021-60001001", "确认入住", "取消订单");
    }

    // ---- the orders tab ----

    @Test
    public void ordersTabListsTheOrdersPaysOneAgainAndConfirmsCheckIn() {
        openMain();
        app.login(GUEST);
        placeOrder("H1001-1-4");       // paid at the hotel
        app.until(() -> app.current() instanceof OrderSuccessedActivity);
        app.back();
        placeOrder("H1002-1-2");       // online, left unpaid
        app.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        leaveBooking();

        app.clickText("订单");
        app.until(() -> app.texts().contains("城际快捷(南京东路店)") && app.texts().contains("栖云酒店(人民广场店)"));
        assertShows("未支付", "去支付", "¥68", "未入住", "确认入住", "¥108");

        // the unpaid one is paid again on the booking screen, with its inputs fixed
        app.clickText("去支付");
        app.until(() -> app.current() instanceof BookOrderActivity && "去支付".equals(text(R.id.tv_commit)));
        assertEquals("68.00", text(R.id.tv_final_price));
        assertFalse(app.current().findViewById(R.id.tv_coupon).isEnabled());
        app.click(R.id.tv_commit);
        app.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        leaveBooking();

        // check-in is confirmed on the row of the order paid at the hotel
        app.clickText("确认入住");
        assertTrue(app.dialogTexts().contains("确认已经入住酒店了吗？确认后订单将完成。"));
        app.clickDialogText("确定");
        app.until(() -> "确认入住成功".equals(ShadowToast.getTextOfLatestToast()));
        app.until(() -> app.texts().contains("已入住") && !app.texts().contains("确认入住"));
        app.clickText("栖云酒店(人民广场店)");
        app.until(() -> app.current() instanceof OrderDetailActivity && app.texts().contains("订单状态：已入住"));
    }

    @Test
    public void ordersTabLoadsTheNextPageAtTheEndOfTheList() {
        openMain();
        app.login("13800000001");      // a guest with eleven past orders
        app.clickText("订单");
        app.until(() -> app.texts().contains("栖云酒店(人民广场店)"));
        ListView list = (ListView) shown(app.current().getWindow().getDecorView(), R.id.list);
        assertFalse(app.texts().contains("栖云酒店(王府井店)"));
        // the user stays at the bottom of the list while the next page comes in
        app.until(() -> {
            list.setSelection(list.getCount() - 1);
            return app.texts().contains("栖云酒店(王府井店)") && app.texts().contains("没有更多了");
        });
    }

    // ---- the order detail and cancelling ----

    @Test
    public void orderDetailConfirmsCheckInAndDeletesTheOrder() {
        openMain();
        app.login(GUEST);
        placeOrder("H1001-1-4");
        app.until(() -> app.current() instanceof OrderSuccessedActivity);
        app.click(R.id.go_order);
        app.until(() -> app.current() instanceof OrderDetailActivity && app.texts().contains("订单状态：未入住"));
        assertShows("栖云酒店(人民广场店)", "入住人：张三", "联系电话：13912345678",
                "实付金额：108", "支付方式：前台现付");
        assertEquals(View.GONE, app.current().findViewById(R.id.deleteButton).getVisibility());

        app.clickText("确认入住");
        app.clickDialogText("确定");
        // reloaded from the server: checked in, nothing left to do but delete it
        app.until(() -> app.texts().contains("订单状态：已入住") && !app.texts().contains("确认入住"));
        app.click(R.id.deleteButton);
        assertTrue(app.dialogTexts().contains("是否确认删除"));
        app.clickDialogText("确定");
        app.until(() -> app.current() instanceof MainActivity && "删除订单成功".equals(ShadowToast.getTextOfLatestToast()));

        app.clickText("订单");
        app.until(() -> app.texts().contains("您还没有订单"));
    }

    @Test
    public void cancellingOffersTheServersReasonsAndHappensOnce() {
        openMain();
        app.login(GUEST);
        placeOrder("H1002-1-2");
        app.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        leaveBooking();
        app.clickText("订单");
        app.until(() -> app.texts().contains("去支付"));
        app.clickText("城际快捷(南京东路店)");
        app.until(() -> app.current() instanceof OrderDetailActivity && app.texts().contains("订单状态：未支付"));
        String orderId = app.current().getIntent().getStringExtra("intent_order_detail_order_id");

        app.clickText("取消订单");
        app.until(() -> app.current() instanceof CancelOrderActivity
                && app.texts().containsAll(Arrays.asList("行程有变", "找到更合适的酒店", "价格不合适", "信息填写错误", "其他原因")));
        Intent cancelScreen = app.current().getIntent();
        app.clickText("行程有变");
        app.type(R.id.cancel_order_reason_content_edittext, "会议#改期");
        app.click(R.id.top_bar_button_right);
        assertEquals("包含特殊字符", ShadowToast.getTextOfLatestToast());
        app.type(R.id.cancel_order_reason_content_edittext, "会议改期");
        app.click(R.id.top_bar_button_right);
        app.until(() -> app.current() instanceof OrderDetailActivity && app.texts().contains("订单状态：已取消"));
        assertFalse(app.texts().contains("取消订单"));
        app.back();
        app.until(() -> app.current() instanceof MainActivity && app.texts().contains("已取消") && !app.texts().contains("去支付"));

        // a second cancel, from a screen left open, is refused by the server
        app.start(cancelScreen);
        app.until(() -> app.texts().contains("行程有变"));
        app.clickText("行程有变");
        app.click(R.id.top_bar_button_right);
        app.until(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        app.back();
        // paying for it closes the booking screen with the server's word
        app.start(new Intent(app.current(), BookOrderActivity.class).putExtra("intent_book_order_order_id", orderId));
        app.until(() -> app.dialogTexts().contains("订单已取消或已过期"));
        app.clickDialogText("确定");
        app.until(() -> app.current() instanceof MainActivity);
    }

    // ---- rules of the booking screen ----

    @Test
    public void bookingRefusesAMissingContactAndTheContactFormAMalformedOne() {
        openHotel("H1001");
        app.login(GUEST);
        startBooking("H1001-1-4");
        app.click(R.id.tv_commit);
        assertTrue(app.dialogTexts().contains("入住人不能为空"));
        app.clickDialogText("确定");
        assertTrue(app.dialogTexts().isEmpty());
        // back asks first; 取消 stays
        app.back();
        assertTrue(app.dialogTexts().contains("真的忍心离开么"));
        app.clickDialogText("取消");
        assertTrue(app.dialogTexts().isEmpty());
        assertTrue(app.current() instanceof BookOrderActivity);

        app.click(R.id.tv_come_people);
        app.until(() -> app.current() instanceof AddContactActivity);
        app.type(R.id.et_contact_phone, "13912345678");
        app.click(R.id.ibt_top_navigation_right);
        assertEquals("联系人姓名不能为空", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_contact_name, "张三");
        app.type(R.id.et_contact_phone, "12812345678");
        app.click(R.id.ibt_top_navigation_right);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof AddContactActivity);
        app.type(R.id.et_contact_phone, "13912345678");
        app.click(R.id.ibt_top_navigation_right);
        app.until(() -> app.current() instanceof BookOrderActivity);
        assertEquals("张三　139****5678", text(R.id.tv_come_people));
    }

    @Test
    public void refusedOrdersCloseTheBookingOrReloadIt() {
        openHotel("H1001");
        app.login(GUEST);
        // the coupon chosen here is spent meanwhile by a booking on another screen
        startBooking("H1001-1-3");
        Activity first = app.current();
        app.click(R.id.tv_coupon);
        pickOnWheel(1);
        assertEquals("68.00", text(R.id.tv_final_price));
        placeOrder("H1002-2-3", 1);
        app.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        leaveBooking();
        assertTrue(app.current() == first);
        app.click(R.id.tv_come_people);
        app.until(() -> app.texts().contains("张三"));
        app.clickText("张三");
        app.until(() -> app.current() == first);
        app.click(R.id.tv_commit);
        // 43: told so, the booking info is loaded again with the choices undone
        app.until(() -> app.dialogTexts().contains("所选优惠券不可用，请重新选择"));
        app.clickDialogText("确定");
        app.until(() -> "未选择".equals(text(R.id.tv_coupon)) && "88.00".equals(text(R.id.tv_final_price)));
        app.click(R.id.tv_coupon);
        pickOnWheel(1);
        assertEquals("全场通用券", text(R.id.tv_coupon));

        // 23: the hotel closed for the day; the booking screen closes (the last contact is offered)
        startBooking("H1011-1-4");
        assertEquals("张三　139****5678", text(R.id.tv_come_people));
        app.click(R.id.tv_commit);
        app.until(() -> app.dialogTexts().contains("酒店已打烊，暂不接受预订"));
        app.clickDialogText("确定");
        app.until(() -> app.current() == first);
    }

    // ---- the way there ----

    /** The main screen with Shanghai chosen on the first run's city list. */
    private void openMain() {
        app.start(MainActivity.class);
        app.until(() -> app.texts().contains("上海"));
        app.clickText("上海");
        app.until(() -> app.current() instanceof MainActivity);
    }

    private void openHotel(String hotelCode) {
        app.start(new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class)
                .putExtra("INTENT_HOTEL_CODE", hotelCode));
    }

    /** On the hotel detail: opens the room and taps the price row that shows this text. */
    private void bookFromDetail(String room, String price) {
        app.until(() -> app.texts().contains(room));
        app.clickText(room);
        app.clickText(price);
        app.until(() -> app.current() instanceof BookOrderActivity && app.texts().contains("提交订单"));
    }

    /** The booking screen for a room price, opened as the hotel detail opens it. */
    private void startBooking(String priceId) {
        app.start(new Intent(app.current(), BookOrderActivity.class).putExtra("intent_book_order_price_id", priceId));
        app.until(() -> app.texts().contains("提交订单"));
    }

    /** Books the price with the last contact (a first one is added) and commits. */
    private void placeOrder(String priceId) {
        placeOrder(priceId, 0);
    }

    /** The same, choosing the coupon at this place of the wheel (0 for none). */
    private void placeOrder(String priceId, int coupon) {
        startBooking(priceId);
        if (coupon > 0) {
            app.click(R.id.tv_coupon);
            pickOnWheel(coupon);
        }
        if (text(R.id.tv_come_people).isEmpty()) {
            Activity booking = app.current();
            addContact("张三", "13912345678");
            app.until(() -> app.current() == booking);
        }
        app.click(R.id.tv_commit);
    }

    /** From the booking screen: the contact picker, where a new user adds the first contact. */
    private void addContact(String name, String phone) {
        app.click(R.id.tv_come_people);
        app.until(() -> app.current() instanceof AddContactActivity);
        app.type(R.id.et_contact_name, name);
        app.type(R.id.et_contact_phone, phone);
        app.click(R.id.ibt_top_navigation_right);
    }

    /** Back on the booking screen, confirmed. */
    private void leaveBooking() {
        Activity booking = app.current();
        app.back();
        app.clickDialogText("确定");
        app.until(() -> app.current() != booking);
    }

    /** Turns the wheel of the picker showing now to this place and confirms. */
    private void pickOnWheel(int index) {
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheelview_wheel)).setDefault(index);
        app.clickDialogText("确定");
    }

    /** The view with this id that shows on screen (other tabs may hold one with the same id). */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void assertShows(String... texts) {
        assertTrue(app.describe(app.current()), app.texts().containsAll(Arrays.asList(texts)));
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }
}
