/*
 * Adds to the parent JSON tools a helper that turns a JSON array string into a list of one class.
 */
package cn.com.ralvazo.easymakelibrary.tools;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * formJson and toJson come from cn.com.ralvazo.widget.tools.JsonKits (null on bad input).
 */
public class JsonKits extends cn.com.ralvazo.widget.tools.JsonKits {

    /**
     * This single Gson instance is shared by every call.
     */
    static Gson gson = new Gson();

    /**
     * json数组串转换为ArrayList<T>
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        // Parsing throws when the text is not valid JSON or not an array; "[]" gives an empty
        // list.
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
