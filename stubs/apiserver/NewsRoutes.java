// Stands in for the backend's news, media-account, live, questionnaire and comment services (NewsApiService, LiveApiService, QuestionnaireApiService, CommentApiService and the comment calls of the others).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static apiserver.StandInApiServer.*;

final class NewsRoutes {
    private NewsRoutes() {
    }

    static void register(StandInApiServer s) {
        // ---------------------------------------------------------------- feeds
        s.on("GET", "toutiao/appapi/index/news/dynamic", r -> {
            String tag = r.s("dynamicValue");
            List<JsonObject> inTag = s.where("news", n -> has(n, "channels", tag));
            // A pull-down over a loaded list (a cursor given) brings only what this device has not
            // been sent yet, newest first, and leaves the cursor of the list's end as it was.
            boolean refresh = r.b("pullDown") && r.l("lastCursor", 0) > 0;
            if (!s.db.has("feedSeen")) s.db.add("feedSeen", new JsonObject());
            JsonObject seen = s.db.getAsJsonObject("feedSeen");
            String seenKey = r.headers.get("deviceid") + "/" + tag;
            long newest = seen.has(seenKey) ? seen.get(seenKey).getAsLong() : 0;
            JsonObject page = cursor(inTag.stream().filter(n -> !bool(n, "topFlag") && (!refresh || num(n, "publishTimestamp") > newest)).collect(Collectors.toList()),
                    "publishTimestamp", r.b("pullDown") ? null : r.s("lastCursor"), 10);
            for (JsonElement e : page.getAsJsonArray("items")) seen.addProperty(seenKey, Math.max(seen.has(seenKey) ? seen.get(seenKey).getAsLong() : 0, num(e.getAsJsonObject(), "publishTimestamp")));
            if (refresh) page.addProperty("lastCursor", r.l("lastCursor", 0));
            JsonObject out = feed(s, r, page);
            boolean first = r.b("pullDown") || r.l("lastCursor", 0) <= 0;
            out.add("tops", first ? ja(items(s, r, inTag.stream().filter(n -> bool(n, "topFlag")).collect(Collectors.toList()))) : new JsonArray());
            out.add("banners", first ? ja(s.where("banners", b -> has(b, "channels", tag))) : new JsonArray());
            out.addProperty("total", inTag.size());
            return out;
        });
        s.on("GET", "toutiao/appapi/index/block/dynamic", r -> {
            String location = r.s("location");   // a feed without a location (the exhibition headlines) gets no blocks
            Map<String, JsonArray> out = new LinkedHashMap<>();
            for (JsonObject b : s.where("blocks", b -> str(b, "location").equals(location))) {
                JsonObject block = block(s, r, b);
                if (block != null) out.computeIfAbsent(str(b, "position"), k -> new JsonArray()).add(block);
            }
            JsonObject o = new JsonObject();
            out.forEach(o::add);
            return o;
        });
        s.on("GET", "toutiao/appapi/index/news/search", r -> {
            String kw = r.s("keyword"), cat = r.s("category");
            if (blank(kw) && blank(cat)) throw bad("keyword or category is required");
            if (!blank(cat)) {
                JsonObject hot = s.find("newsCategories", cat);
                if (hot != null) hot.addProperty("searches", num(hot, "searches") + 1);
            }
            List<JsonObject> hits = s.where("news", n -> matches(n, kw, "title", "summary", "keywords") && has(n, "categories", cat));
            JsonObject out = feed(s, r, cursor(hits, "publishTimestamp", r.s("lastCursor"), 10));
            out.addProperty("total", hits.size());
            return out;
        });
        s.on("GET", "toutiao/appapi/category/hots", r -> list(s.all("newsCategories").stream()
                .sorted(Comparator.comparingLong((JsonObject c) -> num(c, "searches")).reversed())
                .map(c -> jo("id", str(c, "id"), "name", str(c, "name"))).collect(Collectors.toList())));
        s.on("GET", "toutiao/appapi/user/catalog/subject", r -> {
            String uid = str(r.user(), "id");
            List<JsonObject> hits = s.where("news", n -> s.isFav(uid, "catalog", String.valueOf(str(n, "catalogId"))));
            JsonObject out = feed(s, r, cursor(hits, "publishTimestamp", r.s("lastCursor"), 10));
            out.addProperty("total", hits.size());
            return out;
        });
        s.on("GET", "toutiao/appapi/user/subject/visit", r -> {
            String uid = str(r.user(), "id");
            List<JsonObject> seen = new ArrayList<>();
            for (JsonObject v : s.where("visits", v -> uid.equals(str(v, "userId")) && "news".equals(str(v, "kind")))) {
                JsonObject n = s.find("news", str(v, "targetId"));
                if (n != null) seen.add(0, item(s, r, n));
            }
            return page(seen, r);
        });

        // ---------------------------------------------------------------- articles
        s.on("GET", "toutiao/appapi/news/{id}", r -> {
            JsonObject n = s.get("news", r.need("id"));
            visit(s, r, "news", str(n, "id"));
            JsonObject d = item(s, r, n);
            d.addProperty("body", str(n, "body"));
            JsonArray urls = new JsonArray();
            for (JsonElement img : n.has("images") ? n.getAsJsonArray("images") : new JsonArray()) urls.add(img.isJsonObject() ? str(img.getAsJsonObject(), "fileUrl") : img.getAsString());
            d.add("images", urls);
            d.add("mainImage", n.has("covers") && n.getAsJsonArray("covers").size() > 0 ? n.getAsJsonArray("covers").get(0) : null);
            JsonObject cat = s.find("catalogs", str(n, "catalogId"));
            d.add("catalog", cat == null ? null : catalog(s, r, cat));
            d.addProperty("commentNum", comments(s, "subject", str(n, "id")).size());
            d.add("favorite", jo("isFavorite", s.isFav(r.uid(), "subject", str(n, "id"))));
            // An audio plays on through its column's audio news, newest first.
            if (num(n, "type") == 4) d.add("playList", ja(s.where("news", o -> num(o, "type") == 4 && str(n, "catalogId") != null && str(n, "catalogId").equals(str(o, "catalogId"))).stream()
                    .sorted(Comparator.comparingLong((JsonObject o) -> num(o, "publishTimestamp")).reversed()).map(o -> jo("id", str(o, "id"))).collect(Collectors.toList())));
            share(r, d, "news", str(n, "title"), str(n, "summary"), firstCover(n));
            return d;
        });
        s.on("GET", "toutiao/appapi/news/relevance", r -> {
            JsonObject n = s.get("news", r.need("subjectId"));
            return list(items(s, r, s.where("news", o -> o != n && str(n, "catalogId") != null && str(n, "catalogId").equals(str(o, "catalogId")))));
        });
        s.on("GET", "toutiao/appapi/news/like", r -> {
            JsonObject n = s.get("news", r.need("subjectId"));
            List<String> cats = strings(n, "categories");
            return list(items(s, r, s.where("news", o -> o != n && strings(o, "categories").stream().anyMatch(cats::contains))));
        });
        s.on("GET", "toutiao/appapi/vod/video/play/auth", r -> {
            String vid = r.need("videoId");
            JsonObject n = s.first("news", o -> vid.equals(str(obj(o, "media"), "playId")));
            if (n == null) throw missing("video " + vid);
            JsonObject m = obj(n, "media");
            return jo("requestId", newToken(), "playAuth", newToken(), "videoMeta", jo("videoId", vid, "coverURL", firstCover(n), "title", str(n, "title"),
                    "duration", str(m, "duration"), "status", "Normal"));
        });
        s.on("GET", "toutiao/appapi/user/subject/favorite", r -> page(s.favs(str(r.user(), "id"), "subject", "news").stream().map(n -> item(s, r, n)).collect(Collectors.toList()), r));
        s.on("GET", "toutiao/appapi/subject/favorite/joined", r -> jo("isJoin", s.isFav(r.uid(), "subject", s.get("news", r.need("subjectId")).get("id").getAsString())));
        s.on("POST", "toutiao/appapi/subject/favorite", r -> {
            String id = str(s.get("news", r.need("subjectId")), "id");
            s.fav(str(r.user(), "id"), "subject", id, true);
            return s.favReply("subject", id, true);
        });
        s.on("DELETE", "toutiao/appapi/subject/favorite", r -> {
            String uid = str(r.user(), "id");
            // The favourite-lives page removes its rows through this call too.
            for (String id : ids(r.need("subjectIds"))) {
                s.fav(uid, "subject", id, false);
                s.fav(uid, "live", id, false);
            }
            return jo("isFavorite", false);
        });

        // ---------------------------------------------------------------- columns and media accounts
        s.on("GET", "toutiao/appapi/catalog/{id}", r -> catalog(s, r, s.get("catalogs", r.need("id"))));
        s.on("GET", "toutiao/appapi/catalog/content/newest", r -> catalogFeed(s, r));
        s.on("GET", "toutiao/appapi/catalog/content/feeds", r -> catalogFeed(s, r));
        s.on("POST", "toutiao/appapi/catalog/subscribe", r -> subscribe(s, r, "catalogs", "catalog", true));
        s.on("DELETE", "toutiao/appapi/catalog/subscribe", r -> subscribe(s, r, "catalogs", "catalog", false));
        s.on("GET", "toutiao/appapi//user/catalog/favorite", r -> {
            JsonObject p = page(s.all("catalogs").stream().map(c -> catalog(s, r, c)).collect(Collectors.toList()), r.i("index", 0) + 1, r.i("size", 30));
            return new Reply(p, p.get("content"));
        });
        s.on("GET", "toutiao/appapi/mp/home", r -> mp(s, r, s.get("mps", r.need("id"))));
        s.on("GET", "toutiao/appapi/mp/home/aboutus", r -> mp(s, r, s.get("mps", r.need("id"))));
        s.on("GET", "toutiao/appapi/mp/subjects", r -> {
            String mp = str(s.get("mps", r.need("mpId")), "id");
            return feed(s, r, cursor(s.where("news", n -> mp.equals(str(n, "mpId"))), "publishTimestamp", r.s("lastCursor"), 10));
        });
        s.on("POST", "toutiao/appapi/mp/subscribe", r -> subscribe(s, r, "mps", "mp", true));
        s.on("DELETE", "toutiao/appapi/mp/subscribe", r -> subscribe(s, r, "mps", "mp", false));

        // ---------------------------------------------------------------- live rooms
        s.on("GET", "toutiao/appapi/live/{id}", r -> {
            JsonObject l = s.get("lives", r.need("id"));
            JsonObject d = l.deepCopy();
            d.remove("stream");
            d.remove("faces");
            JsonArray photos = new JsonArray();
            int count = 0;
            for (JsonElement p : arr(l, "photos")) {
                JsonObject ph = p.getAsJsonObject().deepCopy();
                for (JsonElement img : arr(ph, "images")) {
                    img.getAsJsonObject().remove("faces");
                    count++;
                }
                photos.add(ph);
            }
            d.add("photos", photos);
            d.addProperty("imageCount", String.valueOf(count));
            d.add("comments", ja(comments(s, "subject", str(l, "id")).stream().limit(5).map(c -> comment(s, r, c)).collect(Collectors.toList())));
            d.addProperty("join", s.isFav(r.uid(), "live", str(l, "id")));
            d.addProperty("isFavorite", s.isFav(r.uid(), "live", str(l, "id")));
            share(r, d, "lives", str(l, "title"), str(l, "summary"), str(obj(l, "coverImage"), "fileUrl"));
            return d;
        });
        s.on("GET", "toutiao/appapi/live/stream/playurl", r -> {
            JsonObject l = s.get("lives", r.need("id"));
            if (!"2".equals(str(l, "status"))) throw bad("the live is not on");
            JsonObject m = obj(l, "stream").deepCopy();
            m.addProperty("requestId", newToken());
            return m;
        });
        s.on("POST", "toutiao/appapi/live/favorite", r -> {
            String id = str(s.get("lives", r.need("liveId")), "id");
            s.fav(str(r.user(), "id"), "live", id, true);
            return s.favReply("live", id, true);
        });
        s.on("DELETE", "toutiao/appapi/live/favorite", r -> {
            String uid = str(r.user(), "id");
            for (String id : ids(r.need("liveIds"))) s.fav(uid, "live", id, false);
            return jo("isFavorite", false);
        });
        s.on("GET", "toutiao/appapi/user/live/favorite", r -> page(s.favs(str(r.user(), "id"), "live", "lives").stream().map(l -> liveItem(s, r, l)).collect(Collectors.toList()), r));
        s.on("GET", "toutiao/appapi/live/photo/face", r -> {
            String pid = r.need("photoId");
            for (JsonObject l : s.all("lives")) {
                for (JsonObject img : liveImages(l)) {
                    if (pid.equals(str(img, "id"))) {
                        List<JsonObject> faces = new ArrayList<>();
                        for (JsonElement f : arr(img, "faces")) {
                            JsonObject face = f.getAsJsonObject().deepCopy();
                            face.remove("hash");
                            faces.add(face);
                        }
                        return list(faces);
                    }
                }
            }
            throw missing("photo " + pid);
        });
        s.on("POST", "toutiao/appapi/live/photo/face", r -> {
            JsonObject l = s.get("lives", r.need("liveId"));
            String b64 = r.need("base64Face");
            byte[] bytes;
            try {
                bytes = java.util.Base64.getMimeDecoder().decode(b64.replaceFirst("^data:[^,]*,", ""));
            } catch (IllegalArgumentException e) {
                throw bad("base64Face is not base64");
            }
            String hash = averageHash(bytes);
            if (hash == null) throw bad("base64Face is not an image");
            JsonObject rec = s.store(r, new Part("base64Face", "face.jpg", "image/jpeg", bytes), "face");
            JsonObject face = jo("id", str(rec, "id"), "fileUrl", str(rec, "fileUrl"), "hash", hash, "liveId", str(l, "id"));
            arr(l, "faces").add(face);
            return jo("id", str(rec, "id"), "fileUrl", str(rec, "fileUrl"), "width", rec.get("width"), "height", rec.get("height"));
        });
        s.on("POST", "toutiao/appapi/live/photo/face/match", r -> {
            JsonObject l = s.get("lives", r.need("liveId"));
            String faceId = r.need("faceId");
            String hash = null;
            List<JsonElement> known = new ArrayList<>();
            arr(l, "faces").forEach(known::add);
            for (JsonObject img : liveImages(l)) arr(img, "faces").forEach(known::add);     // a face picked in a photo
            for (JsonElement f : known) if (faceId.equals(str(f.getAsJsonObject(), "id"))) hash = str(f.getAsJsonObject(), "hash");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject img : liveImages(l)) {
                for (JsonElement f : arr(img, "faces")) {
                    JsonObject face = f.getAsJsonObject();
                    if (faceId.equals(str(face, "id")) || hash != null && distance(hash, str(face, "hash")) <= 10) {
                        JsonObject copy = img.deepCopy();
                        copy.remove("faces");
                        found.add(copy);
                        break;
                    }
                }
            }
            JsonObject out = jo("photos", ja(found));
            share(r, out, "lives", str(l, "id"), str(l, "title"), str(l, "summary"), str(obj(l, "coverImage"), "fileUrl"));
            return out;
        });

