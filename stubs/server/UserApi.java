// Stand-in for the hotel app's backend, which cannot be had here: log-in with SMS codes (printed
// to the log, never sent) and an image captcha, profile, favourites, contacts and coupons.
//
// Captcha rule: within 10 minutes, the first two log-in (type 1) verificationCode/getCode requests
// for a phone need no captcha (getCaptcha answers 204); from the third on, getCaptcha answers 200
// with a fresh captcha image and getCode must carry that captcha's text as captchaCode.
package server;

import server.HotelServer.ApiEx;
import server.HotelServer.Done;
import server.HotelServer.Raw;
import server.HotelServer.Req;
import server.Store.Contact;
import server.Store.Coupon;
import server.Store.Hotel;
import server.Store.User;

import java.util.*;

import static server.HotelServer.log;
import static server.HotelServer.m;
import static server.HotelServer.page;
import static server.Store.*;

/**
 * Registers the user routes on the server's route map and runs each one against the shared Store.
 * SMS codes are kept under the key phone#type together with their send time, and useCode removes a
 * code once it passes. Log-in creates the user on first use, which also grants the new-user
 * coupons, and returns a new token. Every other handler resolves the user from access_token and
 * fails with code 3 when the token is unknown. Favourites are listed newest first and can be
 * filtered by hour or end-room hotels. Contacts are capped at 20 per user, and coupon lists are
 * paged through page.
 */
final class UserApi {
    static final long CODE_TTL = 10 * MIN, CAPTCHA_WINDOW = 10 * MIN;
    static final int FREE_CODE_REQUESTS = 2;
    private final Store st;
    private final HotelApi hotels;

    UserApi(HotelServer s, HotelApi hotels) {
        st = s.store;
        this.hotels = hotels;
        Map<String, HotelServer.Route> r = s.routes;
        r.put("userManage/getCaptcha", this::captcha);
        r.put("verificationCode/getCode", this::sendCode);
        r.put("userManage/logIn", this::login);
        r.put("userManage/getUserInfo", this::info);
        r.put("userManage/uploadHeadPic", this::avatar);
        r.put("userManage/modifyUserBaseInfo", this::rename);
        r.put("userManage/modifyUserBindPhone", this::changePhone);
        r.put("userManage/logOut", q -> {
            st.user(q);
            st.tokens.remove(q.s("access_token"));
            return null;
        });
        r.put("userCollect/getCollectPage", this::favourites);
        r.put("userCollect/updateCollect", this::updateFavourite);
        r.put("userManage/getUserContacts", q -> contacts(st.user(q)));
        r.put("userManage/addUserContacts", this::addContact);
        r.put("userManage/modifyUserContacts", this::modifyContact);
        r.put("userManage/deleteUserContacts", q -> {
            User u = st.user(q);
            u.contacts.remove(contact(u, q.s("contactId")));
            return null;
        });
        r.put("activity/getAvailableList", q -> coupons(q, true));
        r.put("activity/getUnavailableList", q -> coupons(q, false));
        r.put("activity/exchangeCoupons", this::exchange);
    }

    // ---- codes and log-in ----
    private static String phone(String p) {
        if (!p.matches("1\\d{10}")) throw new ApiEx(30, "请输入正确的手机号");
        return p;
    }

    /** Code requests for the phone within the captcha window (older ones are dropped). */
    private List<Long> recent(String phone) {
        long now = System.currentTimeMillis();
        List<Long> list = st.codeRequests.computeIfAbsent(phone, k -> new ArrayList<>());
        list.removeIf(t -> now - t > CAPTCHA_WINDOW);
        return list;
    }

    private Object captcha(Req q) {
        String phone = q.s("mobilePhone");
        if (recent(phone).size() < FREE_CODE_REQUESTS) return new Raw(204, null, null);
        String text = String.format("%04d", RND.nextInt(10000));
        st.captchas.put(phone, text);
        st.lastCaptchas.put(phone, text);
        log("[CAPTCHA] for " + phone + ": " + text);
        return new Raw(200, "image/png", HotelServer.captchaImage(text));
    }

