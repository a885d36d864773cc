package com.drabetro.common;

import com.alibaba.fastjson.JSON;

public class FastJsonTools {

    public static <T> T createJsonBean(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static String createJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * The value of the JSON text, or null when the text is not JSON.
     */
    public static Object parseOrNull(String json) {
        try {
            return JSON.parse(json);
        } catch (Exception e) {
            return null;
        }
    }
}
