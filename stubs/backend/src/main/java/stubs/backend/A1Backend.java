// Stand-in for program A1's servers (CMS, user centre, web pages, images): answers from a1.json, keeps what the app writes for the run.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.backend.Helpers.*;

/**
 * One handler on loopback ports 7070 (cms/app/images/media/m.portal.example), 80 (m.news.example) and HTTPS 443 (the user
 * centre, user.example; certificate made at the first start: BBackend.tls).
 * JSON apis are told apart by the last path segment; *.html are pages, images are plain colour PNGs.
 */
public class A1Backend {

    static final String HOME = "3_PARENT_1000000000000000";
    static final int[] PORTS = {7070, 80};
    static final String HTTPS_HOST = "user.example";
    static javax.net.ssl.SSLContext tls;

    static List<HttpServer> servers;
    /** the data file as the jobs have changed it (what they write is kept under the api name, e.g. supplyImageNews, userFeedBack) */
    public static JsonObject data;
    static final Map<String, JsonObject> tokens = new HashMap<>();
    /** owner + "/" + kind -> ids: category4 subscriptions, news1 likes, news2 collections, news3 blocked news, tags blocked tags, seen */
    static final Map<String, Set<String>> sets = new HashMap<>();
    public static final Map<String, String> smsCodes = new HashMap<>();
    /** reading counts by news or account id (readNews, readJcAccount) */
    public static final Map<String, Integer> reads = new java.util.concurrent.ConcurrentHashMap<>();
    static final Random random = new Random();
    static int seq = 2000;

