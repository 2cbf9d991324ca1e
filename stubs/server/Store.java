// Stand-in for the hotel app's backend, which cannot be had here: the in-memory state behind
// HotelServer. Static data (cities, hotels, banners, coupons, ...) comes from stubs/server/data.json;
// users, orders, charges and invoices are created by the calls and live only in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Holds the server's in-memory state. seed() parses the JSON data file into Data with Gson, clears
 * every runtime map and the used exchange codes, and resets seq to 100. It then indexes regions,
 * hotels, rooms and prices by code, links each room and price back to its owner, and rebuilds each
 * priceId as roomId-hourNum, so room R1 with 3 hours becomes R1-3. Last, it creates the demo users
 * and their paid orders. The API handlers then add users, tokens, orders, charges and invoices,
 * all numbered from the one counter seq: coupons get 70000 plus seq and orders 50000 plus seq.
 * Each order is stored under both its id and its number, so orders() and sweep() walk a
 * LinkedHashSet of the values to visit each order once.
 */
final class Store {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    static final long PAY_LIMIT = 30 * MIN;   // an unpaid order is cancelled after this
    static final SecureRandom RND = new SecureRandom();

    // ---- static data, shaped like data.json ----
    static final class Data {
        List<City> cities;
        List<Hotel> hourHotels, wfHotels;
        JsonArray brands, distances, priceRanges, sorts, banners, navigation, wfCategories, messages, cancelReasons, demoUsers;
        Map<String, JsonObject> couponTemplates, share;
        List<String> newUserCoupons;
        Map<String, String> exchangeCodes;
        JsonObject redEnvelope, startAd, version, invoice, basicTypes;
    }

    static final class City {
        String cityCode, cityName, citySpell, firstLetters, latLon, isHot, provincecode, cityCenterName;
        List<Region> regions;
        JsonArray subway, airportStation;
    }

    static final class Region {
        String regionCode, regionName;
        JsonArray districts;
    }

    static final class Hotel {
        String hotelCode, hotelName, cityCode, regionCode, latLon, hotelType, brandCode, address, tel,
                feature, tips, introduction, isClose, status, cancelPolicy, comment;
        int favorableRate, commentNum, collectNum, star, startSellHour;
        List<String> facilities, services;
        JsonArray tags, labels;
        List<Room> rooms;
        transient boolean wf;
    }

    static final class Room {
        String roomId, roomName, bedType, breakfast, isTs, priceType, replacePriceText, status;
        int leftNum, personCap, lowestHour;
        double housingPrice, lowestPrice, extraPrice;
        List<Price> prices;
        transient Hotel hotel;

        /** End-room price for a stay of the given hours: base price plus each extra hour. */
        double wfPrice(int hours) {
            return lowestPrice + Math.max(0, hours - lowestHour) * extraPrice;
        }
    }

    static final class Price {
        String priceId, payType;
        int hourNum;
        double roomPrice;
        transient Room room;
    }

    // ---- runtime state ----
    static final class User {
        int id;
        String phone, name, headPic = "", cityCode = "", lastContact = "", lastPhone = "", lastPayWay = "";
        final List<Contact> contacts = new ArrayList<>();
        final LinkedHashMap<String, Integer> favs = new LinkedHashMap<>();   // hotelCode -> collectId
        final List<Coupon> coupons = new ArrayList<>();
        final Map<String, String> appoints = new HashMap<>();               // hotelCode -> appointId
        Map<String, String> lastInvoice;
    }

    static final class Contact {
        int id;
        String name, phone;
    }

    static final class Coupon {
        int id;
        JsonObject t;
        long start, end;
        boolean used;
    }

    static final class Order {
        int id, status, hours;
        String no, payType, payWay, contact, phone, comeTime = "", comeDate = "", verifyCode, cancelReason = "";
        boolean wf, hidden;
        User user;
        Hotel hotel;
        Room room;
        Price price;
        Coupon coupon;
        double amount, deduct;
        long created, modified, paidAt, inTime, outTime;
        Invoice invoice;

        double real() {
            return Math.max(0, amount - deduct);
        }
    }

    static final class Charge {
        String id, channel;
        Order order;
        Invoice invoice;
        double amount;
        boolean paid;   // nothing in this stand-in pays, so it stays false
        long created;
    }

    static final class Invoice {
        String no;
        User user;
        List<Order> orders;
        Map<String, String> f;
        double amount, expressFee;
        int status;   // invoiceStatus: 0 awaiting postage, 1 being issued, 2 issued
        long created;
    }

