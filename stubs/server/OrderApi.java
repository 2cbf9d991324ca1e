// Stand-in for the hotel app's backend, which cannot be had here: hour-room orders, end-room
// ("WF") orders, payment charges and invoices.
//
// orderStatus (the app's dictionary): 0 unpaid, 1 paid or booked (not checked in), 2 checked in,
// 3 refunding, 7 refunded, 8 cancelled (also: unpaid for 30 minutes). Online orders start at 0
// (at 1 when a coupon covers the whole price); pay-at-hotel orders start at 1. Charges are stored
// unpaid and nothing here pays them, so the *ChargeSuccess calls answer 41 "not paid yet".
package server;

import com.google.gson.JsonObject;
import server.HotelServer.ApiEx;
import server.HotelServer.Req;
import server.Store.*;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;

import static server.HotelServer.m;
import static server.HotelServer.page;
import static server.Store.*;

/**
 * Serves the order, charge and invoice routes by registering a handler for each in the server's
 * route map when it is constructed. Each handler resolves the calling user from the request, reads
 * and changes the order, room, coupon, charge and invoice objects held in the shared Store in
 * place, and answers either with a map built by m() or by throwing ApiEx with a numeric code and a
 * message. Placing an order checks the sent price, the chosen times and the contact details, then
 * lowers the room's leftNum, marks any chosen coupon used and sets the starting status. Linking
 * orders to an invoice takes them out of the invoiceable set until that invoice is cancelled,
 * which clears the link.
 */
final class OrderApi {
    static final int MAX_UNPAID = 3;
    private final Store st;
    private final HotelApi hotels;

    OrderApi(HotelServer s, HotelApi hotels) {
        st = s.store;
        this.hotels = hotels;
        Map<String, HotelServer.Route> r = s.routes;
        r.put("order/bookOrderInfo", this::bookInfo);
        r.put("order/getRepayInfo", this::repayInfo);
        r.put("order/makeOrder", this::makeOrder);
        r.put("charge/orderCharge", q -> charge(q, false));
        r.put("charge/orderChargeSuccess", q -> chargeResult(q, false));
        r.put("cardPackage/getRedEnvelope", this::redEnvelope);
        r.put("order/orderList", q -> list(q, false));
        r.put("order/getOrderDetail", q -> detail(find(q, false)));
        r.put("order/cancelOrder", this::cancel);
        r.put("order/getCancelReason", q -> {
            st.user(q);
            return st.d.cancelReasons;
        });
        r.put("order/confirmInHouse", q -> confirm(find(q, false)));
        r.put("order/deleteOrder", q -> delete(find(q, false)));
        r.put("wfOrder/bookOrderInfo", this::wfBookInfo);
        r.put("wfOrder/getRepayInfo", this::wfRepayInfo);
        r.put("wfOrder/makeOrder", this::wfMakeOrder);
        r.put("wfCharge/orderCharge", q -> charge(q, true));
        r.put("wfCharge/orderChargeSuccess", q -> chargeResult(q, true));
        r.put("wfOrder/orderList", q -> list(q, true));
        r.put("wfOrder/getWfOrderDetail", q -> wfDetail(find(q, true)));
        r.put("wfOrder/checkCancelWfOrder", q -> m("cancelTips", wfCancel(find(q, true), "", false)[1]));
        r.put("wfOrder/cancelWfOrder", q -> {
            String[] res = wfCancel(find(q, true), reason(q), true);
            return m("cancelStatus", res[0], "cancelMessage", res[1]);
        });
        r.put("wfOrder/confirmInHouse", q -> confirm(find(q, true)));
        r.put("wfOrder/deleteOrder", q -> delete(find(q, true)));
        r.put("invoiceManage/getUserInvoiceSumPrice", this::invoiceSum);
        r.put("invoiceManage/getInvoiceOrderList", this::invoiceOrders);
        r.put("invoiceManage/getUserLastInvoiceInfo", this::lastInvoice);
        r.put("invoiceManage/submitUserInvoice", this::submitInvoice);
        r.put("invoiceManage/invoiceCharge", this::invoiceCharge);
        r.put("invoiceManage/invoiceChargeSuccess", this::invoiceChargeResult);
        r.put("invoiceManage/getUserInvoiceDetail", q -> invoiceDetail(invoice(q)));
        r.put("invoiceManage/getUserHistoryInvoices", this::invoiceHistory);
        r.put("invoiceManage/cancelInvoice", this::cancelInvoice);
    }

