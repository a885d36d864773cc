// Stand-in for program B's servers (the content api of each sub-site, statistics, uploads) over TLS: answers from b.json, keeps what the app writes for the run.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * One HTTPS server (BLiveSocket's front) on loopback port 443 for the api host of every sub-site in b.json (the site is told by the Host
 * header), the statistics host and the upload host. Its certificate is made at start by keytool, naming every host,
 * and that key store becomes the JVM's trust store (javax.net.ssl.trustStore*), so TLS clients built after start()
 * trust it. The api answers {code, message, data}, code 0 for success; /img/ paths are plain colour PNGs.
 */
public class BBackend {

    static final int PORT = 443;
    static final String PASS = "b-backend";
    static final String DAY = "yyyy-MM-dd";

    static HttpServer server;
    public static JsonObject data;
    /** token -> account; a guest's account has user_id "anonymous" */
    static final Map<String, JsonObject> tokens = new HashMap<>();
    /** owner + "/" + kind -> ids: like, collect, subscribe, history (contents, in the order done), star (comments) */
    static final Map<String, Set<String>> sets = new HashMap<>();
    /** phone -> the SMS code sent */
    public static final Map<String, String> codes = new HashMap<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    /** user + "/" + class id -> seconds learned */
    public static final Map<String, Integer> learned = new HashMap<>();
    /** hits on the statistics host by path, start ad showings by "ad/" + ad id, task reports by "task/" + task */
    public static final Map<String, Integer> stats = new HashMap<>();
    /** each request served, as method, host and path, in order */
    public static final List<String> requests = new ArrayList<>();
    static final Random random = new Random();
    static int seq = 5000;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        reset();
        withJdkTls(() -> {
            try {
                // the api on a plain port of its own, behind the TLS front on PORT that also serves the live chat socket
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                SSLContext tls = tls(hosts());
                BLiveSocket.front(tls.getServerSocketFactory().createServerSocket(PORT, 50, InetAddress.getLoopbackAddress()), s.getAddress().getPort(), head -> head);
                server = serve(s, BBackend::handle, "b-backend");
                handshake(tls, PORT);
            } catch (Exception e) {
                System.err.println("BBackend: port " + PORT + " not served: " + e);
            }
        });
    }

    /** Back to the data file, as a server started anew: what was written before is gone. */
    public static synchronized void reset() {
        data = new JsonParser().parse(new InputStreamReader(BBackend.class.getResourceAsStream("/b.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonObject c : list(data, "contents")) {
            if (c.has("days_ago")) {
                // published days_ago days before today, at the time publish_at gives
                c.addProperty("publish_at", new SimpleDateFormat(DAY).format(new Date(System.currentTimeMillis() - num(c, "days_ago", 0) * 86400000L)) + " " + s(c, "publish_at"));
            }
            c.addProperty("publish_at_str", s(c, "publish_at"));
            c.addProperty("publish_at", time(s(c, "publish_at")));
            if (c.has("start_at")) {
                // a live's payload carries its start, in seconds
                c.getAsJsonObject("payload").addProperty("begin", time(s(c, "start_at")));
            }
        }
        List<JsonObject> contents = list(data, "contents");
        contents.sort((a, b) -> Long.compare(b.get("publish_at").getAsLong(), a.get("publish_at").getAsLong()));
        data.add("contents", array(contents, c -> c));
        for (JsonObject c : list(data, "comments")) {
            c.addProperty("createdAt", time(s(c, "createdAt")));
        }
        tokens.clear();
        sets.clear();
        codes.clear();
        uploads.clear();
        learned.clear();
        // the installation package the data file's version names
        uploads.put("client.apk", "client package".getBytes(StandardCharsets.UTF_8));
        for (JsonObject applet : list(data, "applets")) {
            uploads.put(wgt(applet), wgtFile(applet));
        }
        stats.clear();
        requests.clear();
        seq = 5000;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.err.println("BBackend: serving https on loopback port " + PORT + " for " + hosts());
        Thread.currentThread().join();
    }

    /**
     * Runs a TLS server's set-up (A2Backend's too) on a daemon thread and waits for it (a server's dispatcher thread takes
     * the daemon flag of the thread that starts it), with Robolectric's Conscrypt stepped aside: a test run before has put
     * it first, and the JDK's TLS can't be set up with it. The key exchange keeps to an EC group, whose keys Conscrypt
     * takes as well (with it put first again, an x25519 one fails).
     */
    static void withJdkTls(Runnable setUp) {
        Thread starter = new Thread(() -> {
            System.setProperty("jdk.tls.namedGroups", "secp256r1");
            Provider conscrypt = Security.getProvider("Conscrypt");
            Security.removeProvider("Conscrypt");
            try {
                setUp.run();
            } finally {
                if (conscrypt != null) {
                    Security.insertProviderAt(conscrypt, 1);
                }
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** one handshake with the server on the loopback port sets TLS up with the JDK's own providers, before the program's host adds others */
    static void handshake(SSLContext tls, int port) throws IOException {
        try (SSLSocket socket = (SSLSocket) tls.getSocketFactory().createSocket(InetAddress.getLoopbackAddress(), port)) {
            socket.startHandshake();
        }
    }

    /** a new self-signed certificate for the host names (A2Backend's too), in a key store that is also made the trust store */
    static SSLContext tls(List<String> names) throws Exception {
        File store = File.createTempFile("b-backend", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "b",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=" + names.get(0),
                "-ext", "SAN=" + names.stream().map(h -> "dns:" + h).collect(Collectors.joining(",")),
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).start();
        String out = new String(bytes(keytool.getInputStream()), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool: " + out);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASS.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        factory.init(keys, PASS.toCharArray());
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** the api host of every sub-site, then the statistics and upload hosts */
    static List<String> hosts() {
        List<String> names = new ArrayList<>();
        for (JsonObject group : list(data, "sites")) {
            for (JsonObject site : list(group, "sites")) {
                names.add(URI.create(s(site, "apiUrl")).getHost());
            }
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("hosts").entrySet()) {
            names.add(e.getValue().getAsString());
        }
        return names;
    }

    static JsonObject site(String host) {
        for (JsonObject group : list(data, "sites")) {
            for (JsonObject site : list(group, "sites")) {
                if (URI.create(s(site, "apiUrl")).getHost().equals(host)) {
                    return site;
                }
            }
        }
        return list(list(data, "sites").get(0), "sites").get(0);
    }

    static void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = ex.getRequestURI().getPath();
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String type = "application/json; charset=utf-8";
        byte[] body = bytes(ex.getRequestBody());
        int status = 200;
        try {
            synchronized (BBackend.class) {
                requests.add(ex.getRequestMethod() + " " + host + path);
                JsonObject hostNames = data.getAsJsonObject("hosts");
                if (path.startsWith("/img/")) {
                    type = "image/png";
                    body = A1Backend.png(path, 320, 180);
                } else if (host.equals(s(hostNames, "upload"))) {
                    type = path.startsWith("/files/") ? "application/octet-stream" : type;
                    body = path.startsWith("/files/") ? uploads.get(path.substring(7)) : utf8(upload(body, contentType, host));
                } else if (host.equals(s(hostNames, "stat"))) {
                    stats.merge(path, 1, Integer::sum);
                    body = utf8(ok(null));
                } else {
                    JsonObject p = new JsonObject();
                    form(ex.getRequestURI().getRawQuery(), p);
                    String text = new String(body, StandardCharsets.UTF_8);
                    if (contentType.contains("json") && !text.trim().isEmpty()) {
                        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                            p.add(e.getKey(), e.getValue());
                        }
                    } else {
                        form(text, p);
                    }
                    body = utf8(api(ex.getRequestMethod(), site(host), path, p, ex.getRequestHeaders().getFirst("token"),
                            ex.getRemoteAddress().getAddress().getHostAddress()));
                }
            }
            if (body == null) {
                System.err.println("BBackend: nothing at " + ex.getRequestMethod() + " " + host + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, status, type, body);
    }

    /** The api of a sub-site; null for a path it does not serve. */
    static JsonObject api(String method, JsonObject site, String path, JsonObject p, String token, String ip) {
        JsonObject user = tokens.get(token);
        boolean guest = user == null || "anonymous".equals(s(user, "user_id"));
        String owner = user == null ? null : guest ? token : s(user, "user_id");
        String api = path.replaceFirst("^/(peony|guzzle)/", "").replaceFirst("/$", "");
        String[] seg = api.split("/");
        boolean get = "GET".equals(method);
        switch (api) {
            case "v1/system/person":
                return ok(data.get("agreement"));
            case "v1/system/loginsetting":
                return ok(data.get("login_setting"));
            case "v1/system/version": {
                JsonObject version = copy(data.getAsJsonObject("version"));
                version.addProperty("update", newer(s(version, "version"), first(p, "version", "guid")));
                return ok(version);
            }
            case "v1/system/ip/location": {
                JsonObject location = copy(data.getAsJsonObject("ip_location"));
                location.addProperty("ip", ip);
                return ok(location);
            }
            case "v3/subsite/groups":
                return ok(data.get("sites"));
            case "v1/group": {
                JsonObject menu = copy(data.getAsJsonObject("menu"));
                menu.getAsJsonObject("domain_config").addProperty("lang", s(site, "lang"));
                return ok(menu);
            }
            case "v1/ad":
                return ok(list(data, "start_ads").isEmpty() ? null : list(data, "start_ads").get(0));
            case "v3/ad":
                return ok(data.get("start_ads"));
            case "v3/ad/stat":
                stats.merge("ad/" + s(p, "ad_id"), 1, Integer::sum);
                return ok(null);
            case "v1/ad/system":
                return ok(posters(4, p));
            case "v1/poster":
                return ok(posters(num(p, "type", 2), p));
            case "v1/search/hot-words":
                return ok(obj("words", data.get("hot_words")));
            case "v1/search": {
                // self-media (guzzle) searches its accounts' contents; content_type user searches the accounts
                String keyword = s(p, "keyword");
                boolean mp = path.startsWith("/guzzle/");
                JsonObject r = "user".equals(s(p, "content_type")) ? mps(keyword, owner, p) : contents(list(data, "contents"), p, owner, "result",
                        c -> !keyword.isEmpty() && (s(c, "title") + s(c, "summary")).contains(keyword) && (!mp || c.has("mp_user_id")));
                r.add("category_list", data.get("search_categories"));
                return ok(r);
            }
            case "v1/mp/search":
                return ok(mps(s(p, "keyword"), owner, p));
            case "v1/content": {
                // self-media (guzzle): its accounts' contents, for type follow those of the accounts followed
                boolean mp = path.startsWith("/guzzle/");
                return ok(contents(list(data, "contents"), p, owner, "posts",
                        c -> !mp || c.has("mp_user_id") && (!"follow".equals(s(p, "type")) || has(owner, "follow", s(c, "mp_user_id")))));
            }
            case "v3/visit/history": {
                if (owner != null && "DELETE".equals(method)) {
                    set(owner, "history").clear();
                }
                List<String> ids = new ArrayList<>(set(owner, "history"));
                Collections.reverse(ids);
                return owner == null ? fail(402, "登录已失效") : ok(contents(byIds(ids), p, owner, "posts", c -> true));
            }
            case "v1/content/timeline/check": {
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(num(p, "start_time", 0) * 1000L);
                Set<String> had = new HashSet<>();
                for (JsonObject c : list(data, "contents")) {
                    if (in(c, "groups", first(p, "gid", "menu_id", "group_id"))) {
                        had.add(new SimpleDateFormat(DAY).format(new Date(c.get("publish_at").getAsLong() * 1000)));
                    }
                }
                JsonArray check = new JsonArray();
                for (int d = 1, days = day.getActualMaximum(Calendar.DAY_OF_MONTH); d <= days; d++) {
                    day.set(Calendar.DAY_OF_MONTH, d);
                    JsonObject one = obj("day", new SimpleDateFormat(DAY).format(day.getTime()));
                    one.addProperty("has_content", had.contains(s(one, "day")));
                    check.add(one);
                }
                return ok(obj("check", check));
            }
            case "v3/contents/related": {
                JsonArray related = new JsonArray();
                for (JsonElement e : arr(p, "contents")) {
                    related.add(related(s(e.getAsJsonObject(), "uid"), owner));
                }
                return ok(obj("contents", related));
            }
            case "v1/eqxiu/temporary/auth/code":
                // a one-time code the H5 page of a signed-in user is opened with
                return guest ? fail(402, "登录已失效") : ok(new JsonPrimitive(UUID.randomUUID().toString().replace("-", "")));
            case "v1/taskcenter/read":
                stats.merge("task/read", 1, Integer::sum);
                if (owner != null) {
                    // the contents read today, for the reading task
                    set(owner, "read/" + new SimpleDateFormat(DAY).format(new Date())).add(s(p, "id"));
                }
                return owner == null ? fail(402, "登录已失效") : ok(new JsonObject());
            case "v1/share": {
                JsonObject target = find("contents", "post_id", s(p, "id"));
                if (target != null) {
                    target.addProperty("share_count", num(target, "share_count", 0) + 1);
                }
                return target == null ? fail(10008, "内容不存在") : ok(new JsonObject());
            }
            case "v3/albums/relates": {
                List<JsonObject> albums = new ArrayList<>();
                for (JsonObject c : list(data, "contents")) {
                    if (s(c, "content_type").equals(s(p, "content_type")) && tracks(c).contains(s(p, "post_id"))) {
                        albums.add(c);
                    }
                }
                return ok(array(albums, BBackend::track));
            }
            case "v1/section/sort": {
                JsonArray components = new JsonArray();
                for (JsonObject section : list(data, "sections")) {
                    if (s(section, "menu_id").equals(first(p, "menu_id", "group_id"))) {
                        JsonObject one = copy(section);
                        List<String> ids = new ArrayList<>();
                        arr(one.getAsJsonObject("extra"), "posts").forEach(e -> ids.add(e.getAsString()));
                        one.getAsJsonObject("extra").add("posts", array(byIds(ids), c -> item(c, owner, s(section, "menu_id"))));
                        components.add(one);
                    }
                }
                return ok(obj("components", components));
            }
            case "v1/label": {
                JsonArray labels = new JsonArray();
                for (JsonObject nav : list(data.getAsJsonObject("menu"), "personalise_navs")) {
                    if (s(p, "binding").isEmpty() || s(p, "binding").equals(s(nav, "binding"))) {
                        list(nav, "personalise").forEach(labels::add);
                    }
                }
                return ok(labels);
            }
            case "v1/star": {
                boolean comment = num(p, "type", 1) == 2;
                String id = s(p, comment ? "comment_id" : "media_id");
                JsonObject target = find(comment ? "comments" : "contents", comment ? "gid" : "post_id", id);
                return target == null ? fail(10008, "内容不存在") : owner == null ? fail(402, "登录已失效")
                        : toggle(target, owner, comment ? "star" : "like", id, num(p, "star", 1) == 1, comment ? "starCount" : "like_count");
            }
            case "v1/subscribe":
                if (owner == null) {
                    return fail(402, "登录已失效");
                }
                if (get) {
                    return ok(contents(byIds(set(owner, "subscribe")), p, owner, "posts", c -> true));
                } else if ("DELETE".equals(method)) {
                    set(owner, "subscribe").remove(s(p, "post_id"));
                } else {
                    set(owner, "subscribe").add(s(p, "post_id"));
                }
                return ok(new JsonObject());
            case "v1/vcode": {
                String phone = s(p, "phone");
                if (!phone.matches("1\\d{10}")) {
                    return fail(10004, "请输入正确的手机号码");
                }
                // The six-digit code keeps its leading zeros: nextInt(1000000) gives 0 to 999999,
                // so 42 becomes 000042. No text message goes out. The code is kept in codes and
                // printed to standard error, and the sign-in, binding, password and cancel calls
                // read it from codes.
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                System.err.println("BBackend: SMS code for " + phone + " is " + codes.get(phone));
                return ok(null);
            }
            case "v1/auth":
                return auth(p);
            case "v3/applet/info": {
                // state 0 open, 1003 no such mini-program, 1004 no such version, 1006 disabled
                JsonObject applet = find("applets", "appId", s(p, "app_id"));
                boolean version = applet != null && (s(p, "version").isEmpty() || s(p, "version").equals(s(applet, "version")));
                JsonObject r = obj("state", new JsonPrimitive(applet == null ? 1003 : !version ? 1004 : num(applet, "state", 0)));
                if (applet != null && version) {
                    r.add("applet", copy(applet));
                    r.getAsJsonObject("applet").addProperty("file", "https://" + s(data.getAsJsonObject("hosts"), "upload") + "/files/" + wgt(applet));
                }
                return ok(r);
            }
            case "/form/v1/mobile/form/sign_list": {
                // the forms the user signed up for
                List<JsonObject> forms = list(data, "forms");
                forms.removeIf(f -> guest || !in(f, "signups", s(user, "user_id")));
                return owner == null ? fail(402, "登录已失效") : ok(obj("list", page(forms, p, f -> {
                    JsonObject r = copy(f);
                    r.remove("signups");
                    return r;
                })));
            }
            case "v1/taskcenter/openpush":
                if (owner == null) {
                    return fail(402, "登录已失效");
                }
                stats.merge("task/openpush", 1, Integer::sum);
                return ok(new JsonObject());
            case "v1/account/logout":
                tokens.remove(token);
                return ok(null);
            case "v3/account/password/find/verify":
            case "v3/account/password/find": {
                JsonObject a = find("accounts", "tel", s(p, "phone"));
                if (a == null || !s(p, "code").equals(codes.get(s(p, "phone")))) {
                    return fail(a == null ? 10005 : 10002, a == null ? "该手机号未注册" : "验证码错误");
                }
                if (api.endsWith("find")) {
                    codes.remove(s(p, "phone"));
                    a.addProperty("password", s(p, "password"));
                }
                return ok(null);
            }
            case "v1/account/third/login": {
                // an account bound to the platform's account signs in; 20018: none is bound yet
                for (JsonObject a : list(data, "accounts")) {
                    if (!s(p, "open_id").isEmpty() && s(p, "open_id").equals(s(a.getAsJsonObject("third"), s(p, "platform")))) {
                        return session(a);
                    }
                }
                return fail(20018, "请先绑定手机号");
            }
            case "v1/account/third/bind": {
                // operator 0 binds with the code sent; 20037: the number's account has another account of the platform, which
                // operator 2 replaces (the code sent before stays valid for it)
                String phone = s(p, "phone"), platform = s(p, "platform");
                if (!codes.containsKey(phone) || num(p, "operator", 0) == 0 && !s(p, "code").equals(codes.get(phone))) {
                    return fail(10002, "验证码错误");
                }
                JsonObject a = account(phone);
                if (!a.has("third")) {
                    a.add("third", new JsonObject());
                }
                String bound = s(a.getAsJsonObject("third"), platform);
                if (num(p, "operator", 0) == 0 && !bound.isEmpty() && !bound.equals(s(p, "open_id"))) {
                    return fail(20037, "该手机号已绑定其他账号");
                }
                codes.remove(phone);
                a.getAsJsonObject("third").addProperty(platform, s(p, "open_id"));
                return session(a);
            }
            case "v1/taskcenter":
            case "v1/taskcenter/signin":
            case "v1/taskcenter/integral":
            case "v1/taskcenter/integrallog":
            case "v1/mydegree":
                return guest ? fail(402, "登录已失效") : task(api, user);
            case "v1/message": {
                List<JsonObject> messages = list(data, "messages");
                messages.removeIf(m -> m.has("user_id") && !s(m, "user_id").equals(owner));
                return ok(obj("list", page(messages, p, m -> m)));
            }
            case "v1/system/report/groups":
                return ok(data.get("report_groups"));
            case "v1/system/report": {
                // a content report names its type (group_id), a chat report its message
                if (find("report_groups", "id", s(p, "group_id")) == null && s(p, "msg_id").isEmpty()) {
                    return fail(10011, "请选择举报类型");
                }
                p.addProperty("user_id", owner);
                data.getAsJsonArray("reports").add(p);
                return ok(null);
            }
            case "v1/account/cancel": {
                if (guest) {
                    return fail(402, "登录已失效");
                }
                if (!s(p, "password").equals(s(user, "password")) && !s(p, "code").equals(codes.get(s(user, "tel")))) {
                    return fail(10001, "密码或验证码错误");
                }
                data.getAsJsonArray("accounts").remove(user);
                tokens.values().removeIf(a -> a == user);
                return ok(null);
            }
            default:
                break;
        }
        if (api.matches("v1/account(/[^/]+)?")) {
            if (user == null) {
                return fail(402, "登录已失效");
            }
            if (get) {
                JsonObject a = seg.length < 3 || seg[2].equals(s(user, "user_id")) ? user : find("accounts", "user_id", seg[2]);
                return a == null ? fail(10005, "用户不存在") : ok(view(a));
            }
            if (guest) {
                return fail(20001, "请先登录");
            }
            for (String key : new String[]{"alias", "avatar", "sign", "birthday", "sex"}) {
                if (!s(p, key).isEmpty()) {
                    user.addProperty(key, s(p, key));
                }
            }
            JsonObject r = view(user);
            r.addProperty("message", "修改成功");
            return ok(r);
        }
        if (api.matches("v3/album/tracks/(audio|video)")) {
            // size tracks after c_post_id (before it when negative; is_first takes it in), the first ones without it
            JsonObject album = find("contents", "post_id", s(p, "post_id"));
            if (album == null) {
                return fail(10008, "内容不存在或已删除");
            }
            List<String> ids = tracks(album);
            int size = num(p, "size", 10), at = ids.indexOf(s(p, "c_post_id"));
            boolean first = "true".equals(s(p, "is_first"));
            int from = at < 0 ? 0 : size > 0 ? (first ? at : at + 1) : Math.max(0, (first ? at + 1 : at) + size);
            int to = at < 0 ? Math.min(ids.size(), Math.abs(size)) : size > 0 ? Math.min(ids.size(), from + size) : (first ? at + 1 : at);
            return ok(array(byIds(ids.subList(from, to)), BBackend::track));
        }
        if (api.matches("v[13]/article/pb_voice/[^/]+")) {
            JsonObject c = find("contents", "post_id", seg[3]);
            if (c == null) {
                return fail(10008, "内容不存在或已删除");
            }
            JsonObject r = item(c, owner, "");
            r.addProperty("content", s(c, "title") + "。" + s(c, "content").replaceAll("<[^>]*>", ""));
            return ok(r);
        }
        if (api.matches("v1/mp/follow/[^/]+")) {
            if (owner == null) {
                return fail(402, "登录已失效");
            }
            if (num(p, "type", 0) == 0) {
                set(owner, "follow").add(seg[3]);
            } else {
                set(owner, "follow").remove(seg[3]);
            }
            return ok(new JsonObject());
        }
        if (api.matches("v1/mp/is_followed/[^/]+")) {
            return ok(obj("is_follow", new JsonPrimitive(has(owner, "follow", seg[3]))));
        }
        if (api.matches("v3/canna/(post|mp)/[^/]+|v1/content/[^/]+|v3/album/(audio|video)/[^/]+")) {
            return detail(seg[seg.length - 1], owner);
        }
        if (api.matches("v3/lbs/[^/]+")) {
            JsonObject lbs = find("lbs", "uid", seg[2]);
            return lbs == null ? fail(10008, "内容不存在") : ok(lbs.get("groups"));
        }
        if (api.matches("v1/mp(/info/[^/]+|/catalog|/region|/content)?|v1/video/create|v3/homepage")) {
            return mp(api, seg, p, owner, guest ? null : user);
        }
        if (api.startsWith("v3/live/") || api.matches("v3/(un_)?booking(_list)?|v3/(local_live|ilive)/(list|homepage|login)")) {
            return live(api, seg, p, owner, guest ? null : user);
        }
        if (api.startsWith("v3/course/")) {
            return course(api, get, p, guest ? null : s(user, "user_id"));
        }
        if (api.matches("v3/content/[^/]+/[^/]+/user_related")) {
            return ok(related(seg[2], owner));
        }
        if (api.matches("v3/content/timeline(/[^/]+)?")) {
            long from = num(p, "start_time", 0), to = p.has("end_time") ? num(p, "end_time", 0) : Long.MAX_VALUE;
            if (!first(p, "day", "date").isEmpty()) {
                from = time(first(p, "day", "date") + " 00:00");
                to = from + 24 * 3600;
            }
            if (seg.length > 3) {
                p.addProperty("gid", seg[3]);
            }
            long start = from, end = to;
            return ok(contents(list(data, "contents"), p, owner, "posts", c -> c.get("publish_at").getAsLong() >= start && c.get("publish_at").getAsLong() < end));
        }
        if (api.matches("v1/collection/[^/]+")) {
            JsonObject target = find("contents", "post_id", seg[2]);
            return target == null ? fail(10008, "内容不存在") : owner == null ? fail(402, "登录已失效")
                    : toggle(target, owner, "collect", seg[2], !"del".equals(s(p, "type")), "collect_count");
        }
        if (api.matches("v1/comment/[^/]+(/[^/]+)?")) {
            String parent = seg.length > 3 ? seg[3] : "";
            if (get) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject c : list(data, "comments")) {
                    if (seg[2].equals(s(c, "contentId")) && parent.equals(s(c, "parentId"))) {
                        found.add(0, c);
                    }
                }
                JsonObject page = obj("total", new JsonPrimitive(found.size()));
                page.add("comments", page(found, p, c -> comment(c, owner)));
                page.addProperty("count", page.getAsJsonArray("comments").size());
                return ok(page);
            }
            if (guest) {
                return fail(20001, "请先登录");
            }
            JsonObject target = find("contents", "post_id", seg[2]);
            if (target == null || s(p, "content").trim().isEmpty()) {
                return fail(10008, "内容不存在或评论为空");
            }
            if (num(p, "comment_type", 0) == 3 && target.has("live_id")) {
                // a comment of type 3 is a message of the live's chat
                return chat(target, user, s(p, "content"));
            }
            JsonObject c = obj("gid", "c" + (++seq));
            c.addProperty("contentId", seg[2]);
            c.addProperty("userId", s(user, "user_id"));
            c.addProperty("alias", s(user, "alias"));
            c.addProperty("avatar", s(user, "avatar"));
            c.addProperty("content", s(p, "content"));
            c.addProperty("ipLocation", s(data.getAsJsonObject("ip_location"), "city"));
            c.addProperty("createdAt", System.currentTimeMillis() / 1000);
            c.addProperty("starCount", 0);
            JsonObject replied = find("comments", "gid", s(p, "parent_id"));
            if (replied != null) {
                c.addProperty("parentId", s(replied, "parentId").isEmpty() ? s(replied, "gid") : s(replied, "parentId"));
                c.addProperty("replyAlias", s(replied, "alias"));
            }
            data.getAsJsonArray("comments").add(c);
            return ok(comment(c, owner));
        }
        return null;
    }

    /** Self-media: the accounts (type 1 followed, 3 of a catalog, else all), catalogs, an account's page with its works, the user's own page and works, publishing a video. */
    static JsonObject mp(String api, String[] seg, JsonObject p, String owner, JsonObject user) {
        String mine = user == null ? "" : s(user, "mp_user_id");
        switch (api) {
            case "v1/mp/catalog":
                return ok(obj("catalogs", data.get("mp_catalogs")));
            case "v1/mp/region":
                return ok(obj("regions", new JsonArray()));
            case "v3/homepage":
                JsonObject home = obj("components", new JsonArray());
                home.add("channels", data.get("oa_channels"));
                return ok(home);
            case "v1/video/create": {
                if (mine.isEmpty()) {
                    return fail(20001, "请先开通自媒体号");
                }
                JsonObject account = find("mps", "id", mine), c = obj("post_id", String.valueOf(++seq));
                c.add("groups", arr(obj("groups", "201"), "groups"));
                c.addProperty("content_type", "svideo");
                c.addProperty("title", s(p, "title"));
                c.addProperty("summary", s(p, "contents"));
                c.addProperty("source", s(account, "name"));
                c.addProperty("author", s(account, "name"));
                c.addProperty("mp_user_id", mine);
                c.addProperty("mp_name", s(account, "name"));
                c.addProperty("publish_at", System.currentTimeMillis() / 1000);
                c.addProperty("publish_at_str", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                c.addProperty("topic_id", s(p, "topic_id"));
                JsonObject picture = obj("url", s(p, "thumbnail"));
                picture.addProperty("thumb", s(p, "thumbnail"));
                c.add("style", obj("model", "1"));
                c.getAsJsonObject("style").add("data", arr(obj("data", new JsonArray()), "data"));
                c.getAsJsonObject("style").getAsJsonArray("data").add(picture);
                JsonObject video = obj("url", s(p, "object_key"));
                video.addProperty("thumb", s(p, "thumbnail"));
                video.addProperty("duration", num(p, "duration", 0));
                c.add("payload", video);
                List<JsonObject> contents = list(data, "contents");
                contents.add(0, c);
                data.add("contents", array(contents, x -> x));
                return ok(obj("post_id", s(c, "post_id")));
            }
            case "v1/mp/content":
                return mine.isEmpty() ? fail(20001, "请先开通自媒体号") : ok(mpPage(mine, p, owner));
            case "v1/mp":
                if (num(p, "type", 0) == 0) {
                    return mine.isEmpty() ? fail(20001, "请先开通自媒体号") : ok(mpPage(mine, p, owner));
                }
                List<JsonObject> found = list(data, "mps");
                found.removeIf(m -> num(p, "type", 0) == 1 ? !has(owner, "follow", s(m, "id")) : num(p, "type", 0) == 3 && !s(m, "catalog").equals(s(p, "catalog")));
                JsonObject r = obj("count", new JsonPrimitive(found.size()));
                r.add("follow_mps", page(found, p, m -> {
                    JsonObject one = copy(m);
                    one.addProperty("isFollow", has(owner, "follow", s(m, "id")));
                    return one;
                }));
                return ok(r);
            default:
                return find("mps", "id", seg[3]) == null ? fail(10005, "号不存在") : ok(mpPage(seg[3], p, owner));
        }
    }

    /** an account's page: its name, logo, introduction, counts and the owner's follow, with a page of its works */
    static JsonObject mpPage(String id, JsonObject p, String owner) {
        JsonObject m = find("mps", "id", id), r = obj("mpUserId", id);
        r.addProperty("mpName", s(m, "name"));
        r.addProperty("mpLogo", s(m, "avatar"));
        r.addProperty("mpIntroduce", s(m, "introduce"));
        r.addProperty("isFollow", has(owner, "follow", id));
        r.addProperty("followerCount", Helpers.count(sets, "follow", id));
        List<JsonObject> works = list(data, "contents");
        works.removeIf(c -> !id.equals(s(c, "mp_user_id")));
        r.addProperty("contentCount", works.size());
        r.add("contents", page(works, p, c -> {
            JsonObject w = item(c, owner, "");
            w.addProperty("postId", s(c, "post_id"));
            w.addProperty("contentType", s(c, "content_type"));
            w.addProperty("publishAtStr", s(c, "publish_at_str"));
            return w;
        }));
        return r;
    }

    /** Lives (local, and ilive's lists and sign-in): a room (the live with the owner's booking), its chat (a page before msg_id; a message sent is pushed to the live's channel), booking, the lists. */
    static JsonObject live(String api, String[] seg, JsonObject p, String owner, JsonObject user) {
        if (api.equals("v3/ilive/login")) {
            // the live platform's sign-in for the user
            return user == null ? fail(20001, "请先登录") : ok(obj("token", "ilive-" + s(user, "user_id") + "-" + UUID.randomUUID()));
        }
        String kind = api.startsWith("v3/ilive/") ? "ilive" : "local_live";
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject c : list(data, "contents")) {
            if (kind.equals(s(c, "content_type")) && (s(p, "menu_id").isEmpty() || in(c, "groups", s(p, "menu_id")))) {
                lives.add(c);
            }
        }
        if (api.matches("v3/live/info/[^/]+")) {
            JsonObject c = find("contents", "post_id", seg[3]);
            return c == null || !lives.contains(c) ? fail(10008, "内容不存在或已删除") : ok(liveItem(c, owner));
        }
        if (api.matches("v3/live/chat/[^/]+")) {
            List<JsonObject> chats = new ArrayList<>();
            for (JsonObject m : list(data, "live_chats")) {
                if (s(m, "live_id").equals(seg[3])) {
                    if (s(m, "msgId").equals(s(p, "msg_id"))) {
                        break;
                    }
                    chats.add(m);
                }
            }
            chats = chats.subList(Math.max(0, chats.size() - 20), chats.size());
            JsonObject r = obj("minMsgId", chats.isEmpty() ? "" : s(chats.get(0), "msgId"));
            r.add("streamList", array(chats, m -> m));
            return ok(r);
        }
        if (api.matches("v3/live/chat/[^/]+/send_msg")) {
            JsonObject c = find("contents", "live_id", seg[3]);
            return user == null ? fail(20001, "请先登录") : c == null ? fail(10008, "直播不存在") : chat(c, user, s(p, "content"));
        }
        if (api.matches("v3/(un_)?booking")) {
            JsonObject c = find("contents", "post_id", s(p, "post_id"));
            return c == null ? fail(10008, "内容不存在") : owner == null ? fail(402, "登录已失效")
                    : toggle(c, owner, "booking", s(p, "post_id"), api.equals("v3/booking"), "book_count");
        }
        if (api.equals("v3/booking_list")) {
            return owner == null ? fail(402, "登录已失效") : ok(obj("posts", array(byIds(set(owner, "booking")), c -> liveItem(c, owner))));
        }
        if (api.matches("v3/(local_live|ilive)/list")) {
            lives.removeIf(c -> "true".equals(s(p, "trailer")) && !"trailer".equals(s(c, "live_status")));
            return ok(obj("posts", array(lives, c -> liveItem(c, owner))));
        }
        JsonObject r = new JsonObject();
        String[][] blocks = {{"living", "living"}, {"unStart", "trailer"}, {"playback", "playback"}, {"slow_live", "slow"}};
        for (String[] block : blocks) {
            r.add(block[0], array(lives.stream().filter(c -> block[1].equals(s(c, "live_status"))).collect(Collectors.toList()), c -> liveItem(c, owner)));
        }
        return ok(r);
    }

    /** a chat message of the user in the live c, kept and pushed to the live's channel */
    static JsonObject chat(JsonObject c, JsonObject user, String content) {
        if (content.trim().isEmpty()) {
            return fail(10008, "内容为空");
        }
        JsonObject m = obj("live_id", s(c, "live_id"));
        m.addProperty("msgId", "lm" + (++seq));
        m.addProperty("name", s(user, "alias"));
        m.addProperty("content", content);
        data.getAsJsonArray("live_chats").add(m);
        JsonObject push = obj("type", new JsonPrimitive(0));
        push.add("msg", m);
        BLiveSocket.publish(s(c, "live_channel"), utf8(push));
        return ok(m);
    }

    static JsonObject liveItem(JsonObject c, String owner) {
        JsonObject r = item(c, owner, "");
        r.addProperty("is_booked", has(owner, "booking", s(c, "post_id")));
        r.addProperty("start_time", time(s(c, "start_at")));
        return r;
    }

    /** Courses: one (by post_id, or by one of its classes, class_id) with the user's part in it, a class, a report of seconds learned, joining, the learning center. */
    static JsonObject course(String api, boolean get, JsonObject p, String me) {
        JsonObject c = null, cls = null;
        for (JsonObject course : list(data, "courses")) {
            c = s(course, "post_id").equals(s(p, "post_id")) ? course : c;
            for (JsonObject section : list(course, "sections")) {
                for (JsonObject one : list(section, "classes")) {
                    c = s(one, "postId").equals(s(p, "class_id")) ? course : c;
                    cls = s(one, "postId").equals(s(p, "post_id")) ? one : cls;
                }
            }
        }
        switch (api) {
            case "v3/course/learningcenter": {
                JsonObject r = new JsonObject();
                for (String type : new String[]{"recentClass", "learnings", "reviews"}) {
                    r.add(type, new JsonArray());
                }
                // the site has the learning center where it has courses
                r.addProperty("showLearningCenter", !list(data, "courses").isEmpty());
                for (JsonObject course : list(data, "courses")) {
                    if (me != null && in(course, "participants", me)) {
                        JsonObject v = courseView(course, me), item = new JsonObject();
                        for (String key : new String[]{"post_id", "alias", "thumb", "status", "course_time_type", "class_total", "learned_class_count", "study_percent"}) {
                            item.add(camel(key), v.get(key));
                        }
                        r.getAsJsonArray(num(v, "study_percent", 0) == 100 ? "reviews" : "learnings").add(item);
                    }
                }
                return ok(r);
            }
            case "v3/course/entry":
                return c == null ? fail(10008, "课程不存在") : ok(courseView(c, me));
            case "v3/course/entry/participate":
                if (me == null || c == null) {
                    return fail(me == null ? 20001 : 10008, me == null ? "请先登录" : "课程不存在");
                }
                if (!in(c, "participants", me)) {
                    c.getAsJsonArray("participants").add(me);
                }
                return ok(new JsonObject());
            case "v3/course/entry/class":
                if (cls == null) {
                    return fail(10008, "课时不存在");
                }
                if (!get) {
                    if (me == null) {
                        return fail(20001, "请先登录");
                    }
                    learned.merge(me + "/" + s(cls, "postId"), num(p, "duration", 0), Integer::sum);
                }
                return ok(classView(cls, me));
            default:
                return null;
        }
    }

    /** a course with the user's part: joined or not, the percent learned of each class and of the course, the classes finished */
    static JsonObject courseView(JsonObject c, String me) {
        JsonObject r = copy(c);
        r.remove("participants");
        r.addProperty("already_participated", me != null && in(c, "participants", me));
        int total = 0, done = 0, percent = 0;
        for (JsonObject section : list(r, "sections")) {
            JsonArray classes = new JsonArray();
            for (JsonObject one : list(section, "classes")) {
                JsonObject v = classView(one, me);
                total++;
                done += num(v, "studyPercent", 0) == 100 ? 1 : 0;
                percent += num(v, "studyPercent", 0);
                classes.add(v);
            }
            section.add("classes", classes);
        }
        r.addProperty("class_total", total);
        r.addProperty("learned_class_count", done);
        r.addProperty("study_percent", total == 0 ? 0 : percent / total);
        return r;
    }

    /** a class with the percent of it the user learned (studyPercent; study_percent in a report's answer) */
    static JsonObject classView(JsonObject cls, String me) {
        JsonObject r = copy(cls);
        r.addProperty("studyPercent", Math.min(100, learned.getOrDefault(me + "/" + s(cls, "postId"), 0) * 100 / Math.max(1, num(cls, "duration", 1))));
        r.addProperty("study_percent", num(r, "studyPercent", 0));
        return r;
    }

    /** snake_case to camelCase */
    static String camel(String key) {
        StringBuilder r = new StringBuilder();
        for (String part : key.split("_")) {
            r.append(r.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return r.toString();
    }

    /** Sign-in of every kind; a guest gets user_id "anonymous". A one-click token names no number: it signs in the data file's SIM number. */
    static JsonObject auth(JsonObject p) {
        String phone = s(p, "phone");
        JsonObject a;
        switch (s(p, "type")) {
            case "anonymous":
                a = obj("user_id", "anonymous");
                a.addProperty("alias", "游客");
                a.addProperty("device_id", s(p, "device_id"));
                break;
            case "one_key":
                if (!s(p, "token").startsWith("jv-")) {
                    return fail(10003, "一键登录失败，请使用其他方式登录");
                }
                a = account(s(data, "sim_phone"));
                break;
            case "sms":
                if (phone.isEmpty() || !s(p, "code").equals(codes.get(phone))) {
                    return fail(10002, "验证码错误");
                }
                codes.remove(phone);
                a = account(phone);
                break;
            case "password":
                a = find("accounts", "tel", phone);
                if (a == null || !s(a, "password").equals(s(p, "password"))) {
                    return fail(10001, "账号或密码错误");
                }
                break;
            default:
                return fail(10000, "不支持的登录方式");
        }
        return session(a);
    }

    /** a new token for the account: the account as the app sees it, with the token */
    static JsonObject session(JsonObject a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        JsonObject user = view(a);
        user.addProperty("token", token);
        user.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("exp_at", System.currentTimeMillis() / 1000 + 30 * 24 * 3600);
        return ok(user);
    }

    /**
     * The task center of a user: points, the daily sign-in (the points of the day-th day of a run of days signed in one after
     * another, from sign_in_points), the tasks; the points log, newest first; the degree that the growth reached.
     */
    static JsonObject task(String api, JsonObject user) {
        JsonObject center = data.getAsJsonObject("task_center");
        String today = new SimpleDateFormat(DAY).format(new Date());
        Set<String> signed = set(s(user, "user_id"), "signin");
        Calendar day = Calendar.getInstance();
        if (!signed.contains(today)) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        int days = 0;
        for (; signed.contains(new SimpleDateFormat(DAY).format(day.getTime())); day.add(Calendar.DAY_OF_MONTH, -1)) {
            days++;
        }
        JsonArray points = center.getAsJsonArray("sign_in_points");
        JsonObject sign = obj("lastDays", new JsonPrimitive(days));
        sign.addProperty("checked", signed.contains(today));
        sign.addProperty("integral", points.get((signed.contains(today) ? days - 1 : days) % points.size()).getAsInt());
        JsonArray settings = new JsonArray();
        points.forEach(n -> settings.add(obj("integral", n)));
        sign.add("settings", settings);
        switch (api) {
            case "v1/taskcenter/signin": {
                if (signed.contains(today)) {
                    return fail(10012, "今日已签到");
                }
                signed.add(today);
                sign.addProperty("lastDays", days + 1);
                sign.addProperty("checked", true);
                JsonObject log = obj("title", "每日签到");
                log.add("integral", sign.get("integral"));
                log.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                user.addProperty("integral", num(user, "integral", 0) + sign.get("integral").getAsInt());
                if (!user.has("integral_log")) {
                    user.add("integral_log", new JsonArray());
                }
                user.getAsJsonArray("integral_log").add(log);
                return ok(sign);
            }
            case "v1/taskcenter/integral":
                return ok(obj("integral", new JsonPrimitive(num(user, "integral", 0))));
            case "v1/taskcenter/integrallog": {
                List<JsonObject> logs = list(user, "integral_log");
                Collections.reverse(logs);
                return ok(obj("list", array(logs, l -> l)));
            }
            case "v1/mydegree": {
                JsonObject r = degree(user);
                JsonArray rewards = new JsonArray();
                list(data, "degrees").forEach(d -> list(d, "rewards").forEach(rewards::add));
                r.add("rewards", rewards);
                r.addProperty("growth", num(user, "growth", 0));
                return ok(r);
            }
            default: {
                JsonObject r = copy(center);
                r.remove("sign_in_points");
                r.addProperty("integral", num(user, "integral", 0));
                r.add("signInInfo", sign);
                // each task by what the user did today (signed in, contents read): done once per targetValue times
                for (Map.Entry<String, JsonElement> tasks : r.getAsJsonObject("taskInfo").entrySet()) {
                    for (JsonObject t : list(r.getAsJsonObject("taskInfo"), tasks.getKey())) {
                        int did = "signin".equals(s(t, "action")) ? (signed.contains(today) ? 1 : 0) : set(s(user, "user_id"), s(t, "action") + "/" + today).size();
                        int target = Math.max(1, num(t, "targetValue", 1)), times = did / target;
                        t.addProperty("currentValue", Math.min(did, target));
                        t.addProperty("completeTimes", times);
                        t.addProperty("rewardTimes", times);
                        t.addProperty("finished", times > 0);
                    }
                }
                return ok(r);
            }
        }
    }

    /** the highest degree whose growth the user's reached, without its rewards */
    static JsonObject degree(JsonObject user) {
        JsonObject reached = null;
        for (JsonObject d : list(data, "degrees")) {
            reached = num(d, "growth", 0) <= num(user, "growth", 0) ? d : reached;
        }
        JsonObject r = copy(reached);
        r.remove("rewards");
        return r;
    }

    /** the account of a phone number, opened on its first sign-in */
    static JsonObject account(String phone) {
        JsonObject a = find("accounts", "tel", phone);
        if (a == null) {
            a = obj("user_id", "u" + (++seq));
            a.addProperty("tel", phone);
            a.addProperty("alias", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            a.addProperty("avatar", s(data.getAsJsonObject("menu").getAsJsonObject("app_info"), "defaultAvatar"));
            a.addProperty("register_time", System.currentTimeMillis() / 1000);
            data.getAsJsonArray("accounts").add(a);
        }
        return a;
    }

    /** an account as the app sees it: no password, with the counts of what it kept */
    static JsonObject view(JsonObject a) {
        JsonObject r = copy(a);
        r.remove("password");
        r.remove("integral_log");
        r.add("degree_info", degree(a));
        r.addProperty("collect_num", set(s(a, "user_id"), "collect").size());
        r.addProperty("comment_count", (int) list(data, "comments").stream().filter(c -> s(c, "userId").equals(s(a, "user_id"))).count());
        return r;
    }

    /** a content as a list item: without its text, with the owner's like and collect and the comment count */
    static JsonObject item(JsonObject c, String owner, String group) {
        JsonObject r = copy(c);
        r.remove("content");
        r.remove("groups");
        r.addProperty("group_id", group.isEmpty() ? c.getAsJsonArray("groups").get(0).getAsString() : group);
        r.addProperty("is_liked", has(owner, "like", s(c, "post_id")));
        r.addProperty("is_collect", has(owner, "collect", s(c, "post_id")));
        r.addProperty("comment_count", (int) list(data, "comments").stream().filter(m -> s(m, "contentId").equals(s(c, "post_id"))).count());
        r.addProperty("is_follow", has(owner, "follow", s(c, "mp_user_id")));
        return r;
    }

    /** One page of the contents (in the order given) of a channel (menu_id, group_id or gid) and content_type, as key with the count of all. */
    static JsonObject contents(List<JsonObject> from, JsonObject p, String owner, String key, Predicate<JsonObject> also) {
        String group = first(p, "menu_id", "group_id", "gid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : from) {
            if ((group.isEmpty() || in(c, "groups", group)) && (s(p, "content_type").isEmpty() || s(p, "content_type").equals(s(c, "content_type"))) && also.test(c)) {
                found.add(c);
            }
        }
        JsonObject r = obj("count", new JsonPrimitive(found.size()));
        r.add(key, page(found, p, c -> item(c, owner, group)));
        return r;
    }

    /** a content with its text as an html page ($FONT_SIZE is the app's; the text alone is not sent), and up to three others of its channels */
    static JsonObject detail(String id, String owner) {
        JsonObject c = find("contents", "post_id", id);
        if (c == null) {
            return fail(10008, "内容不存在或已删除");
        }
        if (owner != null) {
            set(owner, "history").remove(id);
            set(owner, "history").add(id);
        }
        JsonObject r = item(c, owner, "");
        r.addProperty("html", "<html><head><meta charset=\"utf-8\"></head><body class=\"$FONT_SIZE\"><h1>" + s(c, "title") + "</h1><p>"
                + s(c, "source") + " " + s(c, "author") + " " + s(c, "publish_at_str") + "</p>" + s(c, "content") + "</body></html>");
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject o : list(data, "contents")) {
            boolean near = false;
            for (JsonElement group : c.getAsJsonArray("groups")) {
                near |= o != c && o.getAsJsonArray("groups").contains(group);
            }
            if (near && others.size() < 3) {
                others.add(o);
            }
        }
        r.add("relation_news", array(others, o -> item(o, owner, "")));
        if (c.has("tracks")) {
            r.add("tracks", array(byIds(tracks(c)), BBackend::track));
            r.addProperty("track_count", tracks(c).size());
        }
        return ok(r);
    }

    /** the ids of an album's tracks, or none */
    static List<String> tracks(JsonObject album) {
        List<String> ids = new ArrayList<>();
        arr(album, "tracks").forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    /** a content as an album track: its id as post_uid, its type as series, its media; an album with its count */
    static JsonObject track(JsonObject c) {
        JsonObject t = obj("post_uid", s(c, "post_id"));
        t.addProperty("title", s(c, "title"));
        t.addProperty("series", s(c, "content_type"));
        t.addProperty("publish_at", c.get("publish_at").getAsLong());
        t.addProperty("track_count", tracks(c).size());
        t.add("payload", c.get("payload"));
        return t;
    }

    /** One page of the self-media accounts whose name or introduction holds the keyword, as follow_mps with the owner's follow. */
    static JsonObject mps(String keyword, String owner, JsonObject p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject mp : list(data, "mps")) {
            if (!keyword.isEmpty() && (s(mp, "name") + s(mp, "introduce")).contains(keyword)) {
                found.add(mp);
            }
        }
        JsonObject r = obj("count", new JsonPrimitive(found.size()));
        r.add("follow_mps", page(found, p, mp -> {
            JsonObject m = copy(mp);
            m.addProperty("is_follow", has(owner, "follow", s(mp, "id")));
            return m;
        }));
        return r;
    }

    static JsonObject related(String id, String owner) {
        JsonObject r = obj("uid", id);
        r.addProperty("isLike", has(owner, "like", id));
        r.addProperty("isCollect", has(owner, "collect", id));
        r.addProperty("isSubscribed", has(owner, "subscribe", id));
        return r;
    }

    static JsonObject comment(JsonObject c, String owner) {
        JsonObject r = copy(c);
        r.addProperty("commentType", s(c, "parentId").isEmpty() ? 0 : 1);
        r.addProperty("replyCount", (int) list(data, "comments").stream().filter(m -> s(m, "parentId").equals(s(c, "gid"))).count());
        r.addProperty("star", has(owner, "star", s(c, "gid")));
        return r;
    }

    /** The posters of a type (1 channel slide, 2 under a content, 3 before a video, 4 a channel's pop-up), of the channel or post asked for or of all. */
    static JsonObject posters(int type, JsonObject p) {
        JsonObject r = new JsonObject();
        String place = type == 1 ? "slide" : type == 3 ? "video" : "detail";
        r.add(place, new JsonArray());
        for (JsonObject poster : list(data, "posters")) {
            if (num(poster, "type", 0) == type && (!poster.has("group_id") || s(poster, "group_id").equals(s(p, "group_id")))
                    && (!poster.has("post_id") || s(poster, "post_id").equals(s(p, "post_id")))) {
                r.getAsJsonArray(place).add(poster);
            }
        }
        return r;
    }

    /** Sets or clears the owner's mark (like, collect, star) on target and moves its counter; the answer carries no task tip. */
    static JsonObject toggle(JsonObject target, String owner, String kind, String id, boolean on, String counter) {
        if (on ? set(owner, kind).add(id) : set(owner, kind).remove(id)) {
            target.addProperty(counter, Math.max(0, num(target, counter, 0) + (on ? 1 : -1)));
        }
        return ok(new JsonObject());
    }

    /** keeps the "file" part of a multipart upload and answers its address */
    static JsonObject upload(byte[] body, String contentType, String host) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        if (part < 0) {
            return fail(10006, "没有文件");
        }
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n--" + contentType.replaceFirst(".*boundary=\"?([^\";]*).*", "$1"), start);
        String name = (++seq) + "-" + text.substring(part, start).replaceFirst("(?s).*filename=\"([^\"]*)\".*|(?s).*", "$1").replaceAll("[^\\w.-]", "_");
        uploads.put(name, Arrays.copyOfRange(body, start, Math.max(start, end)));
        return ok(obj("url", "https://" + host + "/files/" + name));
    }

    /** the file name of a mini-program's package */
    static String wgt(JsonObject applet) {
        return s(applet, "appId") + "-" + s(applet, "version") + ".wgt";
    }

    /** a mini-program's package: a zip with its manifest and its first page */
    static byte[] wgtFile(JsonObject applet) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            JsonObject manifest = obj("id", s(applet, "uniId"));
            manifest.addProperty("name", s(applet, "name"));
            manifest.add("version", obj("name", s(applet, "version")));
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(utf8(manifest));
            zip.putNextEntry(new ZipEntry(s(applet, "indexPage") + ".html"));
            zip.write(("<html><body><h1>" + s(applet, "name") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    static boolean newer(String version, String than) {
        if (!than.matches("\\d+(\\.\\d+)*")) {
            return false;
        }
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int d = Integer.compare(i < a.length ? Integer.parseInt(a[i]) : 0, i < b.length ? Integer.parseInt(b[i]) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    // ---- json helpers

    static JsonObject ok(JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("message", "success");
        r.add("data", result);
        return r;
    }

    static JsonObject fail(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    /** a copy by text (JsonObject.deepCopy is not public in the gson 2.8.0 on program B's class path) */
    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static JsonObject obj(String key, Object value) {
        JsonObject r = new JsonObject();
        r.add(key, value instanceof JsonElement ? (JsonElement) value : new JsonPrimitive(String.valueOf(value)));
        return r;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** the first of the keys that has a value */
    static String first(JsonObject p, String... keys) {
        for (String key : keys) {
            if (!s(p, key).isEmpty()) {
                return s(p, key);
            }
        }
        return "";
    }

    static int num(JsonObject o, String key, int def) {
        try {
            return (int) Double.parseDouble(s(o, key));
        } catch (Exception e) {
            return def;
        }
    }

    /** the members of an array (live), or none */
    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> r = new ArrayList<>();
        if (o != null && o.get(key) != null && o.get(key).isJsonArray()) {
            o.getAsJsonArray(key).forEach(e -> r.add(e.getAsJsonObject()));
        }
        return r;
    }

    /** a JSON array, or the parts of a comma-separated string */
    static JsonArray arr(JsonObject p, String key) {
        if (p.get(key) != null && p.get(key).isJsonArray()) {
            return p.getAsJsonArray(key);
        }
        JsonArray r = new JsonArray();
        for (String v : s(p, key).isEmpty() ? new String[0] : s(p, key).split(",")) {
            r.add(v.trim());
        }
        return r;
    }

    static JsonArray array(List<JsonObject> items, Function<JsonObject, JsonObject> f) {
        JsonArray r = new JsonArray();
        items.forEach(i -> r.add(f.apply(i)));
        return r;
    }

    /** one page of items: pageindex (or page) from 1, pagesize (or page_size, size) 20 */
    static JsonArray page(List<JsonObject> items, JsonObject p, Function<JsonObject, JsonObject> f) {
        int size = Math.max(1, num(p, "pagesize", num(p, "page_size", num(p, "size", 20))));
        int from = (Math.max(1, num(p, "pageindex", num(p, "page", 1))) - 1) * size;
        return array(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())), f);
    }

    /** the contents of the ids that exist, in their order */
    static List<JsonObject> byIds(Collection<String> ids) {
        List<JsonObject> r = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = find("contents", "post_id", id);
            if (c != null) {
                r.add(c);
            }
        }
        return r;
    }

    static JsonObject find(String list, String key, String value) {
        for (JsonObject o : list(data, list)) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    static boolean in(JsonObject o, String key, String value) {
        return o.getAsJsonArray(key).contains(new JsonPrimitive(value));
    }

    static Set<String> set(String owner, String kind) {
        return sets.computeIfAbsent(owner + "/" + kind, k -> new LinkedHashSet<>());
    }

    static boolean has(String owner, String kind, String id) {
        return owner != null && sets.getOrDefault(owner + "/" + kind, Collections.emptySet()).contains(id);
    }

    static long time(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- http helpers

    static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** the handler on a TLS server on the loopback port (A1Backend's and A2Backend's), started, and one handshake with it */
    static HttpServer serveTls(int port, SSLContext tls, HttpHandler handler, String name) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        serve(server, handler, name);
        handshake(tls, port);
        return server;
    }

    /** the handler on the server, on daemon threads of the name given, started */
    static HttpServer serve(HttpServer server, HttpHandler handler, String name) {
        server.createContext("/", handler);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    /** sends the answer (A1's and A2's too) and ends the exchange: the body with its content type (none if null), for no body 404 */
    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        byte[] b = body != null ? body : "not found".getBytes(StandardCharsets.UTF_8);
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(body != null ? status : 404, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    static byte[] utf8(JsonObject r) {
        return r == null ? null : r.toString().getBytes(StandardCharsets.UTF_8);
    }

    static void form(String s, JsonObject p) throws IOException {
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }
}
