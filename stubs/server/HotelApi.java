// Stand-in for the hotel app's backend, which cannot be had here: start-up, system, city, banner
// and hotel calls (hour-room hotels and "WF" end-room hotels). Lists are filtered, sorted and
// paged on the request's parameters; see filter() for the parameter formats.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.HotelServer.ApiEx;
import server.HotelServer.Page;
import server.HotelServer.Req;
import server.Store.City;
import server.Store.Hotel;
import server.Store.Room;
import server.Store.User;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.*;

import static server.HotelServer.m;
import static server.HotelServer.page;
import static server.Store.*;

final class HotelApi {
    private final Store st;

    HotelApi(HotelServer s) {
        st = s.store;
        Map<String, HotelServer.Route> r = s.routes;
        r.put("system/getServerTime", q -> m("serverTime", System.currentTimeMillis()));
        r.put("system/getBaseType", q -> st.d.basicTypes);
        r.put("banner/getStartUpPage", this::startAd);
        r.put("device/getVersion", this::version);
        r.put("share/getShareInfo", this::share);
        r.put("message/getActivityMessage", this::messages);
        r.put("city/getCityList", this::cities);
        r.put("banner/homePageBanners", this::banners);
        r.put("hotel/getRecommendHotels", this::recommend);
        r.put("hotel/getHotelList", q -> page(q, hourItems(filter(st.d.hourHotels, q))));
        r.put("hotel/getHotelListWithBanner", q -> page(q, hourItems(filter(st.d.hourHotels, q))));
        r.put("hotel/getHotelMapList", q -> hourItems(filter(st.d.hourHotels, q)));
        r.put("hotel/getHotelsByCodes", this::byCodes);
        r.put("hotel/getHotelDictionary", this::dictionary);
        r.put("hotel/suggest", q -> suggest(st.d.hourHotels, q));
        r.put("leftHotel/suggest", q -> suggest(st.d.wfHotels, q));
        r.put("hotel/getHotelDetail", this::detail);
        r.put("hotel/getHotelImage", q -> images(hotel(q.need("hotelCode", "缺少酒店编号"), null)));
        r.put("room/getRoomImage", this::roomImages);
        r.put("homePage/getWfHomePageDetail", this::wfHome);
        r.put("leftHotel/getHotelList", this::wfList);
        r.put("hotel/getWfHotelDetail", this::wfDetail);
        r.put("hotel/getHotelIntroduction", this::introduction);
        r.put("room/getRoomDetail", this::wfRoom);
        r.put("leftHotel/createHotelAppoint", this::appoint);
    }

    // ---- start-up, version, share, messages ----
    private Object startAd(Req q) {
        JsonObject a = st.d.startAd;
        long now = System.currentTimeMillis();
        String size = q.s("width").isEmpty() ? "" : "?size=" + q.s("width") + "x" + q.s("height");
        return m("startDate", fmt(now - DAY, "yyyy-MM-dd HH:mm:ss"),
                "endDate", fmt(now + a.get("days").getAsInt() * DAY, "yyyy-MM-dd HH:mm:ss"),
                "photoUrl", st.url(str(a, "photo")) + size, "h5Url", st.url(str(a, "h5Url")));
    }

    /** Compares the caller's app_version with the data file's version entry. */
    private Object version(Req q) {
        JsonObject v = st.d.version;
        String mine = q.s("app_version"), latest = str(v, "versionName");
        String type = mine.isEmpty() || cmpVersion(mine, latest) >= 0 ? "no"
                : cmpVersion(mine, str(v, "minVersion")) < 0 ? "force" : "suggest";
        String url = st.url(str(v, "apk"));
        return m("updateType", type, "description", str(v, "description"), "url", url, "upToVersion", latest,
                "downloadUrl", url, "versionName", latest);
    }

    static int cmpVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object share(Req q) {
        JsonObject s = st.d.share.get(q.s("shareCode"));
        if (s == null) throw new ApiEx(40, "分享信息不存在");
        Map<String, Object> out = m();
        for (String k : s.keySet()) out.put(k, k.endsWith("Url") ? st.url(str(s, k)) : str(s, k));
        out.put("exchangeTimes", s.get("exchangeTimes").getAsInt());
        return out;
    }

