/*
 * Carries what a detail screen needs to open an item, such as post id, content type, links and
 * display flags. It converts to and from a push-style payload wrapped in a data object. toJson
 * writes a subset of the fields under data. createDetailParamsFromJson reads those back, plus
 * title and the live type from an optional payload, into a fresh instance. Fields outside the
 * payload, such as the display flags and cposition, come back at their defaults.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailParams implements Serializable {

    public String contentType;
    public String title;
    public String push_type;
    public String msgId;
    public String postId;
    public boolean isMp;
    public String url;
    public boolean openComment;
    public String originId;
    public String realUrl;
    public int cposition;

    public boolean hideMore;
    public boolean hideTitle;
    public boolean capsule=false;

    public boolean isLive;
    public int localLiveType;
    public boolean isNewsTask;

    public boolean unCanNext;
    public String appId;
    public String thumb;
    public String shareLink;
    public String contributeStatus;
    public String linkType;
    public String miniProgramType;

    public String current;
    public ArrayList<String> urls;

    /**
     * adID starts as an empty string rather than null, and the two flags below start false.
     */
    public String adID="";
    public boolean is9466 =false;
    public boolean isAI =false;



    public DetailParams() {
    }

    public DetailParams(String postId) {
        this.postId = postId;
    }

    public DetailParams(boolean isMp, String postId, String contentType) {
        this.isMp = isMp;
        this.postId = postId;
        this.contentType = contentType;
    }

    public DetailParams(boolean isMp, String postId, String contentType, boolean openComment) {
        this.isMp = isMp;
        this.postId = postId;
        this.contentType = contentType;
        this.openComment = openComment;
    }

    public DetailParams(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public DetailParams(String current, ArrayList<String> urls) {
        this.current = current;
        // The list reference is stored as passed, so later changes to the caller's list show up
        // here.
        this.urls = urls;
    }

    /**
     * Returns {"data": {...}} with eight keys. title, cposition, the display flags and
     * localLiveType are not written.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("content_type", contentType);
        object.put("push_type", push_type);
        object.put("_ALIYUN_NOTIFICATION_MSG_ID_", msgId);
        object.put("post_id", postId);
        object.put("mp", isMp);
        object.put("miniapp_origin_id", originId);
        object.put("miniapp_url", realUrl);
        object.put("content_link", url);

        JSONObject obect = new JSONObject();
        obect.put("data", object);
        return obect;
    }

    public static DetailParams createDetailParamsFromJson(String params) {

        // Input that fails to parse, or parses to no object, returns null. A missing data object
        // instead returns an empty DetailParams, because the instance is created before the first
        // read throws.
        DetailParams detailParams = null;
        try {
            JSONObject json = JSONObject.parseObject(params);
            JSONObject dataObj = json.getJSONObject("data");
            detailParams = new DetailParams();
            detailParams.title = dataObj.getString("title");
            detailParams.contentType = dataObj.getString("content_type");
            detailParams.push_type = dataObj.getString("push_type");
            detailParams.msgId = dataObj.getString("_ALIYUN_NOTIFICATION_MSG_ID_");
            detailParams.postId = dataObj.getString("post_id");
            detailParams.isMp = dataObj.getBooleanValue("mp");
            detailParams.url = dataObj.getString("post_id");
            detailParams.url = dataObj.getString("content_link");
            // The mini-program fields are read only when content_type is exactly mini_program.
            if("mini_program".equals(detailParams.contentType)){
                detailParams.originId = dataObj.getString("miniapp_origin_id");
                detailParams.realUrl = dataObj.getString("miniapp_url");
            }if (dataObj.getJSONObject("payload")!=null){
                PayLoad payLoad = PayLoad.createPayLoadFromJson(dataObj.getJSONObject("payload"));
                detailParams.localLiveType= payLoad.type;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailParams;
    }
}
