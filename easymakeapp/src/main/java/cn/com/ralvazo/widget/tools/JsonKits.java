package cn.com.ralvazo.widget.tools;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Static helpers around one shared Gson. The parse methods return null on bad input instead of
 * throwing.
 */
public class JsonKits {

    static Gson gson = new Gson();

    public static <T> T formJson(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
