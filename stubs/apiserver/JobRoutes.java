// Stands in for the backend's recruitment service (RecruitmentApiService): jobs, companies, resumes, privacy masks, applications, favourites and job subscriptions.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static apiserver.StandInApiServer.*;

final class JobRoutes {
    private static final String[] SECTIONS = {"resumeWorks", "resumeEducations", "resumeProjects", "resumeSkills", "resumeCompositions"};

    private JobRoutes() {
    }

    static void register(StandInApiServer s) {
        // ---------------------------------------------------------------- job home, search, detail
        s.on("GET", "zhaopin/appapi/index", r -> {
            int index = r.i("index", 1);
            List<JsonObject> normal = s.where("jobs", j -> "1".equals(str(j, "source")));
            List<JsonObject> hot = normal.stream().sorted(Comparator.comparingLong((JsonObject j) -> num(j, "hot")).reversed()).collect(Collectors.toList());
            List<JsonObject> high = normal.stream().sorted(Comparator.comparingLong((JsonObject j) -> num(j, "salaryMax")).reversed()).collect(Collectors.toList());
            return jo("dataType", r.s("type", "1"), "banners", ja(s.where("banners", b -> has(b, "channels", "recruit"))),
                    "hotJobs", jobs(s, r, page(hot, index, 10)), "highSalaryJobs", jobs(s, r, page(high, index, 10)),
                    "hunterJobs", ja(s.where("jobs", j -> "3".equals(str(j, "source"))).stream().limit(3).map(j -> job(s, r, j)).collect(Collectors.toList())),
                    "hunterJobUrl", r.base() + "share/hunter/jobs");
        });
        s.on("GET", "zhaopin/appapi/zhaopin", r -> {
            String kw = r.s("kw");
            // A search counts once, on its first page.
            if (!blank(kw) && r.i("index", 1) == 1) {
                JsonObject counts = s.db.has("jobSearches") ? s.db.getAsJsonObject("jobSearches") : new JsonObject();
                s.db.add("jobSearches", counts);
                counts.addProperty(kw.trim(), num(counts, kw.trim()) + 1);
            }
            List<JsonObject> hits = s.where("jobs", j -> (matches(j, kw, "title", "intro", "typeName") || matches(s.find("companies", str(j, "companyId")), kw, "name"))
                    && has(j, "workYear", r.s("workYear")) && has(j, "degree", r.s("degree")) && has(j, "industry", r.s("industry"))
                    && has(j, "source", r.s("source")) && has(j, "city", r.s("city")) && salary(j, r.s("salaryRange"), 1000));
            hits.sort(Comparator.comparingLong((JsonObject j) -> num(j, "publishTimestamp")).reversed());
            return jobPage(s, r, hits);
        });
        s.on("GET", "zhaopin/appapi/zhaopin/search", r -> {
            List<String> words = new ArrayList<>(strings(s.db, "jobHotKeywords"));
            JsonObject counts = s.db.has("jobSearches") ? s.db.getAsJsonObject("jobSearches") : new JsonObject();
            List<String> searched = counts.keySet().stream().sorted(Comparator.comparingLong((String k) -> num(counts, k)).reversed()).collect(Collectors.toList());
            searched.removeAll(words);
            searched.addAll(words);
            return jo("hotKeywords", ja(searched.stream().limit(10).collect(Collectors.toList())));
        });
        s.on("GET", "zhaopin/appapi/zhaopin/search/conditions", r -> obj(s.db, "jobFilters"));
        s.on("GET", "zhaopin/appapi/job/{id}/info", r -> {
            JsonObject j = s.get("jobs", r.need("id"));
            JsonObject c = s.get("companies", str(j, "companyId"));
            String uid = r.uid();
            JsonObject d = jo("job", job(s, r, j), "company", company(c), "publisher", c.get("companyLinkman"),
                    "similarJobs", ja(s.where("jobs", o -> o != j && str(j, "typeName") != null && str(j, "typeName").equals(str(o, "typeName"))).stream().limit(5).map(o -> job(s, r, o)).collect(Collectors.toList())),
                    "collected", s.isFav(uid, "job", str(j, "id")), "applyed", uid != null && s.first("applications", a -> uid.equals(str(a, "userId")) && str(j, "id").equals(str(a, "jobId"))) != null,
                    "login", uid != null);
            JsonObject share = jo("id", str(j, "id"));
            NewsRoutes.share(r, share, "jobs", str(j, "title") + " - " + str(c, "name"), str(j, "salaryRange"), str(c, "logo"));
            share.remove("id");
            d.add("share", share);
            return d;
        });
        s.on("POST", "zhaopin/appapi/applyjob", r -> {
            JsonObject u = r.user();
            if (bool(u, "isCompany")) throw new ApiError(DENIED, "company accounts cannot apply");
            JsonObject j = s.get("jobs", r.need("jobId"));
            JsonObject resume = obj(s.db.getAsJsonObject("resumes"), str(u, "id"));
            // The app sends the user to the resume screen on these two codes: no resume yet, resume not complete.
            if (resume == null) throw new ApiError("1216037", "please create your resume first");
            if (blank(str(obj(resume, "resume"), "name")) || blank(str(obj(resume, "resume"), "mobile"))) throw new ApiError("1216043", "please complete your resume first");
            if (s.first("applications", a -> str(u, "id").equals(str(a, "userId")) && str(j, "id").equals(str(a, "jobId"))) != null) throw bad("you have applied for this job");
            s.insert("applications", jo("userId", str(u, "id"), "jobId", str(j, "id"), "companyId", str(j, "companyId"), "source", r.s("source", str(j, "source")),
                    "status", 1, "viewed", false, "isApply", true, "time", now(), "seq", s.nextId()));
            return "applied";
        });

        // ---------------------------------------------------------------- companies
        s.on("GET", "zhaopin/appapi/company/{companyId}/info", r -> {
            JsonObject c = s.get("companies", r.need("companyId"));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"companyTags", "companyImages", "companyCourses", "companyManagers", "companyLinkman", "companyAddresses", "processRate", "processTime"}) {
                d.add(k, c.get(k));
            }
            d.add("company", company(c));
            d.addProperty("loginTimeStr", str(c, "loginTimeStr"));
            d.addProperty("baopoJobCount", String.valueOf(s.where("jobs", j -> str(c, "id").equals(str(j, "companyId")) && "2".equals(str(j, "source"))).size()));
            d.addProperty("login", r.uid() != null);
            JsonObject share = jo("id", str(c, "id"));
            NewsRoutes.share(r, share, "companies", str(c, "name"), str(c, "intro"), str(c, "logo"));
            share.remove("id");
            d.add("share", share);
            return d;
        });
        s.on("GET", "zhaopin/appapi/company/{companyId}/online/jobs", r -> companyJobs(s, r, "1"));
        s.on("GET", "zhaopin/appapi/company/{companyId}/online/hunter/jobs", r -> companyJobs(s, r, "3"));
        s.on("GET", "zhaopin/appapi/company/{companyId}/online/baopo/jobs", r -> companyJobs(s, r, "2"));
        s.on("GET", "zhaopin/appapi/company/{companyId}/online/jobs/departments", r -> {
            JsonObject c = s.get("companies", r.need("companyId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement d : arr(c, "departments")) {
                String id = str(d.getAsJsonObject(), "id");
                if (s.first("jobs", j -> id.equals(str(j, "departmentId"))) != null) out.add(d.getAsJsonObject());
            }
            return list(out);
        });
        s.on("GET", "zhaopin/appapi/company/{companyId}/courses", r -> list(elements(arr(s.get("companies", r.need("companyId")), "companyCourses"))));
        s.on("GET", "zhaopin/appapi/company/{companyId}/managers", r -> list(elements(arr(s.get("companies", r.need("companyId")), "companyManagers"))));

        // ---------------------------------------------------------------- favourites
        s.on("POST", "zhaopin/appapi/collect/job", r -> {
            String id = str(s.get("jobs", r.need("jobId")), "id");
            s.fav(str(r.user(), "id"), "job", id, true);
            return "collected";
        });
        s.on("POST", "zhaopin/appapi/collect/job/cancel", r -> {
            String uid = str(r.user(), "id");
            for (String id : ids(r.need("jobIds"))) s.fav(uid, "job", id, false);
            // The job page (favoriteCancel) sends source and reads a string; the favourites page reads an object.
            return r.s("source") != null ? "cancelled" : jo("isFavorite", false);
        });
        s.on("GET", "zhaopin/appapi/collect/all", r -> {
            String uid = str(r.user(), "id");
            JsonObject p = jobPage(s, r, s.favs(uid, "job", "jobs"));
            // Favourite rows carry 1 when the user already applied, 2 when they still may, and name the job jobName/salary.
            for (JsonElement e : p.getAsJsonArray("content")) {
                String jobId = str(e.getAsJsonObject(), "id");
                e.getAsJsonObject().addProperty("jobName", str(e.getAsJsonObject(), "title"));
                e.getAsJsonObject().addProperty("salary", str(e.getAsJsonObject(), "salaryRange"));
                e.getAsJsonObject().addProperty("status", s.first("applications", a -> uid.equals(str(a, "userId")) && jobId.equals(str(a, "jobId"))) != null ? 1 : 2);
            }
            return p;
        });

        // ---------------------------------------------------------------- resume
        s.on("GET", "zhaopin/appapi/resume/detail", r -> {
            JsonObject res = resume(s, r).deepCopy();
            res.remove("excludes");
            res.addProperty("ratio", String.valueOf(ratio(res)));
            name(s, obj(res, "resume"), "sex", "sex", "sexName");
            name(s, obj(res, "resume"), "marriage", "marriage", "marriageName");
            name(s, obj(res, "resume"), "degree", "degree", "degreeName");
            name(s, obj(res, "resume"), "region", "nowCity", "nowCityName");
            name(s, obj(res, "resume"), "region", "birthCity", "birthCityName");
            JsonObject in = obj(res, "resumeIntension");
            name(s, in, "industry", "industry", "industryNames");
            name(s, in, "region", "city", "cityNames");
            name(s, in, "position", "position", "positionNames");
            name(s, in, "workstatus", "nowStatus", "nowStatusStr");
            if (!blank(str(in, "salaryMin"))) in.addProperty("salary", str(in, "salaryMin") + "-" + str(in, "salaryMax"));
            for (JsonElement w : arr(res, "resumeWorks")) {
                name(s, w.getAsJsonObject(), "companyscale", "companySize", "companySizeName");
                name(s, w.getAsJsonObject(), "industry", "companyIndustry", "companyIndustryNames");
            }
            for (JsonElement e : arr(res, "resumeEducations")) name(s, e.getAsJsonObject(), "degree", "degree", "degreeName");
            for (JsonElement e : arr(res, "resumeSkills")) name(s, e.getAsJsonObject(), "skilllevel", "level", "levelName");
            return res;
        });
        s.on("GET", "zhaopin/appapi/resume/ratio", r -> String.valueOf(ratio(resume(s, r))));
        s.on("POST", "zhaopin/appapi/resume/baseInfo", r -> {
            JsonObject base = obj(resume(s, r), "resume");
            if (blank(r.s("name")) && blank(str(base, "name"))) throw bad("name is required");
            copy(r, base, "height", "sex", "email", "birthday", "nowCity", "name", "workDate", "degree", "marriage", "headimg", "selfInfo", "qq", "birthCity");
            return "saved";
        });
        s.on("POST", "zhaopin/appapi/resume/headimg", r -> {
            obj(resume(s, r), "resume").addProperty("headimg", r.need("headimg"));
            return "saved";
        });
        s.on("POST", "zhaopin/appapi/resume/self/assessment", r -> {
            obj(resume(s, r), "resume").addProperty("selfDescribe", r.need("selfDescribe"));
            return "saved";
        });
        s.on("POST", "zhaopin/appapi/resume/intension", r -> {
            JsonObject in = obj(resume(s, r), "resumeIntension");
            copy(r, in, "industry", "city", "nowStatus", "position", "positionTitle", "salaryMax", "salaryMin");
            in.addProperty("salaryNegotiable", r.b("salaryNegotiable"));
            return "saved";
        });
        section(s, "work", "resumeWorks", "companyName", "startDate", "endDate", "companyName", "companyIndustry", "jobTitle", "jobDescribe", "companySize");
        section(s, "education", "resumeEducations", "schoolName", "startDate", "endDate", "schoolName", "specialty", "degree");
        section(s, "project", "resumeProjects", "projectName", "startDate", "endDate", "projectName", "projectDuty", "projectDescribe");
        section(s, "skill", "resumeSkills", "skillName", "skillName", "level");
        s.on("POST", "zhaopin/appapi/resume/composition", r -> {
            JsonObject b = r.json(), c = obj(b, "composition");
            if (c == null || blank(str(c, "compositionName"))) throw bad("compositionName is required");
            JsonObject item = c.deepCopy();
            if (b.has("imgs")) item.add("images", b.get("imgs"));
            return upsert(s, resume(s, r), "resumeCompositions", item);
        });
        s.on("POST", "zhaopin/appapi/resume/composition/{id}", r -> delete(resume(s, r), "resumeCompositions", r.need("id")));
        s.on("POST", "zhaopin/appapi/resume/refresh", r -> {
            resume(s, r).addProperty("refreshTime", now());
            return "refreshed";
        });
        s.on("GET", "zhaopin/appapi/resume/tags", r -> {
            List<String> tags = new ArrayList<>();
            for (JsonElement t : arr(resume(s, r), "resumeTags")) if (!tags.contains(str(t.getAsJsonObject(), "tag"))) tags.add(str(t.getAsJsonObject(), "tag"));
            return list(tags.stream().map(t -> jo("tag", t)).collect(Collectors.toList()));
        });
        s.on("POST", "zhaopin/appapi/resume/tags", r -> {
            if (!r.body.isJsonArray()) throw bad("a list of tags is required");
            JsonArray tags = new JsonArray();
            for (JsonElement t : r.body.getAsJsonArray()) {
                String tag = t.isJsonObject() ? str(t.getAsJsonObject(), "tag") : t.getAsString();
                if (!blank(tag)) tags.add(jo("tag", tag.trim()));
            }
            resume(s, r).add("resumeTags", tags);
            return "saved";
        });

        // ---------------------------------------------------------------- privacy
        s.on("GET", "zhaopin/appapi/setting/excludeCompany", r -> list(elements(arr(resume(s, r), "excludes"))));
        s.on("POST", "zhaopin/appapi/setting/excludeCompany", r -> {
            JsonObject res = resume(s, r);
            String name = r.need("companyName").trim();
            for (JsonElement e : arr(res, "excludes")) if (name.equals(str(e.getAsJsonObject(), "companyName"))) throw bad("already masked");
            arr(res, "excludes").add(jo("id", s.nextId(), "companyName", name));
            return "saved";
        });
        s.on("POST", "zhaopin/appapi/setting/excludeCompany/{id}", r -> delete(resume(s, r), "excludes", r.need("id")));
        s.on("GET", "zhaopin/appapi/zhaopin/suggest", r -> {
            String kw = r.need("keyword");
            return list(s.where("companies", c -> matches(c, kw, "name", "companyLicenseName")).stream()
                    .map(c -> new com.google.gson.JsonPrimitive(str(c, "name"))).collect(Collectors.toList()));
        });
        s.on("POST", "zhaopin/appapi/setting/seclusion", r -> {
            if (r.s("open") == null) throw bad("open is required");
            obj(resume(s, r), "resume").addProperty("open", r.b("open"));
            return "saved";
        });
        s.on("GET", "zhaopin/appapi/sys/data/{type}", r -> {
            JsonArray data = obj(s.db, "sysData").getAsJsonArray(r.need("type"));
            if (data == null) throw missing("data set " + r.s("type"));
            return list(elements(nameCn(data.deepCopy())));
        });

        // ---------------------------------------------------------------- applications
        s.on("GET", "zhaopin/appapi/applyjob/{type}", r -> {
            String uid = str(r.user(), "id"), type = r.need("type");
            String isApply = r.s("isApply");
            List<JsonObject> apps = s.where("applications", a -> uid.equals(str(a, "userId"))
                    && ("all".equals(type) || "communicate".equals(type) && num(a, "status") == 3 || "interview".equals(type) && num(a, "status") == 4
                    || "weedout".equals(type) && num(a, "status") == 5)
                    && (isApply == null || Boolean.parseBoolean(isApply) == bool(a, "isApply")));
            apps.sort(Comparator.comparingLong((JsonObject a) -> num(a, "seq")).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : apps) {
                JsonObject j = s.find("jobs", str(a, "jobId"));
                if (j == null) continue;
                JsonObject row = job(s, r, j);
                row.addProperty("id", str(a, "id"));
                row.addProperty("jobId", str(j, "id"));
                row.addProperty("status", num(a, "status"));
                row.addProperty("createTime", str(a, "time"));
                // The record rows name the job and its pay as jobTitle and salary, and apply tells a
                // person's own application from a company's invitation.
                row.addProperty("jobTitle", str(j, "title"));
                row.addProperty("salary", str(j, "salaryRange"));
                row.addProperty("apply", bool(a, "isApply"));
                rows.add(row);
            }
            return page(rows, r);
        });
        s.on("GET", "zhaopin/appapi/applyjob/interview/{id}", r -> list(interviews(s, r, r.need("id"))));
        s.on("GET", "zhaopin/appapi/applyjob/interview/msg/{applyId}", r -> list(interviews(s, r, r.need("applyId"))));
        s.on("GET", "zhaopin/appapi/applyjob/weedout/{id}", r -> {
            JsonObject a = application(s, r, r.need("id"));
            JsonObject c = s.find("companies", str(a, "companyId"));
            JsonObject w = obj(a, "weedout");
            if (num(a, "status") != 5 || w == null) throw missing("weedout notice");
            return jo("companyName", c == null ? null : str(c, "name"), "intro", str(w, "intro"));
        });

        // ---------------------------------------------------------------- job subscription
        s.on("GET", "zhaopin/appapi/subscribe/job", r -> {
            JsonObject set = obj(s.db.getAsJsonObject("jobSubscriptions"), str(r.user(), "id"));
            if (set == null) return new Reply(com.google.gson.JsonNull.INSTANCE, new JsonArray());
            JsonObject out = set.deepCopy();
            name(s, out, "industry", "industry", "industryName");
            name(s, out, "region", "city", "cityName");
            name(s, out, "position", "positionType", "positionTypeName");
            name(s, out, "degree", "degree", "degreeName");
            name(s, out, "companyscale", "companySize", "companySizeName");
            JsonArray l = new JsonArray();
            l.add(out);
            return new Reply(out, l);
        });
        s.on("POST", "zhaopin/appapi/subscribe/job", r -> {
            String uid = str(r.user(), "id");
            JsonObject set = obj(s.db.getAsJsonObject("jobSubscriptions"), uid);
            if (set == null) {
                set = jo("id", s.nextId());
                s.db.getAsJsonObject("jobSubscriptions").add(uid, set);
            }
            copy(r, set, "email", "pushCycle", "positionType", "city", "companySize", "industry", "publishTime", "salary", "workYear", "degree", "keyWord", "status");
            return str(set, "id");
        });
        s.on("DELETE", "zhaopin/appapi/subscribe/job", r -> {
            s.db.getAsJsonObject("jobSubscriptions").remove(str(r.user(), "id"));
            return "cleared";
        });
        s.on("GET", "zhaopin/appapi/subscribe/job/result", r -> {
            JsonObject set = obj(s.db.getAsJsonObject("jobSubscriptions"), str(r.user(), "id"));
            if (set == null) return jo("subscribeId", null, "pageResult", page(new ArrayList<JsonObject>(), r));
            List<JsonObject> hits = s.where("jobs", j -> matches(j, str(set, "keyWord"), "title", "intro", "typeName") && has(j, "city", str(set, "city"))
                    && has(j, "industry", str(set, "industry")) && has(j, "degree", str(set, "degree")) && has(j, "workYear", str(set, "workYear"))
                    && salary(j, str(set, "salary"), 1) && has(j, "positionType", str(set, "positionType"))
                    && has(s.find("companies", str(j, "companyId")), "scale", str(set, "companySize"))
                    && (blank(str(set, "publishTime")) || num(j, "publishTimestamp") >= System.currentTimeMillis() - num(set, "publishTime") * 86_400_000L));
            hits.sort(Comparator.comparingLong((JsonObject j) -> num(j, "publishTimestamp")).reversed());
            return jo("subscribeId", str(set, "id"), "pageResult", jobPage(s, r, hits));
        });
    }

    // -------------------------------------------------------------------- helpers

    /** A data set as the app reads it (RecruitmentBaseInfo): each entry's name also under nameCn. */
    private static JsonArray nameCn(JsonArray a) {
        for (JsonElement e : a) {
            e.getAsJsonObject().addProperty("nameCn", str(e.getAsJsonObject(), "name"));
            if (e.getAsJsonObject().has("childs")) nameCn(e.getAsJsonObject().getAsJsonArray("childs"));
        }
        return a;
    }

    private static List<JsonObject> elements(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** A job as lists read it (JobInfoEntity), with its company's name and logo. */
    static JsonObject job(StandInApiServer s, Req r, JsonObject j) {
        JsonObject o = j.deepCopy();
        JsonObject c = s.find("companies", str(j, "companyId"));
        if (c != null) {
            o.addProperty("companyName", str(c, "name"));
            o.addProperty("logo", str(c, "logo"));
        }
        o.addProperty("jobId", str(j, "id"));
        JsonObject dept = null;
        if (c != null) for (JsonElement d : arr(c, "departments")) if (str(d.getAsJsonObject(), "id").equals(str(j, "departmentId"))) dept = d.getAsJsonObject();
        if (dept != null) o.addProperty("departmentName", str(dept, "name"));
        o.addProperty("isChecked", false);
        return o;
    }

    private static JsonArray jobs(StandInApiServer s, Req r, JsonObject page) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("content")) out.add(job(s, r, e.getAsJsonObject()));
        return out;
    }

    private static JsonObject jobPage(StandInApiServer s, Req r, List<JsonObject> hits) {
        JsonObject p = page(hits, r);
        p.add("content", jobs(s, r, p));
        return p;
    }

    private static Object companyJobs(StandInApiServer s, Req r, String source) {
        String cid = str(s.get("companies", r.need("companyId")), "id"), dept = r.s("deptId");
        List<JsonObject> hits = s.where("jobs", j -> cid.equals(str(j, "companyId")) && source.equals(str(j, "source")) && (blank(dept) || dept.equals(str(j, "departmentId"))));
        hits.sort(Comparator.comparingLong((JsonObject j) -> num(j, "publishTimestamp")).reversed());
        return jobPage(s, r, hits);
    }

    /** The block a news feed inserts for a company (JobRmdEntity). */
    static JsonObject jobBlock(StandInApiServer s, JsonObject block) {
        JsonObject c = s.find("companies", str(block, "refId"));
        if (c == null) return null;
        List<JsonObject> jobs = s.where("jobs", j -> str(c, "id").equals(str(j, "companyId")) && "1".equals(str(j, "source")));
        JsonArray rows = new JsonArray();
        for (JsonObject j : jobs) {
            JsonObject o = j.deepCopy();
            o.addProperty("jobId", str(j, "id"));
            o.addProperty("companyName", str(c, "name"));
            rows.add(o);
        }
        return jo("companyId", str(c, "id"), "companyName", str(c, "name"), "logo", jo("fileUrl", str(c, "logo")), "city", str(c, "cityName"),
                "industry", str(c, "industryNames"), "jobs", rows);
    }

    private static JsonObject company(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "logo", "companyLicenseName", "natureStr", "scaleStr", "industryNames", "cultures", "website", "intro"}) o.add(k, c.get(k));
        o.addProperty("loginTime", System.currentTimeMillis());
        return o;
    }

    /**
     * salaryRange "min-max" (either side may be empty) overlaps the job's salaryMin..salaryMax; the
     * range counts in units of unit yuan (the job search sends thousands, as its seek bar shows "5K").
     */
    private static boolean salary(JsonObject j, String range, long unit) {
        if (blank(range) || !range.contains("-")) return true;
        String[] p = range.split("-", -1);
        long lo = blank(p[0]) ? 0 : Long.parseLong(p[0].trim()) * unit, hi = blank(p[1]) ? Long.MAX_VALUE : Long.parseLong(p[1].trim()) * unit;
        return num(j, "salaryMax") >= lo && num(j, "salaryMin") <= hi;
    }

    /** The caller's resume, made empty on first use. */
    private static JsonObject resume(StandInApiServer s, Req r) {
        JsonObject u = r.user();
        JsonObject all = s.db.getAsJsonObject("resumes");
        JsonObject res = obj(all, str(u, "id"));
        if (res == null) {
            res = jo("resume", jo("id", s.nextId(), "name", str(u, "name"), "mobile", str(u, "mobile"), "email", str(u, "email"), "headimg", str(u, "avatar"), "open", true),
                    "resumeIntension", jo("id", s.nextId()), "resumeTags", new JsonArray(), "excludes", new JsonArray());
            for (String k : SECTIONS) res.add(k, new JsonArray());
            all.add(str(u, "id"), res);
        }
        return res;
    }

    /** Share of the resume filled in, in percent. */
    private static int ratio(JsonObject res) {
        JsonObject base = obj(res, "resume");
        int done = 0, parts = 0;
        for (String k : new String[]{"name", "sex", "birthday", "degree", "nowCity", "mobile", "email", "headimg", "selfDescribe"}) {
            parts++;
            if (!blank(str(base, k))) done++;
        }
        parts++;
        if (!blank(str(obj(res, "resumeIntension"), "position"))) done++;
        for (String k : SECTIONS) {
            parts++;
            if (arr(res, k).size() > 0) done++;
        }
        return done * 100 / parts;
    }

    /** Registers save (new when id is blank) and delete for a resume section sent as form fields. */
    private static void section(StandInApiServer s, String path, String key, String required, String... fields) {
        s.on("POST", "zhaopin/appapi/resume/" + path, r -> {
            JsonObject item = copy(r, new JsonObject(), fields);
            if (blank(str(item, required))) throw bad(required + " is required");
            if (!blank(r.s("id"))) item.addProperty("id", r.s("id"));
            return upsert(s, resume(s, r), key, item);
        });
        s.on("POST", "zhaopin/appapi/resume/" + path + "/{id}", r -> delete(resume(s, r), key, r.need("id")));
    }

    private static Object upsert(StandInApiServer s, JsonObject res, String key, JsonObject item) {
        JsonArray a = arr(res, key);
        String id = str(item, "id");
        if (!blank(id)) {
            for (JsonElement e : a) {
                if (id.equals(str(e.getAsJsonObject(), "id"))) {
                    for (String k : item.keySet()) e.getAsJsonObject().add(k, item.get(k));
                    return id;
                }
            }
            throw missing(key + " " + id);
        }
        item.addProperty("id", s.nextId());
        a.add(item);
        return str(item, "id");
    }

    private static Object delete(JsonObject res, String key, String id) {
        JsonArray a = arr(res, key);
        for (int i = 0; i < a.size(); i++) {
            if (id.equals(str(a.get(i).getAsJsonObject(), "id"))) {
                a.remove(i);
                return "deleted";
            }
        }
        throw missing(key + " " + id);
    }

    /** Sets o[nameField] to the names of the codes in o[field], looked up in sysData[type]. */
    private static void name(StandInApiServer s, JsonObject o, String type, String field, String nameField) {
        if (o == null || blank(str(o, field))) return;
        JsonArray data = obj(s.db, "sysData").getAsJsonArray(type);
        if (data == null) return;
        List<String> names = new ArrayList<>();
        for (String code : ids(str(o, field))) {
            String n = lookup(data, code);
            names.add(n == null ? code : n);
        }
        o.addProperty(nameField, String.join(",", names));
    }

    private static String lookup(JsonArray data, String code) {
        for (JsonElement e : data) {
            JsonObject o = e.getAsJsonObject();
            if (code.equals(str(o, "sn")) || code.equals(str(o, "id"))) return str(o, "name");
            if (o.has("childs")) {
                String n = lookup(o.getAsJsonArray("childs"), code);
                if (n != null) return n;
            }
        }
        return null;
    }

    private static JsonObject application(StandInApiServer s, Req r, String id) {
        String uid = str(r.user(), "id");
        JsonObject a = s.find("applications", id);
        if (a == null || !uid.equals(str(a, "userId"))) throw missing("application " + id);
        return a;
    }

    private static List<JsonObject> interviews(StandInApiServer s, Req r, String id) {
        JsonObject a = application(s, r, id);
        List<JsonObject> out = new ArrayList<>();
        if (num(a, "status") == 4 && obj(a, "interview") != null) out.add(obj(a, "interview"));
        a.addProperty("viewed", true);
        return out;
    }
}