    /** Activity messages of the city; activityStatus as the find list reads it: 2 upcoming, 3 running, 4 ended. */
    private Object messages(Req q) {
        City c = st.city(q.s("cityCode"));
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : st.d.messages) {
            JsonObject o = e.getAsJsonObject();
            String code = str(o, "cityCode");
            if (!code.equals("*") && (c == null || !code.equals(c.cityCode))) continue;
            long start = now + o.get("startDays").getAsInt() * DAY, end = now + o.get("endDays").getAsInt() * DAY;
            String redirect = str(o, "redirectType").equals("WEB") ? st.url(str(o, "redirectDetail")) : str(o, "redirectDetail");
            list.add(m("activityMsgId", str(o, "activityMsgId"), "msgTitle", str(o, "msgTitle"), "msgContent", str(o, "msgContent"),
                    "imgUrl", st.url(str(o, "imgUrl")), "redirectType", str(o, "redirectType"), "redirectDetail", redirect,
                    "startTime", day(start), "endTime", day(end),
                    "activityStatus", now < start ? "2" : now > end ? "4" : "3", "_start", start));
        }
        list.sort((a, b) -> Long.compare((Long) b.get("_start"), (Long) a.get("_start")));
        list.forEach(x -> x.remove("_start"));
        return page(q, list);
    }

    /** Messages of the city that are running now (the user's "unread" count). */
    int activeMessages(String cityCode) {
        Req q = new Req("", Map.of("cityCode", cityCode == null ? "" : cityCode, "pageSize", "1000"));
        int n = 0;
        for (Object o : ((Page) messages(q)).data) if ("3".equals(((Map<?, ?>) o).get("activityStatus"))) n++;
        return n;
    }

    // ---- cities and banners ----
    private Object cities(Req q) {
        List<City> sorted = new ArrayList<>(st.d.cities);
        sorted.sort(Comparator.comparing(c -> c.citySpell));
        List<Object> all = new ArrayList<>(), hot = new ArrayList<>();
        for (City c : sorted) {
            Map<String, Object> cm = cityMap(c);
            all.add(cm);
            if ("1".equals(c.isHot)) hot.add(cm);
        }
        return m("hotCityList", hot, "cityList", all);
    }

    private Map<String, Object> cityMap(City c) {
        boolean hasH = has(c, false), hasW = has(c, true);
        City nearH = nearest(c, false), nearW = nearest(c, true);
        City recH = hasH ? c : nearH, recW = hasW ? c : nearW;
        return m("cityCode", c.cityCode, "cityName", c.cityName, "latLon", c.latLon, "isHot", c.isHot,
                "firstLetters", c.firstLetters, "citySpell", c.citySpell, "cityCenterName", c.cityCenterName,
                "hasHotel", hasH ? "1" : "0", "nearCityName", nm(nearH), "nearCityCode", cd(nearH),
                "recommendCityCode", cd(recH), "recommendCityName", nm(recH), "hasWeiFang", hasW ? "1" : "0",
                "nearWFCitySpell", nearW == null ? "" : nearW.citySpell, "nearWFCityName", nm(nearW), "nearWFCityCode", cd(nearW),
                "recommendWFCitySpell", recW == null ? "" : recW.citySpell, "recommendWFCityCode", cd(recW),
                "recommendWFCityName", nm(recW), "provincecode", c.provincecode);
    }

    private static String nm(City c) {
        return c == null ? "" : c.cityName;
    }

    private static String cd(City c) {
        return c == null ? "" : c.cityCode;
    }

    private boolean has(City c, boolean wf) {
        for (Hotel h : wf ? st.d.wfHotels : st.d.hourHotels) if (h.cityCode.equals(c.cityCode)) return true;
        return false;
    }

    /** The nearest other city that has hotels of the kind. */
    private City nearest(City c, boolean wf) {
        City best = null;
        for (City o : st.d.cities)
            if (o != c && has(o, wf) && (best == null || dist(ll(c.latLon), ll(o.latLon)) < dist(ll(c.latLon), ll(best.latLon))))
                best = o;
        return best;
    }

    private Object banners(Req q) {
        City c = st.city(q.s("cityCode"));
        List<Object> banners = new ArrayList<>(), nav = new ArrayList<>();
        for (JsonElement e : st.d.banners) {
            JsonObject b = e.getAsJsonObject();
            if (!str(b, "cityCode").equals("*") && (c == null || !str(b, "cityCode").equals(c.cityCode))) continue;
            String action = str(b, "actionType").equals("1") ? st.url(str(b, "actionCode")) : str(b, "actionCode");
            banners.add(m("name", str(b, "name"), "actionType", str(b, "actionType"), "photoUrl", st.url(str(b, "photo")), "actionCode", action));
        }
        for (JsonElement e : st.d.navigation) {
            JsonObject n = e.getAsJsonObject();
            nav.add(m("title", str(n, "title"), "relationValue", str(n, "relationValue"), "actionType", str(n, "actionType"),
                    "actionCode", str(n, "actionType").equals("WEB") ? st.url(str(n, "actionCode")) : str(n, "actionCode"),
                    "photoUrl", st.url(str(n, "photo"))));
        }
        return m("banners", banners, "navigation", nav, "city", cityBrief(c));
    }

    private Map<String, Object> cityBrief(City c) {
        return c == null ? null : m("name", c.cityName, "image", st.url("img/city-" + c.cityCode + ".png"),
                "code", c.cityCode, "pinyin", c.citySpell);
    }

    // ---- hotel lists ----
    /**
     * Filters on cityCode (code or name), search (name/address/region text), hotelType, brandCode
     * and star (comma lists), priceRange "min,max" (either end may be empty), latLon ("lat,lon", a
     * region code or a city) with distance in metres ("SMART" = no radius), and sorts on sort:
     * DEFULT (by distance when latLon is a point), DISTANCE, PRICE_ASC, PRICE_DESC, RATE.
     */
    List<Hotel> filter(List<Hotel> src, Req q) {
        City c = st.city(q.s("cityCode"));
        if (!q.s("cityCode").isEmpty() && c == null) return new ArrayList<>();
        String where = q.s("latLon");
        double[] centre = ll(where);
        boolean point = centre != null;
        String region = null;
        if (!point && !where.isEmpty()) {
            if (st.regions.containsKey(where)) region = where;
            else if (st.city(where) != null) centre = ll(st.city(where).latLon);
        }
        Double radius = q.d("distance");
        String kw = q.s("search").toLowerCase();
        Set<String> types = set(q.s("hotelType")), brands = set(q.s("brandCode")), stars = set(q.s("star"));
        String[] pr = q.s("priceRange").split(",", -1);
        double lo = pr.length == 2 ? amount(pr[0], 0) : 0, hi = pr.length == 2 ? amount(pr[1], Double.MAX_VALUE) : Double.MAX_VALUE;
        List<Hotel> out = new ArrayList<>();
        for (Hotel h : src) {
            double price = lowest(h);
            if ((c != null && !h.cityCode.equals(c.cityCode)) || (region != null && !region.equals(h.regionCode))
                    || (!kw.isEmpty() && !(h.hotelName + h.address + regionName(h)).toLowerCase().contains(kw))
                    || (!types.isEmpty() && !types.contains(h.hotelType)) || (!brands.isEmpty() && !brands.contains(h.brandCode))
                    || (!stars.isEmpty() && !stars.contains(String.valueOf(h.star))) || price < lo || price > hi
                    || (radius != null && radius > 0 && centre != null && dist(centre, ll(h.latLon)) > radius)) continue;
            out.add(h);
        }
        final double[] from = centre;
        Comparator<Hotel> byDist = Comparator.comparingDouble(h -> dist(from, ll(h.latLon)));
        switch (q.s("sort")) {
            case "DISTANCE" -> { if (from != null) out.sort(byDist); }
            case "PRICE_ASC" -> out.sort(Comparator.comparingDouble(this::lowest));
            case "PRICE_DESC" -> out.sort(Comparator.comparingDouble(this::lowest).reversed());
            case "RATE" -> out.sort(Comparator.comparingDouble(HotelApi::rate).reversed());
            default -> { if (point) out.sort(byDist); }
        }
        return out;
    }

    private static double amount(String s, double def) {
        try {
            return s.isBlank() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiEx(40, "价格区间格式错误");
        }
    }

    private static Set<String> set(String s) {
        Set<String> out = new HashSet<>();
        for (String x : s.split(",")) if (!x.isBlank()) out.add(x.trim());
        return out;
    }

    private static double rate(Hotel h) {
        return h.wf ? Double.parseDouble(h.comment) * 20 : h.favorableRate;
    }

    double lowest(Hotel h) {
        double min = Double.MAX_VALUE;
        for (Room r : h.rooms) {
            if (h.wf) min = Math.min(min, r.lowestPrice);
            else if (!"TS".equalsIgnoreCase(r.isTs)) for (Store.Price p : r.prices) min = Math.min(min, p.roomPrice);
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    String regionName(Hotel h) {
        Store.Region r = st.regions.get(h.regionCode);
        return r == null ? "" : r.regionName;
    }

    /** The data's base count plus the users who have the hotel among their favourites now. */
    int collectNum(Hotel h) {
        int n = h.collectNum;
        for (User u : st.users.values()) if (u.favs.containsKey(h.hotelCode)) n++;
        return n;
    }

    Hotel hotel(String code, Boolean wf) {
        Hotel h = st.hotels.get(code);
        if (h == null || (wf != null && h.wf != wf)) throw new ApiEx(40, "酒店不存在");
        return h;
    }

    String img(String code, int n) {
        return st.url("img/" + code + "-" + n + ".png");
    }

    private List<Object> hourItems(List<Hotel> list) {
        List<Object> out = new ArrayList<>();
        for (Hotel h : list) {
            boolean soldOut = h.rooms.stream().allMatch(r -> r.leftNum <= 0 || "TS".equalsIgnoreCase(r.isTs));
            out.add(m("hotelCode", h.hotelCode, "hotelName", h.hotelName, "lowestPrice", money(lowest(h)),
                    "hotelType", h.hotelType, "hotelLogo", img(h.hotelCode, 1), "favorableRate", String.valueOf(h.favorableRate),
                    "soldOut", soldOut ? "SQ" : "", "latLon", h.latLon, "commentNum", String.valueOf(h.commentNum),
                    "regionCode", h.regionCode, "regionName", regionName(h), "collectNum", String.valueOf(collectNum(h)),
                    "isClose", h.isClose == null ? "" : h.isClose, "tags", h.tags == null ? List.of() : h.tags));
        }
        return out;
    }

    private Object recommend(Req q) {
        User u = st.userOpt(q);
        List<Hotel> list = filter(st.d.hourHotels, new Req("", Map.of("cityCode", q.s("cityCode"))));
        list.sort(Comparator.comparingInt((Hotel h) -> h.favorableRate).thenComparingInt(h -> h.commentNum).reversed());
        List<Object> out = new ArrayList<>();
        for (Hotel h : list)
            out.add(m("hotelCode", h.hotelCode, "hotelName", h.hotelName, "hotelImages", List.of(img(h.hotelCode, 1), img(h.hotelCode, 2)),
                    "commentNum", String.valueOf(h.commentNum), "regionCode", h.regionCode, "regionName", regionName(h),
                    "favorableRate", String.valueOf(h.favorableRate), "isFavorite", u != null && u.favs.containsKey(h.hotelCode) ? "Y" : "N",
                    "cityCode", h.cityCode, "latLon", h.latLon, "hotelType", h.hotelType, "lowestPrice", money(lowest(h)),
                    "collectNum", String.valueOf(collectNum(h))));
        return page(q, out);
    }

    private Object byCodes(Req q) {
        List<Hotel> list = new ArrayList<>();
        for (String code : set(q.s("codes"))) {
            Hotel h = st.hotels.get(code);
            if (h != null && !h.wf) list.add(h);
        }
        List<String> order = Arrays.asList(q.s("codes").split("\\s*,\\s*"));
        list.sort(Comparator.comparingInt(h -> order.indexOf(h.hotelCode)));
        return page(q, hourItems(list));
    }

    private Object dictionary(Req q) {
        City c = st.city(q.s("cityCode"));
        if (c == null) throw new ApiEx(40, "暂未开通该城市");
        Set<String> types = new HashSet<>(), brands = new HashSet<>();
        for (Hotel h : st.hotels.values())
            if (h.cityCode.equals(c.cityCode)) {
                types.add(h.hotelType);
                brands.add(h.brandCode);
            }
        List<Object> regions = new ArrayList<>(), typeList = new ArrayList<>(), brandList = new ArrayList<>();
        for (Store.Region r : c.regions) regions.add(m("regionName", r.regionName, "regionCode", r.regionCode, "districts", r.districts));
        for (String k : st.d.basicTypes.getAsJsonObject("hotelType").keySet())
            if (types.contains(k)) typeList.add(m("showText", st.label("hotelType", k), "passByValue", k));
        for (JsonElement b : st.d.brands) if (brands.contains(str(b.getAsJsonObject(), "passByValue"))) brandList.add(b);
        return m("region", regions, "distance", st.d.distances, "priceRange", st.d.priceRanges, "sort", st.d.sorts,
                "subway", c.subway, "hotelBrand", brandList, "hotelType", typeList, "airportStation", c.airportStation);
    }

    /** Hotel names, regions and districts of the city that contain the search text. */
    private Object suggest(List<Hotel> src, Req q) {
        String kw = q.s("search").toLowerCase();
        City c = st.city(q.s("cityCode"));
        Set<String> out = new LinkedHashSet<>();
        if (kw.isEmpty()) return List.of();
        for (Hotel h : src) {
            if (c != null && !h.cityCode.equals(c.cityCode)) continue;
            if ((h.hotelName + h.address).toLowerCase().contains(kw)) out.add(h.hotelName);
            if (regionName(h).contains(kw)) out.add(regionName(h));
        }
        for (City city : st.d.cities)
            if (c == null || city == c)
                for (Store.Region r : city.regions)
                    for (JsonElement dd : r.districts) {
                        String name = str(dd.getAsJsonObject(), "districtName");
                        if (name.toLowerCase().contains(kw)) out.add(name);
                    }
        return new ArrayList<>(out).subList(0, Math.min(10, out.size()));
    }

    // ---- hour-room hotel detail ----
    private Object detail(Req q) {
        Hotel h = hotel(q.need("hotelCode", "缺少酒店编号"), false);
        User u = st.userOpt(q);
        List<Object> labels = new ArrayList<>(), rooms = new ArrayList<>();
        if (h.labels != null)
            for (JsonElement e : h.labels) labels.add(m("signNum", e.getAsJsonArray().get(1).getAsInt(), "lableName", e.getAsJsonArray().get(0).getAsString()));
        for (Room r : h.rooms) {
            List<Object> prices = new ArrayList<>();
            double min = Double.MAX_VALUE;
            for (Store.Price p : r.prices) {
                min = Math.min(min, p.roomPrice);
                prices.add(m("priceId", p.priceId, "roomId", r.roomId, "hourNum", String.valueOf(p.hourNum),
                        "roomPrice", money(p.roomPrice), "payType", p.payType, "tags", List.of()));
            }
            rooms.add(m("roomId", r.roomId, "roomName", r.roomName, "picPath", st.url("img/" + r.roomId + ".png"),
                    "leftNum", String.valueOf(Math.max(0, r.leftNum)), "isTs", r.isTs == null ? "" : r.isTs,
                    "lowestPrice", money(min), "housingPrice", money(r.housingPrice), "tags", List.of(), "prices", prices));
        }
        Map<String, Object> hotel = m("hotelCode", h.hotelCode, "hotelName", h.hotelName, "address", h.address,
                "hotelPhone", h.tel.substring(h.tel.indexOf('-') + 1), "phonePrefix", h.tel.split("-")[0], "commentNum", String.valueOf(h.commentNum),
                "favorableRate", String.valueOf(h.favorableRate), "serviceFacilities", h.facilities, "images", images(h),
                "feature", h.feature, "tips", h.tips, "latLon", h.latLon, "hotelType", h.hotelType,
                "introduction", h.introduction, "collectNum", String.valueOf(collectNum(h)));
        return m("collectStatus", u != null && u.favs.containsKey(h.hotelCode) ? "Y" : "N", "labels", labels, "hotel", hotel, "rooms", rooms);
    }

    private List<Object> images(Hotel h) {
        List<Object> out = new ArrayList<>();
        String[] names = {"外观", "大堂", "客房"};
        for (int i = 0; i < names.length; i++) out.add(m("name", names[i], "path", img(h.hotelCode, i + 1)));
        return out;
    }

    private Object roomImages(Req q) {
        Room r = st.rooms.get(q.need("roomId", "缺少房型编号"));
        if (r == null) throw new ApiEx(40, "房型不存在");
        return List.of(m("name", r.roomName, "path", st.url("img/" + r.roomId + ".png")),
                m("name", "卫浴", "path", st.url("img/" + r.roomId + "-bath.png")));
    }

    // ---- end-room ("WF") hotels ----
    /** The selectable hours: check-in from the next full hour on, check-out up to a day later. */
    static Map<String, Object> inOut(long in, long out, int minHours) {
        long now = System.currentTimeMillis(), first = now - now % HOUR + HOUR;
        List<String> ins = new ArrayList<>(), outs = new ArrayList<>();
        for (int i = 0; i < 12; i++) ins.add(String.valueOf(first + i * HOUR));
        for (int i = 1; i <= 24; i++) outs.add(String.valueOf(first + i * HOUR));
        if (in < first - HOUR) in = first;
        if (out <= in) out = in + minHours * HOUR;
        return m("inTime", String.valueOf(in), "outTime", String.valueOf(out), "inTimes", ins, "outTimes", outs);
    }

    static int minHours(Hotel h) {
        return h.rooms.stream().mapToInt(r -> r.lowestHour).min().orElse(4);
    }

    private String bedTypes(Hotel h) {
        Set<String> beds = new LinkedHashSet<>();
        for (Room r : h.rooms) beds.add(st.label("bedType", r.bedType));
        return String.join("/", beds);
    }

    private Room cheapest(Hotel h) {
        return h.rooms.stream().min(Comparator.comparingDouble(r -> r.lowestPrice)).orElseThrow();
    }

    /** One row of leftHotel/getHotelList (the app's WFHotellistEntity). */
    private Map<String, Object> wfItem(Hotel h) {
        Room low = cheapest(h);
        boolean selling = "ON".equals(h.status);
        String price = money(low.lowestPrice), hours = String.valueOf(low.lowestHour);
        return m("hotelCode", h.hotelCode, "hotelName", h.hotelName, "star", String.valueOf(h.star),
                "latLng", h.latLon, "pictureUrl", img(h.hotelCode, 1), "bedTypes", bedTypes(h),
                "price", price, "hourPrice", price, "hours", hours,
                "sellInfo", m("priceType", low.priceType, "sellStatus", selling ? "SELLING" : "WAITING", "priceValue", price,
                        "statusDesc", selling ? "在售" : h.startSellHour + ":00开售", "referenceDesc", "参考价",
                        "minHour", hours + "小时起"));
    }

    private Object wfList(Req q) {
        Page p = page(q, filter(st.d.wfHotels, q));
        p.data = List.of(m("hotelList", p.data.stream().map(h -> wfItem((Hotel) h)).toList(),
                "inOutHourUnit", inOut(q.l("inTime", 0), q.l("outTime", 0), 4)));
        return p;
    }

    private Object wfHome(Req q) {
        City c = st.city(q.s("cityCode"));
        if (c == null) throw new ApiEx(40, "暂未开通该城市");
        List<Hotel> list = new ArrayList<>();
        for (Hotel h : st.d.wfHotels) if (h.cityCode.equals(c.cityCode)) list.add(h);
        list.sort(Comparator.comparing((Hotel h) -> !"ON".equals(h.status)).thenComparing(h -> -rate(h)));
        Page p = page(q, list);
        List<Object> hotels = new ArrayList<>(), cats = new ArrayList<>();
        for (Object o : p.data) {
            Hotel h = (Hotel) o;
            Room low = cheapest(h);
            hotels.add(m("status", h.status, "name", h.hotelName, "star", h.star, "statusLabel", "ON".equals(h.status) ? "在售" : "暂停销售",
                    "code", h.hotelCode, "comment", h.comment, "hotelType", st.label("hotelType", h.hotelType),
                    "lowestHour", String.valueOf(low.lowestHour), "lowestPrice", money(low.lowestPrice),
                    "replacePriceText", low.replacePriceText == null ? "" : low.replacePriceText, "priceType", low.priceType,
                    "images", List.of(img(h.hotelCode, 1), img(h.hotelCode, 2)), "latlng", h.latLon, "bedTypes", bedTypes(h),
                    "extraPrice", money(low.extraPrice)));
        }
        for (JsonElement e : st.d.wfCategories) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "cityCode").equals("*") && !str(o, "cityCode").equals(c.cityCode)) continue;
            cats.add(m("icon", st.url(str(o, "icon")), "title", str(o, "title"),
                    "value", str(o, "type").equals("WEB") ? st.url(str(o, "value")) : str(o, "value"),
                    "group", str(o, "group"), "type", str(o, "type")));
        }
        p.data = List.of(m("hotelCount", list.size(), "city", cityBrief(c), "category", cats, "hotels", hotels));
        return p;
    }

    private Object wfDetail(Req q) {
        Hotel h = hotel(q.need("hotelCode", "缺少酒店编号"), true);
        User u = st.userOpt(q);
        Map<String, Object> unit = inOut(q.l("checkInTime", 0), q.l("checkOutTime", 0), minHours(h));
        long in = Long.parseLong((String) unit.get("inTime")), out = Long.parseLong((String) unit.get("outTime"));
        int hours = (int) Math.max(1, (out - in + HOUR - 1) / HOUR);
        boolean off = "OFF".equals(h.status);
        List<Object> rooms = new ArrayList<>(), pics = new ArrayList<>(), facility = new ArrayList<>();
        for (Room r : h.rooms) {
            int hh = Math.max(hours, r.lowestHour);
            boolean sellOut = r.leftNum <= 0 || "SQ".equals(r.status);
            rooms.add(m("overSalePrice", money(r.extraPrice), "count", String.valueOf(hh),
                    "breakfast", st.label("breakfastType", r.breakfast), "name", r.roomName, "image", st.url("img/" + r.roomId + ".png"),
                    "roomId", r.roomId, "isSellOut", sellOut ? "Y" : "N", "bedType", st.label("bedType", r.bedType),
                    "lowestHour", String.valueOf(r.lowestHour), "realPrice", money(r.wfPrice(hh)), "lowestPrice", money(r.lowestPrice),
                    "isTs", "", "isAppoint", off ? "Y" : "N", "replacePriceText", r.replacePriceText == null ? "" : r.replacePriceText,
                    "showPriceDesc", r.lowestHour + "小时起，超时¥" + money(r.extraPrice) + "/小时",
                    "status", sellOut ? "SQ" : off || "OFF".equals(r.status) ? "OFF" : "ON", "priceType", r.priceType));
        }
        for (int i = 1; i <= 3; i++) pics.add(m("path", img(h.hotelCode, i)));
        for (String f : h.facilities) facility.add(st.label("serviceFacilities", f));
        long sell = ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.DAYS).withHour(h.startSellHour).toInstant().toEpochMilli();
        Map<String, Object> hotel = m("orderExplain", st.label("wfOrderCancelPolicy", h.cancelPolicy), "latlon", h.latLon,
                "address", h.address, "name", h.hotelName, "star", String.valueOf(h.star),
                "startSellDesc", off ? "每日" + h.startSellHour + ":00开售，可预约提醒" : "", "status", h.status,
                "startSellTime", off ? String.valueOf(sell) : "", "comment", h.comment, "introduction", h.introduction,
                "facility", facility, "images", pics);
        JsonObject s = st.d.share.get("JDFX");
        Map<String, Object> share = m("picUrl", img(h.hotelCode, 1), "shareTitle", h.hotelName,
                "shareUrl", st.url(str(s, "shareUrl") + "?hotelCode=" + h.hotelCode), "shareContent", str(s, "shareContent"));
        return m("share", share, "inOutHourUnit", unit, "hotel", hotel,
                "isCollect", u != null && u.favs.containsKey(h.hotelCode) ? "Y" : "N", "isPauseSell", off ? "Y" : "N",
                "appointmentCode", u == null ? "" : u.appoints.getOrDefault(h.hotelCode, ""), "rooms", rooms);
    }

    private Object introduction(Req q) {
        Hotel h = hotel(q.need("hotelCode", "缺少酒店编号"), null);
        List<Object> fac = new ArrayList<>(), svc = new ArrayList<>();
        for (String f : h.facilities) fac.add(m("name", st.label("serviceFacilities", f), "code", f));
        if (h.services != null) for (String s : h.services) svc.add(m("name", s, "code", s));
        List<Object> policy = List.of(m("name", "取消政策", "text", h.wf ? st.label("wfOrderCancelPolicy", h.cancelPolicy) : "未入住前可取消"),
                m("name", "入住须知", "text", "入住需出示本人有效身份证件"));
        return m("facility", m("name", "酒店设施", "list", fac), "service", m("name", "酒店服务", "list", svc),
                "feature", m("name", "酒店特色", "text", h.feature == null ? h.introduction : h.feature),
                "policy", m("name", "酒店政策", "list", policy),
                "introduction", m("name", "酒店简介", "hotel", m("address", h.address, "tel", h.tel, "name", h.hotelName,
                        "decorateYear", "", "openYear", "", "code", h.hotelCode, "introduction", h.introduction)));
    }

    private Object wfRoom(Req q) {
        Room r = st.rooms.get(q.need("roomId", "缺少房型编号"));
        if (r == null || !r.hotel.wf) throw new ApiEx(40, "房型不存在");
        boolean canBook = r.leftNum > 0 && "ON".equals(r.status) && "ON".equals(r.hotel.status);
        List<Object> fac = new ArrayList<>();
        for (String f : r.hotel.facilities) fac.add(st.label("serviceFacilities", f));
        return m("roomName", r.roomName, "roomId", r.roomId, "lowestHour", String.valueOf(r.lowestHour),
                "lowestPrice", money(r.lowestPrice), "overSalePrice", money(r.extraPrice), "canBook", canBook ? "Y" : "N",
                "priceType", r.priceType, "replacePriceText", r.replacePriceText == null ? "" : r.replacePriceText,
                "images", List.of(m("name", r.roomName, "path", st.url("img/" + r.roomId + ".png")),
                        m("name", "卫浴", "path", st.url("img/" + r.roomId + "-bath.png"))),
                "roomProp", List.of(m("key", "bedType", "value", st.label("bedType", r.bedType), "propName", "床型"),
                        m("key", "breakfast", "value", st.label("breakfastType", r.breakfast), "propName", "早餐"),
                        m("key", "personCap", "value", r.personCap + "人", "propName", "可住人数")),
                "serviceFacilities", fac);
    }

    /** Books a reminder for a paused hotel; with hotelAppointId it cancels that booking. */
    private Object appoint(Req q) {
        User u = st.user(q);
        Hotel h = hotel(q.need("hotelCode", "缺少酒店编号"), true);
        String id = q.s("hotelAppointId"), code = h.hotelCode;
        if (!id.isEmpty()) {
            if (!id.equals(u.appoints.get(code))) throw new ApiEx(40, "预约不存在");
            u.appoints.remove(code);
            st.appointCounts.merge(code, -1, Integer::sum);
            return m("hotelAppointId", "", "count", String.valueOf(st.appointCounts.get(code)), "appointValue", "");
        }
        if (!"OFF".equals(h.status)) throw new ApiEx(40, "该酒店正在销售，无需预约");
        if (!u.appoints.containsKey(code)) {
            u.appoints.put(code, "AP" + ++st.seq);
            st.appointCounts.merge(code, 1, Integer::sum);
        }
        return m("hotelAppointId", u.appoints.get(code), "count", String.valueOf(st.appointCounts.get(code)),
                "appointValue", "预约成功，每日" + h.startSellHour + ":00开售前提醒您");
    }
}