    private Object sendCode(Req q) {
        String phone = phone(q.s("phoneNumber")), type = q.s("type").isEmpty() ? "1" : q.s("type");
        if (type.equals("4") && st.users.containsKey(phone)) throw new ApiEx(31, "该手机号已被其他账号绑定");
        List<Long> reqs = type.equals("1") ? recent(phone) : new ArrayList<>();   // only log-in codes need the captcha
        if (reqs.size() >= FREE_CODE_REQUESTS) {
            String want = st.captchas.get(phone);
            if (want == null) throw new ApiEx(32, "请先获取图形验证码");
            if (!want.equals(q.s("captchaCode"))) throw new ApiEx(32, "图形验证码错误");
            st.captchas.remove(phone);
        }
        reqs.add(System.currentTimeMillis());
        String code = String.format("%04d", RND.nextInt(10000));
        st.smsCodes.put(phone + "#" + type, code);
        st.smsTimes.put(phone + "#" + type, System.currentTimeMillis());
        st.lastCodes.put(phone, code);
        log("[SMS] to " + phone + " (type " + type + "): code " + code);
        return null;
    }

    /** Checks and uses up an SMS code of the given type for the phone. */
    private void useCode(String phone, String type, String code) {
        String key = phone + "#" + type;
        Long t = st.smsTimes.get(key);
        if (code.isEmpty() || !code.equals(st.smsCodes.get(key)) || System.currentTimeMillis() - t > CODE_TTL)
            throw new ApiEx(33, "验证码错误或已过期");
        st.smsCodes.remove(key);
    }

    private Object login(Req q) {
        String phone = phone(q.s("mobilePhone"));
        useCode(phone, "1", q.s("verifyCode"));
        User u = st.user(phone);
        Store.City c = st.city(q.s("cityCode"));
        if (c == null) c = st.city(q.s("user_latlon"));
        if (c != null) u.cityCode = c.cityCode;
        log("login " + phone + " as user " + u.id);
        return m("access_token", st.newToken(u));
    }

    private Object info(Req q) {
        User u = st.user(q);
        long usable = u.coupons.stream().filter(c -> !c.used && !expired(c)).count();
        long toComment = st.orders(u).stream().filter(o -> o.status == 2).count();
        return m("userId", String.valueOf(u.id), "userName", u.name, "headPic", u.headPic, "mobilePhone", u.phone,
                "usableActivityNumber", String.valueOf(usable), "waitCommentNumber", String.valueOf(toComment),
                "unReadMsgNumber", String.valueOf(hotels.activeMessages(u.cityCode)), "userCollectNumber", String.valueOf(u.favs.size()));
    }

