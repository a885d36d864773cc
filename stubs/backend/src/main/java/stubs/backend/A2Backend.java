// Stand-in for program A2's servers (EC3 api, news statistics, H5 pages, images): answers from a2.json, keeps what the app writes for the run.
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
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;

import static stubs.backend.Helpers.*;

/**
 * One handler on loopback ports 3030 (api.site-e.example) and 80 (api.news.example, m.news.example, news.example,
 * m.service-portal.example) and HTTPS 443 (the https hosts, certificate made at start: BBackend.tls). APIs are told
 * apart by the action after '!' or the last path segment (/jylive/ ones go to A2Live); *.html are pages, /img/ plain
 * colour PNGs, /upload/ the pictures the app uploaded, /media/ a tone as the news' audio. Lists page after the id in lastOrder.
 */
public class A2Backend {

    static final String BASE = "http://api.site-e.example:3030";
    static final String HOME = "6_TAB_HOME";
    static final String JINYUN = "6_PARENT_11000000000000000";
    static final int[] PORTS = {3030, 80, 443};
    static final List<String> HTTPS_HOSTS = Arrays.asList("live.site-f.example", "gov-report.example", "api.site-a.example", A2Live.HOST);
    /** apis that act for a user: an unknown api_token answers code -2, on which the app signs in again */
    static final Set<String> USER_APIS = new HashSet<>(Arrays.asList("newsDo", "sendCommentContent", "zanComment", "cancleZanComment",
            "updateUserInfo", "bindThirdPartAccount", "getAccessKey", "dosubmitContent", "addScore", "getAllprop", "getNewsByProp", "resetCategory", "addDelMyCategory", "setFollowCategory"));
    static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    static List<HttpServer> servers;
    /** the data file as the jobs have changed it (what they write is kept under the api name, e.g. addFeedback) */
    public static JsonObject data;
    static final Map<String, JsonObject> tokens = new HashMap<>();
    /** owner + "/" + kind -> ids: praise, collect, unlike (news), tags (unliked), suggested (news), follow, top, default, channels (categories), zan (comments), scored */
    static final Map<String, Set<String>> sets = new HashMap<>();
    /** "pic:" + requestId and "sms:" + phone -> the code sent */
    public static final Map<String, String> codes = new HashMap<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    /** OSS access key id -> its security token, as getAccessKey issued them */
    static final Map<String, String> ossKeys = new HashMap<>();
    static final Map<String, Integer> reads = new HashMap<>();
    static final Random random = new Random();
    static int seq = 2000;