    final Path file;
    final String base;
    final Gson gson = new Gson();
    Data d;
    final Map<String, Hotel> hotels = new LinkedHashMap<>();
    final Map<String, Room> rooms = new HashMap<>();
    final Map<String, Price> prices = new HashMap<>();
    final Map<String, Region> regions = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();   // by phone
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>(); // by orderId and by orderNo
    final Map<String, Charge> charges = new HashMap<>();
    final Map<String, Invoice> invoices = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();    // phone#type -> code
    final Map<String, Long> smsTimes = new HashMap<>();
    final Map<String, List<Long>> codeRequests = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>(), lastCaptchas = new HashMap<>();
    final Set<String> usedExchangeCodes = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Integer> appointCounts = new HashMap<>();
    int seq;

    Store(Path file, String base) {
        this.file = file;
        this.base = base;
        seed();
    }

    /** Drops all runtime state and reloads the data file (or the one the setting hotel.data names). */
    void seed() {
        Path src = Path.of(System.getProperty("hotel.data", file.toString()));
        try {
            d = gson.fromJson(Files.readString(src, StandardCharsets.UTF_8), Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + src.toAbsolutePath(), e);
        }
        for (Map<?, ?> m : List.of(hotels, rooms, prices, regions, users, tokens, orders, charges, invoices, smsCodes,
                smsTimes, codeRequests, captchas, lastCodes, lastCaptchas, uploads, appointCounts)) m.clear();
        usedExchangeCodes.clear();
        seq = 100;
        for (City c : d.cities) for (Region r : c.regions) regions.put(r.regionCode, r);
        for (Hotel h : d.wfHotels) h.wf = true;
        for (List<Hotel> list : List.of(d.hourHotels, d.wfHotels))
            for (Hotel h : list) {
                hotels.put(h.hotelCode, h);
                for (Room r : h.rooms) {
                    r.hotel = h;
                    rooms.put(r.roomId, r);
                    if (r.prices != null) for (Price p : r.prices) {
                        p.room = r;
                        p.priceId = r.roomId + "-" + p.hourNum;
                        prices.put(p.priceId, p);
                    }
                }
            }
        for (JsonElement e : d.demoUsers) seedDemoUser(e.getAsJsonObject());
    }

    /**
     * A user with orders paid in the past (checked in unless the entry gives another status), so
     * invoices, history and paid-order actions can be tried without a payment.
     */
    private void seedDemoUser(JsonObject o) {
        User u = user(o.get("mobilePhone").getAsString());
        u.name = o.get("userName").getAsString();
        for (JsonElement e : o.getAsJsonArray("paidOrders")) {
            JsonObject p = e.getAsJsonObject();
            long t = System.currentTimeMillis() - p.get("daysAgo").getAsInt() * DAY;
            Order ord;
            if (p.has("roomPriceId")) {
                Price pr = prices.get(p.get("roomPriceId").getAsString());
                ord = newOrder(u, false, pr.room, pr.room.hotel);
                ord.price = pr;
                ord.amount = pr.roomPrice;
                ord.hours = pr.hourNum;
                ord.comeDate = day(t);
                ord.comeTime = "14:00";
            } else {
                Room r = rooms.get(p.get("wfRoomId").getAsString());
                ord = newOrder(u, true, r, r.hotel);
                ord.hours = r.lowestHour;
                ord.inTime = t - t % HOUR;
                ord.outTime = ord.inTime + r.lowestHour * HOUR;
                ord.amount = r.lowestPrice;
            }
            ord.created = ord.modified = t;
            ord.paidAt = t + MIN;
            ord.payType = "online";
            ord.payWay = "3";
            ord.contact = u.name;
            ord.phone = u.phone;
            ord.status = p.has("status") ? p.get("status").getAsInt() : 2;
        }
    }

    // ---- users, codes, coupons ----
    User user(String phone) {
        User u = users.get(phone);
        if (u != null) return u;
        u = new User();
        u.id = 10000 + users.size() + 1;
        u.phone = phone;
        u.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        long now = System.currentTimeMillis();
        for (String tpl : d.newUserCoupons) addCoupon(u, tpl, now);
        users.put(phone, u);
        return u;
    }

    Coupon addCoupon(User u, String tpl, long now) {
        Coupon c = new Coupon();
        c.id = 70000 + ++seq;
        c.t = d.couponTemplates.get(tpl);
        int days = c.t.get("days").getAsInt();
        // a template with negative days yields a coupon that already ran out
        c.start = days < 0 ? now - 30 * DAY : now - MIN;
        c.end = now + days * DAY;
        u.coupons.add(c);
        return c;
    }