        // ---------------------------------------------------------------- questionnaires
        s.on("GET", "toutiao/appapi/survey/{id}", r -> survey(s, r, s.get("surveys", r.need("id"))));
        s.on("POST", "toutiao/appapi/survey", r -> {
            JsonObject b = r.json();
            JsonObject sv = s.get("surveys", str(b, "surveyId"));
            String uid = str(r.user(), "id");
            long done = s.where("surveyAnswers", a -> uid.equals(str(a, "userId")) && str(sv, "id").equals(str(a, "surveyId"))).size();
            long limit = Math.max(1, num(sv, "submitLimit"));
            if (done >= limit) throw bad("you have already voted " + limit + " time(s)");
            JsonArray qs = arr(b, "questions");
            if (qs.size() == 0) throw bad("questions are required");
            for (JsonElement q : qs) {
                JsonObject question = question(sv, str(q.getAsJsonObject(), "questionId"));
                JsonArray answers = arr(q.getAsJsonObject(), "answers");
                if (answers.size() == 0 && bool(question, "required")) throw bad("question " + str(question, "id") + " needs an answer");
                for (JsonElement a : answers) {
                    String aid = str(a.getAsJsonObject(), "answerId");
                    JsonObject ans = null;
                    for (JsonElement x : arr(question, "answers")) if (aid != null && aid.equals(str(x.getAsJsonObject(), "id"))) ans = x.getAsJsonObject();
                    if (ans == null && blank(str(a.getAsJsonObject(), "answerText"))) throw missing("answer " + aid);
                }
            }
            s.insert("surveyAnswers", jo("userId", uid, "surveyId", str(sv, "id"), "questions", qs.deepCopy(), "time", now()));
            return survey(s, r, sv).get("vote");
        });

