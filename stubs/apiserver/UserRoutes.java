// Stands in for the backend's account, mine and launch services (AccountApiService, MineApiService, CommApiService, ApiService uploads).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;

import static apiserver.StandInApiServer.*;

final class UserRoutes {
    private static final long SMS_TTL = 10 * 60_000L;

    private UserRoutes() {
    }

    static void register(StandInApiServer s) {
        // ---------------------------------------------------------------- codes
        s.open("GET", "passportapi/passport/captcha", r -> {
            String account = r.s("account");
            String key = r.s("codeKey", newToken());
            // type 3 (refresh) always asks for a new picture.
            if (!"3".equals(r.s("type")) && !needsImage(s, account)) return jo("need", false, "codeKey", key);
            String code = code(4);
            JsonObject rec = jo("code", code, "account", account, "time", System.currentTimeMillis());
            s.db.getAsJsonObject("imageCodes").add(key, rec);
            if (!blank(account)) s.db.getAsJsonObject("imageCodes").add(account, rec);
            System.out.println("[stand-in] image code " + code + " (codeKey " + key + (blank(account) ? "" : ", account " + account) + ")");
            return jo("need", true, "codeKey", key, "codeImg", java.util.Base64.getEncoder().encodeToString(digitsPng(code)));
        });
        s.open("POST", "passportapi/passport/mobile/sms/send", r -> {
            String mobile = mobile(r.need("mobile"));
            if (!blank(r.s("codeKey")) || needsImage(s, mobile)) checkImage(s, r.s("codeKey"), mobile, r.s("code"));
            String code = code(6);
            s.db.getAsJsonObject("smsCodes").add(mobile, jo("code", code, "type", r.s("smsType"), "time", System.currentTimeMillis(), "verified", false));
            // The code is printed to the server console rather than texted to the phone, so
            // whoever drives the app reads it there before calling sms/valid, the SMS login or a
            // registration route.
            System.out.println("[stand-in] SMS code for " + mobile + ": " + code);
            return "sent";
        });
        s.open("POST", "passportapi/passport/mobile/sms/valid", r -> {
            String mobile = r.need("mobile");
            checkSms(s, mobile, r.need("smsCode"), false);
            s.db.getAsJsonObject("smsCodes").getAsJsonObject(mobile).addProperty("verified", true);
            return list(linked(s, mobile));
        });
        s.open("GET", "passportapi/passport/mobile/accounts", r -> {
            List<JsonObject> acc = linked(s, r.need("mobile"));
            if (acc.isEmpty()) throw missing("account for " + r.s("mobile"));
            return list(acc);
        });

        // ---------------------------------------------------------------- login and registration
        s.open("POST", "passportapi/passport/login/user/account/app", r -> {
            String account = r.need("account"), pwd = r.need("password");
            if (failures(s, account) > 0) checkImage(s, r.s("codeKey"), account, r.s("code"));
            JsonObject u = s.first("users", o -> !bool(o, "isCompany") && pwd.equals(str(o, "password"))
                    && (account.equals(str(o, "account")) || account.equals(str(o, "mobile")) || account.equalsIgnoreCase(String.valueOf(str(o, "email")))));
            return loginOrFail(s, r, u, account);
        });
        s.open("POST", "passportapi/passport/login/company/app", r -> {
            String account = r.need("account"), pwd = r.need("password");
            if (failures(s, account) > 0 || !blank(r.s("code"))) checkImage(s, r.s("codeKey"), account, r.s("code"));
            JsonObject u = s.first("users", o -> bool(o, "isCompany") && account.equals(str(o, "account")) && pwd.equals(str(o, "password")));
            return loginOrFail(s, r, u, account);
        });
        s.open("POST", "passportapi/passport/login/user/sms/app", r -> {
            String mobile = r.need("mobile"), accountId = r.s("accountId");
            List<JsonObject> users = persons(s, mobile);
            if (accountId == null) checkSms(s, mobile, r.need("smsCode"), false);
            else if (!smsVerified(s, mobile, r.need("smsCode"))) throw bad("wrong or expired SMS code");
            if (accountId == null && users.size() > 1) {
                markVerified(s, mobile);
                return jo("accounts", ja(linked(s, mobile)));
            }
            s.db.getAsJsonObject("smsCodes").remove(mobile);
            if (users.isEmpty()) users.add(newPerson(s, mobile));
            JsonObject u = accountId == null ? users.get(0) : users.stream().filter(o -> accountId.equals(str(o, "accountId"))).findFirst().orElse(null);
            if (u == null) throw missing("account " + accountId);
            return login(s, u, null);
        });
        s.open("POST", "passportapi/passport/user/register/app", r -> {
            String mobile = mobile(r.need("mobile"));
            checkSms(s, mobile, r.need("smsCode"), true);
            if (!persons(s, mobile).isEmpty()) throw bad("账号已注册");
            return login(s, newPerson(s, mobile), null);
        });
        s.open("POST", "passportapi/passport/company/register/app", r -> {
            checkImage(s, r.need("codeKey"), null, r.need("code"));
            String account = r.need("account");
            if (s.first("users", o -> account.equals(str(o, "account"))) != null) throw bad("account already exists");
            JsonObject company = s.insert("companies", jo("name", r.need("companyName"), "tel", r.s("tel"), "logo", ""));
            JsonObject u = s.insert("users", jo("accountId", s.nextId(), "account", account, "password", r.need("password"), "isCompany", true,
                    "companyId", str(company, "id"), "companyName", str(company, "name"), "tel", r.s("tel"), "name", "", "avatar", ""));
            return login(s, u, null);
        });
        s.on("POST", "passportapi/passport/company/account/baseInfo", r -> {
            JsonObject u = r.user();
            if (!bool(u, "isCompany")) throw new ApiError(DENIED, "not a company account");
            copy(r, u, "email", "name", "position", "mobile");
            return "saved";
        });
        s.open("POST", "passportapi/passport/user/app/login/{type}", r -> {
            String type = platform(r.need("type")), openId = r.need("openid");
            String state = r.s("state");
            JsonObject bound = s.first("users", o -> openId.equals(str(obj(o, "thirds"), type)));
            if (state != null && state.startsWith("personal_bind_")) {
                JsonObject u = r.user();
                if (bound != null && bound != u) throw bad("this " + type + " account is bound to another user");
                thirds(u).addProperty(type, openId);
                thirds(u).addProperty(type + "Nickname", type + " user");
                return login(s, u, openId);
            }
            if (bound != null) return login(s, bound, openId);
            s.db.getAsJsonObject("imageCodes").add("openid:" + openId, jo("code", type, "time", System.currentTimeMillis()));
            return jo("openId", openId, "token", null, "accounts", new JsonArray());
        });
        s.open("POST", "passportapi/passport/user/bind/account/app", r -> {
            String openId = r.need("openId"), mobile = mobile(r.need("mobile")), accountId = r.s("accountId");
            JsonObject pending = obj(s.db.getAsJsonObject("imageCodes"), "openid:" + openId);
            if (pending == null) throw bad("unknown third-party id");
            if (accountId == null) checkSms(s, mobile, r.need("smsCode"), false);
            else if (!smsVerified(s, mobile, r.need("smsCode"))) throw bad("wrong or expired SMS code");
            List<JsonObject> users = persons(s, mobile);
            if (accountId == null && users.size() > 1) {
                markVerified(s, mobile);
                return jo("openId", openId, "accounts", ja(linked(s, mobile)));
            }
            s.db.getAsJsonObject("smsCodes").remove(mobile);
            JsonObject u = users.isEmpty() ? newPerson(s, mobile)
                    : accountId == null ? users.get(0) : users.stream().filter(o -> accountId.equals(str(o, "accountId"))).findFirst().orElseThrow(() -> missing("account " + accountId));
            thirds(u).addProperty(str(pending, "code"), openId);
            s.db.getAsJsonObject("imageCodes").remove("openid:" + openId);
            return login(s, u, openId);
        });
        s.open("POST", "passportapi/passport/user/createAndBind/account/app", r -> {
            String openId = r.need("openId"), mobile = mobile(r.need("mobile"));
            JsonObject pending = obj(s.db.getAsJsonObject("imageCodes"), "openid:" + openId);
            if (pending == null) throw bad("unknown third-party id");
            if (!smsVerified(s, mobile, null)) throw bad("verify the phone by SMS first");
            JsonObject u = newPerson(s, mobile);
            u.addProperty("password", r.need("pwd"));
            thirds(u).addProperty(str(pending, "code"), openId);
            s.db.getAsJsonObject("imageCodes").remove("openid:" + openId);
            return login(s, u, openId);
        });
        s.on("GET", "passportapi/passport/logout", r -> {
            r.user();
            s.remove("tokens", t -> r.token.equals(str(t, "token")));
            return "logged out";
        });

        // ---------------------------------------------------------------- passwords, phone, e-mail, bindings
        s.open("POST", "passportapi/passport/reset/pwd/sms", r -> {
            String mobile = r.need("mobile"), accountId = r.need("accountId");
            if (!smsVerified(s, mobile, null)) throw bad("verify the phone by SMS first");
            JsonObject u = persons(s, mobile).stream().filter(o -> accountId.equals(str(o, "accountId")) || accountId.equals(str(o, "id")))
                    .findFirst().orElseThrow(() -> missing("account " + accountId));
            u.addProperty("password", password(r.need("pwd")));
            s.db.getAsJsonObject("smsCodes").remove(mobile);
            return "password reset";
        });
        s.on("POST", "passportapi/passport/user/password/set", r -> {
            JsonObject u = r.user();
            if (!blank(str(u, "password"))) throw bad("a password is already set");
            u.addProperty("password", password(r.need("pwd")));
            return "password set";
        });
        s.on("POST", "passportapi/passport/user/password", r -> {
            JsonObject u = r.user();
            if (!r.need("oldPwd").equals(str(u, "password"))) throw bad("the old password is wrong");
            u.addProperty("password", password(r.need("pwd")));
            return "password changed";
        });
        s.on("POST", "passportapi/passport/user/mobile", r -> {
            JsonObject u = r.user();
            String mobile = mobile(r.need("mobile"));
            checkSms(s, mobile, r.need("smsCode"), true);
            u.addProperty("mobile", mobile);
            u.addProperty("mobileStatus", 1);
            return "phone changed";
        });
        s.on("POST", "passportapi/passport/user/email/validCode/send", r -> {
            JsonObject u = r.user();
            String email = r.need("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("invalid e-mail address");
            String code = code(6);
            u.addProperty("email", email);
            u.addProperty("emailStatus", 0);
            s.coll("emails").add(jo("to", email, "kind", "bind", "code", code, "sync", r.b("sync"), "userId", str(u, "id"), "time", now()));
            // No mail is actually sent: the message is only appended to the emails collection and
            // printed, so the bind code has to be taken from there.
            System.out.println("[stand-in] e-mail to " + email + ": bind code " + code);
            return "sent";
        });
        s.open("POST", "passportapi/passport/send/reset/pwd/email", r -> {
            String email = r.need("email");
            JsonObject u = s.first("users", o -> email.equalsIgnoreCase(String.valueOf(str(o, "email"))));
            if (u == null) throw missing("account with e-mail " + email);
            String code = newToken();
            s.coll("emails").add(jo("to", email, "kind", "resetPassword", "code", code, "userId", str(u, "id"), "time", now()));
            System.out.println("[stand-in] e-mail to " + email + ": reset key " + code);
            return "sent";
        });
        s.on("GET", "passportapi/passport/user/bind", r -> {
            JsonObject u = r.user();
            JsonArray vos = new JsonArray();
            JsonObject t = thirds(u);
            for (String k : t.keySet()) if (!k.endsWith("Nickname")) vos.add(jo("openidType", k, "nickname", str(t, k + "Nickname") == null ? k : str(t, k + "Nickname")));
            return jo("mobile", str(u, "mobile"), "mobileStatus", blank(str(u, "mobile")) ? 0 : 1, "email", str(u, "email"),
                    "emailStatus", blank(str(u, "email")) ? 0 : num(u, "emailStatus"), "vos", vos);
        });
        s.on("POST", "passportapi/passport/user/unbind/{type}", r -> {
            JsonObject t = thirds(r.user());
            String type = t.has(r.need("type")) ? r.s("type") : platform(r.s("type"));
            if (!t.has(type)) throw missing("binding " + r.s("type"));
            t.remove(type);
            t.remove(type + "Nickname");
            return "unbound";
        });

        // ---------------------------------------------------------------- profile
        s.on("GET", "passportapi/passport/user/baseInfo", r -> userInfo(s, r.user()));
        s.on("POST", "passportapi/passport/user/upload/avatar", r -> set(r, "avatar", "avatar"));
        s.on("POST", "passportapi/passport/user/companyname", r -> set(r, "companyName", "companyName"));
        s.on("POST", "passportapi/passport/user/name", r -> set(r, "name", "name"));
        s.on("POST", "passportapi/passport/user/selfInfo", r -> set(r, "selfInfo", "selfInfo"));
        s.on("POST", "passportapi/passport/user/position", r -> {
            if (identity(s, "position", r.need("position")) == null) throw missing("position " + r.s("position"));
            return set(r, "position", "identityPosition");
        });
        s.on("POST", "passportapi/passport/user/industry", r -> {
            List<String> ids = strings(r.json(), "industrys");
            for (String id : ids) if (identity(s, "industry", id) == null) throw missing("industry " + id);
            r.user().addProperty("identityIndustry", String.join(",", ids));
            return "saved";
        });
        s.on("GET", "passportapi/passport/identity/{type}", r -> {
            String type = r.need("type");
            List<String> checked = ids(r.s("id"));
            JsonObject u = r.user;
            if (checked.isEmpty() && r.s("ids") != null) checked = ids(r.s("ids"));
            if (checked.isEmpty() && u != null) checked = ids(str(u, "position".equals(type) ? "identityPosition" : "identityIndustry"));
            JsonArray all = obj(s.db, "identities").getAsJsonArray(type);
            if (all == null) throw missing("identity type " + type);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : all.deepCopy()) out.add(mark(e.getAsJsonObject(), checked));
            return list(out);
        });
        s.on("GET", "zhaopin/appapi/app/siteinfo", r -> obj(s.db, "site"));
        s.on("GET", "jjrw/m/company/head", r -> {
            JsonObject c = s.get("companies", str(company(r), "companyId"));
            JsonObject out = c.deepCopy();
            out.addProperty("loginTime", System.currentTimeMillis());
            return out;
        });
        s.on("GET", "jjrw/m/company/statistic", r -> {
            String cid = str(company(r), "companyId");
            List<JsonObject> apps = s.where("applications", a -> cid.equals(str(a, "companyId")));
            return jo("interviewNum", count(apps, 4), "unDealNum", count(apps, 1),
                    "resumeNewNum", apps.stream().filter(a -> !bool(a, "viewed")).count());
        });
        s.on("GET", "jjrw/m/applyjob/count", r -> {
            String uid = str(r.user(), "id");
            List<JsonObject> apps = s.where("applications", a -> uid.equals(str(a, "userId")));
            return jo("interviewNum", count(apps, 4), "unContactNum", apps.stream().filter(a -> !bool(a, "viewed")).count(),
                    "viewedNum", apps.stream().filter(a -> bool(a, "viewed")).count());
        });

        // ---------------------------------------------------------------- feedback and news tips
        s.on("POST", "zhaopin/appapi/feedback/submit", r -> {
            JsonObject b = r.json();
            if (blank(str(b, "content"))) throw bad("content is required");
            JsonObject f = b.deepCopy();
            f.add("images", uploads(s, b));
            f.addProperty("userId", r.uid());
            f.addProperty("time", now());
            s.insert("feedbacks", f);
            return "thanks";
        });
        s.on("POST", "toutiao/appapi/clue/submit", r -> {
            JsonObject b = r.json();
            if (blank(str(b, "content"))) throw bad("content is required");
            JsonObject f = b.deepCopy();
            f.add("images", uploads(s, b));
            f.addProperty("userId", r.uid());
            f.addProperty("time", now());
            s.insert("contributions", f);
            return "thanks";
        });

        // ---------------------------------------------------------------- uploads
        for (String[] p : new String[][]{{"passportapi/passport/user/image/policy", "avatar"}, {"toutiao/appapi/clue/image/policy", "baoliao"},
                {"zhaopin/appapi/feedback/image/policy", "feedback"}, {"zhaopin/appapi/resume/image/policy", "resume"},
                {"toutiao/appapi/comment/image/policy", "comment"}, {"toutiao/appapi/note/image/policy", "exhibition_note"}}) {
            boolean login = !"feedback".equals(p[1]) && !"baoliao".equals(p[1]);
            s.on("GET", p[0], r -> {
                if (login) r.user();
                String policy = newToken();
                s.coll("policies").add(jo("policy", policy, "dir", p[1], "userId", r.uid(), "time", System.currentTimeMillis()));
                return jo("policy", policy, "host", r.base() + "oss/upload", "dir", p[1]);
            });
        }
        s.open("POST", "oss/upload", r -> {
            String policy = r.need("token");
            JsonObject pol = s.first("policies", o -> policy.equals(str(o, "policy")));
            if (pol == null || System.currentTimeMillis() - num(pol, "time") > 3_600_000L) throw new ApiError(DENIED, "upload policy unknown or expired");
            if (r.files.isEmpty()) throw bad("file is required");
            return s.store(r, r.files.get(0), str(pol, "dir"));
        });
        s.on("POST", "upload", r -> {
            r.user();
            if (r.files.isEmpty()) throw bad("file is required");
            return str(s.store(r, r.files.get(0), r.s("service", "file")), "fileUrl");
        });
        s.open("GET", "files/{id}/{name}", r -> s.file(r.need("id")));

        // ---------------------------------------------------------------- launch, install, share
        s.open("POST", "zhaopin/appapi/app/launch", r -> {
            String version = resourceVersion(s.dir.resolve("launch"));
            JsonObject sys = jo("latestVersion", version.equals(r.s("fileVersion")) ? "0" : version, "files", new JsonArray());
            if (!version.equals(r.s("fileVersion"))) {
                try (Stream<Path> dirs = Files.list(s.dir.resolve("launch"))) {
                    for (Path d : dirs.filter(Files::isDirectory).sorted().collect(Collectors.toList())) {
                        String name = d.getFileName().toString();
                        arr(sys, "files").add(jo("content", r.base() + "launch/files/" + name + ".zip", "folderName", "default".equals(name) ? null : name));
                    }
                }
            }
            s.coll("installs").add(jo("kind", "launch", "deviceId", r.headers.get("deviceid"), "params", ja(new ArrayList<>(r.params.entrySet().stream()
                    .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.toList()))), "time", now()));
            // advert: the detail that a tap on the launch advert opens, i.e. the launch advert's target.
            JsonObject launch = advert(s, "launch");
            return jo("sysFile", sys, "version", release(s, r), "advert", launch, "launchAdvert", launch, "windowAdvert", advert(s, "window"));
        });
        s.open("GET", "launch/files/{name}", r -> s.launchZip(r.need("name").replaceAll("\\.zip$", "")));
        s.open("GET", "releases/{name}", r -> {
            JsonObject rel = s.first("releases", e -> (str(e, "versionName") + ".apk").equals(r.need("name")));
            if (rel == null) throw missing("release " + r.need("name"));
            return new Raw(releasePackage(rel), "application/vnd.android.package-archive");
        });
        s.open("POST", "zhaopin/appapi/app/download/data", r -> {
            JsonObject b = r.json().deepCopy();
            if (blank(str(b, "downloadCode"))) throw bad("downloadCode is required");
            b.addProperty("kind", "install");
            b.addProperty("deviceId", r.headers.get("deviceid"));
            s.coll("installs").add(b);
            return "recorded";
        });
        s.open("POST", "toutiao/appapi/news/share", r -> share(s, r, "news"));
        s.open("POST", "bid/appapi/bid/share", r -> share(s, r, "bids"));
    }

    // -------------------------------------------------------------------- helpers

    static JsonObject login(StandInApiServer s, JsonObject u, String openId) {
        String token = newToken();
        s.coll("tokens").add(jo("token", token, "userId", str(u, "id"), "time", System.currentTimeMillis()));
        s.db.getAsJsonObject("failures").remove(String.valueOf(str(u, "account")));
        boolean base = bool(u, "isCompany") ? !blank(str(u, "name")) : !blank(str(u, "name")) && !blank(str(u, "identityPosition"));
        return jo("userId", str(u, "id"), "token", token, "accountId", str(u, "accountId"), "openId", openId,
                "hasBaseInfo", base, "hasValidMobile", !blank(str(u, "mobile")), "accounts", new JsonArray());
    }

    private static Object loginOrFail(StandInApiServer s, Req r, JsonObject u, String account) {
        if (u == null) {
            s.db.getAsJsonObject("failures").addProperty(account, failures(s, account) + 1);
            throw new ApiError(DENIED, "wrong account or password");
        }
        return login(s, u, null);
    }

    private static long failures(StandInApiServer s, String account) {
        return account == null ? 0 : num(s.db.getAsJsonObject("failures"), account);
    }

    /** An image code is asked for anonymous requests, after a failed login, or a second SMS within a minute. */
    private static boolean needsImage(StandInApiServer s, String account) {
        if (blank(account)) return true;
        JsonObject sms = obj(s.db.getAsJsonObject("smsCodes"), account);
        return failures(s, account) > 0 || sms != null && System.currentTimeMillis() - num(sms, "time") < 60_000L;
    }

    private static void checkImage(StandInApiServer s, String key, String account, String code) {
        JsonObject rec = obj(s.db.getAsJsonObject("imageCodes"), blank(key) ? account : key);
        if (rec == null || blank(code) || !code.trim().equals(str(rec, "code"))) throw bad("wrong image code");
        s.db.getAsJsonObject("imageCodes").remove(blank(key) ? account : key);
        if (!blank(str(rec, "account"))) s.db.getAsJsonObject("imageCodes").remove(str(rec, "account"));
    }

    /** Checks the SMS code for the phone; consume=true makes it single-use. */
    private static void checkSms(StandInApiServer s, String mobile, String code, boolean consume) {
        JsonObject rec = obj(s.db.getAsJsonObject("smsCodes"), mobile);
        if (rec == null || System.currentTimeMillis() - num(rec, "time") > SMS_TTL || !code.trim().equals(str(rec, "code"))) {
            throw bad("wrong or expired SMS code");
        }
        if (consume) s.db.getAsJsonObject("smsCodes").remove(mobile);
    }

    private static void markVerified(StandInApiServer s, String mobile) {
        JsonObject rec = obj(s.db.getAsJsonObject("smsCodes"), mobile);
        if (rec == null) {
            rec = jo("code", "", "time", System.currentTimeMillis());
            s.db.getAsJsonObject("smsCodes").add(mobile, rec);
        }
        rec.addProperty("verified", true);
    }

    /** True when the phone passed an SMS check in the last ten minutes (the code, when given, must match). */
    private static boolean smsVerified(StandInApiServer s, String mobile, String code) {
        JsonObject rec = obj(s.db.getAsJsonObject("smsCodes"), mobile);
        return rec != null && bool(rec, "verified") && System.currentTimeMillis() - num(rec, "time") <= SMS_TTL
                && (code == null || blank(str(rec, "code")) || code.trim().equals(str(rec, "code")));
    }

    private static String mobile(String m) {
        if (!m.trim().matches("1\\d{10}")) throw bad("invalid phone number");
        return m.trim();
    }

    private static String password(String p) {
        if (p.length() < 6) throw bad("the password needs at least 6 characters");
        return p;
    }

    private static List<JsonObject> persons(StandInApiServer s, String mobile) {
        return s.where("users", o -> !bool(o, "isCompany") && mobile.equals(str(o, "mobile")));
    }

    private static List<JsonObject> linked(StandInApiServer s, String mobile) {
        return persons(s, mobile).stream().map(u -> jo("id", str(u, "accountId"), "account", str(u, "account"), "name", str(u, "name"),
                "avatar", str(u, "avatar"), "mobile", mobile)).collect(Collectors.toList());
    }

    private static JsonObject newPerson(StandInApiServer s, String mobile) {
        String n = s.nextId();
        return s.insert("users", jo("accountId", "a" + n, "account", "u" + mobile, "mobile", mobile, "mobileStatus", 1, "password", "",
                "name", "", "avatar", "", "selfInfo", "", "companyName", "", "identityPosition", "", "identityIndustry", "", "isCompany", false));
    }

    private static JsonObject thirds(JsonObject u) {
        JsonObject t = obj(u, "thirds");
        if (t == null) {
            t = new JsonObject();
            u.add("thirds", t);
        }
        return t;
    }

    private static String platform(String type) {
        switch (type.toLowerCase(Locale.ROOT)) {
            case "0": case "wx": case "weixin": case "wechat": return "weixin";
            case "1": case "qq": return "qq";
            case "2": case "wb": case "weibo": case "sina": return "weibo";
            default: return type;
        }
    }

    private static JsonObject company(Req r) {
        JsonObject u = r.user();
        if (!bool(u, "isCompany")) throw new ApiError(DENIED, "not a company account");
        return u;
    }

    private static Object set(Req r, String param, String field) {
        String v = r.s(param);
        if (v == null) throw bad(param + " is required");
        r.user().addProperty(field, v.trim());
        return "saved";
    }

    static JsonObject identity(StandInApiServer s, String type, String id) {
        JsonArray all = obj(s.db, "identities").getAsJsonArray(type);
        List<JsonElement> todo = new ArrayList<>();
        all.forEach(todo::add);
        while (!todo.isEmpty()) {
            JsonObject o = todo.remove(0).getAsJsonObject();
            if (id.equals(str(o, "id"))) return o;
            if (o.has("childs")) o.getAsJsonArray("childs").forEach(todo::add);
        }
        return null;
    }

    private static JsonObject mark(JsonObject o, List<String> checked) {
        o.addProperty("checked", checked.contains(str(o, "id")));
        if (o.has("childs")) o.getAsJsonArray("childs").forEach(c -> mark(c.getAsJsonObject(), checked));
        return o;
    }

    static JsonObject userInfo(StandInApiServer s, JsonObject u) {
        List<String> ind = ids(str(u, "identityIndustry"));
        String pos = str(u, "identityPosition");
        JsonObject p = blank(pos) ? null : identity(s, "position", pos);
        return jo("hasPassword", !blank(str(u, "password")), "name", str(u, "name"), "avatar", str(u, "avatar"),
                "identityIndustry", str(u, "identityIndustry"), "identityPosition", pos, "selfInfo", str(u, "selfInfo"),
                "identityIndustryName", ind.stream().map(i -> identity(s, "industry", i)).filter(o -> o != null).map(o -> str(o, "name")).collect(Collectors.joining(",")),
                "identityPositionName", p == null ? null : str(p, "name"), "companyName", str(u, "companyName"));
    }

    private static long count(List<JsonObject> apps, int status) {
        return apps.stream().filter(a -> num(a, "status") == status).count();
    }

    /** The stored upload records named by imageResIds (ids or URLs). */
    private static JsonArray uploads(StandInApiServer s, JsonObject body) {
        JsonArray out = new JsonArray();
        for (String id : strings(body, "imageResIds")) {
            JsonObject u = s.first("uploads", o -> id.equals(str(o, "id")) || id.equals(str(o, "fileUrl")));
            if (u == null) throw missing("upload " + id);
            out.add(u);
        }
        return out;
    }

    private static Object share(StandInApiServer s, Req r, String coll) {
        JsonObject item = s.get(coll, r.need("id"));
        s.coll("shares").add(jo("kind", coll, "id", str(item, "id"), "terminal", r.s("terminal"), "shareType", r.s("shareType"), "userId", r.uid(), "time", now()));
        JsonObject st = obj(item, "statistics");
        if (st != null) st.addProperty("forward", String.valueOf(num(st, "forward") + 1));
        return "shared";
    }

    /** The first seed advert of this kind ("launch" on the start screen, "window" over the main page), or null. */
    static JsonObject advert(StandInApiServer s, String kind) {
        for (JsonElement e : s.coll("adverts")) {
            if (kind.equals(str(e.getAsJsonObject(), "kind"))) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The newest of the seed's releases above the caller's appVersionCode, as the app's VersionEntity
     * with the link and size of its package, or null when the app is up to date.
     */
    static JsonObject release(StandInApiServer s, Req r) throws IOException {
        JsonObject best = null;
        for (JsonObject e : s.all("releases")) {
            if (num(e, "versionCode") > r.l("appVersionCode", 0) && (best == null || num(e, "versionCode") > num(best, "versionCode"))) best = e;
        }
        if (best == null) return null;
        JsonObject v = best.deepCopy();
        v.addProperty("downloadUrl", r.base() + "releases/" + str(best, "versionName") + ".apk");
        v.addProperty("fileSize", releasePackage(best).length);
        return v;
    }

    /** A release's installer package: there is no build to hand out here, so a zip holding the release record. */
    static byte[] releasePackage(JsonObject release) throws IOException {
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bos)) {
            java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry("release.json");
            entry.setTime(0L);      // the same bytes each time, so the size handed out holds
            zip.putNextEntry(entry);
            zip.write(GSON.toJson(release).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bos.toByteArray();
    }

    /** A checksum of the launch resources, so the app downloads them again only after a change. */
    static String resourceVersion(Path root) throws IOException {
        CRC32 crc = new CRC32();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path p : walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                crc.update(root.relativize(p).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                crc.update(Files.readAllBytes(p));
            }
        }
        return Long.toString(crc.getValue(), 36);
    }
}