    private Object avatar(Req q) {
        User u = st.user(q);
        if (q.file == null || q.file.length == 0) throw new ApiEx(40, "请选择头像图片");
        if (!q.s("userId").isEmpty() && !q.s("userId").equals(String.valueOf(u.id))) throw new ApiEx(40, "用户信息不匹配");
        String path = "upload/head-" + u.id + "-" + ++st.seq + (q.fileName.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
        st.uploads.put(path, q.file);
        u.headPic = st.url(path);
        return m("headPic", u.headPic);
    }

    private Object rename(Req q) {
        User u = st.user(q);
        String name = q.need("userName", "请输入昵称");
        if (name.length() > 20) throw new ApiEx(40, "昵称不能超过20个字");
        u.name = name;
        return null;
    }

    /** Binds a new phone; the code must be a type "4" code sent to the new phone. */
    private Object changePhone(Req q) {
        User u = st.user(q);
        if (!q.s("oldMobilePhone").isEmpty() && !q.s("oldMobilePhone").equals(u.phone)) throw new ApiEx(34, "原手机号不正确");
        String phone = phone(q.s("mobilePhone"));
        if (phone.equals(u.phone)) throw new ApiEx(40, "新手机号与原手机号相同");
        if (st.users.containsKey(phone)) throw new ApiEx(31, "该手机号已被其他账号绑定");
        useCode(phone, "4", q.s("verifyCode"));
        st.users.remove(u.phone);
        u.phone = phone;
        st.users.put(phone, u);
        return new Done("修改成功");
    }

    // ---- favourites ----
    private Object favourites(Req q) {
        User u = st.user(q);
        String type = q.s("serviceType");
        List<String> codes = new ArrayList<>(u.favs.keySet());
        Collections.reverse(codes);
        List<Object> out = new ArrayList<>();
        for (String code : codes) {
            Hotel h = st.hotels.get(code);
            if ((type.equals("H") && h.wf) || (type.equals("L") && !h.wf)) continue;
            out.add(m("collectId", String.valueOf(u.favs.get(code)), "hotelCode", code, "hotelName", h.hotelName,
                    "hotelLogo", hotels.img(code, 1), "hotelType", h.hotelType, "lowestPrice", money(hotels.lowest(h)),
                    "commentNum", String.valueOf(h.commentNum), "favorableRate", h.wf ? h.comment : String.valueOf(h.favorableRate),
                    "regionCode", h.regionCode, "regionName", hotels.regionName(h), "collectNum", String.valueOf(hotels.collectNum(h)),
                    "address", h.address, "star", String.valueOf(h.star), "tags", h.tags == null ? List.of() : h.tags));
        }
        return out;
    }

    /** status is the state the app shows now: "Y" (collected) removes it, "N" adds it. */
    private Object updateFavourite(Req q) {
        User u = st.user(q);
        Hotel h = hotels.hotel(q.need("hotelCode", "缺少酒店编号"), null);
        switch (q.s("status")) {
            case "Y" -> u.favs.remove(h.hotelCode);
            case "N" -> u.favs.putIfAbsent(h.hotelCode, ++st.seq);
            default -> throw new ApiEx(40, "收藏状态错误");
        }
        return null;
    }

    // ---- contacts ----
    private List<Object> contacts(User u) {
        List<Object> out = new ArrayList<>();
        for (Contact c : u.contacts) out.add(m("contactId", String.valueOf(c.id), "contactName", c.name, "mobilePhone", c.phone));
        return out;
    }

    private Contact contact(User u, String id) {
        for (Contact c : u.contacts) if (String.valueOf(c.id).equals(id)) return c;
        throw new ApiEx(40, "联系人不存在");
    }

    private Object addContact(Req q) {
        User u = st.user(q);
        String name = q.need("contactName", "请输入联系人姓名"), phone = phone(q.s("mobilePhone"));
        for (Contact c : u.contacts) if (c.name.equals(name) && c.phone.equals(phone)) throw new ApiEx(40, "联系人已存在");
        if (u.contacts.size() >= 20) throw new ApiEx(40, "最多保存20位联系人");
        Contact c = new Contact();
        c.id = ++st.seq;
        c.name = name;
        c.phone = phone;
        u.contacts.add(c);
        return null;
    }

    private Object modifyContact(Req q) {
        User u = st.user(q);
        Contact c = contact(u, q.s("contactId"));
        c.name = q.need("contactName", "请输入联系人姓名");
        c.phone = phone(q.s("mobilePhone"));
        return null;
    }

    // ---- coupons ----
    /** A coupon as the app's CouponItemEntity / booking activity (codeId is numeric). */
    static Map<String, Object> coupon(Store st, Coupon c, String status) {
        String amount = money(c.t.get("deductibleAmount").getAsDouble());
        return m("codeId", c.id, "activityType", str(c.t, "activityType"), "activityName", str(c.t, "activityName"),
                "deductibleAmount", amount, "payNum", amount, "payWay", str(c.t, "payWay"), "startTime", day(c.start),
                "endTime", day(c.end), "dscpUrl", st.url("h5/coupon-rule.html"), "status", status,
                "hotelSellType", str(c.t, "hotelSellType"), "lowestPay", money(c.t.get("lowestPay").getAsDouble()));
    }

    private Object coupons(Req q, boolean usable) {
        User u = st.user(q);
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : u.coupons) if (usable == (!c.used && !expired(c))) list.add(c);
        list.sort(Comparator.comparingLong(c -> usable ? c.end : -c.end));
        List<Object> out = new ArrayList<>();
        for (Coupon c : list) out.add(coupon(st, c, usable ? "canUse" : c.used ? "used" : "expire"));
        return page(q, out);
    }

    /** Each exchange code in the data file can be redeemed once. */
    private Object exchange(Req q) {
        User u = st.user(q);
        String code = q.s("code").toUpperCase();
        if (code.isEmpty()) throw new ApiEx(40, "请输入兑换码");
        String tpl = st.d.exchangeCodes.get(code);
        if (tpl == null) throw new ApiEx(40, "兑换码无效");
        if (!st.usedExchangeCodes.add(code)) throw new ApiEx(40, "该兑换码已被使用");
        st.addCoupon(u, tpl, System.currentTimeMillis());
        return null;
    }
}
