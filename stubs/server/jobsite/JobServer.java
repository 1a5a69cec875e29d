package jobsite;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the job-site server (not to be had here): the app's endpoints over JDK HttpServer,
 * answered from state kept in memory and loaded from data.json. Every answer is {code, msg, data};
 * the logged-in user is the one whose "token-<id>" comes in the token header.
 */
public class JobServer {
    public static final String DATA = "stubs/server/jobsite/data.json";
    private static final int PAGE_SIZE = 5;
    private static HttpServer server;

    /** The state: the data file as loaded, then changed by the requests. */
    public static JsonObject d;
    /** Paths that answer HTTP 500, as a server that fails. */
    public static final java.util.Set<String> failing = new java.util.HashSet<>();
    private static final Map<String, Function<Request, Object>> routes = new HashMap<>();
    /** Images uploaded since the data was loaded. */
    private static int uploads;

    /**
     * Starts the server once on a free port, points the app's api.url at it, and loads the data
     * afresh; returns the address.
     */
    public static synchronized String start() throws IOException {
        reset();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", JobServer::handle);
            server.start();
            routes();
        }
        String url = "http://localhost:" + server.getAddress().getPort() + "/";
        System.setProperty("api.url", url);
        return url;
    }

    public static synchronized void reset() throws IOException {
        failing.clear();
        uploads = 0;
        d = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A refused request: code 1 and the message. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static class Request {
        final Map<String, String> params = new HashMap<>();
        JsonObject user;

        String p(String name) {
            return params.getOrDefault(name, "");
        }

        int i(String name) {
            return Integer.parseInt(p(name));
        }

        /** The logged-in user, or a refusal. */
        JsonObject user() {
            if (user == null) throw new Fail("请先登录");
            return user;
        }

        int uid() {
            return user().get("id").getAsInt();
        }
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        String query = exchange.getRequestURI().getRawQuery();
        parse(request, query);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(request, new String(body, StandardCharsets.UTF_8));
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token != null && token.startsWith("token-")) request.user = find("users", "id", token.substring(6));
        String path = exchange.getRequestURI().getPath().substring(1);
        if (failing.contains(path)) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        JsonObject answer = new JsonObject();
        Function<Request, Object> route = routes.get(path);
        try {
            if (route == null) throw new Fail("no such endpoint");
            JsonElement data = new Gson().toJsonTree(route.apply(request));
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", data);
        } catch (Fail e) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", e.getMessage());
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static void parse(Request request, String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            request.params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    static JsonArray arr(String name) {
        return d.getAsJsonArray(name);
    }

    /** The first object of the array whose field reads as value, or null. */
    public static JsonObject find(String array, String field, Object value) {
        for (JsonElement e : arr(array)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject ok() {
        return new JsonObject();
    }

    static JsonObject withToken(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("token", "token-" + user.get("id").getAsInt());
        return copy;
    }

    /** The company of a user or job, its logo as an object with a url as the app's company reads it. */
    static JsonObject company(JsonObject owner) {
        JsonObject company = find("companies", "id", owner.has("company_id") ? owner.get("company_id").getAsInt() : -1);
        if (company == null) throw new Fail("企业不存在");
        company = company.deepCopy();
        if (company.has("logo") && company.get("logo").isJsonPrimitive()) {
            JsonObject logo = new JsonObject();
            logo.add("url", company.get("logo"));
            company.add("logo", logo);
        }
        return company;
    }

    /** The user's resume, its score the sum of its score items done, from 0 to 1. */
    static JsonObject resume(Request r) {
        JsonObject resume = d.getAsJsonObject("resumes").getAsJsonObject(String.valueOf(r.uid()));
        if (resume == null) throw new Fail("简历不存在");
        int score = 0;
        for (JsonElement item : scoreItems(resume)) if (item.getAsJsonObject().get("done").getAsBoolean()) score += item.getAsJsonObject().get("score").getAsInt();
        resume.addProperty("score", score / 100.0);
        return resume;
    }

    /** The score items, each done unless the resume misses its part. */
    static JsonArray scoreItems(JsonObject resume) {
        JsonArray items = arr("score_items").deepCopy();
        String missing = resume.has("missing") ? resume.get("missing").toString() : "";
        for (JsonElement item : items) item.getAsJsonObject().addProperty("done", !missing.contains("\"" + str(item.getAsJsonObject(), "name") + "\""));
        return items;
    }

    static JsonObject job(int id) {
        JsonObject job = find("jobs", "id", id);
        if (job == null) throw new Fail("职位不存在");
        return job;
    }

    /** A job as the lists show it: with its company's name, service flag, logo as given, VIP and labels. */
    static JsonObject jobItem(JsonObject job) {
        JsonObject item = job.deepCopy(), company = find("companies", "id", job.get("company_id").getAsInt());
        item.addProperty("company_name", str(company, "name"));
        item.add("is_service", company.get("is_service"));
        JsonObject brief = new JsonObject();
        for (String field : new String[]{"logo", "is_vip", "labels"}) if (company.has(field)) brief.add(field, company.get(field));
        item.add("company", brief);
        return item;
    }

    static boolean expired(JsonObject job) {
        return str(job, "expired_at").compareTo(now()) < 0;
    }

    static boolean has(String array, int userId, int jobId) {
        for (JsonElement e : arr(array)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == userId && o.get("job_id").getAsInt() == jobId) return true;
        }
        return false;
    }

    static JsonObject other(Request r, int type) {
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("type").getAsInt() == type && !str(u, "phone").isEmpty() && str(u, "phone").equals(str(r.user(), "phone"))) return u;
        }
        return null;
    }

    private static void routes() {
        routes.put("config", r -> d.get("config"));
        routes.put("user/login-log", r -> {
            arr("login_logs").add(r.uid());
            return ok();
        });
        routes.put("user/login", r -> {
            for (JsonElement e : arr("users")) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "phone").equals(r.p("phone")) && str(u, "password").equals(r.p("password"))) return withToken(u);
            }
            throw new Fail("手机号或密码错误");
        });
        routes.put("user/login-wechat", r -> {
            JsonObject u = find("users", "wechat_code", r.p("code"));
            if (u == null) throw new Fail("该微信未绑定账号");
            return withToken(u);
        });
        routes.put("user/register", r -> {
            int type = r.i("type");
            for (JsonElement e : arr("users")) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "phone").equals(r.p("phone")) && u.get("type").getAsInt() == type) throw new Fail("账号已存在");
            }
            JsonObject u = new JsonObject();
            int id = arr("users").size() + 1;
            u.addProperty("id", id);
            u.addProperty("type", type);
            u.addProperty("phone", r.p("phone"));
            u.addProperty("password", r.p("password"));
            if (type == 2) {
                JsonObject company = new JsonObject();
                company.addProperty("id", arr("companies").size() + 1);
                company.addProperty("name", r.p("phone") + "的企业");
                company.addProperty("auth_key", "createInfo");
                company.add("subsites", new JsonArray());
                arr("companies").add(company);
                u.add("company_id", company.get("id"));
            } else {
                JsonObject resume = new JsonObject();
                resume.addProperty("id", 10 + id);
                JsonArray missing = new JsonArray();
                for (JsonElement item : arr("score_items")) missing.add(item.getAsJsonObject().get("name"));
                resume.add("missing", missing);
                d.getAsJsonObject("resumes").add(String.valueOf(id), resume);
            }
            arr("users").add(u);
            return withToken(u);
        });
        routes.put("user/info", r -> withToken(r.user()));
        routes.put("user/account", r -> {
            if (!r.p("phone").isEmpty()) r.user().addProperty("phone", r.p("phone"));
            if (!r.p("password").isEmpty()) {
                r.user().addProperty("password", r.p("password"));
                r.user().addProperty("default_pwd", false);
                r.user().addProperty("invalid_pwd", false);
            }
            return ok();
        });
        routes.put("user/check-password", r -> show(r.user().has("default_pwd") && r.user().get("default_pwd").getAsBoolean()
                || r.user().has("invalid_pwd") && r.user().get("invalid_pwd").getAsBoolean()));
        routes.put("user/check-complete", r -> show(resume(r).get("score").getAsDouble() <= 0.6));
        routes.put("user/switch-check", r -> {
            if (other(r, r.i("type")) == null) throw new Fail("该手机号的" + (r.i("type") == 2 ? "招聘者" : "求职者") + "账号不存在");
            return ok();
        });
        routes.put("user/switch", r -> {
            JsonObject u = other(r, r.i("type"));
            if (u == null) throw new Fail("账号不存在");
            return withToken(u);
        });
        routes.put("user/guide", r -> arr("guides"));
        routes.put("banner", r -> {
            JsonObject banner = new JsonObject();
            JsonArray items = new JsonArray();
            String positions = "," + r.p("position") + ",";
            for (JsonElement e : arr("banners")) {
                if (positions.contains("," + e.getAsJsonObject().get("position").getAsInt() + ",")) items.add(e);
            }
            banner.addProperty("position", Integer.parseInt(r.p("position").split(",")[0]));
            banner.add("items", items);
            return banner;
        });
        routes.put("resume", r -> resume(r));
        routes.put("resume/score", r -> {
            JsonObject score = new JsonObject(), resume = resume(r);
            score.addProperty("score", Math.round(resume.get("score").getAsDouble() * 100));
            score.add("list", scoreItems(resume));
            return score;
        });
        routes.put("resume/refresh", r -> {
            resume(r).addProperty("refreshed_at", now());
            return ok();
        });
        routes.put("resume/miss-info", r -> {
            JsonObject miss = new JsonObject();
            miss.addProperty("message", "简历信息不完整，请补充后再投递");
            miss.add("list", resume(r).has("missing") ? resume(r).get("missing") : new JsonArray());
            return miss;
        });
        routes.put("upload/image", r -> {
            JsonObject image = new JsonObject();
            image.addProperty("id", 1000 + ++uploads);
            image.addProperty("url", "https://img.example/upload" + uploads + ".png");
            return image;
        });
        routes.put("resume/exp", r -> {
            resume(r).addProperty("attachment_image", r.i("image_id"));
            resume(r).remove("missing");
            return r.i("image_id");
        });
        routes.put("resume/change", r -> {
            resume(r).addProperty("attachment", r.i("id"));
            return ok();
        });
        routes.put("home", r -> {
            JsonObject home = d.getAsJsonObject("home").deepCopy();
            home.getAsJsonObject("job_tab").add("infoCateforyArrObj", arr("categories"));
            return home;
        });
        routes.put("jobs", r -> {
            // recommend (or no type): every open job; newest: latest updated first; nearby: the
            // jobs with a distance, nearest first.
            List<JsonObject> matched = new ArrayList<>();
            for (JsonElement e : arr("jobs")) {
                JsonObject job = e.getAsJsonObject();
                boolean type = !r.p("type").equals("nearby") || job.get("distance").getAsDouble() >= 0;
                boolean category = r.p("category").isEmpty() || str(job, "category").equals(r.p("category"));
                if (type && category && !expired(job)) matched.add(jobItem(job));
            }
            if (r.p("type").equals("newest")) matched.sort(Comparator.comparing((JsonObject job) -> str(job, "info_updated_at")).reversed());
            if (r.p("type").equals("nearby")) matched.sort(Comparator.comparingDouble(job -> job.get("distance").getAsDouble()));
            int page = r.params.containsKey("page") ? r.i("page") : 1;
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matched.size(), page * PAGE_SIZE); i++) items.add(matched.get(i));
            JsonObject list = new JsonObject();
            list.add("items", items);
            list.addProperty("has_more", matched.size() > page * PAGE_SIZE);
            return list;
        });
        routes.put("job/page-config", r -> d.get("page_config").toString());
        routes.put("job/detail", r -> {
            JsonObject job = job(r.i("id")), detail = job.deepCopy(), company = company(job);
            detail.add("company", company);
            detail.add("company_name", company.get("name"));
            return detail;
        });
        routes.put("job/interest", r -> {
            JsonObject job = job(r.i("id"));
            JsonArray items = new JsonArray();
            for (JsonElement e : arr("jobs")) {
                JsonObject other = e.getAsJsonObject();
                if (other != job && str(other, "category").equals(str(job, "category")) && !expired(other)) items.add(jobItem(other));
            }
            JsonObject interest = new JsonObject();
            interest.add("items", items);
            return interest;
        });
        routes.put("job/contact", r -> {
            JsonObject contact = new JsonObject();
            contact.add("info_key_val_list", job(r.i("id")).get("contacts"));
            return contact;
        });
        routes.put("job/status", r -> {
            JsonArray items = new JsonArray();
            for (String id : r.p("ids").split(",")) {
                JsonObject item = new JsonObject();
                int jobId = Integer.parseInt(id);
                item.addProperty("id", jobId);
                item.addProperty("status", has("deliveries", r.uid(), jobId) ? "已投递" : has("stars", r.uid(), jobId) ? "已收藏" : "");
                items.add(item);
            }
            JsonObject status = new JsonObject();
            status.add("items", items);
            return status;
        });
        routes.put("job/star", r -> {
            if (!has("stars", r.uid(), job(r.i("id")).get("id").getAsInt())) arr("stars").add(link(r.uid(), r.i("id")));
            return ok();
        });
        routes.put("job/unstar", r -> {
            arr("stars").remove(link(r.uid(), r.i("id")));
            JsonObject deleted = new JsonObject();
            deleted.addProperty("id", r.i("id"));
            return deleted;
        });
        routes.put("job/refresh-check", r -> {
            resume(r);
            return ok();
        });
        routes.put("job/ban-check", r -> {
            JsonObject remark = new JsonObject();
            for (JsonElement e : arr("bans")) {
                JsonObject ban = e.getAsJsonObject();
                if (ban.get("user_id").getAsInt() == r.uid() && ban.get("job_id").getAsInt() == r.i("id")) {
                    JsonObject detail = new JsonObject();
                    detail.add("isBan", ban.get("job_id"));
                    detail.add("message", ban.get("message"));
                    detail.add("checkStatus", ban.get("checkStatus"));
                    remark.add("remark", detail);
                }
            }
            return remark;
        });
        routes.put("job/apply", r -> {
            JsonObject job = job(r.i("id"));
            if (expired(job)) throw new Fail("职位已过期");
            if (has("deliveries", r.uid(), r.i("id"))) throw new Fail("已投递过该职位");
            JsonObject delivery = link(r.uid(), r.i("id"));
            int last = 0;
            for (JsonElement e : arr("deliveries")) last = Math.max(last, e.getAsJsonObject().get("id").getAsInt());
            delivery.addProperty("id", last + 1);
            delivery.addProperty("updated_at", now());
            delivery.addProperty("viewed_status", "企业未查看");
            arr("deliveries").add(delivery);
            JsonObject applied = new JsonObject();
            applied.add("id", delivery.get("id"));
            return applied;
        });
        routes.put("job/report", r -> {
            JsonObject report = link(r.uid(), job(r.i("id")).get("id").getAsInt());
            report.addProperty("reason", r.p("reason"));
            arr("reports").add(report);
            return ok();
        });
        routes.put("im/user", r -> {
            JsonObject im = new JsonObject();
            im.addProperty("userSig", "sig-" + r.uid());
            im.addProperty("userId", "user_" + r.uid());
            im.addProperty("thirdUid", "user_" + r.uid());
            return im;
        });
        routes.put("delivery", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : arr("deliveries")) {
                JsonObject delivery = e.getAsJsonObject();
                if (delivery.get("user_id").getAsInt() != r.uid()) continue;
                JsonObject item = delivery.deepCopy(), info = jobItem(job(delivery.get("job_id").getAsInt()));
                item.add("info", info);
                JsonObject company = find("companies", "id", info.get("company_id").getAsInt()).deepCopy();
                company.remove("logo");
                item.add("company", company);
                items.add(item);
            }
            JsonObject list = new JsonObject();
            list.add("items", items);
            return list;
        });
        routes.put("delivery/delete", r -> {
            JsonObject delivery = find("deliveries", "id", r.i("id"));
            if (delivery == null || delivery.get("user_id").getAsInt() != r.uid()) throw new Fail("投递记录不存在");
            arr("deliveries").remove(delivery);
            JsonObject deleted = new JsonObject();
            deleted.add("id", delivery.get("id"));
            return deleted;
        });
        routes.put("company/verification", r -> find("companies", "id", r.p("company_id")).get("company_verification"));
        routes.put("site/verification", r -> arr("site_verification"));
        routes.put("company/my", r -> company(r.user()));
        routes.put("company/info", r -> {
            JsonObject company = company(r.user()), info = new JsonObject();
            info.add("company_id", company.get("id"));
            for (String field : new String[]{"name", "contact", "auth_status", "auth_reason", "adminCard"}) {
                if (company.has(field)) info.add(field, company.get(field));
            }
            return info;
        });
        routes.put("company/rights", r -> {
            JsonObject rights = new JsonObject();
            rights.add("job_token", company(r.user()).get("job_token"));
            return rights;
        });
        routes.put("company/auth-center", r -> {
            JsonObject center = new JsonObject();
            center.add("key", company(r.user()).get("auth_key"));
            return center;
        });
        routes.put("company/detail", r -> {
            JsonObject owner = new JsonObject();
            owner.addProperty("company_id", r.i("id"));
            return company(owner);
        });
        routes.put("company/subsites", r -> {
            JsonObject sites = new JsonObject();
            sites.add("SITE_LIST", company(r.user()).get("subsites"));
            return sites;
        });
        routes.put("company/release", r -> {
            JsonObject company = find("companies", "id", company(r.user()).get("id").getAsInt()), job = new JsonObject();
            if (!company.has("job_token") || company.get("job_token").getAsInt() < 1) throw new Fail("今天的发布次数已用完");
            company.addProperty("job_token", company.get("job_token").getAsInt() - 1);
            job.addProperty("id", 100 + arr("jobs").size() + 1);
            job.add("company_id", company.get("id"));
            job.addProperty("title", r.p("title"));
            job.addProperty("salary_display", r.p("salary_display"));
            job.addProperty("region", r.p("region").isEmpty() ? 0 : r.i("region"));
            job.addProperty("content", r.p("content"));
            job.addProperty("newly", true);
            job.addProperty("distance", -1);
            job.addProperty("info_updated_at", now());
            job.addProperty("expired_at", "2099-12-31 00:00:00");
            arr("jobs").add(job);
            return job;
        });
        routes.put("admin-card", r -> company(r.user()).get("adminCard"));
        routes.put("vip/meals", r -> arr("meals"));
        routes.put("vip/pay-auth", r -> {
            company(r.user());
            if (find("meals", "id", r.i("id")) == null) throw new Fail("套餐不存在");
            return r.i("id");
        });
        routes.put("vip/buy", r -> {
            JsonObject order = new JsonObject();
            order.addProperty("order_no", "NO" + (arr("orders").size() + 1));
            order.addProperty("meal_id", r.i("id"));
            order.add("company_id", company(r.user()).get("id"));
            order.addProperty("paid", false);
            arr("orders").add(order);
            return order;
        });
        routes.put("vip/order", r -> {
            JsonObject order = find("orders", "order_no", r.p("order_no"));
            if (order == null) throw new Fail("订单不存在");
            JsonObject pay = order.deepCopy();
            pay.addProperty("appid", "YOUR_WECHAT_APP_ID");
            pay.addProperty("mch_id", "1900000001");
            pay.addProperty("prepay_id", "wx" + order.get("order_no").getAsString());
            pay.addProperty("nonce_str", Long.toHexString(order.get("order_no").getAsString().hashCode()));
            return pay;
        });
    }

    static JsonObject show(boolean show) {
        JsonObject o = new JsonObject();
        o.addProperty("show", show);
        return o;
    }

    static JsonObject link(int userId, int jobId) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", userId);
        o.addProperty("job_id", jobId);
        return o;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("job-site stand-in at " + start());
    }
}
