/*
 * Wraps a shared Gson instance to turn JSON text into objects and back. The two parse methods
 * print any parse exception and return null in its place. jsonToArrayList parses a JSON array into
 * generic JsonObjects first, then maps each one to the requested class. ArrayToJson serializes
 * each element separately through toJson and joins the results with no separator.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonKits {

    static Gson gson = new Gson();
    public static <T> T formJson(String json, Class<T> type) {
        T result = null;
        try {
            result = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> T fromJson(String json, Type type) {
        T result = null;
        try {
            result = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * json串转换为ArrayList<T></>
     *
     * @param clazz class名称
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {

        // A TypeToken is needed because the element type of ArrayList<T> is lost at runtime.
        // Parsing into JsonObject first lets each element be mapped with the concrete clazz.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        //<JsonObject>先把参数写入JsonObject
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
            //传入JsonObject和类型转成我们想要的类型
        }
        return arrayList;

    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> String ArrayToJson(ArrayList<T> list){

        StringBuilder strJson=new StringBuilder();

        for (int i = 0; i<list.size();i++){
            strJson.append(toJson(list.get(i)));
        }
        return strJson.toString();
    }
}
