// Stands in for the backend's exhibition service (ExhibitionApiService): exhibitions, cities and dates, halls, zones, maps, brands, tours and notes.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static apiserver.StandInApiServer.*;

final class ExhibitionRoutes {
    private static final long DAY = 86_400_000L;

    private ExhibitionRoutes() {
    }

    static void register(StandInApiServer s) {
        // Seed dates are given as days from today ("startDay", "days"), so the statuses stay meaningful.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 9);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        for (JsonObject e : s.all("exhibitions")) {
            if (e.has("startTime")) continue;
            long start = today.getTimeInMillis() + num(e, "startDay") * DAY;
            e.addProperty("startTime", start);
            e.addProperty("finishTime", start + Math.max(1, num(e, "days")) * DAY - 3_600_000L * 2);
        }

        s.on("GET", "toutiao/appapi/exhibition/index", r -> {
            List<JsonObject> hits = s.where("exhibitions", e -> tag(e, r.s("tagKey"), r.s("tagValue")));
            JsonObject out = page(s, r, hits);
            boolean first = r.l("lastCursor", 0) <= 0;
            // No banners go as null: the header keeps what it shows and reads the first of a list it is given.
            List<JsonObject> banners = first ? s.where("banners", b -> has(b, "channels", "exhibition")) : List.of();
            out.add("banners", banners.isEmpty() ? null : ja(banners));
            JsonArray tags = new JsonArray();
            for (JsonObject t : s.all("exhibitionTags")) {
                JsonObject c = t.deepCopy();
                c.addProperty("total", String.valueOf(s.where("exhibitions", e -> tag(e, str(t, "key"), str(t, "value"))).size()));
                tags.add(c);
            }
            out.add("tags", tags);
            return out;
        });
        s.on("GET", "toutiao/appapi/exhibition/search", r -> {
            String group = r.s("locationGroup"), loc = r.s("location"), year = r.s("year"), month = r.s("month");
            List<JsonObject> hits = s.where("exhibitions", e -> matches(e, r.s("keyword"), "title", "subTitle", "scope", "buildingName")
                    && (blank(group) || group.equals(str(e, "locationGroup")) || group.equals(str(e, "locationId")))
                    && (blank(loc) || loc.equals(str(e, "locationId")))
                    && (blank(year) || year.equals(format(num(e, "startTime"), "yyyy")))
                    && (blank(month) || Integer.parseInt(month.replaceAll("^.*-", "")) == Integer.parseInt(format(num(e, "startTime"), "M")))
                    && tag(e, r.s("tagKey"), r.s("tagValue")));
            return page(s, r, hits);
        });
        s.on("GET", "toutiao/appapi/exhibition/relation", r -> {
            JsonObject e = s.get("exhibitions", r.need("id"));
            return page(s, r, related(s, e));
        });
        s.on("GET", "toutiao/appapi/exhibition/location/allcity", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.all("cities")) {
                JsonObject c = g.deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement i : arr(c, "items")) {
                    JsonObject city = i.getAsJsonObject();
                    if (s.first("exhibitions", e -> str(city, "locationId").equals(str(e, "locationId"))) != null) items.add(city);
                }
                c.add("items", items);
                if (items.size() > 0) out.add(c);
            }
            return list(out);
        });
        s.on("GET", "toutiao/appapi/exhibition/eventdate", r -> {
            String loc = r.s("location");
            Map<String, TreeMap<Integer, Boolean>> years = new TreeMap<>();
            for (JsonObject e : s.where("exhibitions", e -> blank(loc) || loc.equals(str(e, "locationId")) || loc.equals(str(e, "locationGroup")))) {
                long t = num(e, "startTime");
                years.computeIfAbsent(format(t, "yyyy"), k -> new TreeMap<>()).put(Integer.parseInt(format(t, "M")), true);
            }
            List<JsonObject> out = new ArrayList<>();
            years.forEach((y, months) -> out.add(jo("name", y + "年", "value", y,
                    "months", ja(months.keySet().stream().map(m -> jo("name", m + "月", "value", String.valueOf(m))).collect(Collectors.toList())))));
            return list(out);
        });

        // ---------------------------------------------------------------- detail and its pages
        s.on("GET", "toutiao/appapi/exhibition/{id}", r -> {
            JsonObject e = s.get("exhibitions", r.need("id"));
            JsonObject d = e.deepCopy();
            decorate(d);
            String id = str(e, "id");
            d.add("comments", ja(NewsRoutes.comments(s, "exhibition", id).stream().limit(3).map(c -> NewsRoutes.comment(s, r, c)).collect(Collectors.toList())));
            d.add("news", ja(s.where("news", n -> id.equals(str(n, "exhibitionId"))).stream().limit(3).map(n -> NewsRoutes.item(s, r, n)).collect(Collectors.toList())));
            d.add("activitys", ja(s.where("exhibitionActivities", a -> id.equals(str(a, "exhibitionId")))));
            d.add("relations", ja(related(s, e).stream().limit(4).map(x -> jo("id", str(x, "id"), "title", str(x, "title"), "subTitle", str(x, "subTitle"))).collect(Collectors.toList())));
            d.addProperty("join", s.isFav(r.uid(), "exhibition", id));
            NewsRoutes.share(r, d, "exhibitions", str(e, "title"), str(e, "intro"), str(obj(e, "mainImage"), "fileUrl"));
            return d;
        });
        s.on("GET", "toutiao/appapi/exhibition/news", r -> {
            String id = str(s.get("exhibitions", r.need("exhibitionId")), "id");
            JsonObject f = NewsRoutes.feed(s, r, cursor(s.where("news", n -> id.equals(str(n, "exhibitionId"))), "publishTimestamp", r.s("lastCursor"), 10));
            f.addProperty("lastCursor", f.get("lastCursor").getAsString());
            return f;
        });
        s.on("GET", "toutiao/appapi/exhibition/images", r -> {
            List<JsonElement> albums = new ArrayList<>();
            arr(s.get("exhibitions", r.need("exhibitionId")), "images").forEach(albums::add);
            return list(albums);
        });
        s.on("GET", "toutiao/appapi/exhibition/activitys", r -> {
            String id = str(s.get("exhibitions", r.need("exhibitionId")), "id");
            return list(s.where("exhibitionActivities", a -> id.equals(str(a, "exhibitionId"))));
        });
        s.on("GET", "toutiao/appapi/exhibition/activity/{id}", r -> {
            JsonObject a = s.get("exhibitionActivities", r.need("id"));
            JsonObject d = jo("id", str(a, "id"), "title", str(a, "title"), "body", str(a, "body"), "mainImage", arr(a, "covers").size() > 0 ? arr(a, "covers").get(0) : null,
                    "images", new JsonArray(), "commentNum", 0, "favorite", jo("isFavorite", false));
            NewsRoutes.share(r, d, "exhibitionActivities", str(a, "title"), str(a, "address"), null);
            return d;
        });
        s.on("GET", "mobileapi/exhibition/zones", r -> jo("zoneHalls", arr(s.get("exhibitions", r.need("exhibitionId")), "zones")));
        s.on("GET", "toutiao/appapi/exhibition/maps", r -> {
            JsonObject e = s.get("exhibitions", r.need("exhibitionId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement z : arr(e, "zones")) {
                for (JsonElement h : arr(z.getAsJsonObject(), "halls")) {
                    JsonObject hall = h.getAsJsonObject();
                    List<JsonObject> brands = s.where("brands", b -> str(hall, "id").equals(str(b, "hallId")));
                    out.add(jo("id", str(hall, "id"), "hallName", str(hall, "hallName"), "zoneName", str(z.getAsJsonObject(), "name"),
                            "color", str(z.getAsJsonObject(), "color"), "brands", ja(brands.stream().map(b -> card(s, r, b)).collect(Collectors.toList()))));
                }
            }
            return list(out);
        });

        // ---------------------------------------------------------------- favourites
        s.on("POST", "toutiao/appapi/exhibition/favorite", r -> {
            String id = str(s.get("exhibitions", r.need("exhibitionId")), "id");
            s.fav(str(r.user(), "id"), "exhibition", id, true);
            return s.favReply("exhibition", id, true);
        });
        s.on("DELETE", "toutiao/appapi/exhibition/favorite", r -> {
            String uid = str(r.user(), "id");
            for (String id : ids(r.need("exhibitionIds"))) s.fav(uid, "exhibition", id, false);
            return jo("isFavorite", false);
        });
        s.on("GET", "toutiao/appapi/user/exhibition/favorite", r ->
                StandInApiServer.page(s.favs(str(r.user(), "id"), "exhibition", "exhibitions").stream().map(ExhibitionRoutes::item).collect(Collectors.toList()), r));

        // ---------------------------------------------------------------- brands, tours, notes
        Handler brandSearch = r -> {
            String id = str(s.get("exhibitions", r.need("exhibitionId")), "id");
            List<JsonObject> hits = s.where("brands", b -> id.equals(str(b, "exhibitionId")) && (matches(obj(b, "brand"), r.s("keyword"), "companyName", "brandName", "style")
                    || matches(b, r.s("keyword"), "product")));
            hits.sort(Comparator.comparing((JsonObject b) -> !bool(b, "listTop")));
            JsonObject p = StandInApiServer.page(hits.stream().map(b -> card(s, r, b)).collect(Collectors.toList()), r);
            return p;
        };
        s.on("GET", "toutiao/appapi/exhibition/brand", brandSearch);
        s.on("GET", "toutiao/appapi/exhibition/brands", brandSearch);
        s.on("GET", "toutiao/appapi/exhibition/brand/{id}", r -> {
            JsonObject b = s.get("brands", r.need("id"));
            JsonObject d = b.deepCopy();
            JsonObject e = s.find("exhibitions", str(b, "exhibitionId"));
            if (e != null) {
                obj(d, "brand").addProperty("exhibitionName", str(e, "title"));
                obj(d, "brand").addProperty("exhibitionSubName", str(e, "subTitle"));
            }
            d.add("notes", notes(s, r, str(b, "id")));
            d.addProperty("inJourney", journeyed(s, r, str(b, "id")));
            NewsRoutes.share(r, d, "brands", str(obj(b, "brand"), "brandName"), str(obj(b, "brand"), "aboutUs"), str(obj(obj(b, "brand"), "mainImage"), "fileUrl"));
            return d;
        });
        s.on("GET", "toutiao/appapi/exhibition/brand/images", r -> {
            JsonObject b = s.get("brands", r.need("id"));
            return jo("products", arr(b, "products"), "storeImages", arr(b, "storeImages"), "factoryImages", arr(b, "factoryImages"),
                    "joinConditions", str(obj(b, "brand"), "joinConditions"));
        });
        s.on("POST", "toutiao/appapi/exhibition/tour", r -> {
            String uid = str(r.user(), "id");
            if (!r.body.isJsonArray() || r.body.getAsJsonArray().size() == 0) throw bad("a list of ids is required");
            int added = 0;
            for (JsonElement e : r.body.getAsJsonArray()) {
                String id = str(s.get("brands", e.getAsString()), "id");
                if (!journeyed(s, r, id)) {
                    s.insert("journeys", jo("userId", uid, "brandId", id, "time", now()));
                    added++;
                }
            }
            return added + " added";
        });
        s.on("GET", "toutiao/appapi/note/exhibition", r -> notes(s, r, str(s.get("brands", r.need("exhibitionBrandId")), "id")));
        s.on("GET", "toutiao/appapi/note/tags/preset", r -> list(s.all("noteTags")));
        s.on("GET", "toutiao/appapi/note/type", r -> list(s.all("noteTypes")));
        s.on("POST", "toutiao/appapi/note", r -> {
            JsonObject b = r.json(), u = r.user();
            String brandId = str(b, "exhibitionBrandId"), company = str(b, "company");
            if (blank(brandId) && blank(company)) throw bad("a brand or a company is required");
            if (!blank(brandId)) s.get("brands", brandId);
            if (blank(str(b, "content"))) throw bad("content is required");
            JsonArray images = new JsonArray();
            for (String id : strings(b, "imageIds")) {
                JsonObject up = s.first("uploads", o -> id.equals(str(o, "id")));
                if (up == null) throw missing("upload " + id);
                images.add(jo("fileUrl", str(up, "fileUrl"), "width", up.get("width"), "height", up.get("height")));
            }
            JsonObject ratings = obj(b, "ratings");
            if (ratings != null) for (String k : ratings.keySet()) {
                long v = num(ratings, k);
                if (v < 0 || v > 5) throw bad("ratings go from 0 to 5");
            }
            JsonObject n = s.insert("notes", jo("type", str(b, "type") == null ? "1" : str(b, "type"), "status", "2".equals(str(b, "status")) ? "2" : "1",
                    "exhibitionId", str(b, "exhibitionId"), "exhibitionBrandId", brandId, "company", company, "content", str(b, "content").trim(),
                    "images", images, "tags", b.has("tags") ? b.get("tags") : new JsonArray(), "ratings", ratings, "userId", str(u, "id"), "addTime", now(), "seq", s.nextId()));
            return str(n, "id");
        });
        s.on("DELETE", "toutiao/appapi/note", r -> {
            String uid = str(r.user(), "id");
            JsonObject n = s.get("notes", r.need("id"));
            if (!uid.equals(str(n, "userId"))) throw new ApiError(DENIED, "only the author can delete a note");
            s.remove("notes", o -> str(n, "id").equals(str(o, "id")));
            return "deleted";
        });
    }

    // -------------------------------------------------------------------- helpers

    private static String format(long t, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    /** Status codes the cards read: 40 before the start, 50 while open, 60 after the end. */
    private static String status(JsonObject e) {
        long now = System.currentTimeMillis();
        return now < num(e, "startTime") ? "40" : now <= num(e, "finishTime") ? "50" : "60";
    }

    private static void decorate(JsonObject o) {
        long start = num(o, "startTime"), end = num(o, "finishTime");
        o.addProperty("status", status(o));
        o.addProperty("holdDate", format(start, "yyyy.MM.dd") + "-" + format(end, "MM.dd"));
        o.addProperty("holdTime", format(start, "yyyy-MM-dd HH:mm") + " ~ " + format(end, "yyyy-MM-dd HH:mm"));
    }

    /** A list card (ExhibitionEntity). */
    static JsonObject item(JsonObject e) {
        JsonObject o = jo("id", str(e, "id"), "title", str(e, "title"), "subTitle", str(e, "subTitle"), "scope", str(e, "scope"), "cover", e.get("cover"),
                "coverStyle", str(e, "coverStyle"), "topFlag", bool(e, "topFlag"), "countryInfo", e.get("countryInfo"), "cityInfo", e.get("cityInfo"),
                "buildingName", str(e, "buildingName"), "subBuildingName", str(e, "subBuildingName"), "startTime", num(e, "startTime"), "finishTime", num(e, "finishTime"));
        decorate(o);
        return o;
    }

    /** status: -1 not ended, 0 ended; other keys match the exhibition's field of that name. */
    private static boolean tag(JsonObject e, String key, String value) {
        if (blank(key) || blank(value)) return true;
        if ("status".equals(key)) {
            String st = status(e);
            return "-1".equals(value) ? !"60".equals(st) : "0".equals(value) ? "60".equals(st) : value.equals(st);
        }
        return has(e, key, value);
    }

    /** Exhibitions sorted soonest first (ended ones last), cursor = position in that order. */
    private static JsonObject page(StandInApiServer s, Req r, List<JsonObject> hits) {
        List<JsonObject> sorted = hits.stream().sorted(Comparator.comparing((JsonObject e) -> "60".equals(status(e)))
                .thenComparing(e -> bool(e, "topFlag") ? 0 : 1).thenComparingLong(e -> num(e, "startTime"))).collect(Collectors.toList());
        int from = (int) Math.max(0, r.l("lastCursor", 0));
        int to = Math.min(sorted.size(), from + 10);
        List<JsonObject> pageItems = from >= sorted.size() ? new ArrayList<>() : sorted.subList(from, to);
        return jo("exhibitions", ja(pageItems.stream().map(ExhibitionRoutes::item).collect(Collectors.toList())), "lastCursor", Math.max(from, to), "total", sorted.size());
    }

    /** Other exhibitions sharing a tag or the city. */
    private static List<JsonObject> related(StandInApiServer s, JsonObject e) {
        List<String> tags = strings(e, "category");
        return s.where("exhibitions", o -> o != e && (strings(o, "category").stream().anyMatch(tags::contains)
                || str(e, "locationId") != null && str(e, "locationId").equals(str(o, "locationId"))));
    }

    /** A brand as list rows read it (ContentBean). */
    private static JsonObject card(StandInApiServer s, Req r, JsonObject b) {
        JsonObject brand = obj(b, "brand");
        return jo("id", str(b, "id"), "brandId", str(b, "id"), "companyName", str(brand, "companyName"), "brandName", str(brand, "brandName"),
                "style", str(b, "style"), "product", str(b, "product"), "website", str(brand, "website"), "tel", str(brand, "tel"), "address", str(brand, "address"),
                "countryInfo", b.get("countryInfo"), "buildings", brand.get("buildings"), "listTop", bool(b, "listTop"), "hallTop", bool(b, "hallTop"),
                "inJourney", journeyed(s, r, str(b, "id")));
    }

    private static boolean journeyed(StandInApiServer s, Req r, String brandId) {
        return r.uid() != null && s.first("journeys", j -> r.uid().equals(str(j, "userId")) && brandId.equals(str(j, "brandId"))) != null;
    }

    /** {myNotes, publicNotes} for a brand: a page of the caller's notes, and of everyone's public ones. */
    private static JsonObject notes(StandInApiServer s, Req r, String brandId) {
        List<JsonObject> all = s.where("notes", n -> brandId.equals(str(n, "exhibitionBrandId"))).stream()
                .sorted(Comparator.comparingLong((JsonObject n) -> num(n, "seq")).reversed()).collect(Collectors.toList());
        String uid = r.uid();
        List<JsonObject> mine = all.stream().filter(n -> uid != null && uid.equals(str(n, "userId"))).map(n -> note(s, r, n)).collect(Collectors.toList());
        List<JsonObject> pub = all.stream().filter(n -> "1".equals(str(n, "status")) && (uid == null || !uid.equals(str(n, "userId")))).map(n -> note(s, r, n)).collect(Collectors.toList());
        int index = r.i("index", 1), size = r.i("size", 10);
        JsonArray page = StandInApiServer.page(pub, index, size).getAsJsonArray("content");
        return jo("myNotes", StandInApiServer.page(mine, index, size).getAsJsonArray("content"), "publicNotes", page);
    }

    private static JsonObject note(StandInApiServer s, Req r, JsonObject n) {
        JsonObject u = s.find("users", str(n, "userId"));
        return jo("id", str(n, "id"), "avatar", u == null ? str(n, "avatar") : str(u, "avatar"), "userName", u == null ? str(n, "userName") : NewsRoutes.displayName(u),
                "content", str(n, "content"), "images", n.has("images") ? n.get("images") : new JsonArray(), "addTime", str(n, "addTime"), "status", str(n, "status"),
                "type", str(n, "type"), "tags", n.has("tags") ? n.get("tags") : new JsonArray(), "ratings", n.get("ratings"),
                "isCanDelete", r.uid() != null && r.uid().equals(str(n, "userId")));
    }
}
