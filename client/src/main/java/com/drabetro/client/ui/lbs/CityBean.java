/*
 * A place record for the LBS list. fastjson maps its name, geo_code and list_id from JSON by field
 * name, and it also holds the index key of its group, which getSuspensionTag returns for grouping.
 */
package com.drabetro.client.ui.lbs;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.widget.indexlib.suspension.ISuspensionInterface;

/**
 * A place of the LBS list, under the index letter (key) of its group.
 */
public class CityBean implements ISuspensionInterface {
    private String city;
    private String geo_code;
    private String list_id;
    private String key;

    public static CityBean createCityBeanFromJson(String key, JSONObject object) {
        // city, geo_code and list_id come from same-named keys. key comes from the caller, so
        // every place built for one group shares it.
        CityBean cityBean = object.toJavaObject(CityBean.class);
        cityBean.setKey(key);
        return cityBean;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGeo_code() {
        return geo_code;
    }

    public void setGeo_code(String geo_code) {
        this.geo_code = geo_code;
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getSuspensionTag() {
        return key;
    }
}
