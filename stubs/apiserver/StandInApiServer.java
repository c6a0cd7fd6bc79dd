// Stands in for the app's own backend (the servers behind the comm/http/service Retrofit interfaces): HTTP plumbing, state and shared mechanisms.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Serves every endpoint the app calls, from seed.json plus the state built up while it runs. Start
 * it with {@code java -cp gson.jar:out apiserver.StandInApiServer PORT} (0 = any free port) or
 * from a test with {@link #start(int)}. All replies use the app's envelope
 * {code, message, data, list, responseTime}; code "000000" is success and "10005" an unknown token.
 */
public final class StandInApiServer {

    public static final String OK = "000000", TOKEN_OUT = "10005", BAD_INPUT = "10001", NOT_FOUND = "10004", DENIED = "10003";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    /** Everything the server knows: seed collections plus users, tokens, comments, favourites... */
    final JsonObject db;
    final Path dir;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private long seq = 1000;
    private Map<String, String> lastHeaders = new HashMap<>();

    // ------------------------------------------------------------------ start, stop, test API

    public static StandInApiServer start(int port) throws IOException {
        return start(port, findDir());
    }

    /** dir holds seed.json and launch/; it defaults to stubs/apiserver (or -Dapiserver.dir). */
    public static StandInApiServer start(int port, Path dir) throws IOException {
        StandInApiServer s = new StandInApiServer(port, dir);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInApiServer s = start(port);
        System.out.println("Stand-in API server listening on " + s.baseUrl());
    }

    private StandInApiServer(int port, Path dir) throws IOException {
        this.dir = dir;
        try (Reader r = Files.newBufferedReader(dir.resolve("seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (String c : new String[]{"tokens", "comments", "favorites", "uploads", "policies", "feedbacks",
                "contributions", "applications", "visits", "journeys", "shares", "installs", "surveyAnswers", "emails"}) {
            if (!db.has(c)) db.add(c, new JsonArray());
        }
        for (String c : new String[]{"smsCodes", "imageCodes", "resumes", "files", "jobSubscriptions", "failures"}) {
            if (!db.has(c)) db.add(c, new JsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        UserRoutes.register(this);
        NewsRoutes.register(this);
        ExhibitionRoutes.register(this);
        JobRoutes.register(this);
        BidRoutes.register(this);
        open("GET", "img/{name}", r -> new Raw(placeholderPng(r.need("name")), "image/png"));
        open("GET", "stream/{name}", r -> {
            String live = r.need("name").replaceAll("\\.m3u8$", "");
            if (find("lives", live) == null) throw missing("stream " + live);
            // The playlist carries only header tags and no media segments, so a player that loads
            // it has nothing to play, unlike a working HLS stream, which lists segment URIs; here
            // only the live's presence in the seed is checked.
            return new Raw("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n".getBytes(StandardCharsets.UTF_8), "application/vnd.apple.mpegurl");
        });
    }

    private static Path findDir() {
        String p = System.getProperty("apiserver.dir");
        if (p != null) return Paths.get(p);
        for (String c : new String[]{"stubs/apiserver", "../stubs/apiserver", "."}) {
            if (Files.exists(Paths.get(c, "seed.json"))) return Paths.get(c);
        }
        throw new IllegalStateException("seed.json not found: run from the project root or set -Dapiserver.dir");
    }

    /** Loopback URL ending in "/", the same shape as the app's base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Last SMS code made for this phone, or null. */
    public synchronized String smsCode(String phone) {
        JsonObject o = obj(db.getAsJsonObject("smsCodes"), phone);
        return o == null ? null : str(o, "code");
    }

    /** Last image code made for this codeKey or account (phone), or null. */
    public synchronized String imageCode(String keyOrAccount) {
        JsonObject o = obj(db.getAsJsonObject("imageCodes"), keyOrAccount);
        return o == null ? null : str(o, "code");
    }

    /** Headers of the last request received (names in lower case), for tests to read the common parameters. */
    public synchronized Map<String, String> lastHeaders() {
        return new HashMap<>(lastHeaders);
    }

    /** A copy of the whole state (collections by name), for tests to read what was stored. */
    public synchronized JsonObject state() {
        return db.deepCopy();
    }

    /** Replaces one collection of the state, for tests that need other data than the seed's. */
    public synchronized void putState(String name, JsonElement value) {
        db.add(name, value);
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final boolean open;

        Route(String method, String path, Handler handler, boolean open) {
            this.method = method;
            this.parts = split(path);
            this.handler = handler;
            this.open = open;
        }
    }

    /** Registers an endpoint; path as written in the interface ("{x}" is a path part, "?..." is dropped). */
    void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, h, false));
    }

    /** Like on(), for the calls that make a login (a stale token sent along does not block them). */
    void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, h, true));
    }

    static String[] split(String path) {
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        return Arrays.stream(path.split("/")).filter(p -> !p.isEmpty()).toArray(String[]::new);
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject env = new JsonObject();
        int status = 200;
        byte[] raw = null;
        String rawType = null;
        String base = baseUrl();
        try {
            Req r = new Req(this, ex);
            synchronized (this) {
                lastHeaders = r.headers;
            }
            base = r.base();
            Route best = null;
            int bestVars = Integer.MAX_VALUE;
            Map<String, String> vars = null;
            boolean pathKnown = false;
            for (Route rt : routes) {
                Map<String, String> v = match(rt.parts, r.parts);
                if (v == null) continue;
                pathKnown = true;
                if (!rt.method.equals(r.method)) continue;
                int n = v.size();
                if (n < bestVars) {
                    best = rt;
                    bestVars = n;
                    vars = v;
                }
            }
            if (best == null) {
                status = pathKnown ? 405 : 404;
                throw new ApiError(NOT_FOUND, "no such endpoint: " + r.method + " " + r.path);
            }
            r.vars.putAll(vars);
            Object out;
            synchronized (this) {
                r.bindUser(best.open);
                out = best.handler.handle(r);
            }
            if (out instanceof Raw) {
                raw = ((Raw) out).bytes;
                rawType = ((Raw) out).type;
            } else {
                env.addProperty("code", OK);
                env.addProperty("message", "success");
                if (out instanceof Reply) {
                    env.add("data", ((Reply) out).data);
                    env.add("list", ((Reply) out).list);
                } else {
                    env.add("data", tree(out));
                    env.add("list", JsonNull.INSTANCE);
                }
            }
        } catch (ApiError e) {
            env.addProperty("code", e.code);
            env.addProperty("message", e.getMessage());
            env.add("data", JsonNull.INSTANCE);
            env.add("list", JsonNull.INSTANCE);
        } catch (com.google.gson.JsonParseException | NumberFormatException e) {
            env.addProperty("code", BAD_INPUT);
            env.addProperty("message", "malformed input: " + e.getMessage());
            env.add("data", JsonNull.INSTANCE);
            env.add("list", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            env.addProperty("code", "99999");
            env.addProperty("message", String.valueOf(e));
        }
        if (raw == null) {
            env.addProperty("responseTime", System.currentTimeMillis());
            raw = GSON.toJson(env).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            rawType = "application/json; charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", rawType);
        ex.sendResponseHeaders(status, raw.length == 0 ? -1 : raw.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw);
        }
    }

    private static Map<String, String> match(String[] pattern, String[] path) {
        if (pattern.length != path.length) return null;
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) vars.put(p.substring(1, p.length() - 1), path[i]);
            else if (!p.equals(path[i])) return null;
        }
        return vars;
    }

    // ------------------------------------------------------------------ request

    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError bad(String message) {
        return new ApiError(BAD_INPUT, message);
    }

    static ApiError missing(String what) {
        return new ApiError(NOT_FOUND, what + " not found");
    }

    /** A reply whose payload goes in the envelope's list (and/or data). */
    static final class Reply {
        final JsonElement data, list;

        Reply(JsonElement data, JsonElement list) {
            this.data = data;
            this.list = list;
        }
    }

    static Reply list(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return new Reply(JsonNull.INSTANCE, a);
    }

    /** A non-JSON reply (files, zips). */
    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** A multipart file part. */
    static final class Part {
        final String name, filename, type;
        final byte[] bytes;

        Part(String name, String filename, String type, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final class Req {
        final StandInApiServer s;
        final String method, path, host;
        final String[] parts;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        final Map<String, String> headers = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        String token;
        JsonObject user;

        Req(StandInApiServer s, HttpExchange ex) throws IOException {
            this.s = s;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath();
            parts = Arrays.stream(split(path)).map(StandInApiServer::decode).toArray(String[]::new);
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            String h = headers.get("host");
            host = h != null ? h : "127.0.0.1:" + s.port();
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] bytes;
            try (InputStream in = ex.getRequestBody()) {
                bytes = in.readAllBytes();
            }
            String ct = headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
            if (ct.startsWith("multipart/")) {
                parseMultipart(bytes, headers.get("content-type"));
            } else if (ct.contains("json") || (bytes.length > 0 && (bytes[0] == '{' || bytes[0] == '['))) {
                if (bytes.length > 0) body = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            } else if (bytes.length > 0) {
                parseForm(new String(bytes, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = decode(i < 0 ? kv : kv.substring(0, i));
                String v = i < 0 ? "" : decode(kv.substring(i + 1));
                params.merge(k, v, (a, b) -> a + "," + b);
            }
        }

        private void parseMultipart(byte[] bytes, String contentType) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) throw bad("multipart without boundary");
            String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(bytes, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < bytes.length && bytes[start] == '-' && bytes[start + 1] == '-') break;
                start += 2; // CRLF
                int headEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(bytes, delim, headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = new String(bytes, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(bytes, headEnd + 4, next - 2);
                String name = attr(head, "name"), filename = attr(head, "filename"), type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) type = line.substring(13).trim();
                }
                if (filename != null) files.add(new Part(name, filename, type, content));
                else if (name != null) params.put(name, new String(content, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf("; " + key + "=\"");
            if (i < 0) i = head.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int from = head.indexOf('"', i) + 1;
            return head.substring(from, head.indexOf('"', from));
        }

        void bindUser(boolean open) {
            token = headers.get("token");
            if (blank(token)) token = params.get("token");
            if (blank(token) || "null".equals(token)) {
                token = null;
                return;
            }
            JsonObject t = s.first("tokens", o -> token.equals(str(o, "token")));
            if (t != null) user = s.find("users", str(t, "userId"));
            else if (!open) throw new ApiError(TOKEN_OUT, "token expired, please log in again");
        }

        /** The logged-in user; an absent or unknown token gets code 10005. */
        JsonObject user() {
            if (user == null) throw new ApiError(TOKEN_OUT, "token expired, please log in again");
            return user;
        }

        String uid() {
            return user == null ? null : str(user, "id");
        }

        String s(String name) {
            String v = vars.get(name);
            if (v == null) v = params.get(name);
            if (v == null && body.isJsonObject()) v = str(body.getAsJsonObject(), name);
            return v == null || "null".equals(v) ? null : v;
        }

        String s(String name, String def) {
            String v = s(name);
            return blank(v) ? def : v;
        }

        String need(String name) {
            String v = s(name);
            if (blank(v)) throw bad(name + " is required");
            return v;
        }

        int i(String name, int def) {
            String v = s(name);
            try {
                return blank(v) ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw bad(name + " must be a number");
            }
        }

        long l(String name, long def) {
            String v = s(name);
            try {
                return blank(v) ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw bad(name + " must be a number");
            }
        }

        boolean b(String name) {
            return "true".equalsIgnoreCase(s(name)) || "1".equals(s(name));
        }

        JsonObject json() {
            if (!body.isJsonObject()) throw bad("a JSON object body is required");
            return body.getAsJsonObject();
        }

        /** Base URL as the caller reached us, so links handed out work from the caller's side. */
        String base() {
            return "http://" + host + "/";
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ JSON and state helpers

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        String v = str(o, k);
        try {
            return v == null ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()));
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null || k == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(k, e);
        }
        return e.getAsJsonArray();
    }

    static JsonElement tree(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement) return (JsonElement) o;
        if (o instanceof String) return new JsonPrimitive((String) o);
        return GSON.toJsonTree(o);
    }

    /** Builds a JSON object from key, value pairs. */
    static JsonObject jo(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray ja(Collection<?> items) {
        JsonArray a = new JsonArray();
        items.forEach(i -> a.add(tree(i)));
        return a;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString()));
        return out;
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String s : csv.split("[,;|\\s]+")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    JsonArray coll(String name) {
        return arr(db, name);
    }

    List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        coll(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        return all(name).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject first(String name, Predicate<JsonObject> p) {
        for (JsonElement e : coll(name)) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    JsonObject find(String name, String id) {
        return id == null ? null : first(name, o -> id.equals(str(o, "id")));
    }

    JsonObject get(String name, String id) {
        JsonObject o = find(name, id);
        if (o == null) throw missing(name + " " + id);
        return o;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    /** Adds o to the collection, giving it an id when it has none. */
    JsonObject insert(String name, JsonObject o) {
        if (!o.has("id") || o.get("id").isJsonNull()) o.addProperty("id", nextId());
        coll(name).add(o);
        return o;
    }

    boolean remove(String name, Predicate<JsonObject> p) {
        JsonArray a = coll(name);
        boolean any = false;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (p.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                any = true;
            }
        }
        return any;
    }

    /** Copies the non-null request values of the given fields onto o. */
    static JsonObject copy(Req r, JsonObject o, String... fields) {
        for (String f : fields) {
            String v = r.s(f);
            if (v != null) o.addProperty(f, v);
        }
        return o;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    static String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    static String newToken() {
        byte[] b = new byte[18];
        RANDOM.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ------------------------------------------------------------------ generic list mechanisms

    /** True when any of the fields of o contains the keyword (case-insensitive); blank matches all. */
    static boolean matches(JsonObject o, String keyword, String... fields) {
        if (blank(keyword)) return true;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) {
            String v = str(o, f);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) return true;
        }
        return false;
    }

    /** True when the filter is blank or o's field (a value or an array) holds it. */
    static boolean has(JsonObject o, String field, String filter) {
        if (blank(filter)) return true;
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return false;
        List<String> wanted = ids(filter);
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (wanted.contains(x.getAsString())) return true;
            return false;
        }
        return wanted.contains(e.getAsString());
    }

    /** Index/size paging (index from 1) into the app's PageResult shape. */
    static JsonObject page(List<? extends JsonElement> items, int index, int size) {
        if (size <= 0) size = 10;
        if (index <= 0) index = 1;
        int from = Math.min((index - 1) * size, items.size()), to = Math.min(from + size, items.size());
        JsonObject p = new JsonObject();
        p.add("content", ja(items.subList(from, to)));
        p.addProperty("total", items.size());
        p.addProperty("index", index);
        p.addProperty("size", size);
        p.addProperty("totalPages", (items.size() + size - 1) / size);
        p.addProperty("hasNext", to < items.size());
        return p;
    }

    static JsonObject page(List<? extends JsonElement> items, Req r) {
        return page(items, r.i("index", 1), r.i("size", 10));
    }

    /**
     * Cursor paging: items sorted by the numeric cursor field, newest first; a blank, 0 or negative
     * lastCursor starts at the top, otherwise the page holds items below it. Returns
     * {items, lastCursor} where lastCursor is the cursor of the page's last item (or the one given).
     */
    static JsonObject cursor(List<JsonObject> items, String field, String lastCursor, int size) {
        long from = 0;
        try {
            from = blank(lastCursor) ? 0 : Long.parseLong(lastCursor.trim());
        } catch (NumberFormatException e) {
            throw bad("lastCursor must be a number");
        }
        final long start = from;
        List<JsonObject> sorted = items.stream().sorted(Comparator.comparingLong((JsonObject o) -> num(o, field)).reversed())
                .filter(o -> start <= 0 || num(o, field) < start).limit(size).collect(Collectors.toList());
        JsonObject out = new JsonObject();
        out.add("items", ja(sorted));
        out.addProperty("lastCursor", sorted.isEmpty() ? Math.max(start, 0) : num(sorted.get(sorted.size() - 1), field));
        out.addProperty("hasMore", sorted.size() == size);
        return out;
    }

    // ------------------------------------------------------------------ favourites and subscriptions

    /** Kinds are free strings: "subject", "live", "exhibition", "bid", "job", "catalog", "mp". */
    boolean isFav(String uid, String kind, String id) {
        return uid != null && first("favorites", f -> uid.equals(str(f, "userId")) && kind.equals(str(f, "kind")) && id.equals(str(f, "targetId"))) != null;
    }

    void fav(String uid, String kind, String id, boolean on) {
        if (on && !isFav(uid, kind, id)) {
            coll("favorites").add(jo("userId", uid, "kind", kind, "targetId", id, "time", System.currentTimeMillis(), "seq", ++seq));
        } else if (!on) {
            remove("favorites", f -> uid.equals(str(f, "userId")) && kind.equals(str(f, "kind")) && id.equals(str(f, "targetId")));
        }
    }

    /** The user's favourites of a kind, newest first, mapped to the stored items that still exist. */
    List<JsonObject> favs(String uid, String kind, String coll) {
        return where("favorites", f -> uid.equals(str(f, "userId")) && kind.equals(str(f, "kind"))).stream()
                .sorted(Comparator.comparingLong((JsonObject f) -> num(f, "seq")).reversed())
                .map(f -> find(coll, str(f, "targetId"))).filter(o -> o != null).collect(Collectors.toList());
    }

    int favCount(String kind, String id) {
        return where("favorites", f -> kind.equals(str(f, "kind")) && id.equals(str(f, "targetId"))).size();
    }

    /** Reply for a favourite toggle: the NewsFavoriteEntity shape. */
    JsonObject favReply(String kind, String id, boolean on) {
        return jo("id", id, "isFavorite", on, "favoriteCount", favCount(kind, id));
    }

    // ------------------------------------------------------------------ uploads

    /** Stores an uploaded file and returns its record {id, fileUrl, ...}. */
    JsonObject store(Req r, Part p, String service) {
        String id = nextId();
        String name = p.filename == null || p.filename.isEmpty() ? "file" : p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        db.getAsJsonObject("files").addProperty(id, java.util.Base64.getEncoder().encodeToString(p.bytes));
        JsonObject rec = jo("id", id, "name", name, "service", service, "contentType", p.type, "size", p.bytes.length,
                "fileUrl", r.base() + "files/" + id + "/" + name, "userId", r.uid());
        int[] wh = imageSize(p.bytes);
        if (wh != null) {
            rec.addProperty("width", wh[0]);
            rec.addProperty("height", wh[1]);
        }
        coll("uploads").add(rec);
        return rec;
    }

    private static int[] imageSize(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new java.io.ByteArrayInputStream(bytes));
            return img == null ? null : new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    Raw file(String id) {
        JsonObject rec = first("uploads", u -> id.equals(str(u, "id")));
        String data = str(db.getAsJsonObject("files"), id);
        if (rec == null || data == null) throw missing("file " + id);
        return new Raw(java.util.Base64.getDecoder().decode(data), str(rec, "contentType"));
    }

    /** A zip of the files under launch/NAME, the resource package the app unpacks at start. */
    Raw launchZip(String name) throws IOException {
        Path root = dir.resolve("launch").resolve(name).normalize();
        if (!root.startsWith(dir.resolve("launch")) || !Files.isDirectory(root)) throw missing("resource " + name);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos); java.util.stream.Stream<Path> walk = Files.walk(root)) {
            for (Path p : walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                zip.putNextEntry(new ZipEntry(root.relativize(p).toString().replace(File.separatorChar, '/')));
                zip.write(Files.readAllBytes(p));
                zip.closeEntry();
            }
        }
        return new Raw(bos.toByteArray(), "application/zip");
    }

    /** A flat picture for the seed's img/NAME.png links: its colour comes from the name. */
    static byte[] placeholderPng(String name) throws IOException {
        int rgb = name.hashCode() & 0x7F7F7F | 0x404040;
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, (x / 40 + y / 40) % 2 == 0 ? rgb : rgb + 0x101010);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    /** A PNG of the digits, drawn without fonts (5x7 cells), so it works headless. */
    static byte[] digitsPng(String digits) throws IOException {
        String[] font = {"01110100011001110101110011000101110", "00100011000010000100001000010001110", "01110100010000100010001000100011111",
                "11111000100010000010000011000101110", "00010001100101010010111110001000010", "11111100001111000001000011000101110",
                "00110010001000011110100011000101110", "11111000010001000100010000100001000", "01110100011000101110100011000101110",
                "01110100011000101111000010001001100"};
        int scale = 4, w = digits.length() * 6 * scale + 2 * scale, h = 9 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, 0xF2F2F2);
        for (int c = 0; c < digits.length(); c++) {
            String g = font[digits.charAt(c) - '0'];
            for (int i = 0; i < 35; i++) {
                if (g.charAt(i) != '1') continue;
                int x0 = scale + (c * 6 + i % 5) * scale, y0 = scale + (i / 5) * scale;
                for (int dx = 0; dx < scale; dx++) for (int dy = 0; dy < scale; dy++) img.setRGB(x0 + dx, y0 + dy, 0x334466);
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }
}