        // ---------------------------------------------------------------- comments
        // Lives are subjects too: the live page and the general comment list (type 2) show the same comments.
        comments(s, "subject", "news|lives", "toutiao/appapi/subject/comment", "toutiao/appapi/user/subject/comment", true, "subjectId");
        comments(s, "subject", "lives", "toutiao/appapi/live/comment", null, false, "liveId", "subjectId");
        comments(s, "survey", "surveys", "toutiao/appapi/survey/comment", null, false, "surveyId", "subjectId");
        comments(s, "exhibition", "exhibitions", "toutiao/appapi//exhibition/comment", null, false, "exhibitionId", "resourceId", "subjectId", "id");
        comments(s, "bid", "bids", "bid/appapi/bid/comment", null, false, "subjectId");
        s.open("GET", "share/{kind}/{id}", r -> {
            String kind = r.need("kind"), title, text;
            if ("site".equals(kind)) {
                title = str(obj(s.db, "site"), "name");
                text = str(obj(s.db, "site"), "summary");
            } else if ("hunter".equals(kind)) {
                title = "Hunter jobs";
                text = s.where("jobs", j -> "2".equals(str(j, "source"))).stream().map(j -> str(j, "title") + " " + str(j, "salaryRange")).collect(Collectors.joining(" / "));
            } else {
                JsonObject o = s.get(kind, r.need("id"));
                title = str(o, "title") != null ? str(o, "title") : str(o, "name");
                text = str(o, "summary") != null ? str(o, "summary") : str(o, "intro");
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                    + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
            return new Raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=UTF-8");
        });
    }