    // ---- shared ----
    private Order find(Req q, boolean wf) {
        String key = wf ? "orderNo" : "orderId";
        Order o = st.order(st.user(q), q.need(key, "缺少订单号"));
        if (o.wf != wf || o.hidden) throw new ApiEx(40, "订单不存在");
        return o;
    }

    private static void requireUnpaid(Order o) {
        if (o.status == 8) throw new ApiEx(42, "订单已取消或已过期");
        if (o.status != 0) throw new ApiEx(40, "订单无需支付");
    }

    private static String payWay(Req q) {
        String w = q.s("payWay");
        if (!w.equals("2") && !w.equals("3")) throw new ApiEx(26, "请选择支付方式");
        return w;
    }

    private static String reason(Req q) {
        return (q.s("radioReason") + " " + q.s("selfReason")).trim();
    }

    /** A cash coupon fits an online order of the kind whose price reaches its minimum. */
    private static boolean fits(Coupon c, boolean wf, double price, boolean online) {
        String kind = str(c.t, "hotelSellType");
        return online && !c.used && !expired(c) && (kind.isEmpty() || kind.equals(wf ? "L" : "H"))
                && price >= c.t.get("lowestPay").getAsDouble();
    }

    /** The user's unused coupons for a booking, usable ones first, larger ones first. */
    private List<Object> activities(User u, boolean wf, double price, boolean online) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : u.coupons) if (!c.used && !expired(c)) list.add(c);
        list.sort(Comparator.comparing((Coupon c) -> !fits(c, wf, price, online))
                .thenComparing(c -> -c.t.get("deductibleAmount").getAsDouble()));
        List<Object> out = new ArrayList<>();
        for (Coupon c : list) out.add(UserApi.coupon(st, c, fits(c, wf, price, online) ? "canUse" : "cannotUse"));
        return out;
    }

    private static Coupon chosen(User u, String codeId, boolean wf, double price, boolean online) {
        if (codeId.isEmpty() || codeId.equals("0") || codeId.equals("-1")) return null;
        for (Coupon c : u.coupons)
            if (String.valueOf(c.id).equals(codeId) && fits(c, wf, price, online)) return c;
        throw new ApiEx(43, "所选优惠券不可用，请重新选择");
    }

    /** Fills the common parts of a new order and takes the room and the coupon. */
    private void place(Order o, Req q, Coupon c, boolean online, String payWay) {
        String contact = q.s("contactPeople"), phone = q.s("contactPhone");
        o.coupon = c;
        if (c != null && str(c.t, "activityType").equals("2")) o.deduct = Math.min(o.amount, c.t.get("deductibleAmount").getAsDouble());
        if (c != null) c.used = true;
        o.payType = online ? "online" : "offline";
        o.payWay = online ? payWay : "";
        o.contact = contact;
        o.phone = phone;
        o.status = !online || o.real() == 0 ? 1 : 0;
        if (online && o.real() == 0) o.paidAt = o.created;
        o.room.leftNum--;
        o.user.lastContact = contact;
        o.user.lastPhone = phone;
        if (online) o.user.lastPayWay = payWay;
    }

    private void checkBooker(User u, Req q) {
        if (q.s("contactPeople").isEmpty() || !q.s("contactPhone").matches("1\\d{10}"))
            throw new ApiEx(26, "请填写入住人姓名和正确的手机号");
        if (st.orders(u).stream().filter(o -> o.status == 0).count() >= MAX_UNPAID)
            throw new ApiEx(27, "您有" + MAX_UNPAID + "笔未支付订单，请先支付或取消");
    }

    private Object charge(Req q, boolean wf) {
        Order o = find(q, wf);
        requireUnpaid(o);
        o.payWay = payWay(q);
        o.user.lastPayWay = o.payWay;
        Charge c = st.newCharge(o.real(), o.payWay, o, null);
        HotelServer.log("[CHARGE] " + c.id + " " + money(c.amount) + " " + c.channel + " for order " + o.no + " (unpaid)");
        return m("chargeId", c.id, "charge", st.chargeJson(c, o.no, o.hotel.hotelName + " " + o.room.roomName));
    }

    /** Reports the charge's real state: a charge nobody paid is answered with code 41. */
    private Object chargeResult(Req q, boolean wf) {
        User u = st.user(q);
        Charge c = st.charges.get(q.need("chargeId", "缺少支付单号"));
        if (c == null || c.order == null || c.order.user != u || c.order.wf != wf) throw new ApiEx(40, "支付单不存在");
        if (c.order.status == 8) throw new ApiEx(42, "订单已取消或已过期");
        if (!c.paid) throw new ApiEx(41, "订单尚未支付成功");
        return wf ? wfMade(c.order) : success(c.order);
    }

    private Object redEnvelope(Req q) {
        Order o = st.order(st.user(q), q.need("orderId", "缺少订单号"));
        JsonObject e = st.d.redEnvelope;
        Map<String, Object> out = m();
        for (String k : e.keySet()) out.put(k, k.endsWith("Url") ? st.url(str(e, k)) : str(e, k));
        out.put("status", o.status == 1 || o.status == 2 ? "Y" : "N");
        return out;
    }

    private Object list(Req q, boolean wf) {
        List<Object> items = new ArrayList<>();
        for (Order o : st.orders(st.user(q))) if (o.wf == wf && !o.hidden) items.add(wf ? wfItem(o) : item(o));
        return page(q, items);
    }

    private static Object confirm(Order o) {
        if (o.status != 1) throw new ApiEx(40, "订单当前状态不能确认入住");
        o.status = 2;
        o.modified = System.currentTimeMillis();
        return null;
    }

    private static Object delete(Order o) {
        if (o.status == 0 || o.status == 1) throw new ApiEx(40, "进行中的订单不能删除");
        o.hidden = true;
        return null;
    }

    // ---- hour-room orders ----
    /** The next six arrival hours between 8:00 and 22:00. */
    static List<Map<String, Object>> comeTimes() {
        List<Map<String, Object>> out = new ArrayList<>();
        ZonedDateTime t = ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.HOURS).plusHours(1);
        for (int i = 0; i < 24 && out.size() < 6; i++, t = t.plusHours(1))
            if (t.getHour() >= 8 && t.getHour() <= 22)
                out.add(m("hour", String.format("%02d:00", t.getHour()), "date", t.toLocalDate().toString()));
        return out;
    }

    private Price price(String id) {
        Price p = st.prices.get(id);
        if (p == null) throw new ApiEx(22, "该房型价格不存在或已下架");
        return p;
    }

    private Object bookInfo(Req q) {
        User u = st.user(q);
        Price p = price(q.need("roomPriceId", "缺少房价编号"));
        boolean online = "online".equals(p.payType);
        return m("price", money(p.roomPrice), "hotelName", p.room.hotel.hotelName, "roomName", p.room.roomName,
                "payType", p.payType, "tips", p.room.hotel.tips, "lastHour", String.valueOf(p.hourNum),
                "lastContactPeople", u.lastContact, "lastContactPhone", u.lastPhone, "lastPayWay", u.lastPayWay,
                "comeTimes", comeTimes(), "activities", usable(activities(u, false, p.roomPrice, online)));
    }

    /** The booking screen offers only the coupons that apply to this booking. */
    private static List<Object> usable(List<Object> coupons) {
        coupons.removeIf(c -> !"canUse".equals(((Map<?, ?>) c).get("status")));
        return coupons;
    }

    private Object repayInfo(Req q) {
        Order o = find(q, false);
        requireUnpaid(o);
        return m("price", money(o.amount), "hotelName", o.hotel.hotelName, "roomName", o.room.roomName,
                "payType", o.payType, "tips", o.hotel.tips, "lastHour", String.valueOf(o.hours),
                "lastContactPeople", o.contact, "lastContactPhone", o.phone, "lastPayWay", o.payWay,
                "comeTimes", List.of(m("hour", o.comeTime, "date", o.comeDate)),
                "activities", o.coupon == null ? List.of() : List.of(UserApi.coupon(st, o.coupon, "canUse")));
    }

    private Object makeOrder(Req q) {
        User u = st.user(q);
        Price p = price(q.s("roomPriceId"));
        Room r = p.room;
        if ("DY".equalsIgnoreCase(r.hotel.isClose)) throw new ApiEx(23, "酒店已打烊，暂不接受预订");
        if ("TS".equalsIgnoreCase(r.isTs) || r.leftNum <= 0) throw new ApiEx(24, "该房型已售完");
        Double sent = q.d("price");
        if (sent == null || Math.abs(sent - p.roomPrice) > 0.005) throw new ApiEx(25, "房价已变动，请重新确认");
        if (comeTimes().stream().noneMatch(t -> t.get("hour").equals(q.s("comeTime")) && t.get("date").equals(q.s("comeDate"))))
            throw new ApiEx(25, "到店时间已变化，请重新选择");
        checkBooker(u, q);
        boolean online = "online".equals(p.payType);
        String way = online ? payWay(q) : "";
        Coupon c = chosen(u, q.s("activityCodeId"), false, p.roomPrice, online);
        Order o = st.newOrder(u, false, r, r.hotel);
        o.price = p;
        o.amount = p.roomPrice;
        o.hours = p.hourNum;
        o.comeTime = q.s("comeTime");
        o.comeDate = q.s("comeDate");
        place(o, q, c, online, way);
        HotelServer.log("[ORDER] " + o.no + " " + o.hotel.hotelName + " " + money(o.real()) + " status " + o.status);
        return success(o);
    }

    private Map<String, Object> success(Order o) {
        Hotel h = o.hotel;
        return m("orderId", String.valueOf(o.id), "verifyCode", o.verifyCode, "hotelName", h.hotelName, "hotelCode", h.hotelCode,
                "roomName", o.room.roomName, "latLon", h.latLon, "lastHour", String.valueOf(o.hours), "comeTime", o.comeTime,
                "hotelTel", localTel(h), "hotelSubTel", "", "phonePrefix", h.tel.split("-")[0], "contactPhone", o.phone,
                "orderTips", o.status == 0 ? "请在30分钟内完成支付" : "请凭验证码" + o.verifyCode + "到店办理入住", "address", h.address);
    }

    /** The hotel's number without its area code, which goes apart as phonePrefix. */
    private static String localTel(Hotel h) {
        return h.tel.substring(h.tel.indexOf('-') + 1);
    }

    private Map<String, Object> item(Order o) {
        return m("orderId", String.valueOf(o.id), "hotelCode", o.hotel.hotelCode, "hotelName", o.hotel.hotelName,
                "photoUrl", hotels.img(o.hotel.hotelCode, 1), "roomName", o.room.roomName, "lastHour", String.valueOf(o.hours),
                "orderTime", String.valueOf(o.created), "verifyCode", o.verifyCode, "realAmount", money(o.real()),
                "commentStatus", "0", "price", money(o.amount), "comeTime", o.comeTime, "modifyTime", String.valueOf(o.modified),
                "orderStatus", String.valueOf(o.status), "payType", o.payType);
    }

    private Object detail(Order o) {
        Map<String, Object> d = item(o);
        Hotel h = o.hotel;
        d.putAll(m("orderNo", o.no, "bedType", o.room.bedType, "address", h.address, "latLon", h.latLon, "hotelTel", localTel(h),
                "phonePrefix", h.tel.split("-")[0], "hotelSubTel", "", "contactPhone", o.phone, "contactPeople", o.contact,
                "comeDate", o.comeDate, "activityName", o.coupon == null ? "" : str(o.coupon.t, "activityName"),
                "activityType", o.coupon == null ? "" : str(o.coupon.t, "activityType"), "deductibleAmount", money(o.deduct),
                "picPath", hotels.img(h.hotelCode, 1), "payWay", o.payWay));
        return d;
    }

    /** Unpaid or booked orders can be cancelled; a paid online order goes to refunding. */
    private Object cancel(Req q) {
        Order o = find(q, false);
        switch (o.status) {
            case 0 -> st.cancel(o, 8, reason(q));
            case 1 -> st.cancel(o, "online".equals(o.payType) && o.real() > 0 ? 3 : 8, reason(q));
            case 3, 7, 8 -> throw new ApiEx(42, "订单已取消");
            default -> throw new ApiEx(40, "订单当前状态不可取消");
        }
        return null;
    }

    // ---- end-room orders ----
    private Room wfRoom(String id, int code) {
        Room r = st.rooms.get(id);
        if (r == null || !r.hotel.wf) throw new ApiEx(code, "该房型不存在或已下架");
        return r;
    }

    private static int hours(long in, long out, Room r) {
        return (int) Math.max(r.lowestHour, (out - in + HOUR - 1) / HOUR);
    }

    private Map<String, Object> confirmInfo(Room r, String contact, String phone, String payWay, int hours, double price,
                                            double real, List<Object> acts, Map<String, Object> unit) {
        Hotel h = r.hotel;
        return m("hotelCode", h.hotelCode, "hotelPic", hotels.img(h.hotelCode, 1), "hotelName", h.hotelName, "roomId", r.roomId,
                "roomPriceId", r.roomId, "roomName", r.roomName, "breakfastType", r.breakfast, "personCap", String.valueOf(r.personCap),
                "lastContactPeople", contact, "lastContactPhone", phone, "lastPayWay", payWay, "lowestPrice", money(r.lowestPrice),
                "lowestSellHour", String.valueOf(r.lowestHour), "extraPrice", money(r.extraPrice), "hour", String.valueOf(hours),
                "price", money(price), "orderComment", st.label("wfOrderCancelPolicy", h.cancelPolicy), "realAmount", money(real),
                "activities", acts, "inOutHourUnit", unit);
    }

    /** wfOrder/bookOrderInfo: roomId holds the room (its id is also its roomPriceId). */
    private Object wfBookInfo(Req q) {
        User u = st.user(q);
        Room r = wfRoom(q.need("roomId", "缺少房型编号"), 22);
        Map<String, Object> unit = HotelApi.inOut(q.l("inTime", 0), q.l("outTime", 0), r.lowestHour);
        int hours = hours(Long.parseLong((String) unit.get("inTime")), Long.parseLong((String) unit.get("outTime")), r);
        double price = r.wfPrice(hours), best = 0;
        for (Coupon c : u.coupons)
            if (fits(c, true, price, true)) best = Math.max(best, c.t.get("deductibleAmount").getAsDouble());
        return confirmInfo(r, u.lastContact, u.lastPhone, u.lastPayWay, hours, price, Math.max(0, price - best),
                activities(u, true, price, true), unit);
    }

    private Object wfRepayInfo(Req q) {
        Order o = find(q, true);
        requireUnpaid(o);
        Map<String, Object> unit = m("inTime", String.valueOf(o.inTime), "outTime", String.valueOf(o.outTime),
                "inTimes", List.of(String.valueOf(o.inTime)), "outTimes", List.of(String.valueOf(o.outTime)));
        return confirmInfo(o.room, o.contact, o.phone, o.payWay, o.hours, o.amount, o.real(),
                o.coupon == null ? List.of() : List.of(UserApi.coupon(st, o.coupon, "canUse")), unit);
    }

    private Object wfMakeOrder(Req q) {
        User u = st.user(q);
        Room r = wfRoom(q.s("roomPriceId"), 22);
        Hotel h = r.hotel;
        if (!q.s("hotelCode").isEmpty() && !q.s("hotelCode").equals(h.hotelCode)) throw new ApiEx(22, "该房型不存在或已下架");
        if ("OFF".equals(h.status)) throw new ApiEx(23, "酒店暂停销售，请预约开售提醒");
        if (r.leftNum <= 0 || !"ON".equals(r.status)) throw new ApiEx(24, "该房型已售完");
        long in = q.l("inTime", 0), out = q.l("outTime", 0), now = System.currentTimeMillis();
        if (in < now - HOUR || out <= in || out - in > DAY) throw new ApiEx(25, "入住时间已变化，请重新选择");
        int hours = hours(in, out, r);
        double price = r.wfPrice(hours);
        Double sent = q.d("price");
        if (sent == null || Math.abs(sent - price) > 0.005) throw new ApiEx(25, "房价已变动，请重新确认");
        checkBooker(u, q);
        String way = payWay(q);
        Coupon c = chosen(u, q.s("activityCodeId"), true, price, true);
        Order o = st.newOrder(u, true, r, h);
        o.amount = price;
        o.hours = hours;
        o.inTime = in;
        o.outTime = out;
        place(o, q, c, true, way);
        HotelServer.log("[ORDER] " + o.no + " " + h.hotelName + " " + money(o.real()) + " status " + o.status);
        return wfMade(o);
    }

    private Map<String, Object> wfMade(Order o) {
        return m("orderNo", o.no, "orderId", String.valueOf(o.id), "verifyCode", o.verifyCode, "hotelCode", o.hotel.hotelCode,
                "roomId", o.room.roomId, "roomPriceId", o.room.roomId, "hotelName", o.hotel.hotelName, "roomName", o.room.roomName,
                "breakfastType", o.room.breakfast, "inTime", String.valueOf(o.inTime), "outTime", String.valueOf(o.outTime),
                "hotelPic", hotels.img(o.hotel.hotelCode, 1));
    }

    private Map<String, Object> wfItem(Order o) {
        return m("orderNo", o.no, "verifyCode", o.verifyCode, "hotelCode", o.hotel.hotelCode, "hotelName", o.hotel.hotelName,
                "orderStatus", String.valueOf(o.status), "photoUrl", hotels.img(o.hotel.hotelCode, 1), "roomName", o.room.roomName,
                "inTime", String.valueOf(o.inTime), "outTime", String.valueOf(o.outTime), "orderTime", String.valueOf(o.created),
                "realAmount", money(o.real()), "price", money(o.amount), "modifyTime", String.valueOf(o.modified),
                "breakfastType", o.room.breakfast);
    }

    private Object wfDetail(Order o) {
        Hotel h = o.hotel;
        Room r = o.room;
        return m("orderNo", o.no, "orderId", String.valueOf(o.id), "orderStatus", String.valueOf(o.status),
                "latestPayTime", String.valueOf(o.created + PAY_LIMIT), "verifyCode", o.verifyCode,
                "lowestSellHour", String.valueOf(r.lowestHour), "hotelCode", h.hotelCode, "hotelName", h.hotelName,
                "address", h.address, "latLon", h.latLon, "hotelTel", h.tel.split("-")[1], "hotelSubTel", "", "phonePrefix", h.tel.split("-")[0],
                "roomId", r.roomId, "roomName", r.roomName, "roomHour", String.valueOf(o.hours), "breakfast", r.breakfast,
                "contactPhone", o.phone, "contactPeople", o.contact, "inTime", String.valueOf(o.inTime),
                "outTime", String.valueOf(o.outTime), "hour", String.valueOf(o.hours), "lowestPrice", money(r.lowestPrice),
                "extraPrice", money(r.extraPrice), "amount", money(o.amount), "deductibleAmount", money(o.deduct),
                "realAmount", money(o.real()), "payType", o.payType, "payWay", o.payWay, "modifyTime", String.valueOf(o.modified),
                "orderTime", String.valueOf(o.created), "roomPic", st.url("img/" + r.roomId + ".png"),
                "haveRed", o.status == 1 || o.status == 2 ? "Y" : "N");
    }

    /**
     * End-room cancel policy, answered as {cancelStatus, message}: unpaid orders cancel (1); paid
     * orders cancel with a refund within 30 minutes of paying (2), later without one (3); hotels
     * whose policy is CANT_CANCEL keep paid orders (4). With apply=false only the tip is given.
     */
    private String[] wfCancel(Order o, String reason, boolean apply) {
        String[] r;   // cancelStatus, tip, message after cancelling, new orderStatus (null: unchanged)
        if (o.status == 0) r = new String[]{"1", "订单尚未支付，取消后房间将释放", "订单已取消", "8"};
        else if (o.status != 1) throw new ApiEx(o.status == 8 || o.status == 3 || o.status == 7 ? 42 : 40, "订单当前状态不可取消");
        else if ("CANT_CANCEL".equals(o.hotel.cancelPolicy))
            r = new String[]{"4", "该酒店取消政策为不可取消，订单无法取消", "该酒店取消政策为不可取消，订单未取消", null};
        else if (System.currentTimeMillis() - o.paidAt <= PAY_LIMIT)
            r = new String[]{"2", "支付后30分钟内取消，房费将全额退还", "取消成功，退款将原路返回", o.real() > 0 ? "3" : "8"};
        else r = new String[]{"3", "支付已超过30分钟，取消后房费不予退还", "订单已取消，房费不予退还", "8"};
        if (apply && r[3] != null) st.cancel(o, Integer.parseInt(r[3]), reason);
        return new String[]{r[0], apply ? r[2] : r[1]};
    }

    // ---- invoices ----
    private static boolean invoiceable(Order o) {
        return "online".equals(o.payType) && o.paidAt > 0 && o.real() > 0 && (o.status == 1 || o.status == 2) && o.invoice == null;
    }

    private List<Order> invoiceable(User u) {
        return st.orders(u).stream().filter(OrderApi::invoiceable).toList();
    }

    private static long checkIn(Order o) {
        if (o.wf) return o.inTime;
        try {
            return LocalDateTime.parse(o.comeDate + " " + o.comeTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                    .atZone(ZONE).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return o.created;
        }
    }

    private Object invoiceSum(Req q) {
        List<Order> list = invoiceable(st.user(q));
        return m("orderCount", String.valueOf(list.size()), "sumPrice", money(list.stream().mapToDouble(Order::real).sum()));
    }

    /** The user's paid, not yet invoiced orders, grouped by month. */
    private Object invoiceOrders(Req q) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Order o : invoiceable(st.user(q)))
            groups.computeIfAbsent(fmt(o.created, "yyyy-MM"), k -> new ArrayList<>()).add(m("orderId", String.valueOf(o.id),
                    "hotelName", o.hotel.hotelName, "roomName", o.room.roomName, "price", money(o.real()),
                    "breakfast", o.wf ? o.room.breakfast : "0", "chargeSuccTime", String.valueOf(o.paidAt), "checkInTime", checkIn(o)));
        List<Object> out = new ArrayList<>();
        groups.forEach((month, orders) -> out.add(m("orderTime", month, "orders", orders)));
        return out;
    }

    private static final List<String> INVOICE_FIELDS = List.of("invoiceTitle", "payType", "consignee", "eMail", "content",
            "phone", "address", "billMode", "province", "city", "district", "payWay");

    private Object lastInvoice(Req q) {
        User u = st.user(q);
        Map<String, Object> out = m();
        for (String k : INVOICE_FIELDS) out.put(k, u.lastInvoice == null ? "" : u.lastInvoice.getOrDefault(k, ""));
        out.put("invoiceContentMap", st.d.basicTypes.getAsJsonObject("invoiceContent"));
        return out;
    }

    private Invoice invoice(Req q) {
        User u = st.user(q);
        Invoice inv = st.invoices.get(q.need("dfbExpressNo", "缺少发票编号"));
        if (inv == null || inv.user != u) throw new ApiEx(40, "发票不存在");
        return inv;
    }

    private Object submitInvoice(Req q) {
        User u = st.user(q);
        Set<Order> orders = new LinkedHashSet<>();
        for (String id : q.need("orderId", "请选择开票订单").split(",")) {
            Order o = st.orders.get(id.trim());
            if (o == null || o.user != u || !invoiceable(o)) throw new ApiEx(50, "订单" + id.trim() + "不可开票");
            orders.add(o);
        }
        double sum = orders.stream().mapToDouble(Order::real).sum();
        Double amount = q.d("amount");
        if (amount != null && Math.abs(amount - sum) > 0.01) throw new ApiEx(51, "开票金额与订单金额不符");
        q.need("invoiceTitle", "请填写发票抬头");
        q.need("consignee", "请填写收件人");
        q.need("phone", "请填写收件人电话");
        q.need("address", "请填写收件地址");
        Invoice inv = new Invoice();
        inv.no = "FP" + fmt(System.currentTimeMillis(), "yyyyMMdd") + ++st.seq;
        inv.user = u;
        inv.orders = new ArrayList<>(orders);
        inv.f = new HashMap<>();
        for (String k : INVOICE_FIELDS) inv.f.put(k, q.s(k));
        if (inv.f.get("content").isEmpty()) inv.f.put("content", "DDZSF");
        boolean online = !"offline".equals(q.s("payType"));
        inv.f.put("payType", online ? "online" : "offline");
        inv.amount = sum;
        inv.expressFee = online ? st.d.invoice.get("expressFee").getAsDouble() : 0;
        inv.status = online ? 0 : 1;
        inv.created = System.currentTimeMillis();
        for (Order o : orders) o.invoice = inv;
        st.invoices.put(inv.no, inv);
        u.lastInvoice = new HashMap<>(inv.f);
        return m("dfbExpressNo", inv.no);
    }

    private Object invoiceCharge(Req q) {
        Invoice inv = invoice(q);
        if (inv.status != 0) throw new ApiEx(40, "该发票无需支付邮费");
        String way = payWay(q);
        inv.f.put("payWay", way);
        Charge c = st.newCharge(inv.expressFee, way, null, inv);
        HotelServer.log("[CHARGE] " + c.id + " " + money(c.amount) + " " + c.channel + " for invoice " + inv.no + " (unpaid)");
        return m("charge", st.chargeJson(c, inv.no, "发票邮费"), "chargeId", c.id);
    }

    private Object invoiceChargeResult(Req q) {
        User u = st.user(q);
        Charge c = st.charges.get(q.need("chargeId", "缺少支付单号"));
        if (c == null || c.invoice == null || c.invoice.user != u) throw new ApiEx(40, "支付单不存在");
        if (!c.paid) throw new ApiEx(41, "邮费尚未支付成功");
        return m("dfbExpressNo", c.invoice.no);
    }

    private Object invoiceDetail(Invoice inv) {
        List<Object> orders = new ArrayList<>();
        for (Order o : inv.orders)
            orders.add(m("orderId", String.valueOf(o.id), "hotelName", o.hotel.hotelName, "roomName", o.room.roomName,
                    "breakfast", o.wf ? o.room.breakfast : "0", "checkInTime", checkIn(o), "orderPrice", money(o.real()),
                    "chargeSuccTime", String.valueOf(o.paidAt)));
        Map<String, Object> out = m();
        inv.f.forEach(out::put);
        out.putAll(m("status", String.valueOf(inv.status), "dfbExpressNo", inv.no, "expressSendTime", inv.status > 0 ? inv.created : 0L,
                "expressFee", money(inv.expressFee), "userId", inv.user.id, "sumOrderPrice", money(inv.amount),
                "expressStatus", "0", "invoiceIssueTime", inv.status == 2 ? inv.created : 0L,
                "sumAmount", money(inv.amount + inv.expressFee), "expressNo", "", "expressCom", "", "orderList", orders));
        return out;
    }

    private Object invoiceHistory(Req q) {
        User u = st.user(q);
        List<Object> out = new ArrayList<>();
        List<Invoice> list = new ArrayList<>(st.invoices.values());
        Collections.reverse(list);
        for (Invoice inv : list)
            if (inv.user == u)
                out.add(m("invoiceTitle", inv.f.get("invoiceTitle"), "issueTime", inv.created, "amount", money(inv.amount),
                        "content", inv.f.get("content"), "status", String.valueOf(inv.status), "dfbExpressNo", inv.no));
        return out;
    }

    /** Only an invoice still waiting for its postage can be cancelled; its orders become invoiceable again. */
    private Object cancelInvoice(Req q) {
        Invoice inv = invoice(q);
        if (inv.status != 0) throw new ApiEx(40, "发票已在开具中，不能取消");
        for (Order o : inv.orders) o.invoice = null;
        st.invoices.remove(inv.no);
        return null;
    }
}
