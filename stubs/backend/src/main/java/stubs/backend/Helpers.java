// Helpers the stand-in servers share (A1 and A2 all of them, B the count): values of the data file and of a request's parameters, dates, forms.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.*;

public class Helpers {

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static String s(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key);
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (Exception e) {
            return def;
        }
    }

    static long ms(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String tail(String s) {
        return s == null ? "" : s.substring(Math.max(0, s.length() - 4));
    }

    static JsonArray array(JsonObject o, String name) {
        if (!o.has(name)) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    static List<JsonObject> items(JsonObject o, String name) {
        List<JsonObject> ret = new ArrayList<>();
        array(o, name).forEach(e -> ret.add(e.getAsJsonObject()));
        return ret;
    }

    static JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject o : items) {
            if (value != null && value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** how many owners have the id in their set of the kind (sets: owner + "/" + kind -> ids) */
    static int count(Map<String, Set<String>> sets, String kind, String id) {
        int n = 0;
        for (Map.Entry<String, Set<String>> e : sets.entrySet()) {
            n += e.getKey().endsWith("/" + kind) && e.getValue().contains(id) ? 1 : 0;
        }
        return n;
    }

    static void form(String s, Map<String, String> p) throws IOException {
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }
}
