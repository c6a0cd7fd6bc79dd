// Stands in for the backend's tender service (BidApiService): tender lists, search with its filters, details, favourites and history.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static apiserver.StandInApiServer.*;

final class BidRoutes {
    private static final long DAY = 86_400_000L;

    private BidRoutes() {
    }

    static void register(StandInApiServer s) {
        // Seed dates are days from now ("publishDay"), so the time-range filters keep working.
        long now = System.currentTimeMillis();
        for (JsonObject b : s.all("bids")) {
            if (b.has("publishTimestamp")) continue;
            long t = now + num(b, "publishDay") * DAY;
            b.addProperty("publishTimestamp", t);
            b.addProperty("publishTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(t)));
        }

        s.on("GET", "bid/appapi/bid/index", r -> {
            // dt is the header's tab: 1 today, 2 the last 30 days, 3 the year; the list and the figures hold that period's tenders.
            int dt = r.i("dt", 1);
            int period = dt == 3 ? 365 : dt == 2 ? 30 : 1;
            long since = System.currentTimeMillis() - period * DAY;
            List<JsonObject> all = sorted(s.where("bids", b -> num(b, "publishTimestamp") >= since), null);
            JsonObject p = page(all.stream().map(BidRoutes::item).collect(Collectors.toList()), r);
            JsonArray quick = new JsonArray(), industry = new JsonArray();
            for (JsonElement e : arr(obj(s.db, "bidFilters"), "category")) {
                JsonObject c = e.getAsJsonObject();
                List<JsonObject> in = all.stream().filter(b -> str(c, "id").equals(str(b, "industry"))).collect(Collectors.toList());
                long unbid = in.stream().filter(BidRoutes::unbid).count(), bided = in.size() - unbid;
                double amount = in.stream().filter(b -> !unbid(b)).mapToDouble(b -> num(b, "bidAmountValue")).sum();
                quick.add(jo("name", str(c, "name"), "icon", str(c, "icon"), "unbidSn", str(c, "id") + ":unbid:" + period, "unbidNum", String.valueOf(unbid),
                        "bidedSn", str(c, "id") + ":bided:" + period, "bidedNum", String.valueOf(bided), "bidedAmount", String.format("%.0f", amount)));
                industry.add(jo("sn", str(c, "id"), "name", str(c, "name"), "icon", str(c, "icon"), "result", String.valueOf(in.size())));
            }
            return jo("feeds", p.get("content"), "lastCursor", String.valueOf(p.get("index").getAsInt() + 1), "dataType", dt,
                    "banners", r.i("index", 1) <= 1 ? ja(s.where("banners", b -> has(b, "channels", "bid"))) : new JsonArray(),
                    "stat", jo("quickStat", quick, "industryStat", industry),
                    "statistics", ja(List.of(String.valueOf(s.all("bids").size()), String.valueOf(s.where("bids", BidRoutes::unbid).size()))));
        });
        s.on("GET", "bid/appapi/bid/unbid/projects", r -> feed(s, r, BidRoutes::unbid, 1));
        s.on("GET", "bid/appapi/bid/bided/projects", r -> feed(s, r, b -> !unbid(b), 2));
        s.on("GET", "bid/appapi/bid/important/projects", r -> feed(s, r, b -> bool(b, "bigFlag"), 3));
        s.on("GET", "bid/appapi/bid/keywords", r -> {
            List<String> words = new ArrayList<>(strings(s.db, "bidHotKeywords"));
            JsonObject counts = obj(s.db, "bidSearches");
            if (counts != null) {
                List<String> searched = counts.keySet().stream().sorted(Comparator.comparingLong((String k) -> num(counts, k)).reversed()).collect(Collectors.toList());
                words.removeAll(searched);
                searched.addAll(words);
                words = searched;
            }
            return list(words.stream().limit(10).map(w -> jo("keyword", w)).collect(Collectors.toList()));
        });
        s.on("GET", "bid/appapi/bid/search", r -> {
            String kw = r.s("keyword");
            if (!blank(kw)) {
                if (!s.db.has("bidSearches")) s.db.add("bidSearches", new JsonObject());
                s.db.getAsJsonObject("bidSearches").addProperty(kw.trim(), num(s.db.getAsJsonObject("bidSearches"), kw.trim()) + 1);
            }
            // A statement row's 招标 / 中标 sends its sn (category:unbid or category:bided, then the tab's days) as the type.
            String[] row = String.valueOf(r.s("type")).split(":");
            int days = row.length == 3 ? Integer.parseInt(row[2]) : r.i("timeRange", 0);
            long since = System.currentTimeMillis() - days * DAY;
            List<JsonObject> hits = s.where("bids", b -> matches(b, kw, "title", "area", "industryName") && has(b, "industry", r.s("industry"))
                    && (row.length == 3 ? row[0].equals(str(b, "industry")) && unbid(b) == "unbid".equals(row[1]) : has(b, "type", r.s("type")))
                    && has(b, "province", r.s("province")) && has(b, "city", r.s("city"))
                    && (days <= 0 || num(b, "publishTimestamp") >= since));
            JsonObject p = page(sorted(hits, r.s("sort")).stream().map(b -> {
                JsonObject o = item(b);
                o.addProperty("searchKey", kw);
                return o;
            }).collect(Collectors.toList()), r);
            return new Reply(p, p.get("content"));
        });
        s.on("GET", "bid/appapi/bid/condition/type", r -> list(filter(s, "type")));
        s.on("GET", "bid/appapi/bid/condition/sort", r -> list(filter(s, "sort")));
        s.on("GET", "bid/appapi/bid/condition/timerange", r -> list(filter(s, "timerange")));
        s.on("GET", "bid/appapi/bid/condition/region", r -> list(filter(s, "region")));
        s.on("GET", "bid/appapi/bid/condition/category", r -> list(filter(s, "category")));

        s.on("GET", "bid/appapi/bid/project/{id}", r -> {
            JsonObject b = s.get("bids", r.need("id"));
            NewsRoutes.visit(s, r, "bid", str(b, "id"));
            JsonObject d = jo("id", str(b, "id"), "title", str(b, "title"), "body", str(b, "body"), "images", new JsonArray(),
                    "commentNum", NewsRoutes.comments(s, "bid", str(b, "id")).size(), "favorite", jo("isFavorite", s.isFav(r.uid(), "bid", str(b, "id"))));
            NewsRoutes.share(r, d, "bids", str(b, "title"), str(b, "area"), str(b, "countryLogo"));
            return d;
        });
        s.on("GET", "bid/appapi/bid/historys", r -> {
            String uid = str(r.user(), "id");
            List<JsonObject> seen = new ArrayList<>();
            for (JsonObject v : s.where("visits", v -> uid.equals(str(v, "userId")) && "bid".equals(str(v, "kind")))) {
                JsonObject b = s.find("bids", str(v, "targetId"));
                if (b != null) seen.add(0, item(b));
            }
            return page(seen, r);
        });
        s.on("POST", "bid/appapi/bid/favorite", r -> {
            String id = str(s.get("bids", r.need("subjectId")), "id");
            s.fav(str(r.user(), "id"), "bid", id, true);
            return s.favReply("bid", id, true);
        });
        s.on("DELETE", "bid/appapi/bid/favorite", r -> {
            String uid = str(r.user(), "id");
            for (String id : ids(r.need("subjectIds"))) s.fav(uid, "bid", id, false);
            return jo("isFavorite", false);
        });
        s.on("GET", "bid/appapi/bid/favorite/joined", r -> jo("isJoin", s.isFav(r.uid(), "bid", str(s.get("bids", r.need("subjectId")), "id"))));
        s.on("GET", "bid/appapi/user/bid/favorite", r -> page(s.favs(str(r.user(), "id"), "bid", "bids").stream().map(BidRoutes::item).collect(Collectors.toList()), r));
    }

    private static boolean unbid(JsonObject b) {
        return arr(b, "winners").size() == 0;
    }

    /** A tender as list rows read it (BidEntity). */
    private static JsonObject item(JsonObject b) {
        JsonObject o = b.deepCopy();
        o.remove("body");
        o.addProperty("hasContent", !blank(str(b, "body")));
        o.addProperty("category", unbid(b) ? "招标" : "中标");
        o.addProperty("times", str(b, "publishTime"));
        o.addProperty("industry", str(b, "industryName"));
        return o;
    }

    /** sort "1": amount high to low, "2": low to high; otherwise newest first. */
    private static List<JsonObject> sorted(List<JsonObject> bids, String sort) {
        Comparator<JsonObject> byTime = Comparator.comparingLong((JsonObject b) -> num(b, "publishTimestamp")).reversed();
        Comparator<JsonObject> byAmount = Comparator.comparingLong((JsonObject b) -> num(b, "budgetAmountValue"));
        return bids.stream().sorted("1".equals(sort) ? byAmount.reversed() : "2".equals(sort) ? byAmount : byTime).collect(Collectors.toList());
    }

    private static Object feed(StandInApiServer s, Req r, Predicate<JsonObject> p, int type) {
        JsonObject page = cursor(s.where("bids", p), "publishTimestamp", r.s("lastCursor"), 10);
        JsonArray feeds = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("items")) feeds.add(item(e.getAsJsonObject()));
        return jo("feeds", feeds, "lastCursor", page.get("lastCursor").getAsString(), "dataType", type);
    }

    private static List<JsonObject> filter(StandInApiServer s, String name) {
        List<JsonObject> out = new ArrayList<>();
        arr(obj(s.db, "bidFilters"), name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }
}