    // -------------------------------------------------------------------- news items

    /** A news item as the lists read it (NewsEntity), with its column, account and live counts. */
    static JsonObject item(StandInApiServer s, Req r, JsonObject n) {
        JsonObject o = n.deepCopy();
        o.remove("body");
        o.remove("images");
        o.remove("channels");
        o.remove("keywords");
        JsonObject cat = s.find("catalogs", str(n, "catalogId"));
        if (cat != null) o.add("category", jo("id", str(cat, "id"), "name", str(cat, "name"), "icon", str(cat, "icon")));
        JsonObject mp = s.find("mps", str(n, "mpId"));
        if (mp != null) o.add("mp", jo("id", str(mp, "id"), "name", str(mp, "name"), "nickname", str(mp, "nickname"), "icon", str(mp, "icon")));
        JsonObject st = obj(n, "statistics") == null ? new JsonObject() : obj(n, "statistics").deepCopy();
        st.addProperty("comment", String.valueOf(comments(s, "subject", str(n, "id")).size()));
        st.addProperty("favorite", String.valueOf(s.favCount("subject", str(n, "id"))));
        st.addProperty("read", String.valueOf(num(st, "read") + s.where("visits", v -> str(n, "id").equals(str(v, "targetId")) && "news".equals(str(v, "kind"))).size()));
        o.add("statistics", st);
        o.addProperty("isFavorite", s.isFav(r.uid(), "subject", str(n, "id")));
        return o;
    }

