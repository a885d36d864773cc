/*
 * Converts between objects and JSON through one shared Gson instance; the parsing methods print
 * any exception and return null instead of throwing.
 */
package cn.com.ralvazo.widget.tools;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class JsonKits {

    static Gson gson = new Gson();

    public static <T> T formJson(String json, Class<T> type) {
        // The Class is passed on as a Type, so this goes through the catching overload below.
        return fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            // A null result can also mean the input failed to parse.
            return null;
        }
    }

    /**
     * Reads the stream as UTF-8 JSON and closes it.
     */
    public static <T> T fromJson(InputStream in, Type type) {
        // Closing the reader also closes the caller's stream, even when parsing fails.
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