    public static synchronized void start() {
        if (servers != null) {
            return;
        }
        reset();
        servers = new ArrayList<>();
        for (int port : PORTS) {
            try {
                servers.add(BBackend.serve(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), A1Backend::handle, "a1-backend"));
            } catch (IOException e) {
                System.err.println("A1Backend: port " + port + " not served: " + e);
            }
        }
        BBackend.withJdkTls(() -> {
            try {
                tls = tls == null ? BBackend.tls(Collections.singletonList(HTTPS_HOST)) : tls;
                servers.add(BBackend.serveTls(443, tls, A1Backend::handle, "a1-backend"));
            } catch (Exception e) {
                System.err.println("A1Backend: port 443 not served: " + e);
            }
        });
    }

    /** Back to the data file, as a server started anew: what was written before is gone. */
    public static synchronized void reset() {
        data = new JsonParser().parse(new InputStreamReader(A1Backend.class.getResourceAsStream("/a1.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonObject n : list("news")) {
            n.addProperty("pubDate", String.valueOf(ms(s(n, "pubDate"))));
        }
        for (JsonObject l : list("splash")) {
            l.addProperty("beginTime", ms(s(l, "beginTime")));
            l.addProperty("endTime", ms(s(l, "endTime")));
        }
        tokens.clear();
        sets.clear();
        smsCodes.clear();
        reads.clear();
        seq = 2000;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.err.println("A1Backend: serving on loopback ports " + Arrays.toString(PORTS));
        Thread.currentThread().join();
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        byte[] body;
        int status = 200;
        try {
            Map<String, String> p = params(ex);
            if (path.startsWith("/eimage/") || path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                body = png(p.containsKey("url") ? p.get("url") : path, num(p, "w", 160), num(p, "h", 120));
                type = "image/png";
            } else {
                String out;
                synchronized (A1Backend.class) {
                    if (path.endsWith(".html")) {
                        out = page(path, p);
                        type = "text/html; charset=utf-8";
                    } else {
                        JsonObject r = api(path.substring(path.lastIndexOf('/') + 1).replaceFirst(".*!", "").replaceFirst("\\.do$", ""), p);
                        out = r == null ? null : r.toString();
                    }
                }
                body = out == null ? null : out.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        BBackend.send(ex, status, type, body);
    }

    static JsonObject api(String api, Map<String, String> p) {
        String owner = owner(p);
        JsonObject user = tokens.get(p.get("api_token"));
        String id = p.get("newsId");
        JsonObject r = new JsonObject();
        switch (api) {
            case "bootSplash":
                return ok(data.get("splash"));
            case "appSetting":
                return ok(data.get("setting"));
            case "getNewsTags":
                return ok(data.get("tags"));
            case "getHotWords":
            case "newsHotWords":
                return ok(data.get("hotWords"));
            case "categoryList": {
                JsonArray a = new JsonArray();
                for (JsonObject c : list("channels")) {
                    if (s(c, "parentId").equals(p.getOrDefault("parentId", HOME))) {
                        a.add(channel(c, owner));
                    }
                }
                return ok(a);
            }
            case "collectedCategory": {
                JsonArray a = new JsonArray();
                for (JsonObject c : list("channels")) {
                    if (set(owner, "category4").contains(s(c, "categoryId"))) {
                        a.add(channel(c, owner));
                    }
                }
                return ok(a);
            }
            case "autoSub":
                for (JsonObject c : list("channels")) {
                    if (c.has("defaultSub")) {
                        set(owner, "category4").add(s(c, "categoryId"));
                    }
                }
                return ok(null);
            case "categoryNews": {
                JsonObject c = find("channels", "categoryId", p.get("categoryId"));
                c = c == null ? find("jcAccounts", "categoryId", p.get("categoryId")) : c;
                if (c == null) {
                    return fail("栏目不存在");
                }
                List<JsonObject> news = new ArrayList<>();
                for (JsonObject n : list("news")) {
                    if (s(n, "categoryId").equals(s(c, "categoryId")) && visible(n, owner)) {
                        news.add(n);
                    }
                }
                int size = num(p, "pageSize", 15), lineId = num(p, "lineId", 1);
                int from = lineId > 1 ? lineId : (num(p, "pageNo", 1) - 1) * size;
                List<Integer> idx = new ArrayList<>();
                for (int i = Math.max(0, from); i < news.size() && idx.size() < size; i++) {
                    idx.add(i);
                }
                r = channel(c, owner);
                r.add("guideList", guides(news, idx, -1));
                return ok(r);
            }
            case "sugestNewsE": {
                List<JsonObject> feed = new ArrayList<>();
                for (JsonObject n : list("news")) {
                    if (visible(n, owner)) {
                        feed.add(n);
                    }
                }
                feed.sort((a, b) -> Long.compare(Long.parseLong(s(b, "pubDate")), Long.parseLong(s(a, "pubDate"))));
                Set<String> seen = set(owner, "seen");
                if ("first".equals(p.get("type"))) {
                    seen.clear();
                }
                List<Integer> idx = new ArrayList<>();
                for (int i = "old".equals(p.get("type")) ? num(p, "lineId", 0) : 0; i < feed.size() && idx.size() < num(p, "pageSize", 10); i++) {
                    if (seen.add(s(feed.get(i), "newsId"))) {
                        idx.add(i);
                    }
                }
                r.add("guideList", guides(feed, idx, "first".equals(p.get("type")) ? 1 : 0));
                return ok(r);
            }
            case "quickNews": {
                JsonArray a = new JsonArray();
                for (JsonElement q : data.getAsJsonArray("quickNews")) {
                    JsonObject n = find("news", "newsId", q.getAsString());
                    if (n != null && visible(n, owner)) {
                        a.add(pub(n));
                    }
                }
                return ok(a);
            }
            case "interact": {
                List<String> ids = Arrays.asList(p.getOrDefault("objectId", "").split("\\|"));
                String kind = p.get("object") + p.get("operation");
                if ("news3".equals(kind)) {
                    set(owner, kind).addAll(ids);
                    set(owner, "tags").addAll(Arrays.asList(p.getOrDefault("tags", "").split("\\|")));
                } else if (num(p, "set", 0) == 1) {
                    set(owner, kind).addAll(ids);
                } else {
                    set(owner, kind).removeAll(ids);
                }
                return ok(null);
            }
            case "newsDetail":
            case "specialNews": {
                JsonObject n = find("news", "newsId", id);
                if (n == null) {
                    return fail("新闻不存在");
                }
                r = pub(n);
                JsonArray related = new JsonArray();
                for (JsonObject o : list("news")) {
                    if (related.size() < 3 && o != n && s(o, "categoryId").equals(s(n, "categoryId"))) {
                        related.add(pub(o));
                    }
                }
                r.add("relatedNews", related);
                if (n.has("sections")) {
                    JsonArray guides = new JsonArray();
                    for (JsonElement e : n.getAsJsonArray("sections")) {
                        JsonObject g = guide(430, e.getAsJsonObject().get("name").getAsString(), guides.size() + 1);
                        for (JsonElement sid : e.getAsJsonObject().getAsJsonArray("news")) {
                            g.getAsJsonArray("newsList").add(pub(find("news", "newsId", sid.getAsString())));
                        }
                        guides.add(g);
                    }
                    r.add("guideList", guides);
                }
                return ok(r);
            }
            case "jcAccountList":
            case "collectedJcAccount": {
                List<JsonObject> accounts = new ArrayList<>();
                for (JsonObject c : list("jcAccounts")) {
                    if (api.equals("jcAccountList") || set(owner, "jcAcount4").contains(s(c, "categoryId"))) {
                        accounts.add(c);
                    }
                }
                return ok(page(accounts, p, c -> channel(c, owner)));
            }
            case "jcAccountLatestTime":
                for (JsonObject n : list("news")) {
                    if (s(n, "categoryId").equals(p.get("categoryId"))) {
                        r.addProperty("title", s(n, "title"));
                        r.addProperty("time", Long.parseLong(s(n, "pubDate")));
                        return ok(r);
                    }
                }
                return fail("暂无新闻");
            case "readJcAccount":
                reads.merge(p.get("objectId"), 1, Integer::sum);
                return ok(null);
            case "newsInteraction":
                r.addProperty("collect", set(owner, "news2").contains(id) ? 1 : 0);
                r.addProperty("praise", set(owner, "news1").contains(id) ? 1 : 0);
                return ok(r);
            case "readNews":
                reads.merge(id, 1, Integer::sum);
                return ok(null);
            case "searchType": {
                Map<String, Integer> counts = new LinkedHashMap<>();
                counts.put("99999", 0);
                for (JsonObject n : search(keyword(p), "99999")) {
                    counts.merge("99999", 1, Integer::sum);
                    counts.merge(s(n, "newsType"), 1, Integer::sum);
                }
                int accounts = accounts(keyword(p), owner).size();
                if (accounts > 0) {
                    counts.put("990000", accounts);
                }
                JsonArray a = new JsonArray();
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("typeId", Long.parseLong(e.getKey()));
                    item.addProperty("typeName", "99999".equals(e.getKey()) ? "全部" : data.getAsJsonObject("newsTypes").get(e.getKey()).getAsString());
                    item.addProperty("count", e.getValue());
                    a.add(item);
                }
                return ok(a);
            }
            case "newsAutoComplete": {
                Set<String> words = new LinkedHashSet<>();
                Map<String, JsonElement> tags = new LinkedHashMap<>();
                String kw = keyword(p);
                for (JsonElement w : data.getAsJsonArray("hotWords")) {
                    if (w.getAsString().toLowerCase().contains(kw)) {
                        words.add(w.getAsString());
                    }
                }
                for (JsonObject n : list("news")) {
                    if (s(n, "title").toLowerCase().contains(kw)) {
                        words.add(s(n, "title"));
                    }
                    for (JsonElement t : n.has("tags") ? n.getAsJsonArray("tags") : new JsonArray()) {
                        if (s(t.getAsJsonObject(), "text").toLowerCase().contains(kw)) {
                            tags.put(s(t.getAsJsonObject(), "tagId"), t);
                        }
                    }
                }
                JsonArray a = new JsonArray();
                if ("tag".equals(p.get("type"))) {
                    tags.values().forEach(a::add);
                } else {
                    words.stream().limit(10).forEach(a::add);
                }
                return ok(a);
            }
            case "typeSearchList":
                // 990000: media accounts
                return ok("990000".equals(p.get("typeId")) ? accounts(keyword(p), owner) : page(search(keyword(p), p.getOrDefault("typeId", "99999")), p, A1Backend::pub));
            case "collectedNews": {
                List<JsonObject> news = new ArrayList<>();
                for (String c : set(owner, "news2")) {
                    JsonObject n = find("news", "newsId", c);
                    if (n != null && (s(n, "newsType").equals(p.get("newstype")) || "99999".equals(p.get("newstype")))) {
                        news.add(n);
                    }
                }
                return ok(page(news, p, A1Backend::pub));
            }
            case "getNewsTypeCounts": {
                Map<String, Integer> counts = new TreeMap<>();
                for (String c : set(owner, "news2")) {
                    counts.merge(s(find("news", "newsId", c), "newsType"), 1, Integer::sum);
                }
                JsonArray a = new JsonArray();
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("typeId", Integer.parseInt(e.getKey()));
                    item.addProperty("typeName", data.getAsJsonObject("newsTypes").get(e.getKey()).getAsString());
                    item.addProperty("count", String.valueOf(e.getValue()));
                    a.add(item);
                }
                return ok(a);
            }
            case "pushHistory":
                for (JsonObject push : list("pushes")) {
                    JsonObject n = find("news", "newsId", s(push, "newsId")), item = new JsonObject();
                    item.addProperty("title", s(n, "title"));
                    item.addProperty("newsId", s(n, "newsId"));
                    item.addProperty("channelId", s(n, "categoryId"));
                    if (!r.has(s(push, "date"))) {
                        r.add(s(push, "date"), new JsonArray());
                    }
                    r.getAsJsonArray(s(push, "date")).add(item);
                }
                return ok(r);
            case "supplyImageNews":
            case "userFeedBack":
                array(data, api).add(new Gson().toJsonTree(p));
                return api.equals("userFeedBack") ? ok(new JsonPrimitive("感谢您的反馈")) : ok(null);
            case "addComment": {
                JsonObject c = new JsonObject(), a = tokens.get(p.get("userId"));
                c.addProperty("newsId", id);
                c.addProperty("nickname", a == null ? "游客" : s(a, "nickname"));
                c.addProperty("content", p.get("content"));
                c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                array(data, "comments").add(c);
                r.addProperty("state", "1");
                return r;
            }
            // user centre
            case "autoRegister": {
                // a device's account has the device id as user name, which finding it back by phone returns
                JsonObject a = find("accounts", "userName", p.get("devId"));
                boolean fresh = a == null;
                if (fresh) {
                    a = account("游客" + tail(p.get("devId")), null);
                    a.addProperty("userName", p.get("devId"));
                }
                return ok(user(a, fresh));
            }
            case "getUserDetailMakeNewRefreshToken":
            case "getUserDetailRefreshToken":
                return user == null ? fail("登录已失效") : ok(user(user, false));
            case "userLogin": {
                JsonObject a = byPhone(p.get("userName"));
                return a == null || !s(a, "password").equals(p.get("password")) ? fail("账号或密码错误") : ok(user(a, false));
            }
            case "userRegist": {
                if (byPhone(p.get("userName")) != null) {
                    return fail("该手机号已注册");
                }
                JsonObject a = account("用户" + tail(p.get("userName")), p.get("userName"));
                a.addProperty("password", p.get("password"));
                return ok(user(a, true));
            }
            case "sendIdentifyingCodeToLogin":
            case "sendIdentityCodeCheckPhone":
            case "sendIdentifyingCodeFindUser":
            case "sendIdentifyingCodePhoneUnbund": {
                // The code is only stored in smsCodes and printed to stderr; no message reaches
                // the phone, unlike a real SMS service, so a tester reads it from the log.
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(p.get("phoneNum"), code);
                System.err.println("A1Backend: SMS code for " + p.get("phoneNum") + " is " + code);
                return ok(new JsonPrimitive("验证码已发送"));
            }
            case "checkIdentifyingCodeToLogin":
            case "checkIdentifyingCodeFindUser":
            case "checkIdentityCodeCheckPhone":
            case "checkIdentifyingCodePhoneUnbund": {
                String phone = p.get("phoneNum");
                JsonObject a = byPhone(phone);
                if (!smsCodes.getOrDefault(phone, "-").equals(p.get("identifyingCode"))) {
                    return fail("验证码错误");
                }
                smsCodes.remove(phone);
                if (api.endsWith("ToLogin")) {
                    return ok(user(a == null ? account("用户" + tail(phone), phone) : a, a == null));
                } else if (api.endsWith("FindUser")) {
                    return a == null ? fail("该手机号未绑定账号") : ok(user(a, false));
                } else if (user == null || a != null && a != user) {
                    return fail(user == null ? "登录已失效" : "该手机号已绑定其他账号");
                }
                user.addProperty("phoneNum", api.endsWith("Unbund") ? "" : phone);
                user.addProperty("isCheckPhone", String.valueOf(!api.endsWith("Unbund")));
                return ok(new JsonPrimitive("验证成功"));
            }
            case "thirdPartAccountLoginAccess": {
                String kind = p.get("thirdPartType");
                JsonObject a = find("accounts", kind, p.get("thirdPartId"));
                boolean fresh = a == null;
                if (fresh) {
                    a = account(p.get("thirdPartName"), null);
                    a.addProperty(kind, p.get("thirdPartId"));
                    a.addProperty(kind + "Name", p.get("thirdPartName"));
                }
                return ok(user(a, fresh));
            }
            case "bindthirdPartAccount": {
                JsonObject other = find("accounts", p.get("thirdPartType"), p.get("thirdPartId"));
                if (user == null || other != null && other != user) {
                    return fail(user == null ? "登录已失效" : "该账号已绑定其他用户");
                }
                user.addProperty(p.get("thirdPartType"), p.get("thirdPartId"));
                user.addProperty(p.get("thirdPartType") + "Name", p.get("thirdPartName"));
                return ok(new JsonPrimitive("绑定成功"));
            }
            case "unbindThridPartAccount":
                if (user == null) {
                    return fail("登录已失效");
                }
                user.remove(p.get("thirdPartType"));
                user.remove(p.get("thirdPartType") + "Name");
                return ok(new JsonPrimitive("解绑成功"));
            case "editUserInfo":
                if (user == null) {
                    return fail("登录已失效");
                }
                for (String k : new String[]{"email", "nickname", "phoneNum"}) {
                    if (!p.getOrDefault(k, "").isEmpty()) {
                        user.addProperty(k, p.get(k));
                    }
                }
                return ok(new JsonPrimitive("修改成功"));
            case "editUserHeadImg":
                if (user == null) {
                    return fail("登录已失效");
                }
                user.addProperty("headImg", p.get("headImg"));
                return ok(new JsonPrimitive("上传成功"));
            case "getUserHeadImg":
                return user == null ? fail("登录已失效") : ok(new JsonPrimitive(user.has("headImg") ? s(user, "headImg") : ""));
        }
        return null;
    }

    static String page(String path, Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        String title;
        if (path.startsWith("/news/")) {
            JsonObject n = find("news", "newsId", path.substring(6).replace(".html", ""));
            if (n == null) {
                return null;
            }
            title = s(n, "title");
            b.append("<h1>").append(title).append("</h1><p>").append(s(n, "source")).append(" ").append(s(n, "author")).append("</p>")
                    .append(n.has("content") ? s(n, "content") : "<p>" + s(n, "abs") + "</p>");
        } else if (path.endsWith("/evaluate.html")) {
            title = "评论";
            for (JsonObject c : list("comments")) {
                if (s(c, "newsId").equals(p.get("newsId"))) {
                    b.append("<p><b>").append(s(c, "nickname")).append("</b> ").append(s(c, "time")).append("<br>").append(s(c, "content")).append("</p>");
                }
            }
        } else if (path.endsWith("/mysubscription.html")) {
            title = "我的订阅";
            for (String c : set(owner(p), "category4")) {
                b.append(link(s(find("channels", "categoryId", c), "categoryName") + " 取消订阅", "addSub", "{\"categoryid\":\"" + c + "\",\"subscription\":0}"));
            }
        } else if (path.equals("/live/index.html")) {
            title = "直播";
            for (JsonObject n : list("news")) {
                if (s(n, "newsType").equals("170000")) {
                    // a web channel's links are plain pages, opened in the app's web screen
                    b.append("<p><a href='").append(s(pub(n), "url")).append("'>").append(s(n, "title")).append("</a></p>");
                }
            }
        } else if (path.equals("/service/index.html")) {
            title = "服务";
            for (JsonObject s : list("services")) {
                b.append(link(s(s, "name"), s(s, "functionName"), s.get("parameters").toString()));
            }
        } else {
            return null;
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + b + "</body></html>";
    }

    static String link(String text, String function, String parameters) {
        return "<p><a href='jinyunurlschemes://?queryJsonString={\"functionName\":\"" + function + "\",\"parameters\":" + parameters + "}'>" + text + "</a></p>";
    }

    // ---- data helpers

    static List<JsonObject> list(String name) {
        return items(data, name);
    }

    static JsonObject find(String name, String key, String value) {
        return Helpers.find(list(name), key, value);
    }

    static Set<String> set(String owner, String kind) {
        return sets.computeIfAbsent(owner + "/" + kind, k -> new LinkedHashSet<>());
    }

    /** the account behind the token in userId (CMS) or api_token (user centre), else the device */
    static String owner(Map<String, String> p) {
        JsonObject a = tokens.get(p.get("userId"));
        a = a == null ? tokens.get(p.get("api_token")) : a;
        return a != null ? s(a, "userId") : "dev:" + p.get("devId");
    }

    static boolean visible(JsonObject n, String owner) {
        if (set(owner, "news3").contains(s(n, "newsId"))) {
            return false;
        }
        for (JsonElement t : n.has("tags") ? n.getAsJsonArray("tags") : new JsonArray()) {
            if (set(owner, "tags").contains(s(t.getAsJsonObject(), "tagId"))) {
                return false;
            }
        }
        return true;
    }

    static JsonObject channel(JsonObject c, String owner) {
        JsonObject r = c.deepCopy();
        r.remove("defaultSub");
        // a media account is followed (jcAcount), a channel subscribed (category)
        r.addProperty("userFollow", set(owner, (c.has("followCount") ? "jcAcount" : "category") + "4").contains(s(c, "categoryId")) ? 1 : 0);
        return r;
    }

    /** the News a client sees: without the data file's own fields, with its channel name, url and likes */
    static JsonObject pub(JsonObject n) {
        JsonObject r = n.deepCopy();
        r.remove("guideStyle");
        r.remove("sections");
        r.addProperty("categoryName", s(find("channels", "categoryId", s(n, "categoryId")), "categoryName"));
        if (!r.has("url")) {
            r.addProperty("url", "http://m.news.example/news/" + s(n, "newsId") + ".html");
        }
        int likes = n.has("fabulousCount") ? n.get("fabulousCount").getAsInt() : 0;
        r.addProperty("fabulousCount", likes + count(sets, "news1", s(n, "newsId")));
        return r;
    }

    static JsonObject guide(int style, String name, int lineId) {
        JsonObject g = new JsonObject(), clob = new JsonObject();
        clob.addProperty("guideId", "G" + lineId);
        clob.addProperty("guideName", name);
        g.addProperty("lineId", lineId);
        g.addProperty("guideStyle", style);
        g.add("guideClob", clob);
        g.add("newsList", new JsonArray());
        return g;
    }

    /** news at the given indexes as guide lines: split < 0 starts a line where the news' style changes, else lines break only at item split */
    static JsonArray guides(List<JsonObject> news, List<Integer> idx, int split) {
        JsonArray ret = new JsonArray();
        JsonObject g = null;
        for (int k = 0; k < idx.size(); k++) {
            JsonObject n = news.get(idx.get(k));
            int style = split < 0 && n.has("guideStyle") ? n.get("guideStyle").getAsInt() : 490;
            if (g == null || style != g.get("guideStyle").getAsInt() || k == split) {
                ret.add(g = guide(style, "", 0));
            }
            g.addProperty("lineId", idx.get(k) + 1);
            g.getAsJsonArray("newsList").add(pub(n));
        }
        return ret;
    }

    static JsonArray page(List<JsonObject> items, Map<String, String> p, Function<JsonObject, JsonObject> f) {
        int size = num(p, "pageSize", 10), from = (num(p, "pageNo", 1) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, from); i < items.size() && i < from + size; i++) {
            a.add(f.apply(items.get(i)));
        }
        return a;
    }

    static String keyword(Map<String, String> p) {
        String k = p.getOrDefault("keywords", "");
        try {
            // the app encodes the keywords twice before the transport's own encoding
            for (int i = 0; i < 2 && k.contains("%"); i++) {
                k = URLDecoder.decode(k, "UTF-8");
            }
        } catch (Exception ignored) {
        }
        return k.trim().toLowerCase();
    }

    static List<JsonObject> search(String kw, String type) {
        List<JsonObject> ret = new ArrayList<>();
        for (JsonObject n : list("news")) {
            String text = (s(n, "title") + s(n, "abs") + s(n, "content") + (n.has("tags") ? n.get("tags").toString() : "")).toLowerCase();
            if (!kw.isEmpty() && text.contains(kw) && ("99999".equals(type) || s(n, "newsType").equals(type))) {
                ret.add(n);
            }
        }
        return ret;
    }

    static JsonArray accounts(String kw, String owner) {
        JsonArray ret = new JsonArray();
        for (JsonObject c : list("jcAccounts")) {
            if (!kw.isEmpty() && (s(c, "categoryName") + s(c, "description")).toLowerCase().contains(kw)) {
                ret.add(channel(c, owner));
            }
        }
        return ret;
    }

    static JsonObject byPhone(String phone) {
        JsonObject a = find("accounts", "phoneNum", phone);
        return a == null ? find("accounts", "userName", phone) : a;
    }

    static JsonObject account(String nickname, String phone) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", "U" + (++seq));
        a.addProperty("userName", phone == null ? "U" + seq : phone);
        a.addProperty("phoneNum", phone == null ? "" : phone);
        a.addProperty("nickname", nickname);
        a.addProperty("email", "");
        a.addProperty("initDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        a.addProperty("isCheckPhone", String.valueOf(phone != null));
        data.getAsJsonArray("accounts").add(a);
        return a;
    }

    /** the UserInfo a client sees, with a token issued for this sign-in */
    static JsonObject user(JsonObject a, boolean fresh) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        JsonObject r = a.deepCopy();
        r.remove("password");
        r.remove("headImg");
        r.addProperty("token", token);
        r.addProperty("newUser", fresh);
        return r;
    }

    static JsonObject ok(JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 1);
        if (result != null) {
            r.add("result", result);
        }
        return r;
    }

    static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", -1);
        r.addProperty("result", message);
        return r;
    }

    // ---- http helpers

    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] bytes = BBackend.bytes(ex.getRequestBody());
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/")) {
            String body = new String(bytes, StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + contentType.replaceFirst(".*boundary=\"?([^\";]*).*", "$1")))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(h < 0 ? "" : part.substring(0, h));
                if (m.find()) {
                    String v = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
                    p.put(m.group(1), m.group(3) != null ? m.group(3) + " (" + v.length() + " bytes)" : new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (contentType.contains("json")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            form(new String(bytes, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    /** a plain picture in one colour picked from the image's name */
    static byte[] png(String name, int w, int h) throws IOException {
        // Every image here is a flat colour rather than real picture content: w or h outside 1 to
        // 800 falls back to 160 by 120, and the hue comes from the name's hash, so one url always
        // gets the same colour.
        w = w <= 0 || w > 800 ? 160 : w;
        h = h <= 0 || h > 800 ? 120 : h;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[w * h];
        Arrays.fill(px, java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