    static boolean expired(Coupon c) {
        return System.currentTimeMillis() > c.end;
    }

    String newToken(User u) {
        String t = "tk" + hex(12);
        tokens.put(t, u);
        return t;
    }

    User user(HotelServer.Req r) {
        User u = userOpt(r);
        if (u == null) throw new HotelServer.ApiEx(3, "请先登录");
        return u;
    }

    User userOpt(HotelServer.Req r) {
        return tokens.get(r.s("access_token"));
    }

    // ---- orders ----
    Order newOrder(User u, boolean wf, Room room, Hotel h) {
        Order o = new Order();
        o.id = 50000 + ++seq;
        o.wf = wf;
        o.no = (wf ? "W" : "H") + DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZONE).format(Instant.now()) + o.id;
        o.user = u;
        o.room = room;
        o.hotel = h;
        o.verifyCode = String.format("%06d", RND.nextInt(1_000_000));
        o.created = o.modified = System.currentTimeMillis();
        orders.put(String.valueOf(o.id), o);
        orders.put(o.no, o);
        return o;
    }

    /** Looks up one of the user's orders by orderId or orderNo. */
    Order order(User u, String idOrNo) {
        Order o = orders.get(idOrNo);
        if (o == null || o.user != u) throw new HotelServer.ApiEx(40, "订单不存在");
        return o;
    }

    List<Order> orders(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : new LinkedHashSet<>(orders.values())) if (o.user == u) list.add(o);
        list.sort((a, b) -> Long.compare(b.created, a.created));
        return list;
    }

    /** Cancels an order: stock and coupon go back. */
    void cancel(Order o, int status, String reason) {
        o.status = status;
        o.cancelReason = reason;
        o.modified = System.currentTimeMillis();
        o.room.leftNum++;
        if (o.coupon != null) o.coupon.used = false;
    }

    /** Unpaid orders past the payment limit count as expired and are cancelled. */
    void sweep() {
        long now = System.currentTimeMillis();
        for (Order o : new LinkedHashSet<>(orders.values()))
            if (o.status == 0 && now - o.created > PAY_LIMIT) cancel(o, 8, "超时未支付");
    }

    Charge newCharge(double amount, String payWay, Order o, Invoice inv) {
        Charge c = new Charge();
        c.id = "ch_" + hex(12);
        c.amount = amount;
        c.channel = "2".equals(payWay) ? "wx" : "alipay";
        c.order = o;
        c.invoice = inv;
        c.created = System.currentTimeMillis();
        charges.put(c.id, c);
        return c;
    }

    /** The charge handed to the client: a plain JSON object of the stored charge. */
    String chargeJson(Charge c, String orderNo, String subject) {
        return gson.toJson(HotelServer.m("id", c.id, "object", "charge", "created", c.created / 1000, "livemode", false,
                "paid", c.paid, "channel", c.channel, "order_no", orderNo, "amount", Math.round(c.amount * 100),
                "currency", "cny", "subject", subject, "body", subject, "credential", new HashMap<>()));
    }

    // ---- cities and geometry ----
    /** Accepts a city code, a city name (with or without 市) or its pinyin. */
    City city(String key) {
        if (key == null || key.isBlank()) return null;
        String k = key.trim();
        for (City c : d.cities)
            if (k.equals(c.cityCode) || k.equals(c.cityName) || k.equalsIgnoreCase(c.citySpell)
                    || k.equals(c.cityName + "市") || (k.length() > 1 && c.cityName.startsWith(k))) return c;
        return null;
    }

    static double[] ll(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        if (p.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres between two "lat,lon" points. */
    static double dist(double[] a, double[] b) {
        double la = Math.toRadians(b[0] - a[0]), lo = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(la / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(lo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- formatting ----
    String url(String rel) {
        return rel == null || rel.isEmpty() || rel.startsWith("http") ? rel : base + rel;
    }

    static String money(double v) {
        if (Math.abs(v - Math.rint(v)) < 1e-9) return String.valueOf((long) Math.rint(v));
        return String.format("%.2f", v);
    }

    static String day(long ms) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZONE).format(Instant.ofEpochMilli(ms));
    }

    static String fmt(long ms, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).withZone(ZONE).format(Instant.ofEpochMilli(ms));
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    String label(String group, String key) {
        JsonObject g = d.basicTypes.getAsJsonObject(group);
        return g == null || key == null || !g.has(key) ? "" : g.get(key).getAsString();
    }
}
