/*
 * Holds an agreement text and a list of highlighted passages, each with its own text and type
 * number, mapped from JSON by fastjson; a null JSON object gives null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class AgreementEntity implements Serializable {
    public String content;
    public List<Highlight> highlight;

    public static AgreementEntity createAgreementEntityFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(AgreementEntity.class);
    }

    public static class Highlight implements Serializable {
        public String content;
        public int type;
    }
}
