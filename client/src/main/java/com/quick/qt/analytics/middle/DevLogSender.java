/*
 * Turns raw SDK log payloads, network request details and configuration snapshots into EventBus
 * posts keyed by topic strings. sendJson routes by logId prefix: event payloads are copied and
 * walked, and each record with a non-empty uuid is stamped with the app key, its local id and an
 * event type before posting. Info payloads are reshaped into config summaries. The appKey field
 * set by sendEvent is read by the later parsing steps. fileNameMap carries uuids from pack
 * handling to later upload reports, so a pack must be seen before its upload status. Every public
 * sending method returns early when devToolsEnabled is false, and failures are swallowed rather
 * than thrown.
 */
package com.quick.qt.analytics.middle;

import android.text.TextUtils;
import android.util.Log;

import com.quick.qt.analytics.middle.eventbus.EventBus;
import com.quick.qt.analytics.middle.log.LogProcessorHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevLogSender {
    public static final String TAG = "DevLogSender";
    /**
     * Starts true, so sending is on until setDevToolsEnable(false) is called.
     */
    private boolean devToolsEnabled = true;

    /**
     * A logId matching neither prefix is dropped. Any exception, including one raised while
     * parsing or posting, ends the call silently.
     */
    public void sendJson(String appKey, String logId, Object jsonObject) {
        if (!devToolsEnabled){
            return;
        }
        if (jsonObject == null){
            return;
        }
        try {
            if (logId.startsWith("applog_event")){
                sendEvent(appKey,logId,jsonObject);
            }else if (logId.startsWith("applog_info")){
                // Re-parsing toString() means that content which is not a JSON object, such as an
                // array, throws here and nothing is sent.
                sendAppInfo(appKey,logId,new JSONObject(jsonObject.toString()));
            }
        }catch (Exception ignored){

        }
    }

    /**
     * Objects other than JSONObject or JSONArray are ignored. Each record is re-parsed from its
     * text, so the keys added later go onto a fresh object rather than the caller's. An array
     * element that is not an object throws and stops the rest of the array.
     */
    private void sendEvent(String appKey,String logId,Object object) throws Exception {
        // Kept in a field because parseJsonReceive, parseJsonPack, parseJsonUpload and
        // realPostEvent read it instead of taking it as a parameter.
        this.appKey = appKey;
        if (object instanceof JSONObject){
            parseJson(logId, new JSONObject(object.toString()));
        }else if(object instanceof JSONArray){
            for (int i = 0; i < ((JSONArray) object).length(); i++) {
                JSONObject json = ((JSONArray) object).getJSONObject(i);
                parseJson(logId, new JSONObject(json.toString()));
            }
        }
    }


    /**
     * optString yields an empty string for a missing key, so the helpers' isEmpty checks leave
     * absent settings out. init_end and unknown info ids are forwarded unchanged.
     */
    private void sendAppInfo(String appKey,String logId, JSONObject jsonObject) {
        try {
            switch (logId){
                case "applog_info_init_begin":
                    postConfigInitBegin(appKey,jsonObject.optString("domain"),jsonObject.optString("channel"),jsonObject.optString("sdkVersion"));
                    break;
                case "applog_info_init_end":
                    EventBus.getInstance().post(logId,jsonObject);
                    break;
                case "applog_info_update_config":
                    postConfigUpdate(appKey,jsonObject.optString("logEnabled"),jsonObject.optString("activityAutoTrack"),
                            jsonObject.optString("fragmentAutoTrack"),jsonObject.optString("clickAutoTrack"),
                            jsonObject.optString("ignoreViewTypes"), jsonObject.optString("utmArgs"));
                    break;
                case "applog_info_remote_settings":
                    postRemoteConfigUpdate(appKey,jsonObject.optString("activityAutoTrack"),
                            jsonObject.optString("fragmentAutoTrack"),jsonObject.optString("clickAutoTrack"),
                            jsonObject.optString("samplingRate"),jsonObject.optString("ignoreTypes"));
                    break;
                case "applog_info_sampling_web_attach":
                    // The result is posted under the applog_info_update_config topic, next to
                    // local config updates.
                    postWebViewAttachChange(appKey,jsonObject.optBoolean("isAttachedWebView"));
                    break;
                default:
                    EventBus.getInstance().post(logId,jsonObject);
                    break;
            }
        }catch (Exception ignored){

        }
    }

    /**
     * Unknown keys are ignored. For uploads, getString throws when envFileName or status is
     * missing, which aborts the call.
     */
    private void parseJson(String key, JSONObject value) throws JSONException {
        switch (key){
            case "applog_event_pack":
                parseJsonPack(key, value);
                break;
            case "applog_event_upload_eid":
                parseJsonUpload(key, value.getString("envFileName"),value.getString("status"));
                break;
            case "applog_event_save_db":
                parseJsonDB(key, value);
                break;
            case "applog_event_receive":
                parseJsonReceive(value);
            default:
                break;
        }
    }

    /**
     * The record itself is posted only if it has a uuid. The user profile and global property
     * blocks are still posted without one, each tagged with the stored app key.
     */
    private void parseJsonReceive(JSONObject value) throws JSONException {
        realPostEvent("applog_event_receive",value);
        String id = value.optString("id");
        if (id.startsWith("$$_user_profile")){
            JSONObject cusp = value.optJSONObject("cusp");
            if (cusp != null){
                cusp.put("appKey",appKey);
                EventBus.getInstance().post("applog_info_set_user_profile",cusp);
            }
        }
        if (value.has("gp")){
            JSONObject gp = value.optJSONObject("gp");
            if (gp != null){
                gp.put("appKey",appKey);
                EventBus.getInstance().post("applog_info_set_global_properties",gp);
            }
        }
    }
    private void parseJsonDB(String key, JSONObject value) throws JSONException {
        realPostEvent(key,value);
    }

    /**
     * With an envFileName the ekv records are posted under the pack key and their uuids are
     * remembered for the upload report. Without one they are treated as save-to-database records.
     * The header summary is posted independently of the analytics part.
     */
    private void parseJsonPack(String key, JSONObject value) throws JSONException {
        if (value.has("analytics")){
            JSONObject analytics = value.getJSONObject("analytics");
            String envFileName = value.optString("envFileName");
            Log.d(TAG,"统计 applog_event_pack_analytics: "+analytics);
            if (analytics.has("ekv")) {
                JSONArray ekv = analytics.getJSONArray("ekv");
                if (!TextUtils.isEmpty(envFileName)) {
                    parseJsonPackEkv(key,envFileName,ekv);
                }else {
                    parseJsonDBEkv("applog_event_save_db",ekv);
                }
            }
            if (analytics.has("gkv")) {
            }
            if (analytics.has("error")) {
            }
            if (analytics.has("sessions")) {
                Log.d(TAG,"     会话 applog_event_pack_session: " + analytics.get("sessions"));

            }
            if (analytics.has("active_user")){
            }
        }
        // Each get throws when its field is absent, so one missing header field drops the whole
        // header post. The analytics records above have already been posted by then.
        if (value.has("header")){
            JSONObject headerAll = value.optJSONObject("header");
            if (headerAll != null) {
                JSONObject header = new JSONObject();
                header.put("appKey",appKey);
                header.put("os", headerAll.get("os"));
                header.put("os_version", headerAll.get("os_version"));
                header.put("device_brand", headerAll.get("device_brand"));
                header.put("device_manufacturer", headerAll.get("device_manufacturer"));
                header.put("device_manuid", headerAll.get("device_manuid"));
                header.put("device_model", headerAll.get("device_model"));
                header.put("device_name", headerAll.get("device_name"));
                header.put("resolution", headerAll.get("resolution"));
                header.put("targetSdkVer", headerAll.get("targetSdkVer"));
                header.put("sdk_version", headerAll.get("sdk_version"));
                header.put("channel", headerAll.get("channel"));
                EventBus.getInstance().post("applog_info_set_header",header);
                Log.d(TAG,"统计 applog_event_pack_head: "+header);
            }
        }
    }

    /**
     * Each ekv element is an object whose values are either single event objects or arrays of
     * them. Other value types are skipped. For example, {"page":[{...},{...}]} posts two records.
     */
    private void parseJsonDBEkv(String key,JSONArray ekv) throws JSONException {
        for (int i = 0; i < ekv.length(); i++) {
            JSONObject obj = ekv.getJSONObject(i);
            Iterator it = obj.keys();
            while (it.hasNext()){
                Object value = obj.opt((String) it.next());
                if (value instanceof JSONObject){
                    realPostEvent(key,(JSONObject) value);
                }else if (value instanceof JSONArray){
                    JSONArray valueArray = (JSONArray) value;
                    for (int j = 0; j < valueArray.length(); j++) {
                        realPostEvent(key,valueArray.getJSONObject(j));
                    }
                }
            }
        }
    }

    /**
     * Walks ekv the same way as parseJsonDBEkv and also builds a comma-terminated uuid list. For
     * example, records with uuids a and b give "a,b,".
     */
    private void parseJsonPackEkv(String key,String envFileName,JSONArray ekv) throws JSONException {
        StringBuilder uuidSb = new StringBuilder();
        for (int i = 0; i < ekv.length(); i++) {
            JSONObject obj = ekv.getJSONObject(i);
            Iterator it = obj.keys();
            while (it.hasNext()){
                Object value = obj.opt((String) it.next());
                if (value instanceof JSONObject){
                    JSONObject object = (JSONObject) value;
                    realPostEvent(key,object);
                    String uuid = object.optString("uuid");
                    if (!TextUtils.isEmpty(uuid)) {
                        uuidSb.append(uuid).append(",");
                    }
                }else if (value instanceof JSONArray){
                    JSONArray valueArray = (JSONArray) value;
                    for (int j = 0; j < valueArray.length(); j++) {
                        JSONObject object = valueArray.getJSONObject(j);
                        realPostEvent(key,object);
                        String uuid = object.optString("uuid");
                        if (!TextUtils.isEmpty(uuid)) {
                            uuidSb.append(uuid).append(",");
                        }
                    }
                }
            }
        }
        // Nothing is stored when no record had a uuid. A later pack with the same file name
        // replaces the earlier list.
        if (uuidSb.length() > 0) {
            fileNameMap.put(envFileName, uuidSb.toString());
        }
    }

    /**
     * Splits the log into chunks of 2001 minus the tag length. With the 12-character TAG that is
     * 1989 characters, so a 4000-character log prints as 1989, 1989 and 22 characters.
     */
    private static void printBigData(String tag,String log){
        int maxLength = 2001 - tag.length();
        while (log.length() > maxLength) {
            Log.i(tag, log.substring(0, maxLength));
            log = log.substring(maxLength);
        }
        Log.i(tag, log);
    }

    /**
     * Turns a file's remembered uuid list into one post that carries the upload status and the
     * array of local ids.
     */
    private void parseJsonUpload(String key, String envFileName, String uploadStatus) {
        if (TextUtils.isEmpty(envFileName) || TextUtils.isEmpty(uploadStatus)) {
            return;
        }
        try {
            String eventLocalIdStr = fileNameMap.get(envFileName);
            // Removing the entry means each file's list is reported at most once. A file that was
            // never packed with uuids, or was already reported, posts nothing.
            if (!TextUtils.isEmpty(eventLocalIdStr)) {
                fileNameMap.remove(envFileName);
                JSONObject extra = new JSONObject();
                extra.put("$$APP_KEY", appKey);
                extra.put("$$UPLOAD_STATUS", uploadStatus);

                JSONArray eventLocalIdArray = new JSONArray();
                // String.split drops the trailing empty piece, so "a,b," yields exactly ["a","b"].
                for (int i = 0; i < eventLocalIdStr.split(",").length; i++) {
                    eventLocalIdArray.put(eventLocalIdStr.split(",")[i]);
                }
                extra.put("$$EVENT_LOCAL_ID_ARRAY", eventLocalIdArray);
                EventBus.getInstance().post(key, extra);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Maps an env file name to its comma-terminated uuid list. parseJsonPackEkv writes it and
     * parseJsonUpload removes the entry. A concurrent map is used because the two may run on
     * different threads.
     */
    ConcurrentHashMap<String,String> fileNameMap = new ConcurrentHashMap<>();
    private String appKey;

    /**
     * Records without a uuid are skipped. The object is changed in place by adding the type, the
     * app key and the uuid as its local id.
     */
    private void realPostEvent(String key,JSONObject object) throws JSONException {
        String uuid = object.optString("uuid");
        if (!TextUtils.isEmpty(uuid)) {
            constructType(object);
            //传递appKey
            object.put("$$APP_KEY", appKey);
            object.put("$$EVENT_LOCAL_ID", uuid);
            EventBus.getInstance().post(key, object);
        }
    }


    /**
     * Ids starting with app install, start or end, or user profile, get EVENT_V3_1. Exactly
     * "$$_page_end" gets EVENT_V3_1 only when track_type is "1". A longer id that starts with
     * "$$_page_end", such as "$$_page_end_x", takes the inner else branch and also gets
     * EVENT_V3_1. Every other id gets EVENT_V3_0.
     */
    private void constructType(JSONObject object) throws JSONException {
        String id = object.optString("id");
        String type = "";
        if ((id.startsWith("$$_app_install") || id.startsWith("$$_app_start") || id.startsWith("$$_app_end") ||
                id.startsWith("$$_page_end") || id.startsWith("$$_user_profile"))){
            if (id.equals("$$_page_end")){
                if (object.optString("track_type").equals("1")){
                    type = "EVENT_V3_1";
                }else {
                    type = "EVENT_V3_0";
                }
            }else {
                type = "EVENT_V3_1";
            }
        }else {
            type = "EVENT_V3_0";
        }
        object.put("$$EVENT_TYPE",type);
    }


    /**
     * Builds {appKey, channel, config:{SDK version, collection domain}} for the init-begin topic.
     */
    private void postConfigInitBegin(String appKey,String domain,String channel,String sdkVersion){
        if (!devToolsEnabled){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appKey",appKey);
            jsonObject.put("channel",channel);
            JSONObject config = new JSONObject();
            config.put("SDK版本号", sdkVersion);
            config.put("收数地址配置", domain);
            jsonObject.put("config",config);
            EventBus.getInstance().post("applog_info_init_begin",jsonObject);
        }catch (Exception ignored){

        }
    }

    /**
     * Each setting is added only when non-empty. The flags go through stringToBoolean, so any text
     * other than "true", ignoring case, becomes false.
     */
    private void postConfigUpdate(String appKey,String logEnabled,String activityAutoTrack, String fragmentAutoTrack,
                                  String clickAutoTrack, String ignoreViewTypes,String utmArgs){
        if (!devToolsEnabled){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appKey",appKey);
            JSONObject config = new JSONObject();
            if (!TextUtils.isEmpty(logEnabled)){
                config.put("日志开关", stringToBoolean(logEnabled));
            }
            if (!TextUtils.isEmpty(activityAutoTrack)){
                config.put("Activity自动采集", stringToBoolean(activityAutoTrack));
            }
            if (!TextUtils.isEmpty(fragmentAutoTrack)){
                config.put("Fragment自动采集", stringToBoolean(fragmentAutoTrack));
            }
            if (!TextUtils.isEmpty(clickAutoTrack)){
                config.put("控件点击自动采集", stringToBoolean(clickAutoTrack));
            }
            if (!TextUtils.isEmpty(ignoreViewTypes)){
                config.put("忽略特定类型控件列表", ignoreViewTypes);
            }
            // utmArgs must be JSON text; malformed text throws and the whole update is dropped.
            // Keys starting with utm_ are written as "key : value", and _dlink is copied to uri.
            if (!TextUtils.isEmpty(utmArgs)){
                JSONObject utm = new JSONObject(utmArgs);
                Iterator<String> utmKeys = utm.keys();
                while (utmKeys.hasNext()) {
                    String key = utmKeys.next();
                    Object value = utm.optString(key);
                    if (key.startsWith("utm_")) {
                        config.put("UTM参数", key + " : " + value);
                    }
                    if (key.equals("_dlink")) {
                        config.put("uri", utm.opt("_dlink"));
                    }

                }
            }
            jsonObject.put("config",config);
            EventBus.getInstance().post("applog_info_update_config",jsonObject);
        }catch (Exception ignored){

        }
    }

    /**
     * Same shape as postConfigUpdate, for remotely delivered settings. The sampling rate is kept
     * as the string it arrived as.
     */
    private void postRemoteConfigUpdate(String appKey,String activityAutoTrack, String fragmentAutoTrack,
                                  String clickAutoTrack,String mSamplingRate, String ignoreTypes){
        if (!devToolsEnabled){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appKey",appKey);
            JSONObject config = new JSONObject();
            if (!TextUtils.isEmpty(activityAutoTrack)){
                config.put("Activity自动采集", stringToBoolean(activityAutoTrack));
            }
            if (!TextUtils.isEmpty(fragmentAutoTrack)){
                config.put("Fragment自动采集", stringToBoolean(fragmentAutoTrack));
            }
            if (!TextUtils.isEmpty(clickAutoTrack)){
                config.put("控件点击自动采集", stringToBoolean(clickAutoTrack));
            }
            if (!TextUtils.isEmpty(mSamplingRate)){
                config.put("采样率", mSamplingRate);
            }
            if (!TextUtils.isEmpty(ignoreTypes)){
                config.put("忽略特定类型控件列表",ignoreTypes);
            }
            jsonObject.put("config",config);
            EventBus.getInstance().post("applog_info_remote_settings",jsonObject);
        }catch (Exception ignored){

        }
    }

    private void postWebViewAttachChange(String appKey,boolean mIsAttachedWebView){
        if (!devToolsEnabled){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appKey",appKey);
            JSONObject config = new JSONObject();
            config.put("桥接是否开启", mIsAttachedWebView);
            jsonObject.put("config",config);
            EventBus.getInstance().post("applog_info_update_config",jsonObject);
        }catch (Exception ignored){

        }
    }

    /**
     * Processing is delegated to the LogProcessorHolder singleton, only while sending is enabled.
     */
    public void postLogDebug(String appKey,int type, int state, String msg, Throwable e){
        if (!devToolsEnabled){
            return;
        }
        LogProcessorHolder.getInstance().processLog(appKey,type,state,msg,e);
    }

    /**
     * Each header's values are joined with commas and null header keys are skipped. For example,
     * {"Accept":["a","b"]} becomes "a,b". A null or empty map adds no header field, and non-empty
     * request data is wrapped as {"msg": data}.
     */
    public void postRequestBegin(String nKey,String nid,long start, String url,int method, Map<String, List<String>> headerList, String data) {
        if (!devToolsEnabled){
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("appKey",nKey);
            object.put("nid", nid);
            object.put("url", url);
            if (headerList != null) {
                if (headerList.size() > 0) {
                    JSONObject header = new JSONObject();
                    Set<? extends Map.Entry<String, List<String>>> entries = headerList.entrySet();
                    for (Map.Entry<String, List<String>> entry : entries) {
                        String key = entry.getKey();
                        if (key == null) {
                            continue;
                        }
                        List<String> values = entry.getValue();
                        StringBuffer valueStr = new StringBuffer();
                        for (String value : values) {
                            valueStr.append(value).append(",");
                        }
                        // Drops the trailing comma. An empty value list leaves an empty string.
                        if (valueStr.length() > 0) {
                            valueStr.deleteCharAt(valueStr.length() - 1);
                        }
                        header.put(key, valueStr.toString());
                    }
                    object.put("header", header);
                }
            }
            if (!TextUtils.isEmpty(data)) {
                JSONObject d = new JSONObject();
                d.put("msg", data);
                object.put("data", d);
            }
            object.put("method", method);
            object.put("time", start);
            EventBus.getInstance().post("applog_net_do_request_begin",object);
        }catch (Exception ignored){

        }
    }


    /**
     * Headers are flattened the same way as in postRequestBegin. The status code, raw bytes and
     * start time are always added.
     */
    public void postRequestEnd(String nKey,String nid,long start, Map<String, List<String>> headerList, int statusCode, String response, byte[] responseData) {
        if (!devToolsEnabled) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("appKey", nKey);
            object.put("nid", nid);
            if (headerList != null) {
                if (headerList.size() > 0) {
                    JSONObject header = new JSONObject();
                    Set<? extends Map.Entry<String, List<String>>> entries = headerList.entrySet();
                    for (Map.Entry<String, List<String>> entry : entries) {
                        String key = entry.getKey();
                        if (key == null) {
                            continue;
                        }
                        List<String> values = entry.getValue();
                        StringBuffer valueStr = new StringBuffer();
                        for (String value : values) {
                            valueStr.append(value).append(",");
                        }
                        if (valueStr.length() > 0) {
                            valueStr.deleteCharAt(valueStr.length() - 1);
                        }
                        header.put(key, valueStr.toString());
                    }
                    object.put("header",header);
                }
            }
            if (!response.isEmpty()) {
                // Text with no colon, and without both a brace and a bracket, is wrapped. For
                // example, OK becomes {"responseMessage" : OK}. Text with a colon, such as a JSON
                // object, is kept as is.
                if (!(response.contains(":") || (response.contains("{") && response.contains("[")))) {
                    response = "{\"responseMessage\" : " + response + "}";
                }
                object.put("responseString", response);
            }
            object.put("statusCode",statusCode);
            object.put("responseByte", responseData);
            object.put("time", start);
            EventBus.getInstance().post("applog_net_do_request_end",object);
        } catch (Exception ignored) {

        }
    }

    public void setDevToolsEnable(boolean enable) {
        this.devToolsEnabled = enable;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case. null and any other
     * text give false.
     */
    private boolean stringToBoolean(String booleanStr){
        return Boolean.parseBoolean(booleanStr);
    }
}
