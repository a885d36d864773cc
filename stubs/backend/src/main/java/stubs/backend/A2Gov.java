// Stand-in for program A2's government hosts: the Q&A host (gov.site-b.example, behind a front that takes the app's "//" paths) and the HTTPS report host (gov-report.example).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.backend.A2Backend.*;
import static stubs.backend.Helpers.*;

/**
 * The Q&A api is /gov_open/question/jinyun2.do?action=..., its pages /gov_open/question/detail.html; the report host has
 * /gov_open/imgcode (a picture code for the session cookie) and /gov_open/question/jrj.do. Both answer through
 * A2Backend.handle: the report host on its https port, the Q&A host through a front on 127.0.0.2:80 that drops the
 * double slash from the request line (the server refuses such a request line).
 */
public class A2Gov {
    static final String DETAIL = "http://gov.site-b.example/gov_open/question/detail.html?questionId=";
    /** session cookie -> the picture code it was shown */
    public static final Map<String, String> imgCodes = new HashMap<>();

    /** the front of the Q&A host on 127.0.0.2:80: a request's head loses the double slash and closes the connection after its answer */
    static void start() {
        try {
            BLiveSocket.front(new ServerSocket(80, 50, InetAddress.getByName("127.0.0.2")), 80, head -> head.replaceFirst(" //", " /")
                    .replaceAll("(?im)^Connection:.*\r\n", "").replace("\r\n\r\n", "\r\nConnection: close\r\n\r\n"));
        } catch (IOException e) {
            System.err.println("A2Gov: front not served: " + e);
        }
    }