    static List<JsonObject> items(StandInApiServer s, Req r, List<JsonObject> news) {
        return news.stream().sorted(Comparator.comparingLong((JsonObject n) -> num(n, "publishTimestamp")).reversed())
                .map(n -> item(s, r, n)).collect(Collectors.toList());
    }

    /** {feeds, lastCursor} from a cursor page (the shape of NewsResponse and of NewsEntity pages). */
    static JsonObject feed(StandInApiServer s, Req r, JsonObject page) {
        JsonArray feeds = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("items")) feeds.add(item(s, r, e.getAsJsonObject()));
        return jo("feeds", feeds, "lastCursor", page.get("lastCursor"), "hasMoreNewsList", page.get("hasMore"));
    }

    private static Object catalogFeed(StandInApiServer s, Req r) {
        String id = str(s.get("catalogs", r.need("catalogId")), "id");
        JsonObject page = cursor(s.where("news", n -> id.equals(str(n, "catalogId"))), "publishTimestamp", r.s("lastCursor"), 10);
        if (page.getAsJsonArray("items").size() == 0) return jo("feeds", null, "lastCursor", page.get("lastCursor"));
        return feed(s, r, page);
    }

    private static JsonObject block(StandInApiServer s, Req r, JsonObject b) {
        int type = (int) num(b, "contentType");
        JsonObject o;
        switch (type) {
            case 2: {
                JsonObject cat = s.find("catalogs", str(b, "refId"));
                if (cat == null) return null;
                JsonObject f = feed(s, r, cursor(s.where("news", n -> str(cat, "id").equals(str(n, "catalogId"))), "publishTimestamp", null, 5));
                o = jo("id", str(cat, "id"), "name", str(cat, "name"), "icon", str(cat, "icon"), "newsList", f.get("feeds"),
                        "lastCursor", f.get("lastCursor"), "hasMoreNewsList", f.get("hasMoreNewsList"));
                break;
            }
            case 4:
                o = JobRoutes.jobBlock(s, b);
                break;
            case 7: {
                JsonObject sv = s.find("surveys", str(b, "refId"));
                if (sv == null) return null;
                o = jo("id", str(sv, "id"), "title", str(sv, "title"), "summary", str(sv, "summary"), "covers", ja(List.of(sv.get("mainImage"))),
                        "coverStyle", 10, "totalJoined", String.valueOf(participants(s, sv)));
                break;
            }
            case 8: {
                JsonObject l = s.find("lives", str(b, "refId"));
                if (l == null) return null;
                o = liveItem(s, r, l);
                break;
            }
            default:
                return null;
        }
        o.addProperty("contentType", type);
        return o;
    }

    static JsonObject liveItem(StandInApiServer s, Req r, JsonObject l) {
        return jo("id", str(l, "id"), "type", 8, "title", str(l, "title"), "summary", str(l, "summary"), "status", str(l, "status"),
                "covers", ja(List.of(l.get("coverImage"))), "coverStyle", 10, "liveTimes", str(l, "liveTimes"), "publishTimes", str(l, "publishTime"),
                "participants", String.valueOf(num(l, "participants") + s.favCount("live", str(l, "id"))), "isFavorite", s.isFav(r.uid(), "live", str(l, "id")));
    }

    private static List<JsonObject> liveImages(JsonObject l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : arr(l, "photos")) for (JsonElement i : arr(p.getAsJsonObject(), "images")) out.add(i.getAsJsonObject());
        return out;
    }

    static JsonObject catalog(StandInApiServer s, Req r, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("isSubscribe", s.isFav(r.uid(), "catalog", str(c, "id")));
        o.addProperty("subscriberNum", num(c, "subscriberNum") + s.favCount("catalog", str(c, "id")));
        o.addProperty("subjectNum", s.where("news", n -> str(c, "id").equals(str(n, "catalogId"))).size());
        share(r, o, "catalogs", str(c, "name"), str(c, "summary"), str(c, "icon"));
        return o;
    }

    private static JsonObject mp(StandInApiServer s, Req r, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("isSubscribe", s.isFav(r.uid(), "mp", str(m, "id")));
        o.addProperty("subscriberNum", num(m, "subscriberNum") + s.favCount("mp", str(m, "id")));
        o.addProperty("subjectNum", s.where("news", n -> str(m, "id").equals(str(n, "mpId"))).size());
        share(r, o, "mps", str(m, "name"), str(m, "summary"), str(m, "icon"));
        return o;
    }

    private static Object subscribe(StandInApiServer s, Req r, String coll, String kind, boolean on) {
        String id = str(s.get(coll, r.need("id")), "id");
        s.fav(str(r.user(), "id"), kind, id, on);
        return on ? "subscribed" : "unsubscribed";
    }

    static void visit(StandInApiServer s, Req r, String kind, String id) {
        if (r.uid() == null) return;
        s.remove("visits", v -> r.uid().equals(str(v, "userId")) && kind.equals(str(v, "kind")) && id.equals(str(v, "targetId")));
        s.coll("visits").add(jo("userId", r.uid(), "kind", kind, "targetId", id, "time", now()));
    }

    static void share(Req r, JsonObject o, String kind, String title, String summary, String image) {
        share(r, o, kind, str(o, "id"), title, summary, image);
    }

    /** Fills the share fields; the link opens share/KIND/ID, a small page this server makes. */
    static void share(Req r, JsonObject o, String kind, String id, String title, String summary, String image) {
        o.addProperty("shareTitle", title);
        o.addProperty("shareSummary", summary);
        o.addProperty("shareImage", image);
        o.addProperty("shareLink", r.base() + "share/" + kind + "/" + id);
    }

    static String firstCover(JsonObject n) {
        JsonArray c = n.has("covers") && n.get("covers").isJsonArray() ? n.getAsJsonArray("covers") : null;
        return c == null || c.size() == 0 ? null : str(c.get(0).getAsJsonObject(), "fileUrl");
    }

    private static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // -------------------------------------------------------------------- questionnaires

    private static JsonObject question(JsonObject sv, String id) {
        for (JsonElement q : arr(sv, "questions")) if (id != null && id.equals(str(q.getAsJsonObject(), "id"))) return q.getAsJsonObject();
        throw missing("question " + id);
    }

    private static long participants(StandInApiServer s, JsonObject sv) {
        return num(sv, "participantsBase") + s.where("surveyAnswers", a -> str(sv, "id").equals(str(a, "surveyId"))).stream().map(a -> str(a, "userId")).distinct().count();
    }

    /** The questionnaire with counts, percentages and the caller's own answers worked out from the answers stored. */
    private static JsonObject survey(StandInApiServer s, Req r, JsonObject sv) {
        JsonObject d = sv.deepCopy();
        List<JsonObject> all = s.where("surveyAnswers", a -> str(sv, "id").equals(str(a, "surveyId")));
        String uid = r.uid();
        boolean commited = uid != null && all.stream().anyMatch(a -> uid.equals(str(a, "userId")));
        JsonObject countMap = new JsonObject();
        for (JsonElement qe : arr(d, "questions")) {
            JsonObject q = qe.getAsJsonObject();
            Map<String, Long> counts = new LinkedHashMap<>();
            java.util.Set<String> mine = new java.util.HashSet<>();
            for (JsonObject a : all) {
                for (JsonElement given : arr(a, "questions")) {
                    if (!str(q, "id").equals(str(given.getAsJsonObject(), "questionId"))) continue;
                    for (JsonElement ans : arr(given.getAsJsonObject(), "answers")) {
                        String aid = str(ans.getAsJsonObject(), "answerId");
                        counts.merge(aid, 1L, Long::sum);
                        if (uid != null && uid.equals(str(a, "userId"))) mine.add(aid);
                    }
                }
            }
            long total = counts.values().stream().mapToLong(Long::longValue).sum();
            for (JsonElement ae : arr(q, "answers")) total += num(ae.getAsJsonObject(), "countBase");
            JsonArray stat = new JsonArray();
            for (JsonElement ae : arr(q, "answers")) {
                JsonObject ans = ae.getAsJsonObject();
                long c = counts.getOrDefault(str(ans, "id"), 0L) + num(ans, "countBase");
                ans.addProperty("count", c);
                ans.addProperty("percentage", total == 0 ? 0 : Math.round(c * 100.0 / total));
                ans.addProperty("isUserAnswered", mine.contains(str(ans, "id")));
                ans.addProperty("selected", mine.contains(str(ans, "id")));
                stat.add(ans.deepCopy());
            }
            countMap.add(str(q, "id"), stat);
        }
        JsonObject vote = jo("participants", String.valueOf(participants(s, sv)), "commited", commited, "countMap", countMap);
        JsonArray qs = arr(d, "questions");
        if (qs.size() > 0) {
            JsonArray answers = arr(qs.get(0).getAsJsonObject(), "answers");
            if (answers.size() >= 2) {
                long blue = num(answers.get(0).getAsJsonObject(), "count"), red = num(answers.get(1).getAsJsonObject(), "count");
                vote.addProperty("blueCount", String.valueOf(blue));
                vote.addProperty("redCount", String.valueOf(red));
                vote.addProperty("bluePercentage", (blue + red == 0 ? "50" : String.valueOf(Math.round(blue * 100.0 / (blue + red)))) + "%");
                vote.addProperty("redPercentage", (blue + red == 0 ? "50" : String.valueOf(100 - Math.round(blue * 100.0 / (blue + red)))) + "%");
                String support = null;
                if (bool(answers.get(0).getAsJsonObject(), "isUserAnswered")) support = "1";
                if (bool(answers.get(1).getAsJsonObject(), "isUserAnswered")) support = "2";
                vote.addProperty("support", support);
            }
        }
        d.add("vote", vote);
        d.addProperty("participants", String.valueOf(participants(s, sv)));
        d.addProperty("commited", commited);
        d.remove("participantsBase");
        share(r, d, "surveys", str(sv, "title"), str(sv, "summary"), str(obj(sv, "mainImage"), "fileUrl"));
        return d;
    }

    // -------------------------------------------------------------------- comments (one mechanism for all five kinds)

    static List<JsonObject> comments(StandInApiServer s, String domain, String target) {
        return s.where("comments", c -> domain.equals(str(c, "domain")) && target.equals(str(c, "targetId")) && str(c, "parentId") == null).stream()
                .sorted(Comparator.comparingLong((JsonObject c) -> num(c, "seq")).reversed()).collect(Collectors.toList());
    }

    private static List<JsonObject> replies(StandInApiServer s, String parent) {
        return s.where("comments", c -> parent.equals(str(c, "parentId"))).stream()
                .sorted(Comparator.comparingLong((JsonObject c) -> num(c, "seq")).reversed()).collect(Collectors.toList());
    }

    /** A stored comment in the CommentEntity shape, as the caller sees it. */
    static JsonObject comment(StandInApiServer s, Req r, JsonObject c) {
        JsonObject u = s.find("users", str(c, "userId"));
        List<String> praised = strings(c, "praisedBy");
        JsonObject o = jo("id", str(c, "id"), "type", str(c, "parentId") == null ? "1" : "3", "intro", str(c, "intro"),
                "userName", u == null ? str(c, "userName") : displayName(u), "avatar", u == null ? str(c, "avatar") : str(u, "avatar"),
                "addTimes", str(c, "addTimes"), "praisedNumber", String.valueOf(praised.size()), "isPraise", r.uid() != null && praised.contains(r.uid()),
                "isCanDelete", r.uid() != null && r.uid().equals(str(c, "userId")), "images", c.has("images") ? c.get("images") : new JsonArray(),
                "subjectId", str(c, "targetId"));
        JsonObject at = s.find("comments", str(c, "atCommentId"));
        if (at != null && str(c, "parentId") != null) {
            JsonObject au = s.find("users", str(at, "userId"));
            o.addProperty("atUserName", au == null ? str(at, "userName") : displayName(au));
            o.addProperty("atCommentIntro", str(at, "intro"));
        }
        if (str(c, "parentId") == null) {
            List<JsonObject> rs = replies(s, str(c, "id"));
            o.addProperty("replyCount", String.valueOf(rs.size()));
            o.add("replys", ja(rs.stream().limit(3).map(x -> comment(s, r, x)).collect(Collectors.toList())));
        } else {
            o.addProperty("replyCount", "0");
            o.add("replys", new JsonArray());
        }
        return o;
    }

    static String displayName(JsonObject u) {
        return !blank(str(u, "name")) ? str(u, "name") : !blank(str(u, "companyName")) ? str(u, "companyName") : str(u, "account");
    }

    /** Registers list, replies, send, reply, praise, unpraise, detail and delete for one kind of comment. */
    private static void comments(StandInApiServer s, String domain, String coll, String base, String userPath, boolean info, String... keys) {
        s.on("GET", base, r -> {
            String target = null;
            for (String k : keys) if (target == null) target = r.s(k);
            if (blank(target)) throw bad(keys[0] + " is required");
            String id = str(target(s, coll, target), "id");
            return page(comments(s, domain, id).stream().map(c -> comment(s, r, c)).collect(Collectors.toList()), r);
        });
        if (!base.contains("/live/")) {
            s.on("GET", base + "/reply", r -> {
                JsonObject parent = comment(s, r.need("commentId"), domain);
                return page(replies(s, str(parent, "id")).stream().map(c -> comment(s, r, c)).collect(Collectors.toList()), r);
            });
        }
        if (userPath != null) {
            s.on("GET", userPath, r -> {
                String uid = str(r.user(), "id");
                return page(s.where("comments", c -> domain.equals(str(c, "domain")) && uid.equals(str(c, "userId"))).stream()
                        .sorted(Comparator.comparingLong((JsonObject c) -> num(c, "seq")).reversed()).map(c -> comment(s, r, c)).collect(Collectors.toList()), r);
            });
        }
        s.on("POST", base, r -> {
            JsonObject u = r.user();
            String target = null;
            for (String k : keys) if (target == null) target = r.s(k);
            if (blank(target)) throw bad(keys[0] + " is required");
            String id = str(target(s, coll, target), "id");
            String intro = r.s("intro");
            JsonArray images = new JsonArray();
            if (r.body.isJsonObject()) {
                for (String img : strings(r.json(), "imageResIds")) {
                    JsonObject up = s.first("uploads", o -> img.equals(str(o, "id")));
                    if (up == null) throw missing("upload " + img);
                    images.add(jo("id", str(up, "id"), "fileUrl", str(up, "fileUrl"), "width", up.get("width"), "height", up.get("height")));
                }
            }
            if (blank(intro) && images.size() == 0) throw bad("intro is required");
            JsonObject c = s.insert("comments", jo("domain", domain, "targetId", id, "parentId", null, "userId", str(u, "id"), "intro", intro == null ? "" : intro.trim(),
                    "images", images, "addTimes", now(), "seq", s.nextId(), "praisedBy", new JsonArray()));
            return comment(s, r, c);
        });
        s.on("POST", base + "/reply", r -> {
            JsonObject u = r.user();
            JsonObject at = comment(s, r.need("atCommentId"), domain);
            String parent = str(at, "parentId") == null ? str(at, "id") : str(at, "parentId");
            JsonObject c = s.insert("comments", jo("domain", domain, "targetId", str(at, "targetId"), "parentId", parent, "atCommentId", str(at, "id"),
                    "userId", str(u, "id"), "intro", r.need("intro").trim(), "images", new JsonArray(), "addTimes", now(), "seq", s.nextId(), "praisedBy", new JsonArray()));
            return comment(s, r, c);
        });
        s.on("POST", base + "/praise", r -> praise(s, r, domain, true));
        s.on("DELETE", base + "/praise", r -> praise(s, r, domain, false));
        if (info) s.on("GET", base + "/{commentId}", r -> comment(s, r, comment(s, r.need("commentId"), domain)));
        s.on("DELETE", base, r -> {
            String uid = str(r.user(), "id");
            JsonObject c = comment(s, r.need("id"), domain);
            if (!uid.equals(str(c, "userId"))) throw new ApiError(DENIED, "only the author can delete a comment");
            String id = str(c, "id");
            s.remove("comments", o -> id.equals(str(o, "id")) || id.equals(str(o, "parentId")));
            return "deleted";
        });
    }

    /** The commented item, looked up in the collections named in coll ("news|lives"). */
    private static JsonObject target(StandInApiServer s, String coll, String id) {
        for (String c : coll.split("\\|")) {
            JsonObject o = s.find(c, id);
            if (o != null) return o;
        }
        throw missing(coll + " " + id);
    }

    private static JsonObject comment(StandInApiServer s, String id, String domain) {
        JsonObject c = s.find("comments", id);
        if (c == null || !domain.equals(str(c, "domain"))) throw missing("comment " + id);
        return c;
    }

    private static Object praise(StandInApiServer s, Req r, String domain, boolean on) {
        String uid = str(r.user(), "id");
        JsonObject c = comment(s, r.need("commentId"), domain);
        JsonArray by = arr(c, "praisedBy");
        boolean has = strings(c, "praisedBy").contains(uid);
        if (on && !has) by.add(uid);
        if (!on && has) for (int i = by.size() - 1; i >= 0; i--) if (uid.equals(by.get(i).getAsString())) by.remove(i);
        return jo("isPraised", on, "praisedNumber", String.valueOf(by.size()));
    }

    // -------------------------------------------------------------------- face matching by average hash

    /** 64-bit average hash of the image as 16 hex digits, or null when the bytes are no image. */
    static String averageHash(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null) return null;
            int[] g = new int[64];
            long sum = 0;
            for (int y = 0; y < 8; y++) {
                for (int x = 0; x < 8; x++) {
                    int rgb = img.getRGB(x * img.getWidth() / 8, y * img.getHeight() / 8);
                    g[y * 8 + x] = ((rgb >> 16 & 255) * 30 + (rgb >> 8 & 255) * 59 + (rgb & 255) * 11) / 100;
                    sum += g[y * 8 + x];
                }
            }
            long bits = 0;
            for (int i = 0; i < 64; i++) if (g[i] * 64L >= sum) bits |= 1L << i;
            return String.format("%016x", bits);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static int distance(String a, String b) {
        if (a == null || b == null) return 64;
        return Long.bitCount(Long.parseUnsignedLong(a, 16) ^ Long.parseUnsignedLong(b, 16));
    }
}