    public static synchronized void start() {
        if (servers != null) {
            return;
        }
        reset();
        servers = new ArrayList<>();
        A2Gov.start();
        BBackend.withJdkTls(() -> {
            for (int port : PORTS) {
                try {
                    servers.add(port == 443 ? BBackend.serveTls(port, BBackend.tls(HTTPS_HOSTS), A2Backend::handle, "a2-backend")
                            : BBackend.serve(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), A2Backend::handle, "a2-backend"));
                } catch (Exception e) {
                    System.err.println("A2Backend: port " + port + " not served: " + e);
                }
            }
        });
    }

    /** Back to the data file, as a server started anew: what was written before is gone. */
    public static synchronized void reset() {
        data = new JsonParser().parse(new InputStreamReader(A2Backend.class.getResourceAsStream("/a2.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonObject n : list("news")) {
            n.addProperty("pubDate", String.valueOf(ms(s(n, "pubDate"))));
        }
        List<JsonObject> news = list("news");
        news.sort((a, b) -> Long.compare(Long.parseLong(s(b, "pubDate")), Long.parseLong(s(a, "pubDate"))));
        data.add("news", map(news, n -> n));
        for (JsonObject c : list("comments")) {
            c.addProperty("commentDate", String.valueOf(ms(s(c, "commentDate"))));
        }
        for (JsonObject l : list("splash")) {
            l.addProperty("effDate", String.valueOf(ms(s(l, "effDate"))));
            l.addProperty("expDate", String.valueOf(ms(s(l, "expDate"))));
        }
        tokens.clear();
        sets.clear();
        codes.clear();
        uploads.clear();
        ossKeys.clear();
        reads.clear();
        seq = 2000;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.err.println("A2Backend: serving on loopback ports " + Arrays.toString(PORTS));
        Thread.currentThread().join();
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/stream/")) {
            A2Iptv.stream(ex);
            return;
        }
        String type = "application/json; charset=utf-8";
        byte[] body;
        int status = 200;
        try {
            if (ex.getRequestMethod().equals("PUT")) {
                oss(ex, path.substring(1));
                return;
            }
            Map<String, String> p = params(ex);
            if (path.startsWith("/img/")) {
                body = A1Backend.png(path, num(p, "w", 320), num(p, "h", 180));
                type = "image/png";
            } else if (path.startsWith("/upload/")) {
                body = uploads.get(path.substring(8));
                type = "image/jpeg";
            } else if (path.startsWith("/media/")) {
                body = wav(num(p, "s", 3));
                type = "audio/wav";
            } else if (path.startsWith("/gov_open/") || path.startsWith("/jinyunsdk/")) {
                synchronized (A2Backend.class) {
                    JsonObject r = path.startsWith("/jinyunsdk/") ? A2Iptv.answer(path.substring(11), p) : null;
                    body = r != null ? r.toString().getBytes(StandardCharsets.UTF_8) : path.startsWith("/gov_open/") ? A2Gov.answer(ex, path, p) : null;
                }
                type = path.endsWith("/imgcode") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8" : type;
            } else {
                String out;
                synchronized (A2Backend.class) {
                    if (path.endsWith(".html")) {
                        out = html(path, p);
                        type = "text/html; charset=utf-8";
                    } else {
                        String name = path.replaceFirst(".*[/!]", "").replaceFirst("\\.do$", "");
                        JsonObject r = path.startsWith("/jylive/") ? A2Live.api(name, p) : api(name, p);
                        out = r == null ? null : r.toString();
                    }
                }
                body = out == null ? null : out.getBytes(StandardCharsets.UTF_8);
            }
            if (body == null) {
                System.err.println("A2Backend: nothing at " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        BBackend.send(ex, status, type, body);
    }

    static JsonObject api(String api, Map<String, String> p) throws IOException {
        JsonObject user = tokens.get(p.get("api_token"));
        String owner = user != null ? s(user, "userId") : "dev:" + p.get("deviceId");
        if (user == null && USER_APIS.contains(api)) {
            return fail(-2, "登录已失效，请重试");
        }
        String id = p.get("newsId"), last = p.get("lastOrder"), kw = p.getOrDefault("keywords", "").trim().toLowerCase();
        int size = num(p, "pageSize", 10);
        JsonObject n = find("news", "newsId", id), r = new JsonObject();
        switch (api) {
            // ---- start
            case "startimg": {
                long now = System.currentTimeMillis();
                for (JsonObject l : list("splash")) {
                    if (Long.parseLong(s(l, "effDate")) <= now && now <= Long.parseLong(s(l, "expDate"))) {
                        r = l.deepCopy();
                        r.remove("newsId");
                        JsonObject news = find("news", "newsId", s(l, "newsId"));
                        if (news != null) {
                            r.add("newsDetail", pub(news, owner, false));
                        }
                        return ok(r);
                    }
                }
                return ok(null);
            }
            case "autoLogin": {
                JsonObject a = find("accounts", "uid", p.get("uid"));
                if (a == null) {
                    a = account("游客" + tail(p.get("uid")), "");
                    a.addProperty("uid", p.get("uid"));
                }
                return ok(user(a));
            }
            case "getUserInfoAndChangeToken":
                return user == null ? fail(-2, "登录已失效") : ok(user(user));
            case "channelParam":
                for (JsonElement k : new JsonParser().parse(p.getOrDefault("keys", "[]")).getAsJsonArray()) {
                    if (data.getAsJsonObject("params").has(k.getAsString())) {
                        r.add(k.getAsString(), data.getAsJsonObject("params").get(k.getAsString()));
                    }
                }
                return ok(r);
            case "appLatestVersion":
                return ok(data.get("version"));
            case "collectUserInfo":
            case "pushToken":
            case "pushMessageCalc":
            case "audioVedioClac":
            case "logRedioOrTv":
            case "report":
            case "addFeedback":
                if (api.equals("addFeedback") && p.getOrDefault("content", "").isEmpty() || api.equals("report") && p.getOrDefault("objectId", "").isEmpty()) {
                    return fail(-1, "内容不能为空");
                }
                array(data, api).add(new Gson().toJsonTree(p));
                if (api.equals("addFeedback")) {
                    JsonObject result = new JsonObject();
                    result.addProperty("msg", "感谢您的反馈");
                    result.addProperty("sysTime", System.currentTimeMillis());
                    return ok(jy(1, result));
                }
                return ok(api.equals("report") ? new JsonPrimitive("提交成功") : null);
            // ---- channels
            case "getCategoryChildren":
                return ok(map(page(children(p.get("categoryId")), "categoryId", last, size), c -> category(c, owner, num(p, "childDepth", 1) - 1)));
            case "getCategoryDetail": {
                JsonObject c = find("categories", "categoryId", p.get("categoryId"));
                return c == null ? fail(-1, "栏目不存在") : ok(category(c, owner, 1));
            }
            case "defaultCategory": {
                Iterator<String> d = set(owner, "default").iterator();
                return ok(d.hasNext() ? category(find("categories", "categoryId", d.next()), owner, 0) : null);
            }
            case "myChannelList":
            case "myStudio": {
                String t = api.equals("myStudio") ? "studio" : p.getOrDefault("categoryType", "category");
                List<JsonObject> cs = new ArrayList<>();
                if (t.equals("category") && set(owner, "channels").isEmpty()) {
                    for (JsonObject c : children(HOME)) {
                        if ("1".equals(s(c, "isDefaultCategory"))) {
                            cs.add(c);
                        }
                    }
                }
                for (String cid : set(owner, t.equals("category") ? "channels" : "follow")) {
                    JsonObject c = find("categories", "categoryId", cid);
                    if (c != null && (t.equals("category") || t.equals("all") || t.equals(s(c, "categoryType")))) {
                        cs.add(c);
                    }
                }
                return ok(map(cs, c -> category(c, owner, 0)));
            }
            case "resetCategory": {
                Set<String> ids = new LinkedHashSet<>();
                for (String cid : ids(p.get("categoryIds"))) {
                    if (find("categories", "categoryId", cid) != null) {
                        ids.add(cid);
                    }
                }
                sets.put(owner + "/channels", ids);
                return ok(null);
            }
            case "addDelMyCategory":
            case "setFollowCategory": {
                String kind = api.equals("addDelMyCategory") ? "follow" : s(p, "objType");
                for (String cid : ids(p.get("categoryId"))) {
                    if (find("categories", "categoryId", cid) == null || !kind.matches("follow|top|default")) {
                        return fail(-1, "栏目不存在");
                    }
                    if (kind.equals("default")) {
                        set(owner, kind).clear();
                    }
                    if ("1".equals(p.get("operType"))) {
                        set(owner, kind).add(cid);
                    } else {
                        set(owner, kind).remove(cid);
                    }
                }
                return ok(null);
            }
            case "getJinYunChildren":
                return ok(map(page(children(JINYUN), "categoryId", last, size), c -> category(c, owner, 0)));
            case "getStudioChildren":
            case "getStudioCategoryByKeywords":
            case "getCategoryByKeywords": {
                String t = api.startsWith("getStudio") ? "studio" : s(p, "type");
                List<JsonObject> cs = new ArrayList<>();
                for (JsonObject c : list("categories")) {
                    if (t.equals(s(c, "categoryType")) && (api.endsWith("Children") || !kw.isEmpty() && (s(c, "categoryName") + s(c, "description")).toLowerCase().contains(kw))) {
                        cs.add(c);
                    }
                }
                return ok(map(page(cs, "categoryId", last, size), c -> category(c, owner, 0)));
            }
            // ---- news
            case "getNewsListByCategoryId": {
                JsonObject c = find("categories", "categoryId", p.get("categoryId"));
                if (c == null) {
                    return fail(-1, "栏目不存在");
                }
                List<JsonObject> news = new ArrayList<>();
                for (JsonObject o : list("news")) {
                    if (visible(o, owner) && ("suggest".equals(s(c, "categoryType")) || under(s(o, "categoryId"), s(c, "categoryId")))) {
                        news.add(o);
                    }
                }
                JsonArray cards = new JsonArray();
                JsonObject card = null;
                for (JsonObject o : page(news, "newsId", last, size)) {
                    String style = o.has("card") ? s(o, "card") : "999";
                    if (card == null || !style.equals(s(card, "cardStyleId"))) {
                        card = new JsonObject();
                        card.addProperty("cardId", s(c, "categoryId") + "_" + s(o, "newsId"));
                        card.addProperty("guideId", s(c, "categoryId") + "_" + s(o, "newsId"));
                        card.addProperty("cardName", "");
                        card.addProperty("cardStyleId", style);
                        card.add("newsList", new JsonArray());
                        cards.add(card);
                    }
                    card.getAsJsonArray("newsList").add(pub(o, owner, false));
                }
                return ok(cards);
            }
            case "sugestNews": {
                // lastNewsId "0" asks for what the owner was not suggested yet, "-1" for the list from its start
                String from = s(p, "lastNewsId");
                List<JsonObject> news = new ArrayList<>();
                for (JsonObject o : list("news")) {
                    if (visible(o, owner) && !(from.equals("0") && set(owner, "suggested").contains(s(o, "newsId")))) {
                        news.add(o);
                    }
                }
                List<JsonObject> got = page(news, "newsId", from.equals("-1") ? null : from, size);
                got.forEach(o -> set(owner, "suggested").add(s(o, "newsId")));
                JsonArray a = map(got, o -> pub(o, owner, false));
                r.add("newsList", a);
                r.addProperty("type", "suggest");
                r.addProperty("count", a.size());
                r.addProperty("channelId", s(find("categories", "categoryType", "suggest"), "categoryId"));
                return ok(r);
            }
            case "unlikeNews":
                if (n == null) {
                    return fail(-1, "新闻不存在");
                }
                set(owner, "unlike").add(id);
                for (JsonElement t : new JsonParser().parse(p.getOrDefault("tagIds", "[]")).getAsJsonArray()) {
                    set(owner, "tags").add(s(t.getAsJsonObject(), "tagId"));
                }
                return ok(null);
            case "getNewsDetailByNewsId":
                return n == null ? fail(-1, "新闻不存在或已下线") : ok(pub(n, owner, true));
            case "getRelatedNews": {
                List<JsonObject> news = new ArrayList<>();
                for (JsonObject o : list("news")) {
                    if (n != null && o != n && s(o, "categoryId").equals(s(n, "categoryId")) && visible(o, owner)) {
                        news.add(o);
                    }
                }
                return ok(map(page(news, "newsId", last, size), o -> pub(o, owner, false)));
            }
            case "getTopicNews": {
                List<JsonObject> guides = new ArrayList<>();
                for (JsonElement g : n != null && n.has("guides") ? n.getAsJsonArray("guides") : new JsonArray()) {
                    guides.add(find("guides", "guideId", g.getAsString()));
                }
                JsonArray info = new JsonArray();
                for (JsonObject g : page(guides, "guideId", last, size)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("guideId", s(g, "guideId"));
                    o.addProperty("guideName", s(g, "guideName"));
                    o.addProperty("dataSourceId", id);
                    o.addProperty("maxNewsCount", String.valueOf(g.getAsJsonArray("news").size()));
                    o.add("guideNews", map(page(guideNews(g), "newsId", null, num(p, "newsPageSize", 5)), x -> pub(x, owner, false)));
                    info.add(o);
                }
                r.add("guideInfo", info);
                return ok(r);
            }
            case "getGuideNewsList": {
                JsonObject g = find("guides", "guideId", p.get("guideId"));
                return g == null ? fail(-1, "导读不存在") : ok(map(page(guideNews(g), "newsId", last, size), o -> pub(o, owner, false)));
            }
            case "getAttById": {
                JsonObject a = find("attachments", "attId", p.get("attId"));
                return a == null ? fail(-1, "附件不存在") : ok(a);
            }
            case "addScore": {
                // the app sends the news id (or "shared") in newsType; each earns points once a user
                String what = p.getOrDefault("newsType", "");
                if (!set(owner, "scored").add(what)) {
                    return ok(new JsonPrimitive(""));
                }
                int add = data.getAsJsonObject("scores").get(what.equals("shared") ? "shared" : "read").getAsInt();
                user.addProperty("score", String.valueOf(num(s(user, "score")) + add));
                return ok(new JsonPrimitive(BASE + "/h5/score.html?add=" + add + "&total=" + s(user, "score")));
            }
            case "readNewsClac":
                return n == null ? jy(-1, "新闻不存在") : jy(1, String.valueOf(reads.merge(id, 1, Integer::sum)));
            case "newsDo": {
                String kind = s(p, "objType");
                if (n == null || !kind.matches("collect|praise|unlike")) {
                    return fail(-1, "新闻不存在");
                }
                if ("1".equals(p.get("operType"))) {
                    set(owner, kind).add(id);
                } else {
                    set(owner, kind).remove(id);
                }
                return ok(null);
            }
            // ---- comments
            case "loadCommentList": {
                List<JsonObject> cs = new ArrayList<>();
                for (JsonObject c : list("comments")) {
                    if (s(c, "newsId").equals(id)) {
                        cs.add(c);
                    }
                }
                cs.sort((a, b) -> Long.compare(Long.parseLong(s(b, "commentDate")), Long.parseLong(s(a, "commentDate"))));
                return ok(map(page(cs, "commentId", last, size), c -> comment(c, owner, true)));
            }
            case "sendCommentContent": {
                if (n == null || "0".equals(s(n, "allowComment"))) {
                    return fail(-1, n == null ? "新闻不存在" : "该新闻不允许评论");
                }
                if (p.getOrDefault("content", "").trim().isEmpty()) {
                    return fail(-1, "评论内容不能为空");
                }
                JsonObject c = new JsonObject();
                c.addProperty("commentId", "C" + (++seq));
                c.addProperty("newsId", id);
                c.addProperty("commentUser", s(user, "name"));
                c.addProperty("userIcon", s(user, "icon"));
                c.addProperty("content", p.get("content").trim());
                c.addProperty("commentDate", String.valueOf(System.currentTimeMillis()));
                c.addProperty("praiseCount", "0");
                if (find("comments", "commentId", p.get("parentId")) != null) {
                    c.addProperty("parentId", p.get("parentId"));
                }
                data.getAsJsonArray("comments").add(c);
                return ok(null);
            }
            case "zanComment":
            case "cancleZanComment":
                if (find("comments", "commentId", p.get("commentId")) == null) {
                    return fail(-1, "评论不存在");
                }
                if (api.equals("zanComment")) {
                    set(owner, "zan").add(p.get("commentId"));
                } else {
                    set(owner, "zan").remove(p.get("commentId"));
                }
                return ok(null);
            // ---- search
            case "getHotWords":
                return ok(data.get("hotWords"));
            case "searchAssociate": {
                Map<String, JsonObject> items = new LinkedHashMap<>();
                String t = s(p, "type");
                for (JsonElement w : t.equals("news") ? data.getAsJsonArray("hotWords") : new JsonArray()) {
                    items.put(w.getAsString(), item(w.getAsString(), w.getAsString(), 2));
                }
                for (JsonObject o : list("news")) {
                    if (t.equals("news")) {
                        items.put(s(o, "title"), item(s(o, "title"), s(o, "title"), 2));
                    }
                    for (JsonElement tag : t.equals("tag") && o.has("tags") ? o.getAsJsonArray("tags") : new JsonArray()) {
                        String tid = s(tag.getAsJsonObject(), "tagId");
                        items.put(tid, item(tid, s(tag.getAsJsonObject(), "tagName"), set(owner, "tags").contains(tid) ? 0 : 2));
                    }
                }
                for (JsonObject c : list("categories")) {
                    if (t.equals(s(c, "categoryType"))) {
                        items.put(s(c, "categoryId"), item(s(c, "categoryId"), s(c, "categoryName"), set(owner, "follow").contains(s(c, "categoryId")) ? 1 : 2));
                    }
                }
                JsonArray a = new JsonArray();
                items.values().stream().filter(i -> !kw.isEmpty() && s(i, "itemName").toLowerCase().contains(kw)).limit(10).forEach(a::add);
                return ok(a);
            }
            case "searchNewsType": {
                Map<String, JsonObject> types = new LinkedHashMap<>();
                for (JsonObject o : search(kw, "all")) {
                    types.putIfAbsent("all", typeItem("all", "全部"));
                    types.putIfAbsent(s(o, "newsType"), typeItem(s(o, "newsType"), data.getAsJsonObject("newsTypes").get(s(o, "newsType")).getAsString()));
                }
                for (JsonObject c : list("categories")) {
                    if (!kw.isEmpty() && "jinYun".equals(s(c, "categoryType")) && s(c, "categoryName").toLowerCase().contains(kw)) {
                        types.putIfAbsent("jinYun", typeItem("jinYun", s(find("categories", "categoryId", JINYUN), "categoryName")));
                    }
                }
                return ok(map(new ArrayList<>(types.values()), o -> o));
            }
            case "searchNewsByProps":
                return ok(map(page(search(kw, p.getOrDefault("type", "all")), "newsId", last, size), o -> pub(o, owner, false)));
            // ---- user
            case "getPicCode": {
                String code = String.format("%04d", random.nextInt(10000));
                codes.put("pic:" + p.get("requestId"), code);
                System.err.println("A2Backend: picture code for " + p.get("requestId") + " is " + code);
                return ok(new JsonPrimitive(Base64.getEncoder().encodeToString(captcha(code))));
            }
            case "smsCode":
            case "getMessageCode": {
                if (api.equals("smsCode") && !s(p, "picCode").equalsIgnoreCase(codes.remove("pic:" + p.get("requestId")))) {
                    return fail(-1, "图形验证码错误");
                }
                if (!s(p, "phone").matches("1\\d{10}")) {
                    return fail(-1, "请输入正确的手机号码");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put("sms:" + p.get("phone"), code);
                System.err.println("A2Backend: SMS code for " + p.get("phone") + " is " + code);
                return ok(null);
            }
            case "checkMessageCode": {
                String phone = s(p, "phone");
                if (phone.isEmpty() || !s(p, "msgCode").equals(codes.get("sms:" + phone))) {
                    return fail(-1, "验证码错误");
                }
                codes.remove("sms:" + phone);
                JsonObject a = find("accounts", "phone", phone);
                return ok(user(a != null ? a : account("用户" + tail(phone), phone)));
            }
            case "updateUserInfo":
                if (!s(p, "nickname").isEmpty()) {
                    user.addProperty("name", p.get("nickname"));
                }
                if (!s(p, "icon").isEmpty()) {
                    String name = s(user, "userId") + "-" + (++seq) + "." + p.getOrDefault("iconType", "jpg");
                    uploads.put(name, Base64.getMimeDecoder().decode(p.get("icon")));
                    user.addProperty("icon", BASE + "/upload/" + name);
                }
                return ok(null);
            case "bindThirdPartAccount": {
                // kind 0 binds the email address, 1-3 WeChat, QQ, Weibo
                String kind = "0".equals(p.get("kind")) ? "email" : "third" + p.get("kind");
                JsonObject other = find("accounts", kind, p.get("openId"));
                if (other != null && other != user) {
                    return fail(-1, "该账号已绑定其他用户");
                }
                user.addProperty(kind, p.get("openId"));
                return ok(null);
            }
            // ---- mine
            case "getAllprop": {
                Map<String, JsonObject> types = new LinkedHashMap<>();
                for (JsonObject o : collected(owner, "all")) {
                    types.putIfAbsent("all", typeItem("all", "全部"));
                    types.putIfAbsent(s(o, "newsType"), typeItem(s(o, "newsType"), data.getAsJsonObject("newsTypes").get(s(o, "newsType")).getAsString()));
                }
                return ok(map(new ArrayList<>(types.values()), o -> o));
            }
            case "getNewsByProp":
                return ok(map(page(collected(owner, p.getOrDefault("type", "all")), "newsId", last, size), o -> pub(o, owner, false)));
            // ---- events and votes (the active host's JY answers: {code, result: {activityList, count}})
            case "voteListV2Do":
            case "myVoteListV2Do": {
                boolean mine = api.startsWith("my");
                List<JsonObject> acts = new ArrayList<>();
                for (JsonObject a : list("activities")) {
                    if (mine ? set(owner, "joined").contains(s(a, "activityId")) : "0".equals(p.get("cloudId")) || s(a, "cloudId").equals(p.get("cloudId"))) {
                        acts.add(a);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("activityList", map(page(acts, "activityId", p.get(mine ? "lastActivityId" : "lastId"), size), a -> a));
                result.addProperty("count", acts.size());
                return jy(1, result);
            }
            case "getAccessKey": {
                String keyId = "STS." + UUID.randomUUID().toString().replace("-", "").substring(16);
                r.addProperty("accessKeyId", keyId);
                r.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
                r.addProperty("securityToken", UUID.randomUUID().toString().replace("-", ""));
                SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                r.addProperty("expiration", gmt.format(new Date(System.currentTimeMillis() + 3600000)));
                r.addProperty("bucketName", "tianshan-publish");
                r.addProperty("endpoint", "http://oss.site-e.example");
                r.addProperty("key", "publish/" + owner + "/");
                ossKeys.put(keyId, s(r, "securityToken"));
                return ok(r);
            }
            case "dosubmitContent": {
                if (s(p, "content").trim().isEmpty()) {
                    return fail(-1, "内容不能为空");
                }
                for (String media : s(p, "medias").isEmpty() ? new String[0] : p.get("medias").split(",")) {
                    if (!uploads.containsKey(media)) {
                        return fail(-1, "文件未上传");
                    }
                }
                p.put("userId", owner);
                array(data, api).add(new Gson().toJsonTree(p));
                return ok(null);
            }
            case "pushHistoryList": {
                Map<String, JsonObject> days = new LinkedHashMap<>();
                for (JsonObject push : list("pushes")) {
                    JsonObject news = find("news", "newsId", s(push, "newsId"));
                    if (news != null) {
                        JsonObject day = days.computeIfAbsent(s(push, "pushDate"), d -> new JsonObject());
                        day.addProperty("pushDate", s(push, "pushDate"));
                        if (!day.has("pushNews")) {
                            day.add("pushNews", new JsonArray());
                        }
                        day.getAsJsonArray("pushNews").add(pub(news, owner, false));
                    }
                }
                return ok(map(page(new ArrayList<>(days.values()), "pushDate", last, size), d -> d));
            }
        }
        return null;
    }

    /** The OSS stand-in (bucket domain oss.site-e.example): PutObject signed with a key getAccessKey issued keeps the object. */
    static void oss(HttpExchange ex, String key) throws IOException {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")), keyId = auth.replaceFirst("^OSS ([^:]*):.*", "$1");
        byte[] body = new byte[0];
        int status = 403;
        synchronized (A2Backend.class) {
            // Only the key id taken from the Authorization header and the x-oss-security-token
            // header are checked here. The signature after the colon is not verified. A key issued
            // by getAccessKey stays accepted until reset, whatever expiration it reported. OSS, by
            // contrast, rejects a PutObject whose signature does not match or whose temporary
            // credentials have expired.
            if (ossKeys.containsKey(keyId) && ossKeys.get(keyId).equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                byte[] object = BBackend.bytes(ex.getRequestBody());
                uploads.put(key, object);
                status = 200;
                try {
                    ex.getResponseHeaders().set("ETag", '"' + String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(object))) + '"');
                } catch (java.security.NoSuchAlgorithmException e) {
                    throw new IOException(e);
                }
            } else {
                body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidAccessKeyId</Code><Message>The OSS Access Key Id you provided does not exist.</Message>"
                        + "<RequestId>" + seq + "</RequestId><HostId>oss.site-e.example</HostId></Error>").getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("x-oss-request-id", String.valueOf(++seq));
        BBackend.send(ex, status, null, body);
    }

    static String html(String path, Map<String, String> p) {
        String title, body;
        JsonObject fixed = data.getAsJsonObject("pages").getAsJsonObject(path), n = find("news", "newsId", p.get("newsId"));
        if (fixed != null) {
            title = s(fixed, "title");
            body = s(fixed, "body");
        } else if (path.equals("/h5/detail/newsdetail.html") && n != null) {
            title = s(n, "title");
            body = "<p>" + s(n, "sourceName") + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(s(n, "pubDate")))) + "</p>" + s(n, "content");
            // an attachment opens in the app through the page's bridge (cmd 2 goto, action 5)
            for (JsonElement a : n.has("attIds") ? n.getAsJsonArray("attIds") : new JsonArray()) {
                body += "<p><a href='javascript:mntwebkit.postMessage(JSON.stringify({cmd:2,action:5,data:{attachmentId:\"" + a.getAsString() + "\"}}))'>"
                        + s(find("attachments", "attId", a.getAsString()), "name") + "</a></p>";
            }
        } else if (path.equals("/diaochabs/h5/activity.html") && find("activities", "activityId", p.get("activityId")) != null) {
            // an event's page; a signed-in user joins one that is running through its link
            JsonObject a = find("activities", "activityId", p.get("activityId")), u = tokens.get(p.get("api_token"));
            String state = new String[] {"未开始", "进行中", "已结束"}[num(s(a, "status"))];
            if (u != null && "1".equals(s(a, "status")) && "1".equals(p.get("join"))) {
                set(s(u, "userId"), "joined").add(s(a, "activityId"));
            }
            title = s(a, "title");
            body = "<p>" + s(a, "typeName") + " " + state + "</p>" + (u == null || !"1".equals(s(a, "status")) ? ""
                    : set(s(u, "userId"), "joined").contains(s(a, "activityId")) ? "<p>已参与</p>"
                    : "<p><a href='" + BASE + path + "?activityId=" + s(a, "activityId") + "&join=1&api_token=" + p.get("api_token") + "'>" + s(a, "typeName") + "</a></p>");
        } else if (path.equals("/h5/score.html")) {
            title = "阅读积分";
            body = "<p>积分 +" + num(p, "add", 0) + "，当前积分 " + num(p, "total", 0) + "</p>";
        } else {
            JsonObject c = null;
            for (JsonObject o : list("categories")) {
                c = s(o, "linkUrl").endsWith(path) ? o : c;
            }
            if (c == null) {
                return null;
            }
            title = s(c, "categoryName");
            StringBuilder b = new StringBuilder();
            for (JsonObject k : children(s(c, "categoryId"))) {
                b.append("<p><a href='").append(s(k, "linkUrl")).append("'>").append(s(k, "categoryName")).append("</a></p>");
            }
            body = b.toString();
        }
        // the text size the app asks for (fs: fs-xl, fs-l, default, fs-s, fs-xs)
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title><style>.fs-xl{font-size:22px}.fs-l{font-size:19px}.default{font-size:16px}"
                + ".fs-s{font-size:14px}.fs-xs{font-size:12px}</style></head><body class='" + p.getOrDefault("fs", "default") + "'><h1>" + title + "</h1>" + body + "</body></html>";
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

    static List<String> ids(String json) {
        List<String> ret = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(json == null ? "[]" : json).getAsJsonArray()) {
            ret.add(e.getAsString());
        }
        return ret;
    }

    static JsonArray map(List<JsonObject> items, Function<JsonObject, JsonElement> f) {
        JsonArray a = new JsonArray();
        items.forEach(o -> a.add(f.apply(o)));
        return a;
    }

    /** the items after the one whose key is last (all from the start when last is empty or "0"), at most size */
    static List<JsonObject> page(List<JsonObject> all, String key, String last, int size) {
        int from = 0;
        if (last != null && !last.isEmpty() && !last.equals("0")) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                from = last.equals(s(all.get(i), key)) ? i + 1 : from;
            }
        }
        return all.subList(from, Math.min(all.size(), from + (size > 0 ? size : 10)));
    }

    static List<JsonObject> children(String parentId) {
        List<JsonObject> ret = new ArrayList<>();
        for (JsonObject c : list("categories")) {
            if (s(c, "parentId").equals(parentId)) {
                ret.add(c);
            }
        }
        return ret;
    }

    static boolean under(String categoryId, String ancestor) {
        for (JsonObject c = find("categories", "categoryId", categoryId); c != null; c = find("categories", "categoryId", s(c, "parentId"))) {
            if (s(c, "categoryId").equals(ancestor)) {
                return true;
            }
        }
        return false;
    }

    /** the Category a client sees: with its follow state for the owner and children down to depth */
    static JsonObject category(JsonObject c, String owner, int depth) {
        JsonObject r = c.deepCopy();
        String cid = s(c, "categoryId");
        List<JsonObject> kids = children(cid);
        r.remove("parentId");
        r.addProperty("childNum", kids.size());
        r.addProperty("hasFollowed", set(owner, "follow").contains(cid) ? "1" : "0");
        r.addProperty("followedCount", String.valueOf(num(s(c, "followedCount")) + count(sets, "follow", cid)));
        r.addProperty("isTopCategory", set(owner, "top").contains(cid) ? "1" : "0");
        if ("cloud".equals(s(c, "categoryType"))) {
            r.addProperty("isDefaultCategory", set(owner, "default").contains(cid) ? "1" : "0");
        }
        JsonObject latest = find("news", "categoryId", cid);
        if (latest != null) {
            r.addProperty("newsTitle", s(latest, "title"));
        }
        if (depth > 0) {
            r.add("children", map(kids, k -> category(k, owner, depth - 1)));
        }
        return r;
    }

    static boolean visible(JsonObject n, String owner) {
        for (JsonElement t : n.has("tags") ? n.getAsJsonArray("tags") : new JsonArray()) {
            if (set(owner, "tags").contains(s(t.getAsJsonObject(), "tagId"))) {
                return false;
            }
        }
        return !set(owner, "unlike").contains(s(n, "newsId"));
    }

    /** the News a client sees: without the data file's own fields, with channel, counts, the owner's marks and share data */
    static JsonObject pub(JsonObject n, String owner, boolean detail) {
        JsonObject r = n.deepCopy(), c = find("categories", "categoryId", s(n, "categoryId")), share = new JsonObject();
        String nid = s(n, "newsId"), type = s(c, "categoryType");
        r.remove("card");
        r.remove("guides");
        r.remove("attIds");
        if (!detail) {
            r.remove("content");
        }
        r.addProperty("categoryName", s(c, "categoryName"));
        r.addProperty("categoryIcon", s(c, "icon"));
        JsonObject cloud = c;
        while (cloud != null && !"cloud".equals(s(cloud, "categoryType"))) {
            cloud = find("categories", "categoryId", s(cloud, "parentId"));
        }
        r.addProperty("sourceType", type.equals("jinYun") ? "jinyun" : cloud != null ? "cloud" : "");
        r.addProperty("cloudId", cloud != null ? s(cloud, "categoryId") : "");
        r.addProperty("listOrder", nid);
        if (!r.has("detailUrl")) {
            r.addProperty("detailUrl", "http://m.news.example/h5/detail/newsdetail.html?newsId=" + nid);
        }
        if (!r.has("allowComment")) {
            r.addProperty("allowComment", "1");
        }
        int comments = 0;
        for (JsonObject o : list("comments")) {
            comments += s(o, "newsId").equals(nid) ? 1 : 0;
        }
        r.addProperty("commentCount", String.valueOf(comments));
        r.addProperty("praiseCount", String.valueOf(num(s(n, "praiseCount")) + count(sets, "praise", nid)));
        r.addProperty("hasPraise", set(owner, "praise").contains(nid) ? "1" : "0");
        r.addProperty("hasFavorite", set(owner, "collect").contains(nid) ? "1" : "0");
        r.addProperty("hasAttention", set(owner, "follow").contains(s(n, "categoryId")) ? "1" : "0");
        share.addProperty("title", s(n, "title"));
        share.addProperty("image", s(n, "guideImage"));
        share.addProperty("url", s(r, "detailUrl"));
        share.addProperty("desc", s(n, "sourceName"));
        r.add("share", share);
        return r;
    }

    static JsonObject comment(JsonObject c, String owner, boolean withParent) {
        JsonObject r = c.deepCopy(), parent = find("comments", "commentId", s(c, "parentId"));
        r.remove("newsId");
        r.remove("parentId");
        r.addProperty("hasPraise", set(owner, "zan").contains(s(c, "commentId")) ? "1" : "0");
        r.addProperty("praiseCount", String.valueOf(num(s(c, "praiseCount")) + count(sets, "zan", s(c, "commentId"))));
        if (withParent && parent != null) {
            r.add("at", comment(parent, owner, false));
        }
        return r;
    }

    static List<JsonObject> guideNews(JsonObject guide) {
        List<JsonObject> ret = new ArrayList<>();
        for (JsonElement e : guide.getAsJsonArray("news")) {
            ret.add(find("news", "newsId", e.getAsString()));
        }
        return ret;
    }

    static List<JsonObject> search(String kw, String type) {
        List<JsonObject> ret = new ArrayList<>();
        for (JsonObject n : list("news")) {
            String text = (s(n, "title") + s(n, "sourceName") + s(n, "content") + (n.has("tags") ? n.get("tags").toString() : "")).toLowerCase();
            if (!kw.isEmpty() && text.contains(kw) && (type.isEmpty() || type.equals("all") || s(n, "newsType").equals(type))) {
                ret.add(n);
            }
        }
        return ret;
    }

    /** the owner's collected news, last collected first */
    static List<JsonObject> collected(String owner, String type) {
        List<JsonObject> ret = new ArrayList<>();
        for (String nid : set(owner, "collect")) {
            JsonObject n = find("news", "newsId", nid);
            if (n != null && (type.isEmpty() || type.equals("all") || s(n, "newsType").equals(type))) {
                ret.add(0, n);
            }
        }
        return ret;
    }

    static JsonObject item(String id, String name, int state) {
        JsonObject r = new JsonObject();
        r.addProperty("itemId", id);
        r.addProperty("itemName", name);
        r.addProperty("state", state);
        return r;
    }

    static JsonObject typeItem(String type, String name) {
        JsonObject r = new JsonObject();
        r.addProperty("id", type);
        r.addProperty("name", name);
        r.addProperty("type", type);
        return r;
    }

    static JsonObject account(String name, String phone) {
        JsonObject a = new JsonObject();
        a.addProperty("userId", "U" + (++seq));
        a.addProperty("phone", phone);
        a.addProperty("name", name);
        a.addProperty("email", "");
        a.addProperty("icon", "");
        a.addProperty("score", "0");
        a.addProperty("scoreLevel", "1");
        a.addProperty("allowMakeTask", "0");
        data.getAsJsonArray("accounts").add(a);
        return a;
    }

    /** the User a client sees, with a token and signing seed issued for this sign-in */
    static JsonObject user(JsonObject a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        JsonObject r = a.deepCopy();
        r.remove("uid");
        r.addProperty("token", token);
        r.addProperty("seed", Integer.toHexString(token.hashCode()));
        return r;
    }

    static JsonObject ok(JsonElement data) {
        return wrap(1, "成功", data);
    }

    static JsonObject fail(int code, String message) {
        return wrap(code, message, null);
    }

    /** the answer every EC3 api gives: {code, result: {msg, sysTime, data}} */
    static JsonObject wrap(int code, String message, JsonElement data) {
        JsonObject r = new JsonObject(), result = new JsonObject();
        result.addProperty("msg", message);
        result.addProperty("sysTime", String.valueOf(System.currentTimeMillis()));
        if (data != null) {
            result.add("data", data);
        }
        r.addProperty("code", code);
        r.add("result", result);
        return r;
    }

    /** the answer of the live, active and Q&A hosts: {code, result}, result the data or the message */
    static JsonObject jy(int code, Object result) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.add("result", result instanceof JsonElement ? (JsonElement) result : new Gson().toJsonTree(result));
        return r;
    }

    // ---- http helpers

    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = BBackend.bytes(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            A2Gov.multipart(type, body, p);
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    /** the picture code drawn as seven-segment digits, dark blue on light grey */
    static byte[] captcha(String code) throws IOException {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xeeeeee));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x224488));
        for (int i = 0; i < code.length(); i++) {
            int m = SEGMENTS[code.charAt(i) - '0'], x = 10 + i * 22, y = 5;
            int[][] seg = {{x, y, 14, 3}, {x + 11, y, 3, 15}, {x + 11, y + 15, 3, 15}, {x, y + 27, 14, 3}, {x, y + 15, 3, 15}, {x, y, 3, 15}, {x, y + 14, 14, 3}};
            for (int k = 0; k < 7; k++) {
                if ((m >> k & 1) == 1) {
                    g.fillRect(seg[k][0], seg[k][1], seg[k][2], seg[k][3]);
                }
            }
        }
        return encode(img);
    }

    /** the news' audio or video sound track: a quiet 440 Hz tone, 8 kHz 8-bit mono PCM in a WAV file */
    static byte[] wav(int seconds) {
        int n = 8000 * Math.max(1, Math.min(seconds, 30));
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) {
            b.put((byte) (128 + 20 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return b.array();
    }

    static byte[] encode(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