    /** the parts of a multipart body: text in its part's charset, files kept as uploads (the value is their address) */
    static void multipart(String type, byte[] body, Map<String, String> p) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + type.replaceFirst(".*boundary=", "")))) {
            int i = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (i < 0 || !name.find()) {
                continue;
            }
            byte[] value = part.substring(i + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher charset = Pattern.compile("charset=([\\w-]+)").matcher(part.substring(0, i));
            if (file.find()) {
                String n = "gov-" + (++seq) + "-" + file.group(1);
                uploads.put(n, value);
                p.put(name.group(1), BASE + "/upload/" + n);
            } else {
                p.put(name.group(1), new String(value, charset.find() ? Charset.forName(charset.group(1)) : StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] answer(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        if (path.endsWith("/imgcode")) {
            String session = UUID.randomUUID().toString(), code = String.format("%04d", random.nextInt(10000));
            imgCodes.put(session, code);
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
            return captcha(code);
        }
        if (path.endsWith("/detail.html")) {
            JsonObject q = find("govQuestions", "questionId", p.get("questionId"));
            return q == null ? null : ("<html><head><meta charset=\"utf-8\"><title>" + s(q, "title") + "</title></head><body><h1>" + s(q, "title")
                    + "</h1><p>" + s(q, "name") + " 问 " + section(s(q, "sectionId")) + "</p><p>" + s(q, "content") + "</p><p>" + s(q, "status")
                    + "：" + s(q, "replayContent") + "</p>" + (q.has("images") ? q.get("images").toString().replaceAll("\\[?\"([^\"]*)\"[,\\]]?", "<img src='$1'>").replace("[]", "") : "")
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
        }
        JsonObject r = path.endsWith("/jrj.do") ? report(ex, p) : qa(p);
        return r == null ? null : r.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** the illegal fund-raising report: refused without the reporter, the reported or the place, or with a wrong picture code */
    static JsonObject report(HttpExchange ex, Map<String, String> p) {
        JsonObject r = new JsonObject();
        String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie")).replaceFirst(".*JSESSIONID=([^;]*).*", "$1");
        String missing = null;
        for (String key : new String[] {"truename", "tel", "ext_personid", "ext_target", "qu"}) {
            missing = missing == null && s(p, key).isEmpty() ? key : missing;
        }
        if (missing == null && s(p, "addr").isEmpty() && !"网上销售".equals(p.get("qu"))) {
            missing = "addr";
        }
        boolean codeOk = s(p, "imgcodevalue").equals(imgCodes.remove(cookie));
        r.addProperty("error_num", missing != null ? "1" : codeOk ? "0" : "2");
        r.addProperty("error_msg", missing != null ? "请填写" + missing : codeOk ? "" : "验证码错误");
        if (missing == null && codeOk) {
            JsonObject saved = new com.google.gson.Gson().toJsonTree(p).getAsJsonObject(), code = new JsonObject();
            code.addProperty("code", "JR" + (++seq));
            saved.addProperty("code", s(code, "code"));
            array(data, "reports").add(saved);
            JsonArray a = new JsonArray();
            a.add(code);
            r.add("data", a);
        }
        return r;
    }

    /** the Q&A actions */
    static JsonObject qa(Map<String, String> p) {
        String action = s(p, "action");
        switch (action) {
            case "deptlist":
            case "shujiquzhang": {
                JsonArray a = new JsonArray();
                for (JsonObject sec : list("govSections")) {
                    if (action.equals("deptlist") || s(sec, "qu").equals(p.get("qu"))) {
                        a.add(sec);
                    }
                }
                return jy(1, wrapList(a));
            }
            case "sectionstreet":
                return jy(1, wrapList(data.getAsJsonArray("govStreets")));
            case "list": {
                List<JsonObject> qs = new ArrayList<>();
                String sid = s(p, "sectionId");
                for (JsonObject q : list("govQuestions")) {
                    if ("1".equals(s(q, "open")) && (sid.isEmpty() || s(q, "sectionId").startsWith(sid))) {
                        qs.add(q);
                    }
                }
                JsonObject r = new JsonObject();
                r.addProperty("count", qs.size());
                r.add("questionList", map(page(qs, "questionId", p.get("lastNewsId"), num(p, "pageSize", 10)), A2Gov::question));
                return jy(1, r);
            }
            case "addq": {
                for (String key : new String[] {"sectionId", "title", "content", "email", "tel", "questionerName"}) {
                    if (s(p, key).trim().isEmpty()) {
                        return jy(-1, "请填写完整的提问信息");
                    }
                }
                JsonObject q = new JsonObject();
                q.addProperty("questionId", "Q" + (++seq));
                q.addProperty("code", "TS" + String.format("%06d", random.nextInt(1000000)));
                for (String key : new String[] {"sectionId", "title", "content", "email", "tel", "open", "section", "street", "addr"}) {
                    q.addProperty(key, s(p, key));
                }
                q.addProperty("name", s(p, "questionerName"));
                q.addProperty("deadLine", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 15L * 86400000)));
                q.addProperty("ifReply", 0);
                q.addProperty("timeout", 0);
                q.addProperty("status", "待回复");
                JsonArray images = new JsonArray();
                for (int i = 1; p.containsKey("file" + i); i++) {
                    images.add(p.get("file" + i));
                }
                q.add("images", images);
                JsonArray all = new JsonArray();
                all.add(q);
                all.addAll(data.getAsJsonArray("govQuestions"));
                data.add("govQuestions", all);
                JsonObject r = new JsonObject();
                r.addProperty("code", s(q, "code"));
                return jy(1, r);
            }
            case "searchCode": {
                JsonObject q = find("govQuestions", "code", s(p, "code").trim());
                if (q == null) {
                    return jy(-1, "查询码不存在");
                }
                JsonObject r = new JsonObject();
                for (String key : new String[] {"code", "content", "replayContent", "satisfy", "status", "title"}) {
                    r.addProperty(key, s(q, key));
                }
                r.addProperty("deadLine", s(q, "deadLine").substring(0, 10));
                r.addProperty("section", section(s(q, "sectionId")));
                r.addProperty("external", DETAIL + s(q, "questionId"));
                return jy(1, r);
            }
            case "forgetCode": {
                List<String> found = new ArrayList<>();
                for (JsonObject q : list("govQuestions")) {
                    if (s(q, "email").equalsIgnoreCase(s(p, "email").trim())) {
                        found.add(s(q, "code"));
                    }
                }
                if (found.isEmpty()) {
                    return jy(-1, "该邮箱没有提问记录");
                }
                // Nothing is mailed here: the query codes found for that address are only printed
                // to standard error, although the reply tells the client they were sent to its
                // mailbox.
                System.err.println("A2Gov: query codes mailed to " + p.get("email") + ": " + found);
                return jy(1, "查询码已发送至您的邮箱");
            }
            case "ranking": {
                // influence 0: satisfied answers (number: their share of the answers), 1: answers (their share of the
                // questions); section 0: street offices, 1: departments
                String type = "1".equals(p.get("section")) ? "2" : "3";
                boolean satisfied = !"1".equals(p.get("influence"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject parent : list("govSections")) {
                    for (com.google.gson.JsonElement e : parent.getAsJsonArray("children")) {
                        JsonObject sec = e.getAsJsonObject(), row = new JsonObject();
                        int asked = 0, answered = 0, liked = 0;
                        for (JsonObject q : list("govQuestions")) {
                            if (s(q, "sectionId").equals(s(sec, "sectionId"))) {
                                asked++;
                                answered += q.get("ifReply").getAsInt();
                                liked += "满意".equals(s(q, "satisfy")) ? 1 : 0;
                            }
                        }
                        int count = satisfied ? liked : answered, of = satisfied ? answered : asked;
                        row.addProperty("sectionName", s(sec, "sectionName"));
                        row.addProperty("count", count);
                        row.addProperty("number", String.valueOf(of == 0 ? 0 : count * 100 / of));
                        if (type.equals(s(sec, "type"))) {
                            rows.add(row);
                        }
                    }
                }
                rows.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
                JsonObject r = new JsonObject();
                r.addProperty("section", s(p, "section"));
                r.addProperty("influence", s(p, "influence"));
                r.addProperty("beginDate", new SimpleDateFormat("yyyy-01-01").format(new Date()));
                r.addProperty("endDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                r.add("list", map(rows, o -> o));
                return jy(1, r);
            }
        }
        return null;
    }

    /** the Question a client sees */
    static JsonObject question(JsonObject q) {
        JsonObject r = new JsonObject();
        for (String key : new String[] {"questionId", "title", "name"}) {
            r.addProperty(key, s(q, key));
        }
        r.addProperty("sectionName", section(s(q, "sectionId")));
        r.addProperty("deadLine", ms(s(q, "deadLine")));
        r.add("ifReply", q.get("ifReply"));
        r.add("timeout", q.get("timeout"));
        r.add("images", q.has("images") ? q.get("images") : new JsonArray());
        r.addProperty("external", DETAIL + s(q, "questionId"));
        return r;
    }

    static String section(String id) {
        for (JsonObject sec : list("govSections")) {
            for (com.google.gson.JsonElement e : sec.getAsJsonArray("children")) {
                if (s(e.getAsJsonObject(), "sectionId").equals(id)) {
                    return s(e.getAsJsonObject(), "sectionName");
                }
            }
            if (s(sec, "sectionId").equals(id)) {
                return s(sec, "sectionName");
            }
        }
        return "";
    }

    static JsonObject wrapList(JsonArray a) {
        JsonObject r = new JsonObject();
        r.add("list", a);
        return r;
    }
}
