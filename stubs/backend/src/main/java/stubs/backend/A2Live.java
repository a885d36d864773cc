// Stand-in for program A2's live-room server (https://live.site-f.example/jylive, served by A2Backend) with its chat server: prosody from stubs/xmpp.
package stubs.backend;

import static stubs.backend.A2Backend.*;
import static stubs.backend.Helpers.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The live api: rooms ("liveRooms" in a2.json, by the news id), gifts and hosts from the data file; chat, gifts given
 * and red bags kept there for the run. What happens in a room reaches its members over XMPP: on the first openRoom
 * prosody is started (stubs/xmpp/prosody.cfg.lua, TLS with A2Backend's certificate), each user gets an account there,
 * and this class speaks to them as the component room.chat.site-f.example, {roomId, prevent, message} in the body.
 */
public class A2Live {

    static final String HOST = "chat.site-f.example";
    static final String ROOM = "room." + HOST;
    static final int PORT = 25222;
    static final int COMPONENT_PORT = 25347;

    static Process prosody;
    /** prosody's folder: data, key.pem, cert.pem, logs */
    static File dir;
    static Writer out;
    /** xmpp user name -> password, as registered with the running prosody */
    static final Map<String, String> accounts = new HashMap<>();
    /** room id -> the xmpp user names whose app logged in to the room */
    static final Map<String, Set<String>> members = new HashMap<>();

    static JsonObject api(String api, Map<String, String> p) throws Exception {
        JsonObject user = tokens.get(p.get("api_token")), room = find("liveRooms", "roomId", p.get("roomId")), r = new JsonObject();
        String name = s(user, "userId").toLowerCase(), content = s(p, "content").trim();
        Set<String> in = members.computeIfAbsent(s(room, "roomId"), k -> new LinkedHashSet<>());
        if (user == null) {
            return jy(-200, "请先登录");
        }
        if (room == null && !api.matches("getNjList|getUserGiftCount")) {
            return jy(-200, "直播间不存在");
        }
        if (s(user, "phone").isEmpty() && api.matches("sendMessage|sendGift|snatchRedBag")) {
            return jy(-200, "请先登录");
        }
        switch (api) {
            case "openRoom": {
                account(name);
                r = room.deepCopy();
                for (String own : new String[] {"roomId", "welcome", "chats", "redBag", "snatched"}) {
                    r.remove(own);
                }
                r.addProperty("userCount", num(s(room, "userCount")) + in.size());
                JsonObject fire = new JsonObject();
                fire.addProperty("host", HOST);
                fire.addProperty("serverName", HOST);
                fire.addProperty("port", PORT);
                fire.addProperty("username", name);
                fire.addProperty("password", accounts.get(name));
                r.add("openFire", fire);
                return jy(1, r);
            }
            case "loginSuccess": {
                in.add(name);
                push(room, in, "join", liveUser(user, "role"));
                JsonObject bag = room.getAsJsonObject("redBag");
                if (bag != null && num(s(bag, "count")) > 0) {
                    push(room, Collections.singleton(name), "raiseRedBag", bag);
                }
                return jy(1, "");
            }
            case "exitRoom":
                in.remove(name);
                push(room, in, "exit", liveUser(user, "role"));
                return jy(1, "");
            case "getChatList": {
                // the count messages before lastContentId ("" or "0": the latest), oldest first; the first page ends with the welcome
                List<JsonObject> chats = items(room, "chats");
                int to = chats.size();
                for (int i = 0; i < chats.size(); i++) {
                    to = s(chats.get(i), "contentId").equals(s(p, "lastContentId")) ? i : to;
                }
                push(room, Collections.singleton(name), "list", map(chats.subList(Math.max(0, to - num(p, "count", 5)), to), c -> c));
                if (s(p, "lastContentId").isEmpty()) {
                    push(room, Collections.singleton(name), "welcome", room.get("welcome"));
                }
                return jy(1, "");
            }
            case "sendMessage": {
                if (content.isEmpty()) {
                    return jy(-100, "内容不能为空");
                }
                JsonObject chat = chat(array(room, "chats"), user, "text", content);
                for (JsonObject at : items(room, "chats")) {
                    if (s(at, "contentId").equals(s(p, "atContentId"))) {
                        chat.add("at", at.deepCopy());
                        chat.getAsJsonObject("at").remove("at");
                    }
                }
                push(room, in, "text", chat);
                return jy(1, "发送成功");
            }
            case "sendGift": {
                JsonObject gift = find("liveGifts", "id", p.get("giftId"));
                int cost = num(s(gift, "score")) * num(p, "count", 1), score = num(s(user, "score"));
                if (gift == null || num(p, "count", 0) <= 0) {
                    return jy(-312, "礼物不存在");
                }
                if (score < cost) {
                    return jy(-311, "积分不足，送礼需要" + cost + "积分");
                }
                user.addProperty("score", String.valueOf(score - cost));
                JsonObject chat = chat(array(room, "chats"), user, "gift", s(gift, "id"));
                chat.addProperty("count", num(p, "count", 1));
                push(room, in, "gift", chat);
                return jy(1, "赠送成功");
            }
            case "snatchRedBag": {
                JsonObject bag = room.getAsJsonObject("redBag");
                if (bag == null || !s(bag, "redBagId").equals(s(p, "redBagId"))) {
                    return jy(-302, "红包不存在");
                }
                if (items(room, "snatched").stream().anyMatch(o -> s(o, "userId").equals(s(user, "userId")))) {
                    return jy(-303, "您已经抢过这个红包了");
                }
                int left = num(s(bag, "count")), amount = num(s(bag, "amount")), got = left == 0 ? 0 : amount / left;
                if (left == 0) {
                    return jy(-301, "红包已被抢完");
                }
                bag.addProperty("count", left - 1);
                bag.addProperty("amount", amount - got);
                user.addProperty("score", String.valueOf(num(s(user, "score")) + got));
                JsonObject msg = chat(array(room, "snatched"), user, "pickRedBag", s(user, "name") + " 抢到了" + got + "积分红包"), res = new JsonObject();
                res.addProperty("redBagId", s(bag, "redBagId"));
                res.addProperty("res", 1);
                res.add("msg", msg);
                push(room, in, "pickRedBag", res);
                return jy(1, "抢到" + got + "积分");
            }
            case "getGiftList": {
                JsonArray gifts = map(page(list("liveGifts"), "id", p.get("lastGiftId"), num(p, "count", 32)), g -> g);
                r.add("gifts", gifts);
                r.addProperty("total", String.valueOf(list("liveGifts").size()));
                return jy(1, r);
            }
            case "getBonusList": {
                // what each user gave in the room (gifts at their score), most first
                Map<String, JsonObject> users = new LinkedHashMap<>();
                int total = 0;
                for (JsonObject c : items(room, "chats")) {
                    if (s(c, "kind").equals("gift")) {
                        int score = num(s(find("liveGifts", "id", s(c, "content")), "score")) * num(s(c, "count"));
                        JsonObject u = users.computeIfAbsent(s(c, "userId"), k -> liveUser(c, "roleKind"));
                        u.addProperty("score", String.valueOf(num(s(u, "score")) + score));
                        total += score;
                    }
                }
                List<JsonObject> sorted = new ArrayList<>(users.values());
                sorted.sort((a, b) -> num(s(b, "score")) - num(s(a, "score")));
                r.addProperty("totalScore", String.valueOf(total));
                r.add("users", map(sorted.subList(0, Math.min(sorted.size(), num(p, "count", 15))), u -> u));
                return jy(1, r);
            }
            case "getNjList": {
                List<JsonObject> hosts = list("liveHosts");
                hosts.sort((a, b) -> num(s(b, "score")) - num(s(a, "score")));
                return jy(1, map(hosts.subList(0, Math.min(hosts.size(), num(p, "count", 15))), h -> h));
            }
            case "getUserGiftCount": {
                // the gifts the user gave in every room, with how many
                List<JsonObject> gifts = new ArrayList<>();
                for (JsonObject g : list("liveGifts")) {
                    int count = 0;
                    for (JsonObject o : list("liveRooms")) {
                        for (JsonObject c : items(o, "chats")) {
                            count += s(c, "kind").equals("gift") && s(c, "content").equals(s(g, "id")) && s(c, "userId").equals(s(user, "userId")) ? num(s(c, "count")) : 0;
                        }
                    }
                    if (count > 0) {
                        JsonObject o = g.deepCopy();
                        o.addProperty("count", String.valueOf(count));
                        gifts.add(o);
                    }
                }
                return jy(1, map(gifts, g -> g));
            }
        }
        return null;
    }

    /** a message of the user, kept in the room's list */
    static JsonObject chat(JsonArray kept, JsonObject user, String kind, String content) {
        JsonObject c = liveUser(user, "roleKind");
        c.addProperty("contentId", "L" + (++seq));
        c.addProperty("kind", kind);
        c.addProperty("content", content);
        c.addProperty("userId", s(user, "userId"));
        kept.add(c);
        return c;
    }

    /** name, icon and level of a user (an account or a chat message), and the common role under the key given */
    static JsonObject liveUser(JsonObject user, String roleKey) {
        JsonObject u = new JsonObject();
        u.addProperty("name", s(user, "name"));
        u.addProperty("icon", s(user, "icon"));
        u.addProperty("level", s(user, "scoreLevel").isEmpty() ? s(user, "level") : s(user, "scoreLevel"));
        u.addProperty(roleKey, "100");
        return u;
    }

    /** sends {roomId, prevent, message} to the users as a chat message from the room component */
    static void push(JsonObject room, Collection<String> users, String prevent, JsonElement message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", s(room, "roomId"));
        o.addProperty("prevent", prevent);
        o.add("message", message);
        String body = o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        for (String name : users) {
            out.write("<message from='" + ROOM + "' to='" + name + "@" + HOST + "' type='chat'><body>" + body + "</body></message>");
        }
        out.flush();
    }

    /** an account on prosody for the user, prosody started first if it is not running */
    static void account(String name) throws Exception {
        if (prosody == null) {
            start();
        }
        if (!accounts.containsKey(name)) {
            String password = UUID.randomUUID().toString();
            ProcessBuilder builder = new ProcessBuilder("prosodyctl", "--config", config(), "register", name, HOST, password).redirectErrorStream(true);
            builder.environment().put("LIVE_XMPP_DIR", dir.getPath());
            Process register = builder.start();
            String output = new String(BBackend.bytes(register.getInputStream()), StandardCharsets.UTF_8);
            if (register.waitFor() != 0) {
                throw new IOException("prosodyctl register: " + output);
            }
            accounts.put(name, password);
        }
    }

    /** prosody in a new folder with the key and certificate of the https servers, and the component connected to it */
    static void start() throws Exception {
        dir = Files.createTempDirectory("a2-xmpp").toFile();
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, pass);
        }
        String alias = keys.aliases().nextElement();
        pem(new File(dir, "key.pem"), "PRIVATE KEY", keys.getKey(alias, pass).getEncoded());
        pem(new File(dir, "cert.pem"), "CERTIFICATE", keys.getCertificate(alias).getEncoded());
        ProcessBuilder builder = new ProcessBuilder("prosody", "-F", "--config", config()).redirectErrorStream(true).redirectOutput(new File(dir, "out.log"));
        builder.environment().put("LIVE_XMPP_DIR", dir.getPath());
        prosody = builder.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            prosody.destroy();
            try {
                prosody.waitFor();
                Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            } catch (Exception e) {
                // the folder stays
            }
        }));
        Socket socket = null;
        for (int i = 0; socket == null; i++) {
            try {
                socket = new Socket(InetAddress.getLoopbackAddress(), COMPONENT_PORT);
            } catch (IOException e) {
                if (i == 100 || !prosody.isAlive()) {
                    throw new IOException("prosody not listening, see " + dir, e);
                }
                Thread.sleep(100);
            }
        }
        InputStream in = socket.getInputStream();
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        out.write("<stream:stream xmlns='jabber:component:accept' xmlns:stream='http://etherx.jabber.org/streams' to='" + ROOM + "'>");
        out.flush();
        byte[] digest = MessageDigest.getInstance("SHA-1").digest((read(in, "id=['\"]([^'\"]+)['\"]") + "live").getBytes(StandardCharsets.UTF_8));
        out.write("<handshake>" + String.format("%040x", new BigInteger(1, digest)) + "</handshake>");
        out.flush();
        read(in, "<handshake\\s*/>()");
        // what prosody sends the component later (bounces for users gone) is read and dropped
        Thread drain = new Thread(() -> {
            try {
                while (in.read() >= 0) {
                }
            } catch (IOException e) {
                // the run ends
            }
        });
        drain.setDaemon(true);
        drain.start();
    }

    /** reads the stream until the pattern is found; its first group */
    static String read(InputStream in, String pattern) throws IOException {
        StringBuilder got = new StringBuilder();
        for (int c; (c = in.read()) >= 0; ) {
            got.append((char) c);
            Matcher m = Pattern.compile(pattern).matcher(got);
            if (m.find()) {
                return m.group(1);
            }
        }
        throw new IOException("prosody closed the component stream: " + got);
    }

    static String config() {
        return new File(new File(System.getProperty("jdk.net.hosts.file")).getAbsoluteFile().getParentFile(), "xmpp/prosody.cfg.lua").getPath();
    }

    static void pem(File file, String type, byte[] der) throws IOException {
        String text = "-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(der) + "\n-----END " + type + "-----\n";
        Files.write(file.toPath(), text.getBytes(StandardCharsets.US_ASCII));
    }
}
